/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and every method is one POST request
 * built from its annotations when the generated proxy is called. Path, query parameters, form
 * fields, headers and multipart parts all come from those annotations. Most methods use relative
 * paths, which are resolved against the Retrofit instance's base URL, and return
 * Observable<BaseResponse>. The stock-market methods at the end name an absolute URL and return
 * the raw body as Observable<String>. The interface holds no state, and Kotlin fills in default
 * arguments at the call site before Retrofit sees the call.
 */
package com.evdarex.ebayfinance.net

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * Without this, Kotlin compiles the Map<String, Any> parameters to Java signatures with wildcard
 * value types. Retrofit rejects parameter types containing wildcards when it parses a method, so
 * every QueryMap and FieldMap method depends on this annotation.
 */
@JvmSuppressWildcards
interface ApiSevice {

    @POST("oneShell/api/basic/login")
    fun login(
        @Query("phone") account: String,
        @Query("code") pwd: String,
        @Header("province") province: String?,
        @Header("city") city: String?,
        @Header("channel") channel: Int
    ): Observable<BaseResponse>

    @POST("oneShell/api/basic/getConfiguration")
    fun getConfiguration(@Query("keyName") keyName: String): Observable<BaseResponse>

    @POST("oneShell/api/basic/uploadFile")
    @Multipart
    fun uploadFile(@Part file: MultipartBody.Part): Observable<BaseResponse>

    @POST("oneShell/api/basic/verify")
    fun getMessageCode(@Query("phone") phone: String, @Query("type") type: Int): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("oneShell/api/basic/wxLogin")
    fun wxLogin(
        @Query("wxPublicOpenid") wxPublicOpenid: String,
        @Query("wxUid") wxUid: String,
        @Field("nickName") nickName: String,
        @Query("portrait") portrait: String,
        @Header("province") province: String?,
        @Header("city") city: String?,
        @Header("channel") channel: Int
    ): Observable<BaseResponse>

    @POST("oneShell/api/basic/logout")
    fun logout(): Observable<BaseResponse>

    @POST("oneShell/api/basic/getUserSig")
    fun getUserSig(): Observable<BaseResponse>

    @POST("oneShell/api/basic/addGoods")
    fun addGoods(@Query("type") type: Int, @Query("id") id: String): Observable<BaseResponse>
    @POST("oneShell/api/basic/addOrDelCollection")
    fun addOrDelCollection(@Query("type") type: Int, @Query("id") id: String): Observable<BaseResponse>

    @POST("oneShell/api/basic/addConsultation")
    fun addConsultation(@Query("type") type: Int): Observable<BaseResponse>

    /**
     * This overload adds consultationId to the same endpoint. The one-argument version above omits
     * that parameter entirely.
     */
    @POST("oneShell/api/basic/addConsultation")
    fun addConsultation(@Query("type") type: Int, @Query("consultationId") consultationId: String): Observable<BaseResponse>

    /**
     * The default of 0 is a Kotlin default argument, so checkVersion() still sends type=0, while
     * Java callers must pass it explicitly.
     */
    @POST("oneShell/api/basic/checkVersion")
    fun checkVersion(@Query("type") type: Int = 0): Observable<BaseResponse>

    /**
     * Only password is a form field and goes in the body; orderId, period and payMethod are query
     * parameters. The form annotation stays valid because password is always present, whether
     * passed or defaulted.
     */
    @FormUrlEncoded
    @POST("oneShell/api/basic/payment")
    fun payment(
        @Query("orderId") orderId: String,
        @Query("period") period: Int,
        @Query("payMethod") payMethod: Int,
        @Field("password") password: String = ""
    ): Observable<BaseResponse>

    @POST("oneShell/api/basic/pic")
    fun startBanner(): Observable<BaseResponse>

    @POST("oneShell/api/index/homePageBanner")
    fun homePageBanner(): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("oneShell/api/index/search")
    fun search(@Field("keyword") keyword: String): Observable<BaseResponse>

