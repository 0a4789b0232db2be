/*
 * Keeps one AMap location client per process and uses it for one-shot, high-accuracy fixes.
 * startLocation records the caller's listener, applies the option prepared in the constructor and
 * restarts the client. The client later calls onLocationChanged, which passes the fix or the error
 * text to that listener. Each start overwrites the listener, so only the latest caller hears the
 * result.
 */
package com.evdarex.ebayfinance.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.evdarex.ebayfinance.App;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationBiz implements AMapLocationListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Built eagerly when the class loads, and its client takes App's context, so that context must
     * already exist.
     */
    private static final LocationBiz instance = new LocationBiz();

    public static LocationBiz getInstance() {
        return instance;
    }

    private LocationLisenter lisenter;
    private AMapLocationClient mLocationClient = new AMapLocationClient(App.Companion.getContext());
    private AMapLocationClientOption option;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LocationBiz getInstance() {
            return LocationBiz.instance;
        }

    }



    private LocationBiz() {
        mLocationClient.setLocationListener(this);
        option =  new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // One-shot mode: a start produces a single result instead of continuous updates, and the
        // cache is off.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setLocationCacheEnable(false);
        option.setHttpTimeOut(20000L);
        option.setNeedAddress(true);
        option.setMockEnable(false);
    }

    public final void onDestory() {

        if (this.mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Needs a listener set by startLocation first. A null location is ignored, and any code other
     * than LOCATION_SUCCESS goes to onError with the error text.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    this.lisenter.onSuccess(aMapLocation);
                    return;
                }

                Logger.d("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                this.lisenter.onError(aMapLocation.getErrorInfo());
            }

    }

    public final void startLocation(LocationLisenter locationLisenter) {
        if (this.mLocationClient != null) {
            this.lisenter = locationLisenter;
            mLocationClient.setLocationOption(option);
            // Stopping first makes a repeated start begin again with the current option.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

}
