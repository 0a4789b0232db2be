/*
 * Receives either a successful AMapLocation fix or an error message string.
 */
package com.evdarex.ebayfinance.map;

import com.amap.api.location.AMapLocation;

public interface LocationLisenter {

    public void onSuccess(AMapLocation location);

    void onError(String err);
}
