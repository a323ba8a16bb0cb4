/*
 * Endpoint URL constants; ADDMEMBER is built by appending its path to BASE_URL, while the headline
 * and joke URLs are complete and carry their own query strings.
 */
package com.valrenia.wxtpsprj.http;

public class HttpUrls {

	public static final boolean DEBUG = true;


	public static final String BASE_URL = "http://app.service.example/tp2/";
	public static final String ADDMEMBER = BASE_URL+"public/index/api/addMember"; //会员注册
	public static final String CONTENT = "content";

	/**
	 * 头条新闻接口
	 */
	public static final String TOUTIAO = "http://v.juhe.cn/toutiao/index?type=yule&key=YOUR_JUHE_TOUTIAO_KEY";
	/**
	 * 段子接口
	 */
	public static final String JOKE = "http://v.juhe.cn/joke/content/text.php?key=YOUR_JUHE_JOKE_KEY&page=1&pagesize=20";
}