    /**
     * Each QueryMap entry becomes a query parameter from the value's toString(). Retrofit throws
     * if a key or value is null, so callers must drop null entries first.
     */
    @POST("oneShell/api/index/courses")
    fun homeCourses(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/index/news")
    fun message(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    /**
     * keyword is form-encoded into the body, while each map entry goes into the URL query string;
     * moreViewpoint uses the same split.
     */
    @FormUrlEncoded
    @POST("oneShell/api/index/courseMore")
    fun moreCourse(@Field("keyword") keyword: String, @QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("oneShell/api/index/viewpoint")
    fun moreViewpoint(@Field("keyword") keyword: String, @QueryMap data: Map<String, Any>): Observable<BaseResponse>

    /**
     * Unlike the QueryMap methods, every entry here is form-encoded into the body, with the same
     * null-key and null-value rule.
     */
    @POST("oneShell/api/info/upDateUser")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/info/userInfo")
    fun userInfo(): Observable<BaseResponse>

    @POST("oneShell/api/info/orderDet")
    fun orderDetails(@Query("orderId") orderId: String): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("oneShell/api/info/feedback")
    fun feedback(@Field("opinion") opinion: String): Observable<BaseResponse>

    @POST("oneShell/api/info/signIn")
    fun signIn(): Observable<BaseResponse>

    @POST("oneShell/api/info/adviser")
    fun myAdviser(): Observable<BaseResponse>

    @POST("oneShell/api/info/recharge")
    fun recharge(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    /**
     * balanceType defaults to 1 and is always sent; money is a String, so its formatting is left
     * to the caller.
     */
    @POST("oneShell/api/info/payMoney")
    fun payMoney(@Query("money") money: String, @Query("payType") payType: Int, @Query("balanceType") balanceType: Int = 1): Observable<BaseResponse>

    @POST("oneShell/api/info/delOrCloseOrder")
    fun delOrCloseOrder(@Query("orderId") orderId: String, @Query("type") type: Int): Observable<BaseResponse>

    /**
     * Same path as delOrCloseOrder, so closeOrder(id) sends exactly what delOrCloseOrder(id, 0)
     * sends.
     */
    @POST("oneShell/api/info/delOrCloseOrder")
    fun closeOrder(@Query("orderId") orderId: String, @Query("type") type: Int = 0): Observable<BaseResponse>


    @POST("oneShell/api/info/signInDetails")
    fun signInfos(): Observable<BaseResponse>

    @POST("oneShell/api/course/classification")
    fun classification(@Query("parentId") parentId: Int = 0): Observable<BaseResponse>

    @POST("oneShell/api/course/liveDet")
    fun liveDetails(@Query("liveId") liveId: String): Observable<BaseResponse>

    @POST("oneShell/api/course/liveCatalog")
    fun liveCatalog(@Query("liveId") liveId: String, @QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/course/courseDet")
    fun courseDetails(@Query("courseId") courseId: String): Observable<BaseResponse>

    @POST("oneShell/api/course/courseCatalog")
    fun courseCatalog(@Query("courseId") courseId: String, @QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/course/liveStar")
    fun liveStar(): Observable<BaseResponse>

    @POST("oneShell/api/course/submOrder")
    fun submOrder(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/course/liveList")
    fun liveList(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/course/course")
    fun course(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/course/payment")
    fun paymentInfos(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    /**
     * The map and the separate type both become query parameters. If the map also held a "type"
     * key, Retrofit would append both and the server would receive type twice.
     */
    @POST("oneShell/api/info/order")
    fun myOrder(@QueryMap data: Map<String, Any>, @Query("type") type: Int): Observable<BaseResponse>

    @POST("oneShell/api/info/collection")
    fun collection(@QueryMap data: Map<String, Any>, @Query("type") type: Int): Observable<BaseResponse>


    /**
     * Same path and parameters as collection, so both produce identical requests.
     */
    @POST("oneShell/api/info/collection")
    fun myCollection(@QueryMap data: Map<String, Any>, @Query("type") type: Int): Observable<BaseResponse>

    @POST("oneShell/api/info/myMoney")
    fun myMoney(): Observable<BaseResponse>

    @POST("oneShell/api/bigShot/bigShotList")
    fun bigShotList(@QueryMap params: Map<String, Any>, @Query("type") type: Int): Observable<BaseResponse>

    @POST("oneShell/api/bigShot/bigShotIntroduce")
    fun bigShotDetails(@Query("bigShotId") bigShotId: String): Observable<BaseResponse>

    @POST("oneShell/api/bigShot/viewpointList")
    fun viewpointList(@QueryMap data: Map<String, Any>, @Query("bigShotId") id: String): Observable<BaseResponse>

    @POST("oneShell/api/bigShot/viewpointDet")
    fun pointDetails(@Query("viewpointId") viewpointId: String): Observable<BaseResponse>

    @POST("oneShell/api/bigShot/commentList")
    fun commentList(@QueryMap data: Map<String, Any>, @Query("viewpointId") id: String): Observable<BaseResponse>

    @POST("oneShell/api/info/recommend")
    fun recommend(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @FormUrlEncoded
    @POST("oneShell/api/bigShot/comment")
    fun comment(@FieldMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/vip/superVip")
    fun superVip(): Observable<BaseResponse>

    @POST("oneShell/api/vip/vipIntroduce")
    fun vipIntroduce(@Query("bigShotId") id: String): Observable<BaseResponse>

    @POST("oneShell/api/vip/vipList")
    fun vipList(@QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/vip/vipMealMore")
    fun vipMealMore(@Query("bigShotId") id: String, @QueryMap data: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/classicRecord/classicRecordList")
    fun classicRecord(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/classicRecord/classicRecordDet")
    fun classicRecordDetails(@Query("classicRecordId") classicRecordId: String): Observable<BaseResponse>

    @POST("oneShell/api/self/addOrdelStock")
    fun addOrdelStock(@Query("stockNo") stockNo: String): Observable<BaseResponse>

    @POST("oneShell/api/self/stock")
    fun myStock(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/stock/stockInfo")
    fun stockInfo(): Observable<BaseResponse>

    @POST("oneShell/api/study/studyBanner")
    fun studyBanner(): Observable<BaseResponse>

    @POST("oneShell/api/study/studyCurriculum")
    fun studyCurriculum(@QueryMap params: Map<String, Any>, @Query("type") type: Int): Observable<BaseResponse>

    @POST("oneShell/api/study/setMeal")
    fun studyMeal(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/info/shellBalance")
    fun shellBalance(): Observable<BaseResponse>

    @POST("oneShell/api/info/shellDet")
    fun shellDetails(@Query("shopId") shopId: String): Observable<BaseResponse>

    /**
     * Builds the same request as shellDetails: shopId sent to the shellDet path.
     */
    @POST("oneShell/api/info/shellDet")
    fun shellCourseDetails(@Query("shopId") shopId: String): Observable<BaseResponse>

    @POST("oneShell/api/info/shellExchangeRecord")
    fun shellExchangeRecord(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/info/shellShopList")
    fun shellShopList(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/info/shellRecord")
    fun shellRecord(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @POST("oneShell/api/info/shellExchange")
    fun shellExchange(@Query("goodsId") goodsId: String): Observable<BaseResponse>


    @POST("oneShell/api/info/verificationCode")
    fun verificationCode(@Query("phone") phone: String, @Query("code") code: String): Observable<BaseResponse>

    @POST("oneShell/api/info/newPhone")
    fun newPhone(@Query("phone") phone: String, @Query("code") code: String): Observable<BaseResponse>

    /**
     * password goes in the form body while phone and code stay in the URL, the same body/query
     * split as payment.
     */
    @FormUrlEncoded
    @POST("oneShell/api/info/setPassword")
    fun setPassword(@Field("password") password: String, @Query("phone") phone: String, @Query("code") code: String): Observable<BaseResponse>

    @POST("oneShell/api/basic/actInfo")
    fun actInfo(): Observable<BaseResponse>

    @POST("oneShell/api/info/signInRecord")
    fun signInRecord(@QueryMap map: Map<String, Any>): Observable<BaseResponse>

    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getStock(@Query("symbol") symbol: String, @Query("u") u: String = "STOCK_API_USER", @Query("line") line: String = "day",@Query("type") type: String = "stock"): Observable<String>

    /**
     * Same as getStock plus a sort query parameter, which callers must always supply.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getMyStock(@Query("symbol") symbol: String, @Query("sort") sort: String, @Query("u") u: String = "STOCK_API_USER", @Query("line") line: String = "day",@Query("type") type: String = "stock"): Observable<String>

    /**
     * type defaults to finance instead of stock; the rest matches getStock.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getFinance(@Query("symbol") symbol: String, @Query("type") type: String = "finance", @Query("u") u: String = "STOCK_API_USER"): Observable<String>

    /**
     * line has no default, so callers must choose it; num defaults to 2000 and type to kline.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getTimeLineDay(@Query("symbol") symbol: String, @Query("line") line: String, @Query("type") type: String = "kline", @Query("num") num: Int = 2000, @Query("u") u: String = "STOCK_API_USER"): Observable<String>

    /**
     * date is a Long here while getOneDay takes an Int, and no num parameter is sent.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getMinKLineDay(@Query("symbol") symbol: String, @Query("date") date: Long, @Query("line") line: String, @Query("type") type: String = "kline", @Query("u") u: String = "STOCK_API_USER"): Observable<String>

    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getFiveDay(@Query("symbol") symbol: String, @Query("u") u: String = "STOCK_API_USER", @Query("line") line: String = "day", @Query("num") num: Int = 5, @Query("type") type: String = "kline"): Observable<String>

    /**
     * Overloaded with the symbol-only getOneDay below. Kotlin picks this version only when an Int
     * date is passed, and otherwise no date parameter is sent.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getOneDay(@Query("symbol") symbol: String, @Query("date") date: Int, @Query("type") type: String = "trend", @Query("u") u: String = "STOCK_API_USER"): Observable<String>

    /**
     * limit is a String rather than an Int, so callers format it; type defaults to stock as in
     * getStock.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getSharesStock(@Query("market") market: String, @Query("limit") limit: String, @Query("sort") sort: String, @Query("u") u: String = "STOCK_API_USER", @Query("type") type: String = "stock"): Observable<String>

    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun getOneDay(@Query("symbol") symbol: String, @Query("type") type: String = "trend", @Query("u") u: String = "STOCK_API_USER"): Observable<String>

    /**
     * The query key is spelled serch. market defaults to SH,SZ, which is sent as a single value
     * rather than two parameters.
     */
    @Headers("Content-Encoding:gzip")
    @POST("http://dt.jctytech.com/stock.php")
    fun searchShares(@Query("serch") serch: String, @Query("limit") limit: String, @Query("type") type: String = "pinyin", @Query("market") market: String = "SH,SZ", @Query("u") u: String = "STOCK_API_USER"): Observable<String>
}
