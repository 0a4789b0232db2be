/*
 * Sends each screen's request through the service held by BasePresenter. Every public method gets
 * an Observable from `sevice` and hands it, with the current netType, to one of the base class's
 * helpers. App endpoints use setObservable. Stock quote and chart endpoints use
 * setKLineObservable. The multi-day time line uses setContactMapObservable. netType is the only
 * state kept here, so a caller sets it with setType and then calls a request method on the
 * returned instance; each method reads netType when it is called, not when the presenter is built.
 */
package com.evdarex.ebayfinance.presenter

import android.content.Context
import com.evdarex.ebayfinance.net.ViewInterface
import okhttp3.MultipartBody

/**
 *$描述:业务处理P
 */
class PresenterImpl(context: Context, viewInterface: ViewInterface) : BasePresenter(context, viewInterface) {

    /**
     * Passed with every request this instance makes. It is 0 until setType changes it, and its
     * setter is private, so outside code can only change it through setType.
     */
    var netType = 0
        private set

    /**
     * Returns this so calls can be chained: presenter.setType(3).userInfo() sends userInfo with
     * netType 3. The value then stays in force for every later request on this instance until
     * setType is called again.
     */
    fun setType(netType: Int): PresenterImpl {
        this.netType = netType
        return this
    }


    /**
     * app启动运营位展示接口
     */
    fun startBanner() {
        // Every request method follows this pattern: the service supplies the Observable, and the
        // base helper receives it with the netType current at this moment.
        setObservable(sevice.startBanner(), netType)
    }

    /**
     * APP请求APK接口
     */
    fun checkVersion() {
        setObservable(sevice.checkVersion(), netType)
    }

    /**
     * 通过key获取配置信息
     */
    fun getConfiguration(keyName: String) {
        setObservable(sevice.getConfiguration(keyName), netType)
    }

    /**
     * 获取手机验证码
     * */
    fun getMessageCode(phone: String, type: Int) {
        // phone and type go to the service unchanged; no checking happens here.
        setObservable(sevice.getMessageCode(phone, type), netType)
    }

    fun verificationCode(phone: String, code: String) {
        setObservable(sevice.verificationCode(phone, code), netType)
    }

    //手机号登录
    fun login(phone: String, code: String, province: String, city: String, type: Int) {
        // Province and city go with the phone and code, so the caller must have them ready before
        // logging in.
        setObservable(sevice.login(phone, code, province, city, type), netType)
    }

    //微信登录
    fun wxLogin(wxPublicOpenid: String, wxUid: String, nickName: String, portrait: String, province: String, city: String, wxSource: Int) {
        setObservable(sevice.wxLogin(wxPublicOpenid, wxUid, nickName, portrait, province, city, wxSource), netType)
    }


    // 获取userSig
    fun getUserSig() {
        setObservable(sevice.getUserSig(), netType)
    }


    fun userInfo() {
        setObservable(sevice.userInfo(), netType)
    }

    //更新用户数据
    fun updateUserInfo(params: Map<String, Any>) {
        // The params map goes to the service as given; keys and value types are up to the caller.
        setObservable(sevice.updateUserInfo(params), netType)
    }


    //上传文件
    fun uploadFile(file: MultipartBody.Part) {
        // The caller builds the MultipartBody.Part, including its form name and file body.
        setObservable(sevice.uploadFile(file), netType)
    }

    fun actInfo() {
        setObservable(sevice.actInfo(), netType)
    }


    fun signIn() {
        setObservable(sevice.signIn(), netType)
    }

    /* 签到信息查询 */
    fun signInfos() {
        setObservable(sevice.signInfos(), netType)
    }

    fun signInRecord(params: Map<String, Any>) {
        setObservable(sevice.signInRecord(params), netType)
    }


    //新课推荐
    fun course(params: Map<String, Any>) {
        setObservable(sevice.course(params), netType)
    }

    //首页课程列表
    fun homeCourses(params: Map<String, Any>) {
        setObservable(sevice.homeCourses(params), netType)
    }

    fun homePageBanner() {
        setObservable(sevice.homePageBanner(), netType)
    }

    //推荐课程更多
    fun moreCourse(keyword: String, params: Map<String, Any>) {
        setObservable(sevice.moreCourse(keyword, params), netType)
    }

    fun moreViewpoint(keyword: String, params: Map<String, Any>) {
        setObservable(sevice.moreViewpoint(keyword, params), netType)
    }

    fun myMoney() {
        setObservable(sevice.myMoney(), netType)
    }

    //交易详情
    fun orderDetails(orderId: String) {
        setObservable(sevice.orderDetails(orderId), netType)
    }

    //我的金币
    fun shellBalance(){
        setObservable(sevice.shellBalance(), netType)
    }

