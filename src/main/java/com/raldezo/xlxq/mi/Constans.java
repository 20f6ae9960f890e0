/*
 * Holds static string settings read elsewhere: the pay id and key feed payment initialisation, the
 * ad id, key and token feed ad-SDK initialisation, and the position ids select the slot for each
 * ad format.
 */
package com.raldezo.xlxq.mi;

public class Constans {
 	//小米支付ID
	public static String MI_PAY_APPID = "YOUR_MI_PAY_APPID";
	//小米支付KEY
	public static String MI_PAY_APPKEY = "YOUR_MI_PAY_APPKEY";
	//小米支付SECRET
	public static String MI_PAY_APPSECRET = "YOUR_MI_PAY_APPSECRET";
	//米广告ID
	public static String MI_AD_APPID="YOUR_MI_AD_APPID";
	public static String MI_AD_APP_KEY="fake_app_key";
	public static String MI_AD_APP_TOKEN="fake_app_token";
	//开屏广告ID
	public static String MI_SplashL_ID = "YOUR_SPLASH_POSITION_ID";
	//插屏广告ID
	public static String MI_INTERSTIAL_ID = "YOUR_INTERSTITIAL_POSITION_ID";
	//视频广告ID
	public static String MI_VIDEO_ID = "YOUR_VIDEO_POSITION_ID";
	//Banner广告ID
    public static String BANNER_POS_ID = "YOUR_BANNER_POSITION_ID";
}
