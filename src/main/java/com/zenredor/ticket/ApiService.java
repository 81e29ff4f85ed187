/*
 * Declares the app's backend calls as a Retrofit interface, so Retrofit builds the implementation
 * and each method returns an RxJava Observable that runs the request when subscribed and emits the
 * parsed reply. Depending on the method, the reply arrives as a plain Map or as a fastjson
 * JSONObject. GET methods send their arguments as query parameters. Where the path already carries
 * size=20, Retrofit adds the arguments after it, so getCouponList(3) requests
 * /product/coupon/list?size=20&index=3. POST methods take a ready-made RequestBody, and uploadFile
 * takes one multipart part.
 */
package com.zenredor.ticket;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints, all paths absolute from the base URL. List calls fix size=20 in the path and
 * pass only the page index. Calls returning Observable come from the common library's Retrofit instance.
 */
public interface ApiService {
	/**
	 * 登录
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/login")
	Observable<Map<String, Object>> login(@Body RequestBody body);

	/**
	 * 获取验证码
	 */
	@GET("/verify/code")
	Observable<Map<String, Object>> getVerifyCode(@Query("mobile") String mobile);


	/**
	 * 首页
	 */
	@GET("/index/get")
	Observable<Map<String, Object>> getIndex();

	/**
	 * 优惠券弹窗
	 */
	@GET("/index/coupon/pop/up")
	Observable<com.alibaba.fastjson.JSONObject> getIndexCouponPopUp();

	/**
	 * 优惠券
	 */
	@GET("/index/coupon/get")
	Observable<com.alibaba.fastjson.JSONObject> getIndexCoupon();

	/**
	 * 首页精选
	 * @param index 页码
	 */
	@GET("/index/groom/list?size=20")
	Observable<Map<String, Object>> getIndexGroomList(@Query("index") int index);

	/**
	 * 首页券单品
	 */
	@GET("/index/coupon/product/list")
	Observable<com.alibaba.fastjson.JSONObject> getIndexCouponProductList();



	/**
	 * 搜索
	 */
	@GET("/search/get")
	Observable<Map<String, Object>> getSearch();

	/**
	 * 搜索商品
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/search/list")
	Observable<Map<String, Object>> searchProducts(@Body RequestBody body);


	/**
	 * 优惠券
	 */
	@GET("/coupon/get")
	Observable<com.alibaba.fastjson.JSONObject> getCoupon(@Query("productId") long productId);

	/**
	 * 优惠券
	 */
	@GET("/coupon/ten/get")
	Observable<com.alibaba.fastjson.JSONObject> getTenCoupon(@Query("productId") long productId);

	/**
	 * 优惠券分享信息
	 */
	@GET("/coupon/share/get")
	Observable<Map<String, Object>> getCouponShare(@Query("productId") long productId);


	/**
	 * 商品
	 */
	@GET("/product/get")
	Observable<Map<String, Object>> getProduct(@Query("productId") long productId);

	/**
	 * 券后列表
	 * @param index 页码
	 */
	@GET("/product/coupon/list?size=20")
	Observable<Map<String, Object>> getCouponList(@Query("index") int index);

	/**
	 * 商品点赞列表
	 * @param index 页码
	 */
	@GET("/product/like/list?size=20")
	Observable<Map<String, Object>> getProductLikeList(@Query("index") int index, @Query("rankType") String rankType);



	/**
	 * 高佣列表
	 * @param index 页码
	 */
	@GET("/high/commission?size=20")
	Observable<Map<String, Object>> getHighCommissionList(@Query("index") int index);

	/**
	 * 优惠券列表
	 * @param index 页码
	 */
	@GET("/high/coupon?size=20")
	Observable<Map<String, Object>> getHighCouponList(@Query("index") int index);



	/**
	 * 海报配置
	 */
	@GET("/config/playbill/get")
	Observable<Map<String, Object>> getPlaybillConfig();

	/**
	 * 类目
	 */
	@GET("/category/list")
	Observable<Map<String, Object>> getCategoryList(@Query("parentId") String parentId);

