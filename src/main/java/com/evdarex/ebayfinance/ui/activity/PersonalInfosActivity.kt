/*
 * Shows and edits the signed-in user's profile: nickname, sex and avatar. Clicks open the nickname
 * editor, a sex selector or a camera/gallery choice, and each change goes through the presenter
 * with a type code that the two-argument onReceive switches on. An avatar change takes two
 * requests in a fixed order: the image upload (TYPE_HEAD_IMAGE) stores the returned URL in picUrl
 * and then sends the returned key as the portrait (TYPE_UPLOAD_IMAGE). Each confirmed change is
 * also written back into the user info cached by SPUtils.
 */
package com.evdarex.ebayfinance.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.event.ChangeHeadImage
import com.evdarex.ebayfinance.bean.response.UploadFile
import com.evdarex.ebayfinance.bean.response.UserInfos
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.FileUtils
import com.evdarex.ebayfinance.utils.ImageUtils
import com.evdarex.ebayfinance.utils.SPUtils
import kotlinx.android.synthetic.main.activity_personal_infos.*
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptDialog
import me.iwf.photopicker.PhotoPicker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.selector
import org.jetbrains.anko.startActivity
import java.io.File

class PersonalInfosActivity : BaseActivity(), View.OnClickListener {

    /**
     * Request type codes passed to presenter.setType and matched in onReceive(data, type);
     * initData uses 0, which none of these match.
     */
    val TYPE_SEX = 1
    val TYPE_UPLOAD_IMAGE = 2
    val TYPE_HEAD_IMAGE = 3
    /**
     * Index 0 is the first label and index 1 the second; the same index is sent to the server as
     * "sex" and stored in the cache.
     */
    val sexs by lazy { listOf("男", "女") }

    override fun getLayoutId() = R.layout.activity_personal_infos

    /**
     * Set only when the upload response arrives, and read in the TYPE_UPLOAD_IMAGE branch, which
     * therefore has to run after TYPE_HEAD_IMAGE.
     */
    lateinit var picUrl: String
    lateinit var imageFile:File

