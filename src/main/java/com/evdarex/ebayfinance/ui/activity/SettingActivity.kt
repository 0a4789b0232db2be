/*
 * Settings screen whose buttons all go through one click handler. On start it asks for storage
 * permissions and, if they are granted, shows the formatted size of the app's cache directory.
 * Navigation buttons pick an Activity class in the when block, which is launched after it. The
 * clear-cache and logout buttons instead show confirmation dialogs and return early. Confirming
 * logout clears push tags and the stored token, finishes every tracked activity, opens
 * LoginActivity and logs out of the Tencent IM SDK.
 */
package com.evdarex.ebayfinance.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.CleanUtils
import com.orhanobut.logger.Logger
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.evdarex.ebayfinance.App
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.ActivityManager
import com.evdarex.ebayfinance.utils.FileUtils
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.TagAliasOperatorHelper

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat

/**
 *
 * 设置
 */
class SettingActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId() = R.layout.activity_setting

    override fun initData(savedInstanceState: Bundle?) {
        btnAboutUs.setOnClickListener(this)
        btnAccount.setOnClickListener(this)
        btnFeedback.setOnClickListener(this)
        btnClearCache.setOnClickListener(this)
        btnLogout.setOnClickListener(this)

        // Every button uses this activity as its listener, so onClick decides by view id.
        btnAgreement.setOnClickListener(this)
        /**
         * 获取缓存
         */
        Thread(Runnable {
            // The new thread immediately hands its work back to the UI thread, so the permission
            // request and the folder-size walk both run on the main thread.
            runOnUiThread {
                try {
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { permission ->
                                if (permission) {
                                    // Only the internal cache directory is measured, not the
                                    // external cache that the clear action also empties.
                                    val folderSize = FileUtils.getInstance().getFolderSize(App.context!!.cacheDir)
                                    val formatSize = FileUtils.getInstance().getFormatSize(folderSize)
                                    runOnUiThread {
                                        tvCache.text = formatSize
                                    }
                                } else {
                                    // When permission is refused the cache label keeps its layout
                                    // text.
                                    showPermission()
                                }
                            }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).start()


    }


    override fun onClick(view: View) {
        // c is a val with no initial value, so every when branch that reaches the launch at the
        // end must assign it; the other branches return instead.
        val c: Class<out Activity>
        when (view.id) {
            R.id.btnAccount -> c = AccountActivity::class.java
            R.id.btnFeedback -> c = FeedbackActivity::class.java
            R.id.btnAboutUs -> c = AboutUsActivity::class.java
            R.id.btnAgreement -> c = SettingAgreementActivity::class.java
            //清除缓存
            R.id.btnClearCache -> {
                // Nothing is cleared until "确定" is pressed. builder.show() below shows the dialog.
                val builder = alert(Appcompat, "确定清除缓存的数据和图片？", "清除缓存") {
                    this.positiveButton("确定") {
                        showDialog()
                        // Both clears run synchronously on the UI thread between showDialog and
                        // disDialog.
                        CleanUtils.cleanExternalCache()
                        CleanUtils.cleanInternalCache()
                        disDialog()
                        val toast = Toast.makeText(this@SettingActivity, "清除成功", Toast.LENGTH_SHORT)
                        toast.show()
                        // The label is set to a fixed zero rather than measuring the folder again.
                        tvCache.text = "0Byte"
                    }
                    this.negativeButton("取消") {

                    }
                }
                builder.show()
                return
            }
            //退出登录
            R.id.btnLogout -> {
                alert(Appcompat, "是否退出当前账号？", "退出") {
                    this.positiveButton("确定") {
                        // Asks the helper to clean tags with an empty tag set, as a tag action
                        // rather than an alias action; sequence++ gives each request a new number.
                        val tagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                        tagAliasBean.isAliasAction = false
                        tagAliasBean.tags = HashSet<String>()
                        tagAliasBean.action = TagAliasOperatorHelper.ACTION_CLEAN
                        TagAliasOperatorHelper.getInstance().handleAction(this@SettingActivity, TagAliasOperatorHelper.sequence++, tagAliasBean)

                        //清除数据
                        SPUtils.getInstance().putToken("")
                        // The token is blanked first; then all tracked activities are finished,
                        // and LoginActivity is started with FLAG_ACTIVITY_NEW_TASK.
                        ActivityManager.getInstance().finishAll()
                        val intent = Intent(this@SettingActivity, LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        // IM logout is asynchronous and does not delay the screen switch; both
                        // outcomes are only logged.
                        TIMManager.getInstance().logout(object : TIMCallBack{
                            override fun onSuccess() {
                                Logger.d("logout  onSuccess")
                            }

                            override fun onError(code: Int, msg: String?) {
                                Logger.d("logout  onError code = $code   msg==$msg")
                            }
                        })

                    }
                    this.negativeButton("取消") {

                    }
                }.show()
                // Returns so the launch below is never reached with c unassigned.
                return
            }
            else -> return
        }
        // Starts the chosen Activity with no extras.
        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, c, arrayOf())
    }

    /**
     * This screen sends no presenter requests, so both reply callbacks are left empty.
     */
    override fun onReceive(data: BaseResponse) {

    }

    override fun onReceive(data: BaseResponse, requestCode: Int) {

    }

}
