/*
 * Stateless singleton that subscribes upstream on RxJava's io scheduler and delivers downstream
 * events on Android's main thread, so UI code can consume results directly.
 */
package com.evdarex.ebayfinance.net;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

final class SchedulerTransformer implements ObservableTransformer {
    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();


    @Override
    public final Observable apply(Observable observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
