/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, all of them POST, for SMS
 * codes, login and phone binding, user data, version checks, game lists and search, banners and
 * config, nodes, goods, orders and WeChat or Alipay payment. The apiService value in NetworkApi
 * builds the implementation, so every call passes through its OkHttp interceptors, which add the
 * Authorization and device headers, and through its Gson converter, which writes the @Body object
 * as JSON and parses the reply into ApiResponse of the declared type. Calls must run in a
 * coroutine, and Retrofit throws on transport failures and non-2xx status codes rather than
 * returning.
 */
package com.velmetro.vpn.net

import com.velmetro.vpn.base.ApiResponse
import com.velmetro.vpn.net.request.AliPayRequest
import com.velmetro.vpn.net.request.CheckVersionRequest
import com.velmetro.vpn.net.request.GameListRequest
import com.velmetro.vpn.net.request.OrderCreateRequest
import com.velmetro.vpn.net.request.OrderDetailRequest
import com.velmetro.vpn.net.request.PhoneBindRequest
import com.velmetro.vpn.net.request.PhoneCodeLoginRequest
import com.velmetro.vpn.net.request.PhoneCodeRequest
import com.velmetro.vpn.net.request.QQLoginRequest
import com.velmetro.vpn.net.request.ReportDataRequest
import com.velmetro.vpn.net.request.SearchGameRequest
import com.velmetro.vpn.net.request.UpdateNickNameRequest
import com.velmetro.vpn.net.request.WXLoginRequest
import com.velmetro.vpn.net.request.WXPayRequest
import com.velmetro.vpn.net.response.AliPayResponse
import com.velmetro.vpn.net.response.AppConfigListResponse
import com.velmetro.vpn.net.response.BannerResponse
import com.velmetro.vpn.net.response.CategoryResponse
import com.velmetro.vpn.net.response.CheckVersionResponse
import com.velmetro.vpn.net.response.ConfigInfoResponse
import com.velmetro.vpn.net.response.GamesResponse
import com.velmetro.vpn.net.response.GoodsListResponse
import com.velmetro.vpn.net.response.LoginResponse
import com.velmetro.vpn.net.response.OrderCreateResponse
import com.velmetro.vpn.net.response.OrderDetailResponse
import com.velmetro.vpn.net.response.PhoneCodeResponse
import com.velmetro.vpn.net.response.SpeederNodeListResponse
import com.velmetro.vpn.net.response.UserInfoResponse
import com.velmetro.vpn.net.response.WXPayResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * Base URLs for the Retrofit client; both constants hold the same address.
     */
    companion object {
        /**
         * Default base for apiService whenever the api.server.url system property is unset;
         * Retrofit rejects a base URL without a trailing slash, so any new value must keep the
         * final '/'.
         */
        const val SERVER_URL = "https://api.service.example/"
        const val SERVER_URL_DEBUG = "https://api.service.example/"
    }

    /**
     * 发送手机验证码
     */
    @POST("sms/phone/code")
    suspend fun getPhoneCode(@Body body: PhoneCodeRequest): ApiResponse<PhoneCodeResponse>

    /**
     * QQ登录
     * @param request QQLoginRequest
     * @return LoginResponse
     */
    @POST("user/appLoginQq")
    suspend fun qqLogin(@Body request: QQLoginRequest): ApiResponse<LoginResponse>

    /**
     * 手机验证码登录
     * @param request PhoneCodeLoginRequest
     * @return LoginResponse
     */
    @POST("user/login/phonecode")
    suspend fun codeLogin(@Body request: PhoneCodeLoginRequest): ApiResponse<LoginResponse>

    /**
     * 微信登录
     * @param request WXLoginRequest
     * @return LoginResponse
     */
    @POST("user/appLoginWeChat")
    suspend fun wxLogin(@Body request: WXLoginRequest): ApiResponse<LoginResponse>

    /**
     * 绑定手机号
     * @param request PhoneBindRequest
     * @return LoginResponse
     */
    @POST("user/bindPhone")
    suspend fun phoneBind(@Body request: PhoneBindRequest): ApiResponse<LoginResponse>

    /**
     * 检查版本更新
     * @param request CheckVersionRequest
     * @return CheckVersionResponse
     */
    @POST("app/upgrade")
    suspend fun checkVersion(@Body request: CheckVersionRequest): ApiResponse<CheckVersionResponse>

    /**
     * 修改昵称
     * @param request UpdateNickNameRequest
     * @return Any
     */
    @POST("user/updateNickname")
    suspend fun updateNickName(@Body request: UpdateNickNameRequest): ApiResponse<Any>

    /**
     * 获取用户信息
     * @return UserInfoResponse
     */
    @POST("user/getUserInfo")
    suspend fun getUserInfo(): ApiResponse<UserInfoResponse>

    /**
     * 上报数据
     * @param request ReportDataRequest
     * @return Any
     */
    @POST("/app/report")
    suspend fun reportData(@Body request: ReportDataRequest): ApiResponse<Any>

    /**
     * 获取游戏列表
     * @param body GameListRequest
     * @return GamesResponse
     */
    @POST("game/list")
    suspend fun getGameList(@Body body: GameListRequest): ApiResponse<GamesResponse>


    /**
     * 获取加速节点列表
     * @return SpeederNodeListResponse
     */
    @POST("game/SpeederNodeList")
    suspend fun getSpeederNodeList(): ApiResponse<SpeederNodeListResponse>

    /**
     * 获取配置信息
     * @return ConfigInfoResponse
     */
    @POST("/game/configs")
    suspend fun getConfigInfo(): ApiResponse<ConfigInfoResponse>

    /**
     * 获取热门游戏
     */
    @POST("game/hot")
    suspend fun getHotGameList(@Body body: GameListRequest): ApiResponse<GamesResponse>

    /**
     * 游戏推荐
     */
    @POST("/game/recommend")
    suspend fun getSuggestGameList(@Body body: GameListRequest): ApiResponse<GamesResponse>

    /**
     * 获取应用配置列表
     */
    @POST("v1/get_app_config_list")
    suspend fun getAppConfigList(): ApiResponse<List<AppConfigListResponse>>

    /**
     * 获取Banner列表
     */
    @POST("/game/banners")
    suspend fun getBannerInfo(): ApiResponse<BannerResponse>

    /**
     * 搜索游戏
     */
    @POST("game/search")
    suspend fun searchGames(@Body bean: SearchGameRequest): ApiResponse<GamesResponse>

    /**
     * 查询订单详情
     */
    @POST("order/detail")
    suspend fun getOrderDetail(@Body request: OrderDetailRequest): ApiResponse<OrderDetailResponse>

    /**
     * 获取商品列表
     */
    @POST("goods/list")
    suspend fun getGoodsList(): ApiResponse<GoodsListResponse>

    /**
     * 创建订单
     * @param request OrderCreateRequest
     * @return OrderCreateResponse
     */
    @POST("order/create")
    suspend fun createOrder(@Body request: OrderCreateRequest): ApiResponse<OrderCreateResponse>

    /**
     * 获取游戏分类列表
     */
    @POST("game/category/list")
    suspend fun getCategory(): ApiResponse<CategoryResponse>

    /**
     * 微信支付
     * @param request WXPayRequest
     * @return WXPayResponse
     */
    @POST("pay/app/wx")
    suspend fun wxPay(@Body request: WXPayRequest): ApiResponse<WXPayResponse>

    /**
     * 阿里支付
     * @param request AliPayRequest
     * @return AliPayResponse
     */
    @POST("pay/app/ali")
    suspend fun aliPay(@Body request: AliPayRequest): ApiResponse<AliPayResponse>

}
