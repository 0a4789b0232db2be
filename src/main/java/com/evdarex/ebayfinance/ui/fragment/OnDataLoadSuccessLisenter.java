/*
 * Single-method callback that hands a CourseDetails object to whoever implements it.
 */
package com.evdarex.ebayfinance.ui.fragment;

import com.evdarex.ebayfinance.bean.response.CourseDetails;

public interface OnDataLoadSuccessLisenter {
    void onSccess(CourseDetails courseDetails);
}