    //交易明细
    fun order(params: Map<String, Any>, type: Int) {
        // The public name is order but the service method is myOrder; type is passed beside
        // params, not inside the map.
        setObservable(sevice.myOrder(params, type), netType)
    }

    //关闭订单
    fun closeOrder(orderId: String) {
        setObservable(sevice.closeOrder(orderId), netType)
    }

    //收藏/取消收藏
    fun addOrDelCollection(type: Int, id: String) {
        setObservable(sevice.addOrDelCollection(type, id), netType)
    }


    //收藏列表
    fun collection(params: Map<String, Any>, followType: Int) {
        setObservable(sevice.collection(params, followType), netType)
    }

    //添加自选/取消自选
    fun addOrdelStock(stockNo: String) {
        setObservable(sevice.addOrdelStock(stockNo), netType)
    }

    //自选列表
    fun myStock(params: Map<String, Any>) {
        setObservable(sevice.myStock(params), netType)
    }

    //添加购买
    fun submOrder(params: Map<String, Any>) {
        setObservable(sevice.submOrder(params), netType)
    }


    //获取课程推荐列表
    fun recommend(params: Map<String, Any>) {
        setObservable(sevice.recommend(params), netType)
    }

    //大咖详情
    fun bigShotDetails(id: String) {
        setObservable(sevice.bigShotDetails(id), netType)
    }


    //开通VIP列表
    fun vipList(params: Map<String, Any>) {
        setObservable(sevice.vipList(params), netType)
    }


    fun vipIntroduce(id: String) {
        setObservable(sevice.vipIntroduce(id), netType)
    }

    fun vipMealMore(bigShotId: String, params: Map<String, Any>) {
        setObservable(sevice.vipMealMore(bigShotId, params), netType)
    }


    fun bigShotList(params: Map<String, Any>, stockType: Int) {
        setObservable(sevice.bigShotList(params, stockType), netType)
    }


    //评论列表
    fun commentList(params: Map<String, Any>, id: String) {
        // Passes false as a third argument, unlike most calls here. classicRecordDetails and
        // pointDetails do the same, so a change to that helper's signature touches these three
        // calls.
        setObservable(sevice.commentList(params, id), netType, false)
    }


    //观点列表
    fun viewpointList(params: Map<String, Any>, id: String) {
        setObservable(sevice.viewpointList(params, id), netType)
    }

    //评论
    fun comment(params: Map<String, Any>) {
        setObservable(sevice.comment(params), netType)
    }


    //直播分类列表
    fun liveCatalog(liveId: String, params: Map<String, Any>) {
        setObservable(sevice.liveCatalog(liveId, params), netType)
    }
    //课程分类列表
    fun courseCatalog(courseId: String, params: Map<String, Any>) {
        setObservable(sevice.courseCatalog(courseId, params), netType)
    }


    //直播内容详情接口
    fun liveDetails(liveId: String) {
        setObservable(sevice.liveDetails(liveId), netType)
    }

    //课程内容详情接口
    fun courseDetails(courseId: String) {
        setObservable(sevice.courseDetails(courseId), netType)
    }

    //明星荐股列表
    fun liveStar() {
        setObservable(sevice.liveStar(), netType)
    }


    fun recharge(params: Map<String, Any>) {
        setObservable(sevice.recharge(params), netType)
    }


    fun shellExchangeRecord(params: Map<String, Any>) {
        setObservable(sevice.shellExchangeRecord(params), netType)
    }

    fun myAdviser() {
        setObservable(sevice.myAdviser(), netType)
    }

    //分类
    fun classification(microClassroomId: Int) {
        setObservable(sevice.classification(microClassroomId), netType)
    }


    //经典案例
    fun classicRecord(params: Map<String, Any>) {
        setObservable(sevice.classicRecord(params), netType)
    }

    //经典案例详情
    fun classicRecordDetails(id: String) {
        setObservable(sevice.classicRecordDetails(id), netType, false)
    }


    fun pointDetails(id: String) {
        setObservable(sevice.pointDetails(id), netType, false)
    }

    //金币所有商品接口
    fun shellShopList(params: Map<String, Any>) {
        setObservable(sevice.shellShopList(params), netType)
    }


    //金币商品详情接口
    fun shellDetails(shopId: String) {
        setObservable(sevice.shellDetails(shopId), netType)
    }

    fun shellCourseDetails(shoppId: String) {
        setObservable(sevice.shellCourseDetails(shoppId), netType)
    }


    //留言接口
    fun addConsultation(commodity: Int, consultationId: String) {
        setObservable(sevice.addConsultation(commodity, consultationId), netType)
    }

    //提交反馈意见
    fun feedback(opinion: String) {
        setObservable(sevice.feedback(opinion), netType)
    }


    //课程金币购买
    fun addGoods(type: Int, id: String) {
        setObservable(sevice.addGoods(type, id), netType)
    }

