package com.dorrivik.jiujian;

import com.dorrivik.jiujian.http.Url;

/**
 * App-wide values: keys of stored settings, and the current user's values that screens share
 * while the app runs.
 */
public class AppConsts {

    // keys in SharePrefUtil
    public static final String UserType = "userType";
    public static final String PASSWORD = "password";
    public static final String NEEDJB = "needJb";
    public static final String ZSJB = "zsJb";

    // outside services
    // A placeholder (the app's own id is not known): the IM stand-in takes any id above 0.
    public static int SDKAppID = 1;             //腾讯云IM SDKAppID
    public static String WXAPPID = "";          //微信APPID

    // share links, the id or invite code is appended
    public static String SHAREURL = Url.IP + "/ninearrow/display/share?invite=";
    public static String SHAREURLJR = Url.IP + "/ninearrow/display/sharebarber?bid=";
    public static String SHAREURLSHOP = Url.IP + "/ninearrow/display/shareshop?sid=";
    public static String SHAREURLDT = Url.IP + "/ninearrow/display/sharedynamic?did=";
    public static String SHAREIMAGE;

    public static boolean isAd = true;          //启动时显示开屏广告
    public static boolean isSh = false;         //审核状态
    public static boolean isBuyVip = false;

    public static String TaskVideoNum = "3";    //每日任务视频数
    public static String RzMoney = "1.00";      //实名认证费用
    public static String RzWxMoney = "1.00";
    public static String needJb = "1";
    public static String zsJb = "1";

    // current user
    public static String userId = "";
    public static String userIcon;
    public static String userName;
    public static String isauth = "";
    public static String invitationcode = "";
    public static String ishui;
    public static String PayPsw = "";
    public static String paypassword;
    public static String integrals = "0";
    public static String scoresgrade;
    public static String userCity;
    public static String userArea;
    public static String province;
    public static String city;
    public static String MessageId;
    public static String anchorId;
    public static int awaitReceive = 0;
}
