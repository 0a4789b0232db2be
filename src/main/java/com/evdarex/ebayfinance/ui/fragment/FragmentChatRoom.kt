/*
 * Hosts a group chat panel and connects it to the rest of the app. initView reads the group id and
 * a type from the fragment arguments. It fills the user's nickname, avatar and role from stored
 * user info, hides the panel's title bar and builds a type-dependent set of "more" buttons: image
 * and camera buttons send messages through GroupChatPanel.sendMessage, and share buttons open
 * picker screens. Tapping a message opens a browser for links or, for custom JSON messages, the
 * matching live, course, point or classic screen. Objects posted on EventBus while the view exists
 * become share messages or trigger a scroll; registration starts in initView and ends in
 * onDestroyView, which also exits the chat.
 */
package com.evdarex.ebayfinance.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.log.QLog
import com.tencent.qcloud.uikit.business.chat.group.model.ChatUserInfos
import com.tencent.qcloud.uikit.business.chat.group.view.GroupChatPanel
import com.tencent.qcloud.uikit.business.chat.model.MessageInfo
import com.tencent.qcloud.uikit.business.chat.model.MessageInfoUtil
import com.tencent.qcloud.uikit.business.chat.view.widget.ChatListEvent
import com.tencent.qcloud.uikit.business.chat.view.widget.MessageOperaUnit
import com.tencent.qcloud.uikit.common.IUIKitCallBack
import com.tencent.qcloud.uikit.common.component.picture.Matisse
import com.tencent.qcloud.uikit.common.component.video.CameraActivity
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.data.ChatRoomCourse
import com.evdarex.ebayfinance.bean.response.BigAll
import com.evdarex.ebayfinance.bean.response.ClassicRecord
import com.evdarex.ebayfinance.bean.response.VipMealMore
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.activity.ChatRoomClassicActivity
import com.evdarex.ebayfinance.ui.activity.ChatRoomCourseActivity
import com.evdarex.ebayfinance.ui.activity.ChatRoomPointActivity
import com.evdarex.ebayfinance.ui.activity.ClassicRecordDetailsActivity
import com.evdarex.ebayfinance.ui.activity.LivePlayActivity
import com.evdarex.ebayfinance.ui.activity.MediaPlayActivity
import com.evdarex.ebayfinance.ui.activity.PointDetailsActivity
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity
import java.io.File

class FragmentChatRoom : BaseFragment() {
	/**
	 * 更多缓存器
	 */
	val mMessageOperaUnit = ArrayList<MessageOperaUnit>()

