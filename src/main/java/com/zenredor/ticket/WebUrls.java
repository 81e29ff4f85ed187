/*
 * Fixed addresses of web pages for the agreements, privacy, withdrawal rules, guide and an
 * activity rule. The last address uses hash routing, so its query string comes after the # and is
 * read by the page rather than sent to the server.
 */
package com.zenredor.ticket;

public class WebUrls {
	/**
	 * 注册协议页面
	 */
	public static final String REGISTER_AGREEMENT_URL = "http://shop.example/html/agreement_register.html";

	/**
	 * 隐私协议页面
	 */
	public static final String PRIVACY_URL = "http://shop.example/html/privacy.html";

	/**
	 * 购买协议页面
	 */
	public static final String PURCHASE_AGREEMENT_URL = "http://shop.example/html/purchaseAgreement.html";

	/**
	 * 收益提现规则
	 */
	public static final String INCOME_WITHDRAWAL_RULES_URL = "http://shop.example/html/rules_income_withdrawal.html";

	/**
	 * 指导手册
	 */
	public static final String GUIDE_URL = "http://shop.example/html/guide.html";

	/**
	 * 助力规则页面
	 */
	public static final String ZHU_LI_RULE_URL = "http://shop.example/h5/index.html#/activity/zhuLi/rule?showHeader=false";
}
