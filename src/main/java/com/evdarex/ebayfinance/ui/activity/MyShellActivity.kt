/*
 * Shows the user's shell balance, links to the shell and purchase records, and hosts
 * ShellShopFragment. initData registers with EventBus, opens the loading dialog, adds the fragment
 * and requests the balance. onReceive parses the reply into mBalance, shows it, closes the dialog
 * and reveals the root view. Each ShellShop posted on the bus then recomputes the shown figure
 * from mBalance, so that event relies on the balance having arrived first.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.bean.response.ShellBalance
import com.evdarex.ebayfinance.bean.response.ShellShop
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.ShellShopFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.startActivity

class MyShellActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_shell
    }

    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        (findViewById(R.id.btnShellRecord) as TextView).setOnClickListener {
            startActivity<ShellRecordActivity>()
        }
        (findViewById(R.id.btnBuyRecord) as TextView).setOnClickListener {
            startActivity<ShellBuyRecordActivity>()
        }
        showDialog("正在加载...")
        // Show the shell shop in the container
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ShellShopFragment(), "ShellShopFragment")
                .commit()
        presenter.setType(0).shellBalance()
    }

    /**
     * Always subtracts from the fetched balance, never from the figure on screen, so choosing
     * another shop replaces the earlier deduction. For example, a balance of 100 with needShellNum
     * 30 shows 70, and a later shop needing 50 shows 50.
     */
    @Subscribe
    fun onMainThread(shop: ShellShop) {
        (findViewById(R.id.tvBalance) as TextView).text = (mBalance.shellBalance - shop.needShellNum).toString()

    }

    override fun onReceive(data: BaseResponse) {
        val json = Gson().toJson(data.data)
        mBalance = Gson().fromJson(json, ShellBalance::class.java)
        (findViewById(R.id.tvBalance) as TextView).text = mBalance.shellBalance.toString()
        disDialog()
        rootView.visibility = View.VISIBLE
    }

    lateinit var mBalance: ShellBalance

    override fun onReceive(data: BaseResponse, flag: Int) {

    }
}
