/*
 * Shows stock information in two fragments that the user switches with a radio group. initData
 * requests the data and wires the radio group, whose listener swaps the fragment shown in
 * flContent. When the response arrives, both fragments receive it as a JSON string under
 * "stockInfo". Checking rbCourse then fires the listener, which adds the info fragment for the
 * first time, and rootView is shown. Key handling takes over the volume keys and back, and in
 * landscape back is passed to the Jzvd player.
 */
package com.evdarex.ebayfinance.ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.view.View
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.evdarex.ebayfinance.R
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.ui.fragment.BaseFragment
import com.evdarex.ebayfinance.ui.fragment.StockInfoFragment
import com.evdarex.ebayfinance.ui.fragment.StockInfoRecordFragment
import com.evdarex.ebayfinance.utils.Constants
import kotlinx.android.synthetic.main.activity_stock_info.*

class StockInfoActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_stock_info
    private val infoFragment:StockInfoFragment by lazy { StockInfoFragment() }
    private val recordFragment:StockInfoRecordFragment by lazy { StockInfoRecordFragment() }
    // Starting with recordFragment creates that lazy fragment as soon as the activity is
    // constructed, and onReceive later switches it to infoFragment.
    var mFragment:BaseFragment=recordFragment

    // Fetched lazily on the first volume key press.
    val audioManager: AudioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    // Hides every current fragment, then adds the target or shows it if already added
    private fun replaceFragment(fm: FragmentManager, fragment: Fragment, tag: String) {
        val transaction = fm.beginTransaction()
        for (f in fm.getFragments()) {
            transaction.hide(f)
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    override fun initData(savedInstanceState: Bundle?) {
        rootView.visibility=View.GONE
        showDialog()
        presenter.setType(0).stockInfo()
        // Each change of the checked button hides every attached fragment and shows or adds the
        // selected one, tagged with its class name.
        rg.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbCourse->{
                    mFragment=infoFragment
                }
                R.id.rbPoint->{
                    mFragment=recordFragment
                }
            }
            replaceFragment(supportFragmentManager,mFragment,mFragment.javaClass.name)
        }
        // Opens Constants.APP.CONTACT_SERVICE in the browser activity under a fixed title.
        btnBuy.setOnClickListener {
            startBrowserActivity("联系客服",Constants.APP.CONTACT_SERVICE)
        }

    }



    // The volume keys change the media stream and show the system volume panel. Every branch
    // returns true, so no key reaches the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when(keyCode){
            KeyEvent.KEYCODE_VOLUME_UP->{
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN->{
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                true
            }
            KeyEvent.KEYCODE_BACK->{
                // Back finishes only in portrait; otherwise Jzvd.backPress() runs and the activity
                // stays open.
                if (ScreenUtils.isPortrait()) {
                    finish()
                } else {
                    Jzvd.backPress()
                }
                true
            }
            else->true
        }

    }

    override fun onReceive(data: BaseResponse) {
        val json=Gson().toJson(data.data)
        val bundle=Bundle()
        bundle.putString("stockInfo",json)
        // Both fragments share one Bundle holding the same JSON.
        infoFragment.arguments=bundle
        recordFragment.arguments=bundle
        mFragment=infoFragment
        // The arguments are set before this line because checking rbCourse fires the radio group
        // listener, which adds infoFragment to flContent.
        rbCourse.isChecked=true
        rootView.visibility=View.VISIBLE
        disDialog()
    }

    override fun onReceive(data: BaseResponse, type: Int) {

    }
}
