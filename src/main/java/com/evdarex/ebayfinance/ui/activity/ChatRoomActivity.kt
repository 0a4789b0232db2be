/*
 * Opens the chat room for one group. It shows the host's name, tag and avatar from the launching
 * intent, makes sure the messaging SDK has a logged-in user, joins the group, and then puts
 * FragmentChatRoom into flContainer. With no SDK user, initData asks the presenter for a user
 * signature, and onReceive passes the reply to onRecvUserSig, which logs in and then joins.
 * groupId, type and bigShotId must be set in initData before any join callback runs, because every
 * path copies them into the fragment's arguments.
 */
package com.evdarex.ebayfinance.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.jaeger.library.StatusBarUtil
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMManager
import com.tencent.qcloud.uikit.TUIKit
import com.tencent.qcloud.uikit.common.IUIKitCallBack
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.UserSig
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.FragmentChatRoom
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_chat_room.*
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.startActivity

class ChatRoomActivity : BaseActivity() {
    /**
     * Filled from the intent in initData. Both join calls use groupId!!, so the intent must carry
     * this extra or the call throws.
     */
    var groupId: String? = null
    var bigShotId = ""
    /**
     * initData replaces the starting 2 with the intent's "type" extra, which falls back to 0 when
     * absent. The same value goes to TUIKit.userRole and into the fragment's arguments.
     */
    var type = 2

