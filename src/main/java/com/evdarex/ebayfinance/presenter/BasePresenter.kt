/*
 * Builds a Retrofit API service at construction and feeds the results of Rx streams to a MyFilter,
 * which reports success or error together with a caller-chosen type code. Many timeline requests
 * can be merged into one reply, a single raw-string request can be checked for an error message,
 * or a BaseResponse stream can be passed straight through. Every path gets its threading from
 * RxJavaUtils.applySchedulers.
 */
package com.evdarex.ebayfinance.presenter

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evdarex.ebayfinance.bean.kline.TimeLine
import com.evdarex.ebayfinance.net.ApiSevice
import com.evdarex.ebayfinance.net.BaseResponse
import com.evdarex.ebayfinance.net.MyFilter
import com.evdarex.ebayfinance.net.RetrofitHelper
import com.evdarex.ebayfinance.net.RxJavaUtils
import com.evdarex.ebayfinance.net.ViewInterface
import com.evdarex.ebayfinance.utils.Constants
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

abstract class BasePresenter constructor(context: Context, val viewInterface: ViewInterface) {
    val filter: MyFilter = MyFilter(context, viewInterface)
    var disposable: Disposable? = null
    var sevice: ApiSevice

    init {
        var retrofit = RetrofitHelper().getRetrofit()
        // The !! throws if getRetrofit returns null, so construction fails instead of leaving
        // sevice unset.
        this.sevice = retrofit!!.create(ApiSevice::class.java)
        println("初始化BasePresenter")
    }


    fun cancle() {
        // Does nothing when no Disposable is held or it is already disposed.
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    @SuppressLint("CheckResult")
    fun setContactMapObservable(
        observables: List<Observable<String>>,
        type: Int
    ) {
        // flatMap merges the inner streams, so beans arrive in completion order and may not match
        // the order of observables.
        var mData = ArrayList<TimeLine>()

        Observable
            .fromIterable(observables)
            .flatMap { it.compose(RxJavaUtils().applySchedulers()) }
            .subscribe({
                Logger.d("五日线成功")
                var json: String = it
                var bean = Gson().fromJson<TimeLine>(
                    json,
                    TimeLine::class.java
                )
                mData.add(bean)
            }, {
                // An error from any one stream ends the whole merge, so the combined success below
                // never fires.
                filter.onError(it, type)
            }, {
                Logger.d("所有成功")
                // Runs only after every stream completes. An empty observables list completes at
                // once and sends "[]".
                val response = BaseResponse("成功", Constants.NETCODE.SUCCESS, Gson().toJson(mData))
                Logger.json(Gson().toJson(mData))
                filter.onSuccess(response, type)
            })
    }

    @SuppressLint("CheckResult")
    fun setKLineObservable(
        observable: Observable<String>,
        type: Int
    ) {
        observable
            .compose(RxJavaUtils().applySchedulers())
            .subscribe({
                Logger.d("成功:" + it)
                // a response carrying an "info" field is an error message
                if (it.contains("info")) {
                    Logger.d("失败" + it)
                    val errorInfo = JSONObject(it).getString("info")
                    filter.onError(Throwable(errorInfo), type)
                } else {
                    filter.onSuccess(BaseResponse("成功", Constants.NETCODE.SUCCESS, it), type)
                }
            }, {
                Logger.d("失败" + it.message)
                filter.onError(it, type)
            })
    }

    fun setObservable(observable: Observable<BaseResponse>) {
        // Uses type 0 and keeps disDialog at true.
        setObservable(observable, 0)
    }

    fun setObservable(
        observable: Observable<BaseResponse>,
        type: Int,
        disDialog: Boolean = true
    ) {

        observable
            .compose(RxJavaUtils().applySchedulers())
            .subscribe({
                // The dialog is dismissed only on success. The error path leaves it to filter.
                if (disDialog) viewInterface.disDialog()
                filter.onSuccess(it, type)
            }, {
                filter.onError(it, type)
            })
    }

}
