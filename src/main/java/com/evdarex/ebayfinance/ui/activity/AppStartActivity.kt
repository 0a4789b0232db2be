/*
 * Shows a start image for a three-second countdown, then opens the home screen, the guide or the
 * login screen depending on the stored token and a first-use flag. The image is read from
 * appstart.jpg under Constants.APP.IMAGE on external storage when that file exists, otherwise the
 * bundled resource is shown. While the countdown runs, the presenter requests a banner. When the
 * banner's URL differs from the one stored in SPUtils, the bitmap is downloaded, handed to
 * FileUtils to save, and its URL is stored. The timer field is shared by the countdown, the skip
 * label, onError and onDestroy.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.StartBanner
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.FileUtils
import com.evdarex.ebayfinance.utils.SPUtils
import java.io.File

class AppStartActivity : BaseActivity() {
    /**
     * Created and started in initData, so onError and onDestroy depend on initData having run
     * first.
     */
    lateinit var timer: CountDownTimer
    val TYPE_USER_INFOS = 2
    /**
     * Stays false until the skip label is clicked. After that, the timer's own onFinish call does
     * nothing.
     */
    var isSpik = false

    override fun getLayoutId(): Int = R.layout.activity_app_start

    override fun initData(savedInstanceState: Bundle?) {
        Logger.d("保存的高度:" + getSharedPreferences("keyboard.common", Context.MODE_PRIVATE)
                .getInt("sp.key.keyboard.height",0))

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val path = Environment.getExternalStorageDirectory()
        // The path is the external storage root, then Constants.APP.IMAGE, then appstart.jpg.
        val filePatch = path.absoluteFile.toString() + "/" + Constants.APP.IMAGE + "/appstart.jpg"
        val file = File(filePatch)
        Logger.d("filePath:" + filePatch)
        // Show the cached start image if there is one, otherwise the bundled one
        if (file.exists()) {
            // Glide's memory and disk caches are skipped so that a newer image saved at the same
            // path is shown instead of an older cached copy.
            Glide.with(this)
                    .load(filePatch)
                    .apply(RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(findViewById<ImageView>(R.id.image))
        } else {
            Glide.with(this)
                    .load(R.mipmap.appstart)
                    .apply(RequestOptions().placeholder(R.mipmap.appstart)
                    .error(R.mipmap.appstart))
                    .into(findViewById<ImageView>(R.id.image))
        }
        // Runs 3000 ms with a 1000 ms tick. Integer division makes the label read, for example,
        // 2990 / 1000 = 2, giving "2后跳过".
        timer = object :CountDownTimer(3000,1000){
            override fun onFinish() {
                // The skip click calls onFinish while this flag is still false and sets it
                // afterwards. The timer runs on until onDestroy cancels it, so this guard is what
                // blocks the second navigation.
                if(!isSpik){
                    val token = SPUtils.getInstance().token
                    val activityClass: Class<out android.app.Activity>
                    if (!token.isNullOrEmpty()) {
                        activityClass = HomeActivity::class.java
                    } else {
                        // With no stored value the default true is returned, so a first launch
                        // without a token goes to the guide.
                        val fristUse = SPUtils.getInstance().get("isFristUse", true) as Boolean
                        if (fristUse) {
                            activityClass = GuideActivity::class.java
                        } else {
                            activityClass = LoginActivity::class.java
                        }
                    }
                    startActivity(Intent(this@AppStartActivity, activityClass))
                    // Finishing removes the start screen, so pressing back from the next screen
                    // does not return here.
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val textView = findViewById<TextView>(R.id.text)
                textView.text = (millisUntilFinished/1000).toString() + "后跳过"
            }

        }
        timer.start()
        // The single-argument onReceive is where the reply is parsed as a StartBanner.
        presenter.setType(0).startBanner()

        val textView = findViewById<TextView>(R.id.text)
        textView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                timer.onFinish()
                isSpik = true
            }
        })
    }
    override fun onError(e: Throwable, type: Int) {
        // When the request fails, the countdown starts again from three seconds, so the user still
        // leaves this screen.
        timer.start()
    }
    override fun onReceive(msg: BaseResponse) {
        // msg.data is serialised back to JSON and then parsed, which turns whatever structure it
        // holds into a StartBanner.
        val json = Gson().toJson(msg.data)
        val banner = Gson().fromJson(json, StartBanner::class.java)
        Logger.d("banner.picUrl:" + banner.picUrl)
        val picUrl = SPUtils.getInstance().get("bannerPic","") as String
        Logger.d(picUrl)
        // A download only happens when the URL has changed, so an unchanged banner is not fetched
        // on every start.
        if (picUrl != banner.picUrl) {
            Logger.d("图片不相同")
            // Download the new banner and store it for the next start
            Glide.with(this)
                    .asBitmap()
                    .load(banner.picUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            Logger.d("加载图片失败")
                            // Returning false lets Glide carry on with its normal failure
                            // handling. Because the URL is not stored, the next start tries again.
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                            Logger.d("保存图片")
                            // The URL is stored only once the bitmap has arrived, so a failed
                            // download is not remembered as done.
                            SPUtils.getInstance().put("bannerPic", banner.picUrl)
                            FileUtils.getInstance()
                                    .saveBitmap(this@AppStartActivity, resource!!)
                            return false
                        }
                    })
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)
        }
    }

    override fun onReceive(msg: BaseResponse, type: Int) {
        val json = Gson().toJson(msg.data)
        if (type == TYPE_USER_INFOS) {
            // Only replies tagged with type 2 are stored as user info. All other types are
            // ignored.
            SPUtils.getInstance().putUserInfo(json)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from starting an activity after this one is
        // destroyed.
        timer.cancel()
    }

}
