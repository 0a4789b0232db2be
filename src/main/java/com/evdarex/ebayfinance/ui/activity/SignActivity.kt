/*
 * Runs a daily sign-in page. initData sets up the record list, greys out the button if the stored
 * user is already marked as signed in, and asks the presenter for sign-in info. The untyped
 * onReceive turns that response into a Sign, builds the 30-day grid and the record list, and only
 * then shows rootView. A tap sends a TYPE_SIGNIN request. Both its success handler and an
 * already-signed-in error save isSign=1 through SPUtils and grey out the button, so the next
 * launch starts with the button disabled.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ConvertUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ShellRecord
import com.evdarex.ebayfinance.bean.response.Sign
import com.evdarex.ebayfinance.bean.response.SignData
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.adapter.SignDateAdapter
import com.evdarex.ebayfinance.ui.adapter.SignRecordAdapter
import com.evdarex.ebayfinance.utils.SPUtils
import com.evdarex.ebayfinance.utils.UiUtils
import kotlinx.android.synthetic.main.activity_sign.*
import org.jetbrains.anko.startActivity

class SignActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_sign

    lateinit var  signDateAdapter:SignDateAdapter
    val mDates=ArrayList<String>()
    val mDatas=ArrayList<ShellRecord>()
    /**
     * Set from the info response in onReceive. The rule dialog and the sign-in success handler
     * both read it, so both expect that response to have arrived first.
     */
    lateinit var mSign:Sign
    private val TYPE_SIGNIN=1

    lateinit var adapter:SignRecordAdapter

    override fun initData(savedInstanceState: Bundle?) {
        val userInfo=SPUtils.getInstance().userInfo
        if(userInfo!=null&&userInfo.isSign==1){
            btnSignIn.isEnabled=false
            tvSign1.text="已签到"
            btnSignIn.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_BFBFBF))
        }
        // Kept hidden until onReceive fills the grid and the records, so the page appears only
        // once its data is in.
        rootView.visibility=View.GONE
        setLinearLayoutManagerVertical(recyclerViewRecord)
        val r= ConvertUtils.dp2px(10F)
        addItemDecoration(recyclerViewRecord,r,r)
        adapter=SignRecordAdapter(mDatas)
        this.recyclerViewRecord.adapter=adapter
        showDialog("正在加载...")
        mDatas.clear()
        adapter.notifyDataSetChanged()
        presenter.setType(0).signInfos()
        btnSignIn.setOnClickListener(this)
        btnMore.setOnClickListener {
            startActivity<SignRecordActivity>()
        }
        btnSignDes.setOnClickListener {
            AlertDialog.Builder(this).setMessage(mSign.signInRole).setPositiveButton("确定",null)
                .show()
        }
    }

    override fun onReceive(data: BaseResponse) {
        disDialog()
        // Turning the untyped data back into JSON and parsing it again converts it into a Sign.
        val sign=Gson().toJson(data.data)
        mSign=Gson().fromJson(sign, Sign::class.java)
        // The grid always labels days 1 to 30, and SignDateAdapter receives mSign.days alongside
        // those labels.
        for(i in 1..30){
            mDates.add(i.toString())
        }
        // With seven columns, the 30 labels fill four full rows plus two cells of a fifth row.
        setGridLayoutManager(recyclerView,7)
        signDateAdapter=SignDateAdapter(mDates,mSign.days)
        this.recyclerView.adapter=signDateAdapter
        mDatas.addAll(mSign.shellRecord)
        adapter.notifyDataSetChanged()
        tvSignDate.text="连续签到"+mSign.days+"天"
        rootView.visibility=View.VISIBLE
    }

    override fun onError(throwable: Throwable, type: Int) {
        if(type==TYPE_SIGNIN){
            // The signing-in dialog is closed first, as the two returns below skip super.onError.
            disDialog()
            val msg=throwable.message?:return
            // A sign-in error mentioning signing in means today's sign-in is already done
            if(msg.contains("签到")){
                tvSign1.text="已签到"
                btnSignIn.isEnabled=false
                val userInfo=SPUtils.getInstance().userInfo
                if(userInfo!=null){
                    userInfo.isSign=1
                }
                val json=Gson().toJson(userInfo)
                SPUtils.getInstance().putUserInfo(json)
                Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
                btnSignIn.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_BFBFBF))
                return
            }
        }
        super.onError(throwable, type)
    }

    /**
     * Every typed response shows its message as a toast and closes the dialog, but only
     * TYPE_SIGNIN, sent from onClick, updates the page.
     */
    override fun onReceive(data: BaseResponse, type: Int) {
        Toast.makeText(this,data.msg,Toast.LENGTH_SHORT).show()
        val json=Gson().toJson(data.data)
        disDialog()
        if(type==TYPE_SIGNIN) {
            val userInfo = SPUtils.getInstance().userInfo
            if (userInfo != null) {
                userInfo.isSign = 1
            }
            val userJson = Gson().toJson(userInfo)
            SPUtils.getInstance().putUserInfo(userJson)

            btnSignIn.setBackgroundColor(UiUtils.getInstance().getColor(R.color.color_BFBFBF))
            // Uses the same JSON round trip as the info response, here yielding the shells earned
            // and the current day.
            val signData = Gson().fromJson(json, SignData::class.java)
            val toast=Toast(this)
            val view=LayoutInflater.from(this).inflate(R.layout.view_toast_signin,null,false)
            view.findViewById<TextView>(R.id.tvNum).text="贝壳+"+signData.shells
            toast.setView(view)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
            // Drops the third entry before the new record is put at the front, so a list [a, b, c]
            // becomes [new, a, b].
            if(mDatas.size>=3){
                mDatas.removeAt(2)
            }
            // mSign itself is left unchanged, so the grid and the label show one day more than the
            // info response, for example 4 becomes 5.
            signDateAdapter.days=mSign.days+1
            signDateAdapter.notifyDataSetChanged()
            val shellRecord = ShellRecord(signData.shells, signData.nowDay, signData.nowDay)
            mDatas.add(0,shellRecord)
            adapter.notifyDataSetChanged()
            tvSignDate.text="连续签到"+(mSign.days+1)+"天"
            tvSign1.text="已签到"
            btnSignIn.isEnabled=false
        }
    }

    /**
     * Only btnSignIn is registered with this listener, and its dialog stays open until onReceive
     * or onError closes it.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.btnSignIn->{
                showDialog("正在签到...")
                presenter.setType(TYPE_SIGNIN).signIn()
            }
        }
    }
}