    /**
     * 收到UserSig后登录TUIKit
     */
    private fun onRecvUserSig(userId: String, userSig: String) {
        //执行TUIKit的登录
        Thread(Runnable {
            // The login runs on a newly started thread rather than the calling one. Success moves
            // on to joining the group; failure stops at a dialog.
            TUIKit.login(userId, userSig, object : IUIKitCallBack {
                override fun onSuccess(data: Any?) {
                    Logger.d("登录成功")
                    // Closes the progress dialog that onReceive opened before the login started.
                    disDialog()
                    //加入群组后进入聊天室
                    TIMGroupManager.getInstance().applyJoinGroup(groupId!!, "some reason",
                        object : TIMCallBack {
                            override fun onError(code: Int, desc: String?) {
                                Logger.d("加入群组失败" + desc + " code=" + code)
                                // After a fresh login, only error 10013 still opens the room. Any
                                // other join error shows the same failure dialog as a failed login.
                                when (code) {
                                    10013 -> {
                                        var fragment = FragmentChatRoom()
                                        var bundle = Bundle()
                                        bundle.putString(Constants.APP.CHAT_GRROUP_ID, groupId)
                                        bundle.putInt("type", type)
                                        bundle.putString("bigShotId", bigShotId)
                                        fragment.arguments = bundle
                                        // Replacing under the tag "FragmentChatRoom" keeps a
                                        // single chat fragment in flContainer.
                                        // commitAllowingStateLoss lets the commit go through even
                                        // if the callback arrives after the activity has saved its
                                        // state.
                                        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment, "FragmentChatRoom")
                                            .commitAllowingStateLoss()
                                    }
                                    else -> AlertDialog.Builder(this@ChatRoomActivity).setTitle("提示")
                                        .setMessage("进入聊天室失败，请尝试重新进入")
                                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                            finish()
                                        })
                                        .show()
                                }
                            }

                            override fun onSuccess() {
                                Logger.d("加入群组成功")
                                var fragment = FragmentChatRoom()
                                var bundle = Bundle()
                                bundle.putString(Constants.APP.CHAT_GRROUP_ID, groupId)
                                bundle.putInt("type", type)
                                bundle.putString("bigShotId", bigShotId)
                                fragment.arguments = bundle
                                supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment, "FragmentChatRoom")
                                    .commitAllowingStateLoss()
                            }
                        })
                }

                // A failed login never tries to join the group. The dialog's only button finishes
                // the activity, so the user has to reopen the room to try again.
                override fun onError(module: String, errCode: Int, errMsg: String) {
                    Logger.d("errMsg = $errMsg code = $errCode")
                    disDialog()
                    //提示登录失败
                    AlertDialog.Builder(this@ChatRoomActivity).setTitle("提示")
                        .setMessage("进入聊天室失败，请尝试重新进入")
                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                            finish()
                        })
                        .show()
                }
            })
        }).start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_room
    }

    override fun initData(savedInstanceState: Bundle?) {
        rootView.fitsSystemWindows = false
        // Together with turning off fitsSystemWindows, this makes the status bar translucent with
        // zero alpha so the header can draw beneath it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        type = intent.getIntExtra("type", 0)
        TUIKit.userRole = type
        bigShotId = intent.getStringExtra("bigShotId")
        btnBack.onClick {
            finish()
        }
        var account = intent.getStringExtra("name")
        // If the "name" extra is missing, the string template prints null in front of the suffix.
        tvName.text = "$account" + "的聊天室"

        var tag = intent.getStringExtra("tag")
        tvTag.text = tag

        var pic = intent.getStringExtra("pic")
        ImageUtils.getInstance().showHeadView(pic, ivProfile)


        btnDernDetails.onClick {
            startActivity<DernDetailsActivity>("id" to bigShotId)
        }
        groupId = intent.getStringExtra(Constants.APP.CHAT_GRROUP_ID)
        //登录
        var sdkUserId = TIMManager.getInstance().loginUser
        // A null or empty loginUser means the SDK has no session yet, so the signature is fetched
        // first and the join waits for the login. Otherwise the join starts right away.
        if (sdkUserId == null || sdkUserId.isEmpty()){
            presenter.setType(0)
                .getUserSig()
        }
        else {
            TIMGroupManager.getInstance().applyJoinGroup(groupId!!, "some reason",
                object : TIMCallBack {
                    // Unlike the join after a fresh login, here every join error still opens the
                    // room, exactly as onSuccess does.
                    override fun onError(code: Int, desc: String?) {
                        Logger.d("加入群组失败" + desc + " code=" + code)
                        var fragment = FragmentChatRoom()
                        var bundle = Bundle()
                        bundle.putString(Constants.APP.CHAT_GRROUP_ID, groupId)
                        bundle.putInt("type", type)
                        bundle.putString("bigShotId", bigShotId)
                        fragment.arguments = bundle
                        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment, "FragmentChatRoom")
                            .commitAllowingStateLoss()
                    }

                    override fun onSuccess() {
                        Logger.d("加入群组成功")
                        var fragment = FragmentChatRoom()
                        var bundle = Bundle()
                        bundle.putString(Constants.APP.CHAT_GRROUP_ID, groupId)
                        bundle.putInt("type", type)
                        bundle.putString("bigShotId", bigShotId)
                        fragment.arguments = bundle
                        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment, "FragmentChatRoom")
                            .commitAllowingStateLoss()
                    }
                })
        }
        // Audio and camera permissions are requested on each initData, whichever login path was
        // taken. A denial only calls showPermission and leaves the room open.
        rxPermissions
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (!granted) {
                        showPermission()
                    }
                }
    }

    /**
     * Left empty; only the single-argument overload handles a reply on this screen.
     */
    override fun onReceive(data: BaseResponse, type: Int) {

    }

    override fun onReceive(data: BaseResponse) {
        // Writing data.data back to JSON and parsing it as UserSig turns the loosely typed payload
        // into a typed object.
        var userSig = Gson().toJson(data.data)
        var sig = Gson().fromJson(userSig, UserSig::class.java)
        val userInfo = SPUtils.getInstance().userInfo
        // Without stored user info nothing happens: no dialog, no login, and the container stays
        // empty.
        if (userInfo != null) {
            showDialog("登录聊天室...")
            onRecvUserSig(userInfo.userId, sig.userSig)
        }
    }

    /**
     * Only calls the base class; nothing here leaves the group or logs out of the SDK.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
