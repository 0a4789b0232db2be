/*
 * Variant of the course detail screen that swaps in the Shell introduction and catalogue
 * fragments. It keeps the tabs, extras and playback callbacks of MediaPlayActivity. The
 * introduction fragment reports a loaded course through OnShellCourseLoadLisenter.
 */
package com.evdarex.ebayfinance.ui.activity

import android.os.Bundle
import com.evdarex.ebayfinance.bean.response.ShellCourseDetails
import com.evdarex.ebayfinance.ui.fragment.BaseFragment
import com.evdarex.ebayfinance.ui.fragment.ShellCourseDetailsCatalogFragment
import com.evdarex.ebayfinance.ui.fragment.ShellCourseDetailsIntroduceFragment

class ShellMediaPlayActivity : MediaPlayActivity(), ShellCourseDetailsIntroduceFragment.OnShellCourseLoadLisenter {

    override fun createFragments(args: Bundle): List<BaseFragment> {
        val introduce = ShellCourseDetailsIntroduceFragment()
        introduce.lisenter = this
        val catalog = ShellCourseDetailsCatalogFragment()
        catalog.lisenter = this
        introduce.arguments = args
        catalog.arguments = args
        return listOf(introduce, catalog)
    }

    /**
     * Stores the course type and purchase flag through the same onCourseLoaded path as the base
     * screen.
     */
    override fun loadSuccess(details: ShellCourseDetails) = onCourseLoaded(details.courseTypeId, details.isBuy)
}