    fun studyBanner() {
        setObservable(sevice.studyBanner(), netType)
    }


    //课程体系
    fun studyCurriculum(params: Map<String, Any>, page: Int) {
        // page is a separate argument, not a key in params, so paging a caller puts in the map
        // does not reach this argument.
        setObservable(sevice.studyCurriculum(params, page), netType)
    }

    //VIP体系
    fun studyMeal(params: Map<String, Any>) {
        setObservable(sevice.studyMeal(params), netType)
    }


    fun shellExchange(goodsId: String) {
        setObservable(sevice.shellExchange(goodsId), netType)
    }


    //金币明细
    fun shellRecord(params: Map<String, Any>) {
        setObservable(sevice.shellRecord(params), netType)
    }

    fun message(params: Map<String, Any>) {
        setObservable(sevice.message(params), netType)
    }

    //更新手机号
    fun newPhone(phone: String, code: String) {
        setObservable(sevice.newPhone(phone, code), netType)
    }

    //设置密码
    fun setPassword(password: String, phone: String,code: String) {
        // The argument order password, phone, code is kept the same for the service call, so
        // swapping two strings at a call site would not be caught by the compiler.
        setObservable(sevice.setPassword(password, phone,code), netType)
    }


    //超级会员
    fun superVip() {
        setObservable(sevice.superVip(), netType)
    }

    fun paymentInfos(params: Map<String, Any>) {
        setObservable(sevice.paymentInfos(params), netType)
    }

    //直播课程列表
    fun liveList(params: Map<String, Any>) {
        setObservable(sevice.liveList(params), netType)
    }

    //热搜
    fun search(keyword: String) {
        setObservable(sevice.search(keyword), netType)
    }


    //股票实时
    fun stockInfo() {
        setObservable(sevice.stockInfo(), netType)
    }

    //股票
    fun getStock(symbol: String) {
        // Goes through setKLineObservable rather than setObservable. getFinance, the day, one-day
        // and five-day lines, getMyStock, the market search and searchShares do the same.
        setKLineObservable(sevice.getStock(symbol), netType)
    }

    //股票基础
    fun getFinance(symbol: String) {
        setKLineObservable(sevice.getFinance(symbol), netType)
    }

    //股票日K线
    fun getKlineDay(symbol: String, line: String) {
        // Named getKlineDay here but backed by the service's getTimeLineDay; line is passed
        // through unchanged.
        setKLineObservable(sevice.getTimeLineDay(symbol, line), netType)
    }

    //股票日分时数据
    fun getOneDay(symbol: String) {
        // Overload without a date. The two-argument form below adds datetime and is also used by
        // getFiveTimeLine for each day.
        setKLineObservable(sevice.getOneDay(symbol), netType)
    }

    //股票日分时数据
    fun getOneDay(symbol: String, datetime: Int) {
        setKLineObservable(sevice.getOneDay(symbol, datetime), netType)
    }

    fun getFiveDay(symbol: String) {
        setKLineObservable(sevice.getFiveDay(symbol), netType)
    }
    //获取多日分时图
    fun getFiveTimeLine(symbol: String,dates:List<Int>) {

        // Holds one Observable per requested day, each of type Observable<String>.
        val dataList = arrayListOf<io.reactivex.Observable<String>>()

        // The list keeps the order of dates: a list of 5 dates gives 5 getOneDay calls, first date
        // first. An empty dates list passes an empty list to the helper.
        dates.forEach {
            dataList.add(sevice.getOneDay(symbol,it))
        }

        // All per-day Observables go to the helper as one batch under a single netType, instead of
        // one setKLineObservable call per day.
        setContactMapObservable(dataList, netType)
    }


    //自选股票
    fun getMyStock(symbol: String, sort: String) {
        setKLineObservable(sevice.getMyStock(symbol, sort), netType)
    }


    //股票市场检索
    fun getStock(market: String, limit: String, sort: String) {
        // Three-argument overload of getStock. It calls the service's getSharesStock, not its
        // single-symbol getStock, so the two overloads hit different endpoints.
        setKLineObservable(sevice.getSharesStock(market, limit, sort), netType)
    }


    fun searchShares(search: String, limit: String) {
        setKLineObservable(sevice.searchShares(search, limit), netType)
    }
    //充值接口（金币）
    fun payMoney(money: String,payType:Int,quantity:Int=1) {
        // quantity defaults to 1, so payMoney(money, payType) sends a quantity of 1. The money
        // string is passed as given.
        setObservable(sevice.payMoney(money, payType,quantity), netType)
    }
    /**
     * password defaults to an empty string when left out. quantity has no default here, unlike
     * payMoney, so every caller must supply it.
     */
    fun payment(orderId:String,payType:Int,quantity:Int,password:String="") {
        setObservable(sevice.payment(orderId, payType,quantity,password), netType)
    }

}
