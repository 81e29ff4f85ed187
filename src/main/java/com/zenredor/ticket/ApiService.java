package com.zenredor.ticket;

import c.a.y;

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
 * pass only the page index. Calls returning y come from the common library's Retrofit instance.
 */
public interface ApiService {
	/**
	 * 登录
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/login")
	y<Map<String, Object>> login(@Body RequestBody body);

	/**
	 * 获取验证码
	 */
	@GET("/verify/code")
	y<Map<String, Object>> getVerifyCode(@Query("mobile") String mobile);


	/**
	 * 首页
	 */
	@GET("/index/get")
	y<Map<String, Object>> getIndex();

	/**
	 * 优惠券弹窗
	 */
	@GET("/index/coupon/pop/up")
	y<com.alibaba.a.e_2> getIndexCouponPopUp();

	/**
	 * 优惠券
	 */
	@GET("/index/coupon/get")
	y<com.alibaba.a.e_2> getIndexCoupon();

	/**
	 * 首页精选
	 * @param index 页码
	 */
	@GET("/index/groom/list?size=20")
	y<Map<String, Object>> getIndexGroomList(@Query("index") int index);

	/**
	 * 首页券单品
	 */
	@GET("/index/coupon/product/list")
	y<com.alibaba.a.e_2> getIndexCouponProductList();



	/**
	 * 搜索
	 */
	@GET("/search/get")
	y<Map<String, Object>> getSearch();

	/**
	 * 搜索商品
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/search/list")
	y<Map<String, Object>> searchProducts(@Body RequestBody body);


	/**
	 * 优惠券
	 */
	@GET("/coupon/get")
	y<com.alibaba.a.e_2> getCoupon(@Query("productId") long productId);

	/**
	 * 优惠券
	 */
	@GET("/coupon/ten/get")
	y<com.alibaba.a.e_2> getTenCoupon(@Query("productId") long productId);

	/**
	 * 优惠券分享信息
	 */
	@GET("/coupon/share/get")
	y<Map<String, Object>> getCouponShare(@Query("productId") long productId);


	/**
	 * 商品
	 */
	@GET("/product/get")
	y<Map<String, Object>> getProduct(@Query("productId") long productId);

	/**
	 * 券后列表
	 * @param index 页码
	 */
	@GET("/product/coupon/list?size=20")
	y<Map<String, Object>> getCouponList(@Query("index") int index);

	/**
	 * 商品点赞列表
	 * @param index 页码
	 */
	@GET("/product/like/list?size=20")
	y<Map<String, Object>> getProductLikeList(@Query("index") int index, @Query("rankType") String rankType);



	/**
	 * 高佣列表
	 * @param index 页码
	 */
	@GET("/high/commission?size=20")
	y<Map<String, Object>> getHighCommissionList(@Query("index") int index);

	/**
	 * 优惠券列表
	 * @param index 页码
	 */
	@GET("/high/coupon?size=20")
	y<Map<String, Object>> getHighCouponList(@Query("index") int index);



	/**
	 * 海报配置
	 */
	@GET("/config/playbill/get")
	y<Map<String, Object>> getPlaybillConfig();

	/**
	 * 类目
	 */
	@GET("/category/list")
	y<Map<String, Object>> getCategoryList(@Query("parentId") String parentId);

	/**
	 * 类目商品
	 * @param index 页码
	 * @param categoryId 类目ID
	 */
	@GET("/category/product/list?size=20")
	y<Map<String, Object>> getCategoryProductList(@Query("index") int index, @Query("categoryId") String categoryId);

	/**
	 * 类目商品（按排序类型）
	 * @param index 页码
	 * @param categoryId 类目ID
	 */
	@GET("/category/product/list?size=20")
	y<Map<String, Object>> getRankedCategoryProductList(@Query("index") int index, @Query("categoryId") String categoryId, @Query("rankType") String rankType);



	/**
	 * 会员
	 */
	@GET("/user/member/get")
	y<com.alibaba.a.e_2> getUserMember();

	/**
	 * 个人信息
	 */
	@GET("/user/get")
	y<Map<String, Object>> getUser();

	/**
	 * 更新个人信息
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/user/update")
	y<Map<String, Object>> updateUser(@Body RequestBody body);

	/**
	 * 授权信息
	 */
	@GET("/auth/get")
	y<Map<String, Object>> getAuth();



	/**
	 * 用户等级
	 */
	@GET("/user/rank/get")
	y<Map<String, Object>> getUserRank();

	/**
	 * 用户分享
	 */
	@GET("/user/share/get")
	y<Map<String, Object>> getUserShare();

	/**
	 * 用户赚取
	 */
	@GET("/user/earn/get")
	y<Map<String, Object>> getUserEarn();

	/**
	 * 获取配置
	 */
	@GET("/config/get")
	y<com.alibaba.a.e_2> getConfig();

	/**
	 * 邀请配置
	 */
	@GET("/config/invite/get")
	y<Map<String, Object>> getInviteConfig();

	/**
	 * 关系统计
	 */
	@GET("/relation/count/get")
	y<Map<String, Object>> getRelationCount();

	/**
	 * 关系列表
	 * @param index 页码
	 */
	@GET("/relation/list?size=20")
	y<Map<String, Object>> getRelationList(@Query("index") int index, @Query("type") String type);

	/**
	 * 邀请状态
	 */
	@GET("/invite/status/get")
	y<Map<String, Object>> getInviteStatus(@Query("mobile") String mobile);

	/**
	 * 邀请列表
	 * @param index 页码
	 */
	@GET("/user/invite/list?size=20")
	y<Map<String, Object>> getInviteList(@Query("index") int index);



	/**
	 * 余额
	 */
	@GET("/balance/get")
	y<Map<String, Object>> getBalance();

	/**
	 * 余额流水
	 * @param index 页码
	 */
	@GET("/balance/list?size=20")
	y<Map<String, Object>> getBalanceList(@Query("index") int index, @Query("date") String date);

	/**
	 * 提现申请
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/balance/fundout/put")
	y<Map<String, Object>> putFundout(@Body RequestBody body);

	/**
	 * 更新余额信息
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/balance/update")
	y<Map<String, Object>> updateBalance(@Body RequestBody body);

	/**
	 * 获奖列表
	 */
	@GET("/prize/list?size=20")
	y<Map<String, Object>> getPrizeList(@Query("status") String status, @Query("index") int index, @Query("date") String date);



	/**
	 * 文件上传接口
	 */
	@Multipart
	@POST("/file/upload")
	y<Map<String, Object>> uploadFile(@Part MultipartBody.Part part);

	/**
	 * Posts feedback as a JSON body, with the same headers as the other POST calls.
	 */
	@Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
	@POST("/advice/put")
	y<Map<String, Object>> putAdvice(@Body RequestBody body);
}
