/*
 * Signs the user in with a phone number and SMS code, or through WeChat authorization, then stores
 * the returned token and opens the home screen. On start it requests location, storage and
 * phone-state permissions. If they are granted, one location fix fills province and city, which
 * are sent with either login request. Each request goes through the shared presenter with a type
 * tag: TYPE_GET_CODE, 0 for phone login, or THRID_LOGIN. The onReceive and onError overrides
 * switch on that tag to start the resend countdown, re-enable buttons, or save the token and
 * finish. The WeChat flow depends on onActivityResult forwarding results to UMShareAPI so that
 * authListener is called back.
 */
package com.evdarex.ebayfinance.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.Token
import com.evdarex.ebayfinance.map.LocationBiz
import com.evdarex.ebayfinance.map.LocationLisenter
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.utils.Constants
import com.evdarex.ebayfinance.utils.SPUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity
import java.net.URLEncoder

class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * This is the resend lockout in milliseconds. The timer ticks every 1000 ms, so the button
     * counts down from about 60 seconds.
     */
    private val DELAY_RECODE = (60 * 1000).toLong()
    /**
     * The tags passed to presenter.setType and matched in onReceive and onError. Phone login uses
     * the literal 0, so these must stay different from 0 and from each other.
     */
    private val TYPE_GET_CODE = 1
    private val THRID_LOGIN = 2
    /**
     * These stay empty when permission is denied or location fails, and the empty strings are then
     * sent with the login requests.
     */
    var province = ""
    var city = ""
    /**
     * Assigned at the end of initData. Its only start is in onReceive after a get-code click, so
     * it is initialized before use.
     */
    lateinit var timer: CountDownTimer

    override fun getLayoutId() = R.layout.activity_login

    override fun initData(savedInstanceState: Bundle?) {
        getSharedPreferences("keyboard.common", Activity.MODE_PRIVATE).edit()
                .putInt("sp.key.keyboard.height", 800).commit()
        // All five permissions are requested together, and the combined result is true only if
        // every one was granted.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.READ_PHONE_STATE)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(granted: Boolean?) {
                        if (granted!!) {
                            LocationBiz.getInstance().startLocation(object : LocationLisenter {
                                override fun onSuccess(aMapLocation: AMapLocation) {
                                    Logger.d("aMapLocation：" + aMapLocation.city)
                                    Logger.d("aMapLocation：" + aMapLocation.province)
                                    province = aMapLocation.province
                                    city = aMapLocation.city
                                    // Location stops after the first successful result, so
                                    // province and city are set at most once.
                                    LocationBiz.getInstance().onDestory()
                                }

                                override fun onError(errMsg: String) {
                                    // Location also stops on failure, leaving province and city as
                                    // they were.
                                    LocationBiz.getInstance().onDestory()
                                }
                            })
                        } else {
                            showPermission()
                        }
                    }

                })
        btnWechatLogin.setOnClickListener(this)
        btnGetCode.setOnClickListener(this)
        btnLogin.setOnClickListener(this)
        btnAgreement.setOnClickListener(this)
        etTel.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The code field is cleared whenever the phone number changes, so a code entered
                // for one number is not sent with another.
                etCode.setText("")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Created once here and started only when the get-code response arrives; onFinish, or a
        // failed get-code request in onError, re-enables the button.
        timer = object : CountDownTimer(DELAY_RECODE, 1000) {
            override fun onFinish() {
                btnGetCode.isEnabled = true
                btnGetCode.text = "重新获取"
                btnGetCode.textSize = com.blankj.utilcode.util.ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_14)).toFloat()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The value is whole seconds left, found by integer division. For example, 45300
                // ms left shows "45秒后可重发".
                btnGetCode.text = (millisUntilFinished / 1000).toString() + "秒后可重发"
                btnGetCode.textSize = com.blankj.utilcode.util.ConvertUtils.px2sp(resources.getDimension(R.dimen.sp_12)).toFloat()
            }

        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnWechatLogin -> {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            }
            R.id.btnGetCode -> {
                val phone = etTel.text.toString()
                // The button is disabled before the request. onError with TYPE_GET_CODE re-enables
                // it on failure; on success it stays disabled until the timer's onFinish.
                btnGetCode.isEnabled = false
                showDialog("正在获取...")
                presenter.setType(TYPE_GET_CODE).getMessageCode(phone, Constants.VERIFY.LOGIN)
            }
            R.id.btnLogin -> {
                val phone = etTel.text.toString()
                var code = etCode.text.toString()
                // With an empty code, the field's hint is shown as a toast and no request is sent.
                if (code.isNullOrEmpty()) {
                    Toast.makeText(this, etCode.hint.toString(), Toast.LENGTH_SHORT).show()
                } else {
                    // This blocks repeated submits while the request runs. It is restored only by
                    // onError with type 0; on success the activity finishes.
                    btnLogin.isClickable = false
                    showDialog("正在登录...", false, false)
                    // Province and city are URL-encoded as UTF-8 for this request; empty strings
                    // stay empty.
                    presenter.setType(0).login(phone, code, URLEncoder.encode(province,"utf-8")
                            , URLEncoder.encode(city,"utf-8"),getChannelName())
                }
            }
            R.id.btnAgreement -> {
                startActivity<AgreementActivity>("data" to Constants.AGREEMENT.LOGIN_ARGEEMENT)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        disDialog()
        // The platform authorization result must reach UMShareAPI, or authListener never gets
        // onComplete, onError or onCancel.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onReceive(data: BaseResponse, responseId: Int) {
        Logger.d("type:" + responseId)
        disDialog()
        // Only the get-code and WeChat tags are handled here; other tags are ignored by this
        // overload.
        if (responseId == TYPE_GET_CODE) {
            timer.start()
            btnGetCode.isEnabled = false
        } else if (responseId == THRID_LOGIN) {
            // The untyped payload is serialized back to JSON so that Gson can map it onto Token.
            val json = Gson().toJson(data.data)
            val token = Gson().fromJson<Token>(json, Token::class.java)
            SPUtils.getInstance().putToken(token.token)
            startActivity<HomeActivity>()
            finish()
        }
    }

    /**
     * This untagged response path saves the token and opens the home screen, the same way the
     * WeChat branch does.
     */
    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        val token = Gson().fromJson<Token>(json, Token::class.java)
        SPUtils.getInstance().putToken(token.token)
        startActivity<HomeActivity>()
        finish()
    }

    override fun onError(throwable: Throwable, type: Int) {
        super.onError(throwable, type)
        // Each branch re-enables only the control that its failed request had disabled.
        when (type) {
            0 -> {
                btnLogin.isClickable = true
            }
            TYPE_GET_CODE -> {
                btnGetCode.isEnabled = true
            }
        }
    }

    private val authListener = object : UMAuthListener {
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            disDialog()
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            Logger.d("data" + data)
            disDialog()
            // Every value is forced non-null below, so if any key is missing the call throws
            // before wxLogin is sent.
            val openId = data["openid"]
            val unionId = data["uid"]
            val name = data["name"]
            val iconUrl = data["iconurl"]
            presenter.setType(THRID_LOGIN)
                    .wxLogin(
                            openId!!, unionId!!, name!!
                            , iconUrl!!
                            , province, city,getChannelName())
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            disDialog()
        }

        override fun onStart(platform: SHARE_MEDIA) {
            // This dialog is dismissed on cancel, on error, on completion, or in onActivityResult.
            showDialog()
        }
    }

    // Channel id from the UMENG_CHANNEL manifest meta-data, 1 when it is not available
    private fun getChannelName(): Int {
        val context = this
        var channelName = 1
        if (context.packageManager != null) {
            var applicationInfo: ApplicationInfo? = null
            // Reads this app's own manifest metadata; GET_META_DATA is needed for metaData to be
            // filled.
            applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    // The value is cast directly to Int, so a channel stored as a non-integer
                    // throws a ClassCastException.
                    channelName = applicationInfo.metaData.get("UMENG_CHANNEL") as Int
                }
            }

        }
        return channelName
    }
}