	/**
	 * 类目商品
	 * @param index 页码
	 * @param categoryId 类目ID
	 */
	@GET("/category/product/list?size=20")
	Observable<Map<String, Object>> getCategoryProductList(@Query("index") int index, @Query("categoryId") String categoryId);

	/**
	 * 类目商品（按排序类型）
	 * @param index 页码
	 * @param categoryId 类目ID
	 */
	@GET("/category/product/list?size=20")
	Observable<Map<String, Object>> getRankedCategoryProductList(@Query("index") int index, @Query("categoryId") String categoryId, @Query("rankType") String rankType);



	/**
	 * 会员
	 */
	@GET("/user/member/get")
	Observable<com.alibaba.fastjson.JSONObject> getUserMember();

	/**
	 * 个人信息
	 */
	@GET("/user/get")
	Observable<Map<String, Object>> getUser();

	/**
	 * 更新个人信息
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/user/update")
	Observable<Map<String, Object>> updateUser(@Body RequestBody body);

	/**
	 * 授权信息
	 */
	@GET("/auth/get")
	Observable<Map<String, Object>> getAuth();



	/**
	 * 用户等级
	 */
	@GET("/user/rank/get")
	Observable<Map<String, Object>> getUserRank();

	/**
	 * 用户分享
	 */
	@GET("/user/share/get")
	Observable<Map<String, Object>> getUserShare();

	/**
	 * 用户赚取
	 */
	@GET("/user/earn/get")
	Observable<Map<String, Object>> getUserEarn();

	/**
	 * 获取配置
	 */
	@GET("/config/get")
	Observable<com.alibaba.fastjson.JSONObject> getConfig();

	/**
	 * 邀请配置
	 */
	@GET("/config/invite/get")
	Observable<Map<String, Object>> getInviteConfig();

	/**
	 * 关系统计
	 */
	@GET("/relation/count/get")
	Observable<Map<String, Object>> getRelationCount();

	/**
	 * 关系列表
	 * @param index 页码
	 */
	@GET("/relation/list?size=20")
	Observable<Map<String, Object>> getRelationList(@Query("index") int index, @Query("type") String type);

	/**
	 * 邀请状态
	 */
	@GET("/invite/status/get")
	Observable<Map<String, Object>> getInviteStatus(@Query("mobile") String mobile);

	/**
	 * 邀请列表
	 * @param index 页码
	 */
	@GET("/user/invite/list?size=20")
	Observable<Map<String, Object>> getInviteList(@Query("index") int index);



	/**
	 * 余额
	 */
	@GET("/balance/get")
	Observable<Map<String, Object>> getBalance();

	/**
	 * 余额流水
	 * @param index 页码
	 */
	@GET("/balance/list?size=20")
	Observable<Map<String, Object>> getBalanceList(@Query("index") int index, @Query("date") String date);

	/**
	 * 提现申请
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/balance/fundout/put")
	Observable<Map<String, Object>> putFundout(@Body RequestBody body);

	/**
	 * 更新余额信息
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/balance/update")
	Observable<Map<String, Object>> updateBalance(@Body RequestBody body);

	/**
	 * 获奖列表
	 */
	@GET("/prize/list?size=20")
	Observable<Map<String, Object>> getPrizeList(@Query("status") String status, @Query("index") int index, @Query("date") String date);



	/**
	 * 文件上传接口
	 */
	@Multipart
	@POST("/file/upload")
	Observable<Map<String, Object>> uploadFile(@Part MultipartBody.Part part);

	/**
	 * Sends feedback as a JSON body the caller builds, for example with JsonBody.toRequestBody,
	 * and decodes the reply into a Map. The headers match the other five JSON POST methods: login,
	 * searchProducts, updateUser, putFundout and updateBalance. Unlike those, it has no doc
	 * comment of its own.
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/advice/put")
	Observable<Map<String, Object>> putAdvice(@Body RequestBody body);
}