    override fun initData(bundle: Bundle?) {
        // Registration lets onMainThread receive UserInfos events posted while this screen exists.
        EventBus.getDefault().register(this)
        btnChangePortrait.setOnClickListener(this)
        btnSex.setOnClickListener(this)
        btnChangeNike.setOnClickListener(this)

        presenter.setType(0).userInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo picker result
                PhotoPicker.REQUEST_CODE -> {
                    // A null result intent ends handling without showing a dialog or uploading.
                    data ?: return
                    var photos = data.getStringArrayListExtra("SELECTED_PHOTOS")
                    // Only the first selected path is used; if that file is missing, nothing is
                    // uploaded and no progress dialog is shown.
                    if(!File(photos.get(0)).exists()){
                        return
                    }
                    showDialog("正在上传...", false)
                    // The upload sends the file that getNewFile returns, not the picked file
                    // itself.
                    imageFile = FileUtils.getInstance().getNewFile(File(photos.get(0)))
                    presenter.setType(TYPE_HEAD_IMAGE).uploadFile(FileUtils.getInstance().convertPart(imageFile)!!)
                }
                REQUEST_CODE_CAMERA -> {
                    showDialog("正在上传...", false)
                    // mCurrentPhotoPath is taken to be the file the camera intent from
                    // dispatchTakePictureIntent wrote to.
                    imageFile = FileUtils.getInstance().getNewFile(File(mCurrentPhotoPath))
                    presenter.setType(TYPE_HEAD_IMAGE).uploadFile(FileUtils.getInstance().convertPart(imageFile)!!)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.btnChangeNike -> {
                startActivity<ModifyNikeNameActivity>()
            }

            R.id.btnSex -> {
                selector("性别", sexs) { _, i ->
                    params.clear()
                    // The request params keep the chosen index so that the TYPE_SEX response can
                    // read it back; choosing the second entry stores 1.
                    params.put("sex", i)
                    presenter.setType(TYPE_SEX).updateUserInfo(params)
                }
            }

            R.id.btnChangePortrait -> {
                rxPermissions.request(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe {
                    if (it) {
                        // The action sheet is posted to the current thread's looper rather than
                        // built directly inside the permission callback, and only if all three
                        // permissions were granted.
                        Handler().postDelayed({
                            val dialog = PromptDialog(this)
                            dialog.getDefaultBuilder().touchAble(true).round(3.0f).loadingDuration(3000L)
                            val mCancel = PromptButton("取消", null)
                            mCancel.setTextColor(Color.parseColor("#0076ff"))
                            dialog.getDefaultBuilder().backAlpha(150)
                            dialog.showAlertSheet("", true, mCancel,
                                    PromptButton("拍照") {
                                        val i = (dispatchTakePictureIntent())
                                        startActivityForResult(i, REQUEST_CODE_CAMERA)
                                    },
                                    PromptButton("图库") {
                                        PhotoPicker
                                                .builder()
                                                .setPhotoCount(1)
                                                .setPreviewEnabled(false)
                                                .setShowCamera(false)
                                                .setShowGif(false)
                                                .start(this, PhotoPicker.REQUEST_CODE)
                                    }
                            )
                        }, 0)
                    }
                }
            }
        }
    }

    /**
     * Updates only the nickname label from posted UserInfos; other fields are ignored.
     */
    @Subscribe
    fun onMainThread(userInfos: UserInfos) {
        tvNikeName.setText(userInfos.nickName)
    }


    override fun onReceive(data: BaseResponse) {
        disDialog()
        // The untyped response body is serialized back to JSON so Gson can map it onto UserInfos,
        // and that same JSON is cached.
        val json = Gson().toJson(data.data)
        val userInfos = Gson().fromJson(json, UserInfos::class.java)
        SPUtils.getInstance().putUserInfo(json)
        userInfos.nickName?.apply {
            if(!isNullOrEmpty()){
                tvNikeName.setText(userInfos.nickName.toString())
            }
        }
        // Any value other than 0 shows the second label.
        tvSex.setText( if(userInfos.sex==0){ "男" }else{ "女" } )
        userInfos.portrait?.apply {
            if(!isNullOrEmpty()){
                ImageUtils.getInstance().showHeadView(userInfos.portrait.toString(),portraitImage)
            }
        }
    }

    override fun onReceive(data: BaseResponse, type: Int) {
        var json = Gson().toJson(data.data)
        when (type) {
            TYPE_UPLOAD_IMAGE -> {
                disDialog()
                // With an empty URL the view and the cache are left as they were, but the dialog
                // is still closed.
                if(picUrl.isNotEmpty()){
                    ImageUtils.getInstance().showHeadView(picUrl,portraitImage)
                    SPUtils.getInstance().userInfo?.apply {
                        this.portrait=picUrl
                        SPUtils.getInstance().putUserInfo(Gson().toJson(this))
                        // Sent only when cached user info exists, after the cache already holds
                        // the new portrait.
                        EventBus.getDefault().post(ChangeHeadImage())
                    }
                }
            }
            TYPE_HEAD_IMAGE -> {
                var uploadFile = Gson().fromJson(json, UploadFile::class.java)
                picUrl = uploadFile.url
                params.clear()
                params.put("portrait", uploadFile.key)
                // The dialog stays open here, because this response only starts the second
                // request.
                presenter.setType(TYPE_UPLOAD_IMAGE).updateUserInfo(params)
            }

            TYPE_SEX -> {
                disDialog()
                // Reads the index back from params, so params must not be cleared between the sex
                // request and this response; for example, index 1 shows sexs[1] and caches sex =
                // 1.
                val index = params.get("sex") as Int
                tvSex.setText(sexs.get(index))
                SPUtils.getInstance().userInfo?.apply {
                    this.sex = index
                    SPUtils.getInstance().putUserInfo(Gson().toJson(this))
                }
            }
        }
    }

}