	/**
	 * 创建底部按钮
	 */
	private fun createBottomButton(type: Int?) {

		// Uid is read once, when the buttons are built, and is captured by the three share-button
		// lambdas; with no arguments it is null and is passed on as a null extra.
		val Uid = arguments?.getString("bigShotId")
		// Clearing first means a repeat call replaces the earlier buttons instead of appending to
		// them; this same list is handed to the panel at the end.
		mMessageOperaUnit.clear()
		// type selects the button set: 0 gives five units (image, photo, course, point, classic),
		// 1 gives image and photo, and 2, null or any other value gives only image.
		when (type) {
			0 -> {
				val imagePickerUnit = MessageOperaUnit()
				imagePickerUnit.setIconResId(R.mipmap.icon_chat_tupian)
				imagePickerUnit.setTitleId(R.string.chat_image)
				mMessageOperaUnit.add(imagePickerUnit)
				imagePickerUnit.setOnClickListener {
					// 选择图片
					Matisse.defaultFrom(activity, object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							// Any picker result that is not a List is ignored, so nothing is sent.
							if (data !is List<*>) {
								return
							}
							// Each selected item is cast to Uri and sent as its own image message,
							// so picking three images sends three messages in selection order.
							for (i in 0 until data.size) {
								val info = MessageInfoUtil.buildImageMessage(data[i] as Uri, true, false)
								view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
							}
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					})
				}

				val takePhoto = MessageOperaUnit()
				takePhoto.setIconResId(R.mipmap.icon_paishe)
				takePhoto.setTitleId(R.string.chat_take_image)
				mMessageOperaUnit.add(takePhoto)
				takePhoto.setOnClickListener {
					// 拍照
					val intent = Intent(context, CameraActivity::class.java)
					intent.putExtra("camera_type", 259)
					startActivity(intent)
					// The callback is a static field on CameraActivity, assigned right after
					// startActivity; the launch is only queued, so the callback is in place before
					// the camera screen can report. Each press overwrites the previous callback.
					CameraActivity.mCallBack = object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							val info: MessageInfo
							// An Intent result means a recorded video: its extras give preview
							// path, video path, width, height and duration, each number defaulting
							// to 0 when absent. Any other result is treated as an image file path
							// through toString().
							if (data is Intent) {
								val videoIntent = data
								val imgWidth = videoIntent.getIntExtra("image_width", 0)
								val imgHeight = videoIntent.getIntExtra("image_height", 0)
								val videoTime = videoIntent.getLongExtra("video_time", 0)
								val imagePath = videoIntent.getStringExtra("camera_image_path")
								val videoPath = videoIntent.getStringExtra("camera_video_path")
								info = MessageInfoUtil.buildVideoMessage(imagePath, videoPath, imgWidth, imgHeight, videoTime)
							} else {
								info = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(data.toString())), true, true)
							}
							view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					}
				}

				val takeCourse = MessageOperaUnit()
				takeCourse.setIconResId(R.mipmap.icon_chat_kecheng)
				takeCourse.setTitleId(R.string.chat_take_course)
				mMessageOperaUnit.add(takeCourse)
				takeCourse.setOnClickListener {
					//分享课程
					requireActivity().startActivity<ChatRoomCourseActivity>("bigShotId" to Uid,"dataType" to 0)
				}
				val takePoint = MessageOperaUnit()
				takePoint.setIconResId(R.mipmap.icon_dakaguandian)
				takePoint.setTitleId(R.string.chat_dern_point)
				mMessageOperaUnit.add(takePoint)
				takePoint.setOnClickListener {
					// 分享大牛点评
					requireActivity().startActivity<ChatRoomPointActivity>("bigShotId" to Uid,"dataType" to 1)
				}

				val takeClassic = MessageOperaUnit()
				takeClassic.setIconResId(R.mipmap.icon_jingdianzhanji)
				takeClassic.setTitleId(R.string.chat_classify)
				mMessageOperaUnit.add(takeClassic)
				takeClassic.setOnClickListener {
					// 分享经典战绩
					requireActivity().startActivity<ChatRoomClassicActivity>("bigShotId" to Uid,"dataType" to 2)
				}
			}
			1 -> {
				val imagePickerUnit = MessageOperaUnit()
				imagePickerUnit.setIconResId(R.mipmap.icon_chat_tupian)
				imagePickerUnit.setTitleId(R.string.chat_image)
				mMessageOperaUnit.add(imagePickerUnit)
				imagePickerUnit.setOnClickListener {
					// 选择图片
					Matisse.defaultFrom(activity, object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							if (data !is List<*>) {
								return
							}
							for (i in 0 until data.size) {
								val info = MessageInfoUtil.buildImageMessage(data[i] as Uri, true, false)
								view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
							}
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					})
				}

				val takePhoto = MessageOperaUnit()
				takePhoto.setIconResId(R.mipmap.icon_paishe)
				takePhoto.setTitleId(R.string.chat_take_image)
				mMessageOperaUnit.add(takePhoto)
				takePhoto.setOnClickListener {
					// 拍照
					val intent = Intent(context, CameraActivity::class.java)
					intent.putExtra("camera_type", 259)
					startActivity(intent)
					CameraActivity.mCallBack = object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							val info: MessageInfo
							QLog.e("TAG", data.toString())
							if (data is Intent) {
								val videoIntent = data
								val imgWidth = videoIntent.getIntExtra("image_width", 0)
								val imgHeight = videoIntent.getIntExtra("image_height", 0)
								val videoTime = videoIntent.getLongExtra("video_time", 0)
								val imagePath = videoIntent.getStringExtra("camera_image_path")
								val videoPath = videoIntent.getStringExtra("camera_video_path")
								info = MessageInfoUtil.buildVideoMessage(imagePath, videoPath, imgWidth, imgHeight, videoTime)
							} else {
								info = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(data.toString())), true, true)
							}
							view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					}
				}
			}
			2 -> {
				val imagePickerUnit = MessageOperaUnit()
				imagePickerUnit.setIconResId(R.mipmap.icon_chat_tupian)
				imagePickerUnit.setTitleId(R.string.chat_image)
				mMessageOperaUnit.add(imagePickerUnit)
				imagePickerUnit.setOnClickListener {
					// 选择图片
					Matisse.defaultFrom(activity, object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							if (data !is List<*>) {
								return
							}
							for (i in 0 until data.size) {
								val info = MessageInfoUtil.buildImageMessage(data[i] as Uri, true, false)
								view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
							}
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					})
				}
			}
			else -> {
				val imagePickerUnit = MessageOperaUnit()
				imagePickerUnit.setIconResId(R.mipmap.icon_chat_tupian)
				imagePickerUnit.setTitleId(R.string.chat_image)
				mMessageOperaUnit.add(imagePickerUnit)
				imagePickerUnit.setOnClickListener {
					// 选择图片
					Matisse.defaultFrom(activity, object : IUIKitCallBack {

						override fun onSuccess(data: Any) {
							if (data !is List<*>) {
								return
							}
							for (i in 0 until data.size) {
								val info = MessageInfoUtil.buildImageMessage(data[i] as Uri, true, false)
								view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(info)
							}
						}

						override fun onError(module: String, i: Int, errMsg: String) {}
					})
				}
			}
		}
		// Hands the finished list to the panel; this dereferences the fragment view, so the method
		// can only run once the view exists, as it does when called from initView.
		view!!.findViewById<GroupChatPanel>(R.id.chatPanel).setMoreOperaUnits(mMessageOperaUnit, false)
	}

	override fun getLayoutResId(): Int {
		return R.layout.fragment_chat_room
	}

	override fun initView(savedInstanceState: Bundle?, view: View?) {
		// Registered here and unregistered in onDestroyView, so the four subscribers below only
		// fire while the view is alive.
		EventBus.getDefault().register(this)
		//加入聊天id
		val groupChatId = arguments?.getString(Constants.APP.CHAT_GRROUP_ID)

		// With no arguments type is null: setType is skipped and createBottomButton falls to the
		// image-only branch.
		val type = arguments?.getInt("type", 0)
		// this.view is the fragment's own root view; the view parameter of initView is not used.
		type?.let { this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).setType(it) }


		val chatUserInfos = ChatUserInfos()
		val userInfo = SPUtils.getInstance().userInfo
		if (userInfo != null) {
			chatUserInfos.nickName = userInfo.nickName
			chatUserInfos.headerPic = userInfo.portrait
			// The role is type plus one, so type 0 gives role 1 and type 1 gives role 2. Without
			// stored user info, ChatUserInfos keeps its defaults.
			chatUserInfos.userRole = type!! + 1
		}

		this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).initDefault(chatUserInfos)
		this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).setBaseChatId(groupChatId)
		Logger.d("groupChatId")
		this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).getTitleBar().visibility=View.GONE


		//设置底部按钮
		createBottomButton(type)

		// An empty click listener still makes the panel clickable, so taps on it are consumed by
		// the panel.
		this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).setOnClickListener {}
		// Only item clicks do anything; icon clicks and long clicks are left empty.
		this.view!!.findViewById<GroupChatPanel>(R.id.chatPanel).setChatListEvent(object : ChatListEvent {
			override fun onItemClick(view: View?, position: Int, messageInfo: MessageInfo?) {
				val timMessage = messageInfo?.timMessage
				// Only the first element of the message is examined; any further elements are
				// ignored.
				val msg = timMessage?.getElement(0)
				if (msg is TIMTextElem) {
					// The prefix check matches both http and https links; other text does nothing
					// when tapped.
					if (msg.text.startsWith("http")) {
						startBrowserActivity(url = msg.text)
					}
				}
				if (msg is TIMCustomElem) {
					// Custom elements carry UTF-8 JSON that Gson maps to ChatRoomCourse, the same
					// kind of payload the subscribers below build with Gson.
					val data = String(msg.data, charset("utf-8"))
					val course = Gson().fromJson(data, ChatRoomCourse::class.java)
					val title: Array<Pair<String, Any?>>
					// dataType 0 with courseType 1000 opens LivePlayActivity with liveId, while 0
					// with any other courseType opens MediaPlayActivity with courseId. 1 opens
					// point details and 2 opens classic record details, both under "id". Any other
					// value opens nothing.
					when (course.dataType) {
						0 -> {
							if (course.courseType == 1000) {
								title = arrayOf("liveId" to course.dataId)
								requireActivity().startActivity<LivePlayActivity>(*title)
							} else {
								title = arrayOf("courseId" to course.dataId)
								requireActivity().startActivity<MediaPlayActivity>(*title)
							}
						}
						1 -> {
							title = arrayOf("id" to course.dataId)
							requireActivity().startActivity<PointDetailsActivity>(*title)
						}
						2 -> {
							title = arrayOf("id"  to course.dataId)
							requireActivity().startActivity<ClassicRecordDetailsActivity>(*title)
						}
					}

				}
			}

			override fun onUserIconClick(view: View?, position: Int, messageInfo: MessageInfo?) {
			}

			override fun onMessageLongClick(view: View?, position: Int, messageInfo: MessageInfo?) {
			}
		})
	}


	override fun onPause() {
		super.onPause()

	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Leaves the chat on the panel first, then drops the EventBus registration made in
		// initView.
		view!!.findViewById<GroupChatPanel>(R.id.chatPanel).exitChat()
		EventBus.getDefault().unregister(this)
	}

	/**
	 * Empty: the fragment requests nothing through the base class's paging and response hooks.
	 */
	override fun loadData(page: Int) {
	}

	override fun onReceive(bean: BaseResponse) {
	}

	override fun onReceive(bean: BaseResponse, requestCode: Int) {
	}

	/**
	 * With no threadMode given, EventBus calls this on the posting thread, whatever the method
	 * name says. A BigAll event becomes a course message with 1 in the fourth constructor
	 * position, where ClassicRecord uses 2 and VipMealMore uses 0.
	 */
	@Subscribe
	fun onMainThread(data: BigAll) {
		val course = ChatRoomCourse(data.viewpointBrief, 0, data.viewpointId, 1, data.viewpointPicUrl, true, data.lecturerName, data.viewpointTitle)
		val userInfo = SPUtils.getInstance().userInfo
		// Without stored user info the event is dropped silently; otherwise the course and the
		// user info are both serialized to JSON into one group message.
		if (userInfo != null) {
			val groupCourseMessage = MessageInfoUtil.buidGroupCourseMessage(Gson().toJson(course), Gson().toJson(userInfo))
			QLog.e("chat", "发送消息" + Gson().toJson(groupCourseMessage))
			view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(groupCourseMessage)
		}
	}

	@Subscribe
	fun onMainThread(data: ClassicRecord) {
		// ClassicRecord passes an empty string in the position where the other events pass
		// lecturerName.
		val course = ChatRoomCourse(data.classicRecordBrief, 0, data.classicRecordId, 2, data.picUrl, true, "", data.classicRecordTitle)
		val userInfo = SPUtils.getInstance().userInfo
		if (userInfo != null) {
			val groupCourseMessage = MessageInfoUtil.buidGroupCourseMessage(Gson().toJson(course), Gson().toJson(userInfo))
			QLog.e("chat", "发送消息" + Gson().toJson(groupCourseMessage))
			view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(groupCourseMessage)
		}
	}

	@Subscribe
	fun onMainThread(data: VipMealMore) {
		// The boolean argument is true only when isFreeCourse is 0; courseTypeId fills the
		// position the other two events fill with 0.
		val course = ChatRoomCourse(data.courseBrief, data.courseTypeId, data.courseId, 0, data.coursePicUrl, data.isFreeCourse==0, data.lecturerName, data.courseName)
		val userInfo = SPUtils.getInstance().userInfo
		if (userInfo != null) {
			val groupCourseMessage = MessageInfoUtil.buidGroupCourseMessage(Gson().toJson(course), Gson().toJson(userInfo))
			QLog.e("chat", "发送消息" + Gson().toJson(groupCourseMessage))
			view!!.findViewById<GroupChatPanel>(R.id.chatPanel).sendMessage(groupCourseMessage)
		}
	}

	@Subscribe
	fun onMainThread(message: MessageInfo) {
		// Any posted MessageInfo, from any sender, scrolls the panel to its last message.
		view!!.findViewById<GroupChatPanel>(R.id.chatPanel).scrollToEnd()
	}
}
