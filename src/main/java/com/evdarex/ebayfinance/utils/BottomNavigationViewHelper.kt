/*
 * Lazily built singleton whose one method makes a BottomNavigationView always show every item's
 * label and turns off its horizontal item shifting.
 */
package com.evdarex.ebayfinance.utils

import android.support.design.bottomnavigation.LabelVisibilityMode
import android.support.design.widget.BottomNavigationView

class BottomNavigationViewHelper private constructor() {

    companion object {
        val instance: BottomNavigationViewHelper by lazy { BottomNavigationViewHelper() }
    }

    fun disableShiftMode(view: BottomNavigationView) {
        view.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        view.isItemHorizontalTranslationEnabled = false
    }
}
