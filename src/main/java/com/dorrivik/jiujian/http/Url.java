/*
 * Holds endpoint addresses as public static String fields of one holder class. Two base hosts come
 * from JVM system properties with built-in defaults. Most other fields are built once, during
 * class initialization, by appending a fixed path to IP. The three OCR fields read a third
 * property, while showShop and videoEnd are fixed literals. Because each concatenation happens
 * only once, the values seen at runtime depend on the properties in force when the class is first
 * touched. Reassigning IP afterwards leaves every derived field unchanged.
 */
package com.dorrivik.jiujian.http;

/**
 * Holds no instance state and declares no methods, so the implicit public constructor creates
 * objects with nothing in them; every value is reached as Url.fieldName. Each field is public,
 * static and non-final, so any code can overwrite one. An overwrite changes that field alone,
 * because nothing here is recomputed from another field after initialization.
 */
public class Url {
    /**
     * Read once, when the class is initialized, from the system property jiujian.ip. The second
     * argument is returned only when that property is absent, so the value is never null at this
     * point. The property must be set, with -Djiujian.ip on the command line or with
     * System.setProperty, before anything touches Url; setting it later changes no field. The
     * value should carry no trailing slash, since every path below starts with one: a value ending
     * in "/" yields a doubled slash such as H + "//ninearrow/api/register".
     */
    public static String IP = System.getProperty("jiujian.ip", "https://app.appserver.example");

    /**
     * Read from its own property, jiujian.shopip, independently of IP, so the two hosts can point
     * at different servers. Unlike IP, its default ends in a slash, so a path appended to it
     * should not begin with "/". No field in this class is built from SHOPIP; its value is only
     * available to code that reads it directly.
     */
    public static String SHOPIP = System.getProperty("jiujian.shopip", "https://shop.appserver.example/");

    /**
     * This is the first derived field. Java runs static initializers in the order they appear, and
     * naming IP by its simple name above its declaration would not compile. IP must therefore stay
     * declared above every line that concatenates it. With a property value of H, this field
     * becomes H + "/ninearrow/api/iosbutton", with no /sideline segment, unlike the login group
     * further down.
     */
    public static String iosbutton = IP + "/ninearrow/api/iosbutton";//后台开启状态接口地址
    /**
     * The agreement pages share one path and differ only by the id query parameter. That parameter
     * is part of the string and is fixed at initialization, so a page is selected by picking the
     * field, not by passing an id. For example, YSXY becomes H +
     * "/ninearrow/display/agreement?id=2". Because a query string is already present, any extra
     * parameter must be appended with "&", not "?".
     */
    public static String YHXY = IP + "/ninearrow/display/agreement?id=1";  //用户协议
    public static String YSXY = IP + "/ninearrow/display/agreement?id=2";  //隐私协议
    public static String GYWM = IP + "/ninearrow/display/agreement?id=3";  //关于我们
    public static String QDGZ = IP + "/ninearrow/display/agreement?id=4";  //签到规则
    public static String yqgz = IP + "/ninearrow/display/agreement?id=6";  //邀请规则
    public static String Czzsm = IP + "/ninearrow/display/agreement?id=7";  //充值规则
    public static String Djsm = IP + "/ninearrow/display/agreement?id=8";  //冻结说明
    public static String Jbsm = IP + "/ninearrow/display/agreement?id=9";  //九币说明
    public static String Xyfsm = IP + "/ninearrow/display/agreement?id=10";  //信用分说明
    public static String Jfsm = IP + "/ninearrow/display/agreement?id=11";  //积分说明
    public static String Cksm = IP + "/ninearrow/display/agreement?id=12";  //出库说明
    public static String Rwsm = IP + "/ninearrow/display/agreement?id=13";  //任务说明

    /**
     * The ids in this block (33, 44, 55, 91, 1010) do not continue the sequence above. An id
     * cannot be inferred from its neighbours, so it must be copied exactly when a field is added
     * or moved.
     */
    public static String Szqd1 = IP + "/ninearrow/display/agreement?id=33";  //好友送积分
    public static String Szqd2 = IP + "/ninearrow/display/agreement?id=44";  //广告预览完成
    public static String Szqd3 = IP + "/ninearrow/display/agreement?id=55";  //签约认证
    public static String ZXXY = IP + "/ninearrow/display/agreement?id=91";  //注销账户
    public static String ZJXZ = IP + "/ninearrow/display/agreement?id=1010";  //资金限制
    /**
     * This page uses a different path from the other agreement pages, under /sideline/a/, and
     * names its page by a long opaque id string rather than a small number. The id is passed
     * through unchanged as the query value, so it has to be kept character for character.
     */
    public static String WDQY = IP + "/sideline/a/taboutus/tAboutus/disPlayDetail?id=e65d0de3a8184df8b5ea6ad0f3147555";  //为单权益


    /**
     * This group is served under the /sideline/ninearrow/api/ prefix rather than /ninearrow/api/.
     * With a property value of H, login becomes H + "/sideline/ninearrow/api/login". The prefix is
     * repeated literally on each line, with no shared constant. Moving these endpoints to another
     * prefix therefore means editing every one of them.
     */
    public static String phoneNumIsRegister = IP + "/sideline/ninearrow/api/phoneNumIsRegister"; //手机号是否注册
    public static String sendSmsCode = IP + "/sideline/ninearrow/api/sendSmsCode";//获取验证码
    public static String login = IP + "/sideline/ninearrow/api/login";//登陆


    /**
     * Every field from here through exchangeOrderList keeps the /sideline segment. Blank lines
     * only group fields visually; the literal prefix in each string is what decides which path
     * family an endpoint belongs to.
     */
    public static String attentionAnchor = IP + "/sideline/ninearrow/api/attentionAnchor";//主播关注
    public static String attentionVideo = IP + "/sideline/ninearrow/api/attentionVideo";//视频关注
    public static String clearMsgList = IP + "/sideline/ninearrow/api/clearMsgList";//清空消息
    public static String updateMsgStatus = IP + "/sideline/ninearrow/api/updateMsgStatus";//修改消息状态
    public static String gifeDetail = IP + "/sideline/ninearrow/api/gifeDetail";//兑换详情
    public static String evaluateGifeList = IP + "/sideline/ninearrow/api/evaluateGifeList";//兑换商品最定作出点评列表

    /**
     * Uploads here go to the /sideline upload path. uploadoneFile and uploadmanyFile further down
     * are separate paths without that segment. The three strings are not interchangeable, even
     * though their comments all describe image uploads.
     */
    public static String uploadFile = IP + "/sideline/ninearrow/api/uploadFile";//上传图片
    public static String bankList = IP + "/sideline/ninearrow/api/bankList";//银行列表
    public static String bankDetail = IP + "/sideline/ninearrow/api/bankDetail";//银行卡详情
    public static String category = IP + "/sideline/ninearrow/api/category";//专区分类
    public static String submit = IP + "/sideline/ninearrow/api/submit";//主播成为会员
    public static String faceToFaceOpen = IP + "/sideline/ninearrow/api/faceToFaceOpen";//面对面开启
    /**
     * Sets the payment password under /sideline. addpaypassword further down carries a comment of
     * the same meaning but names a path under /ninearrow/api, so the two fields lead to distinct
     * server paths.
     */
    public static String updatePayPassword = IP + "/sideline/ninearrow/api/updatePayPassword";//设置支付密码
    public static String myAttentionAnchorList = IP + "/sideline/ninearrow/api/myAttentionAnchorList";//我的关注

    public static String cardList = IP + "/sideline/ninearrow/api/cardList";//已绑定银行卡列表
    public static String delCard = IP + "/sideline/ninearrow/api/delCard";//删除银行卡
    public static String saveCard = IP + "/sideline/ninearrow/api/saveCard";//绑定银行卡

    public static String myGifeList = IP + "/sideline/ninearrow/api/myGifeList";//我的礼物列表

    public static String moneyMingxiList = IP + "/sideline/ninearrow/api/moneyMingxiList";//资金明细列表
    public static String revenueAnalysis = IP + "/sideline/ninearrow/api/revenueAnalysis";//主播总收益分析
    public static String monthRevenueAnalysis = IP + "/sideline/ninearrow/api/monthRevenueAnalysis";//主播月度收益分析

    /**
     * Recharging appears under three separate paths: this /sideline one, addRecharge and
     * memberRecharge further down. Which field is read decides which path is hit; the comments
     * alone do not say which one applies to a given screen.
     */
    public static String recharge = IP + "/sideline/ninearrow/api/recharge";//充值
    public static String rechargeList = IP + "/sideline/ninearrow/api/rechargeList";//充值记录


    /**
     * By their comments, this field, addUserCash and addwithdrawal further down all start a
     * withdrawal, yet they are three different path strings. Only applyWithdraw carries the
     * /sideline segment.
     */
    public static String applyWithdraw = IP + "/sideline/ninearrow/api/applyWithdraw";//申请提现
    public static String applyWithdrawList = IP + "/sideline/ninearrow/api/applyWithdrawList";//提现记录

    public static String myUserList = IP + "/sideline/ninearrow/api/myUserList";//我的徒弟


    public static String perfectInfo = IP + "/sideline/ninearrow/api/perfectInfo";//完善资料

    public static String getKefuUrl = IP + "/sideline/ninearrow/api/getKefuUrl";//客服
    public static String getAddress = IP + "/sideline/ninearrow/api/getAddress";//获取地址
    public static String exchangeOrderList = IP + "/sideline/ninearrow/api/exchangeOrderList";//兑换订单列表

    /**
     * From here on the paths drop the /sideline segment and use /ninearrow/api/ directly; for
     * example, register becomes H + "/ninearrow/api/register". Several fields in this group share
     * a comment with one in the /sideline group, such as checkPhone and phoneNumIsRegister, yet
     * their strings differ. Choosing between them decides which server path is called.
     */
    public static String register = IP + "/ninearrow/api/register";//注册
    public static String sendSms = IP + "/ninearrow/api/sendSms";//验证码
    public static String checkPhone = IP + "/ninearrow/api/checkPhone";//手机号是否注册
    public static String resetPassword = IP + "/ninearrow/api/resetPassword";//忘记密码
    public static String thirdLogin = IP + "/ninearrow/api/thirdLogin";//第三方登录
    public static String bindPhone = IP + "/ninearrow/api/bindPhone";//绑定手机号

    public static String balanceLog = IP + "/ninearrow/api/balanceLog";//余额明细日志
    public static String myBalance = IP + "/ninearrow/api/myBalance";//我的钱包
    public static String salesOrderList = IP + "/ninearrow/api/salesOrderList";//推广订单记录
    public static String addUserCash = IP + "/ninearrow/api/addUserCash";//发起提现
    public static String userInviteInfo = IP + "/ninearrow/api/userInviteInfo";//邀请好友信息
    public static String inviteUserList = IP + "/ninearrow/api/inviteUserList";//邀请的好友列表
    public static String inviteShopList = IP + "/ninearrow/api/inviteShopList";//邀请的店铺列表
    public static String myCommentList = IP + "/ninearrow/api/myCommentList";//我的评论列表
    public static String deleteVideo = IP + "/ninearrow/api/deleteVideo";//删除视频
    public static String productCategoryList = IP + "/ninearrow/api/productCategoryList";//商品分类
    public static String addShop = IP + "/ninearrow/api/addShop";//主播开店
    public static String about = IP + "/ninearrow/api/about";//关于

    /**
     * editPassword and updatePassword further down carry comments of the same meaning but name
     * different paths. Each is a separate target, and changing one does not affect the other.
     */
    public static String editPassword = IP + "/ninearrow/api/editPassword";//修改密码
    public static String feedback = IP + "/ninearrow/api/feedback";//意见反馈
    public static String agreementList = IP + "/ninearrow/api/agreementList";//协议列表
    /**
     * versionUpdate here and versionupdate further down are two different fields, because Java
     * names are case sensitive. Their paths differ in the same letter, so a change to one leaves
     * the other as it was.
     */
    public static String versionUpdate = IP + "/ninearrow/api/versionUpdate";//检测更新
    public static String logoff = IP + "/ninearrow/api/logoff";//注销账号
    /**
     * logout, logoff and outLogin further down are three separate paths. By its comment, logoff
     * cancels the account, so it is not an alternative way to end a session.
     */
    public static String logout = IP + "/ninearrow/api/logout";//退出登录

    public static String articleCategoryList = IP + "/ninearrow/api/articleCategoryList";//文章分类
    public static String articleList = IP + "/ninearrow/api/articleList";//文章列表


    public static String msgList = IP + "/ninearrow/api/msgList";//消息列表
    public static String deleteMsg = IP + "/ninearrow/api/deleteMsg";//删除消息
    public static String userInfo = IP + "/ninearrow/api/userInfo";//获取用户信息
    public static String editUser = IP + "/ninearrow/api/editUser";//修改用户信息
    public static String updatePhone = IP + "/ninearrow/api/updatePhone";//更换手机号
    public static String productCollectList = IP + "/ninearrow/api/productCollectList";//收藏的商品
    public static String videoCollectList = IP + "/ninearrow/api/videoCollectList";//收藏的视频
    public static String deleteCollect = IP + "/ninearrow/api/deleteCollect";//取消收藏
    public static String shopCollectList = IP + "/ninearrow/api/shopCollectList";//收藏的店铺
    public static String collectUserList = IP + "/ninearrow/api/collectUserList";//收藏的用户
    public static String productLookList = IP + "/ninearrow/api/productLookList";//浏览的商品
    public static String deleteProductLook = IP + "/ninearrow/api/deleteProductLook";//删除浏览记录
    public static String addVideo = IP + "/ninearrow/api/addVideo";//上传视频
    public static String roomCategoryList = IP + "/ninearrow/api/roomCategoryList";//直播分类
    public static String roomList = IP + "/ninearrow/api/roomList";//直播列表
    public static String shopIndex = IP + "/ninearrow/api/shopIndex";//商品首页
    public static String productList = IP + "/ninearrow/api/productList";//商品列表
    public static String saleOption = IP + "/ninearrow/api/saleOption";//销量选项
    public static String nearbyShop = IP + "/ninearrow/api/nearbyShop";//附近店铺
    public static String keywords = IP + "/ninearrow/api/keywords";//热门关键词
    public static String shopList = IP + "/ninearrow/api/shopList";//店铺列表
    public static String productDetail = IP + "/ninearrow/api/productDetail";//商品详情
    public static String productCommentList = IP + "/ninearrow/api/productCommentList";//客户评论列表
    public static String productGroupList = IP + "/ninearrow/api/productGroupList";
    public static String collectProduct = IP + "/ninearrow/api/collectProduct";//收藏商品
    public static String shopCouponList = IP + "/ninearrow/api/shopCouponList";//店铺优惠券
    public static String addCoupon = IP + "/ninearrow/api/addCoupon";//领取优惠券
    public static String shopDetail = IP + "/ninearrow/api/shopDetail";//店铺详情
    public static String shopArticleList = IP + "/ninearrow/api/shopArticleList";//店铺文章列表
    public static String collectShop = IP + "/ninearrow/api/collectShop";//收藏店铺
    public static String cartList = IP + "/ninearrow/api/cartList";//购物车列表
    public static String delCart = IP + "/ninearrow/api/delCart";//删除购物车
    public static String editCart = IP + "/ninearrow/api/editCart";//修改购物车
    public static String submitCart = IP + "/ninearrow/api/submitCart";//提交购物车

    public static String memberCouponList = IP + "/ninearrow/api/memberCouponList";//会员可用优惠券
    public static String orderPay = IP + "/ninearrow/api/orderPay";//去支付
    public static String orderList = IP + "/ninearrow/api/orderList";//我的订单列表
    public static String editOrder = IP + "/ninearrow/api/editOrder";//修改订单
    public static String reasonList = IP + "/ninearrow/api/reasonList";//申请售后原因列表
    public static String cancelOrder = IP + "/ninearrow/api/cancelOrder";//取消订单
    public static String orderDetail = IP + "/ninearrow/api/orderDetail";//订单详情
    public static String addOrderComment = IP + "/ninearrow/api/addOrderComment";//发表评论
    public static String addOrderRefund = IP + "/ninearrow/api/addOrderRefund";//提出售后
    public static String deliveryInfo = IP + "/ninearrow/api/deliveryInfo";//物流信息
    public static String purchaseVideoList = IP + "/ninearrow/api/purchaseVideoList";//我的购买视频列表
    public static String hitVideo = IP + "/ninearrow/api/hitVideo";//打点
    public static String videoList = IP + "/ninearrow/api/videoList";//视频列表
    public static String collectVideo = IP + "/ninearrow/api/collectVideo";//收藏视频
    public static String collectUser = IP + "/ninearrow/api/collectUser";//收藏用户
    public static String videoCommentList = IP + "/ninearrow/api/videoCommentList";//视频评论列表
    /**
     * This field shares its comment with addOrderComment but posts to the video-comment path. The
     * comment text alone does not tell the two apart; the path does.
     */
    public static String addVideoComment = IP + "/ninearrow/api/addVideoComment";//发表评论
    public static String anchorInfo = IP + "/ninearrow/api/anchorInfo";//主播信息
    public static String addressList = IP + "/ninearrow/api/addressList";//地址列表
    public static String delAddress = IP + "/ninearrow/api/delAddress";//删除地址
    public static String updateDefaultAddress = IP + "/ninearrow/api/updateDefaultAddress";//设为默认地址
    public static String saveAddress = IP + "/ninearrow/api/saveAddress";//保存地址
    public static String userData = IP + "/ninearrow/api/userData";//用户中心
    public static String roomLog = IP + "/ninearrow/api/roomLog";//我的直播记录
    public static String addRoom = IP + "/ninearrow/api/addRoom";//保存直播间
    public static String addCart = IP + "/ninearrow/api/addCart";//保存购物车
    /**
     * addOrder here and addorder further down differ only in the letter case of both the field
     * name and the path. Picking one for the other sends the request to the other path.
     */
    public static String addOrder = IP + "/ninearrow/api/addOrder";//提交订单
    public static String orderRefundDetail = IP + "/ninearrow/api/orderRefundDetail";//售后详情
    public static String shopCartList = IP + "/ninearrow/api/shopCartList";//推销商品列表
    public static String roomUserList = IP + "/ninearrow/api/roomUserList";//踢人列表
    /**
     * The field name does not match its path: kickout points to removeRoomUser. A search by path
     * segment will not find this field under its own name.
     */
    public static String kickout = IP + "/ninearrow/api/removeRoomUser";//踢人
    /**
     * This token is fetched from the app's own host under /ninearrow/api. It is unrelated to
     * getToken further down, which goes to the separate OCR host read from jiujian.ocr.
     */
    public static String getAccessToken = IP + "/ninearrow/api/getAccessToken";//获取腾讯云TOKEN 检索图片和小视频
    public static String bannedRoomUser = IP + "/ninearrow/api/bannedRoomUser";//禁言
    public static String roomProductList = IP + "/ninearrow/api/roomProductList";//直播推销商品列表
    public static String deleteRoomProduct = IP + "/ninearrow/api/deleteRoomProduct";//删除推销商品
    public static String addRoomProduct = IP + "/ninearrow/api/addRoomProduct";//添加推销商品
    public static String giftList = IP + "/ninearrow/api/giftList";//礼物列表
    public static String giveGift = IP + "/ninearrow/api/giveGift";//赠送礼物
    public static String roomInfo = IP + "/ninearrow/api/roomInfo";//直播间信息
    public static String friendOrderList = IP + "/ninearrow/api/friendOrderList";//好友订单列表
    public static String shopBalanceLog = IP + "/ninearrow/api/shopBalanceLog";//店铺资产流水
    public static String shopBalance = IP + "/ninearrow/api/shopBalance";//店铺钱包
    public static String rechargeOptionList = IP + "/ninearrow/api/rechargeOptionList";//充值列表
    public static String addRecharge = IP + "/ninearrow/api/addRecharge";//去充值
    public static String addOrderMsg = IP + "/ninearrow/api/addOrderMsg";//留言
    public static String editOrderRefundState = IP + "/ninearrow/api/editOrderRefundState";//取消申请
    /**
     * This is not an endpoint. It holds no host and begins with "?", so it only forms an address
     * once it is appended to the end of a media address that has no query string yet. If that
     * address already had a query, this suffix would add a second "?". It does not use IP, so the
     * jiujian.ip property leaves it untouched.
     */
    public static String videoEnd = "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast";
    public static String uploadoneFile = IP + "/ninearrow/api/uploadoneFile";//单图片
    public static String uploadmanyFile = IP + "/ninearrow/api/uploadmanyFile";//多图片

    public static String userRegister = IP + "/ninearrow/api/userRegister";//会员注册
    public static String getValidateCode = IP + "/ninearrow/api/getValidateCode";//获取验证码
    public static String phoneRegister = IP + "/ninearrow/api/phoneRegister";//手机注册
    public static String userLogin = IP + "/ninearrow/api/userLogin";//会员账号密码登录
    public static String userphoneLogin = IP + "/ninearrow/api/userphoneLogin";//手机密码登录
    /**
     * By their comments, forgetPwd and resetPassword earlier both cover a forgotten password, and
     * threeLogin and thirdLogin earlier both cover third-party sign-in. Each pair names two
     * different paths, so swapping one for the other changes the server path called.
     */
    public static String forgetPwd = IP + "/ninearrow/api/forgetPwd";//忘记
    public static String threeLogin = IP + "/ninearrow/api/threeLogin";//三方登录

    /**
     * From here on the paths are mostly written in lower case, such as getshopsbrandlist. Since
     * each path is a literal, the case inside the string, not Java naming style, is what reaches
     * the server.
     */
    public static String getshopsbrandlist = IP + "/ninearrow/api/getshopsbrandlist";//店铺品牌列表
    public static String shopsauth = IP + "/ninearrow/api/shopsauth";//申请认证
    public static String barberauth = IP + "/ninearrow/api/barberauth";//理发师认证
    public static String getbarberclassilist = IP + "/ninearrow/api/getbarberclassilist";//理发师类型列表
    public static String getbarberbrandlist = IP + "/ninearrow/api/getbarberbrandlist";//理发师品牌列表

    public static String getbannerlist = IP + "/ninearrow/api/getbannerlist";//获取轮播图
    public static String getdynamiclabellist = IP + "/ninearrow/api/getdynamiclabellist";//获取动态标签列表
    public static String getdynamiclist = IP + "/ninearrow/api/getdynamiclist";//获取动态列表
    public static String getdynamicdetail = IP + "/ninearrow/api/getdynamicdetail";//获取动态详情
    public static String getdynamiccommlist = IP + "/ninearrow/api/getdynamiccommlist";//获取动态评论
    /**
     * By its comment, one path both adds and removes a collection, and addbarberfollow and
     * addshopscoll work the same way. The same field serves both directions, with no separate
     * removal address.
     */
    public static String adddynamiccoll = IP + "/ninearrow/api/adddynamiccoll";//动态收藏/取消收藏
    public static String addbarberfollow = IP + "/ninearrow/api/addbarberfollow";//理发师收藏/取消收藏
    public static String adddynamiccomment = IP + "/ninearrow/api/adddynamiccomment";//评论动态
    public static String adddynamiccommentreply = IP + "/ninearrow/api/adddynamiccommentreply";//回复评论
    public static String getbarberlist = IP + "/ninearrow/api/getbarberlist";//获取理发师列表
    public static String getbarberdetail = IP + "/ninearrow/api/getbarberdetail";//获取理发师详情
    public static String getbarberdynamiclist = IP + "/ninearrow/api/getbarberdynamiclist";//获取理发师动态列表
    public static String getbarberfancelist = IP + "/ninearrow/api/getbarberfancelist";//获取理发师粉丝列表
    public static String getbarberfollowlist = IP + "/ninearrow/api/getbarberfollowlist";//获取理发师关注列表
    public static String getbarbercommlist = IP + "/ninearrow/api/getbarbercommlist";//获取理发师评论列表
    public static String getshopslist = IP + "/ninearrow/api/getshopslist";//获取店铺列表
    public static String getshopsdetail = IP + "/ninearrow/api/getshopsdetail";//获取店铺详情
    public static String addshopscoll = IP + "/ninearrow/api/addshopscoll";//获取店铺收藏/取消收藏
    public static String dismissalrefuse = IP + "/ninearrow/api/dismissalrefuse";//拒绝解聘
    public static String gresignationrefuse = IP + "/ninearrow/api/gresignationrefuse";//拒绝离职
    public static String getshopsbarberdynamiclist = IP + "/ninearrow/api/getshopsbarberdynamiclist";//店铺成员动态列表
    public static String getshopsservicelist = IP + "/ninearrow/api/getshopsservicelist";//获取店铺服务列表
    public static String getshopscommlist = IP + "/ninearrow/api/getshopscommlist";//获取店铺评论列表
    public static String getshopsmemberlist = IP + "/ninearrow/api/getshopsmemberlist";//获取店铺会员列表
    public static String addshopsmember = IP + "/ninearrow/api/addshopsmember";//加入/离开店铺
    public static String addsettlement = IP + "/ninearrow/api/addsettlement";//申请店铺入驻
    public static String barberbackshops = IP + "/ninearrow/api/barberbackshops";//理发师申请回店

    public static String deletesettlement = IP + "/ninearrow/api/deletesettlement";//删除入驻
    public static String revokedismissal = IP + "/ninearrow/api/revokedismissal";//撤销解聘
    public static String deleteapplyrecruits = IP + "/ninearrow/api/deleteapplyrecruits";//删除招聘申请
    public static String getcityrecruitslist = IP + "/ninearrow/api/getcityrecruitslist";//获取店铺招聘列表
    public static String getcityrecruitsdetail = IP + "/ninearrow/api/getcityrecruitsdetail";//获取店铺招聘详情
    public static String applyrecruits = IP + "/ninearrow/api/applyrecruits";//申请招聘
    public static String getcityjobwantedlist = IP + "/ninearrow/api/getcityjobwantedlist";//获取求职招聘列表
    public static String barberresume = IP + "/ninearrow/api/barberresume";//获取求职简历
    public static String addjobwantedlooknum = IP + "/ninearrow/api/addjobwantedlooknum";//增加求职浏览数
    public static String addjobwantedemploy = IP + "/ninearrow/api/addjobwantedemploy";//应聘求职
    public static String jobwantedemploystate = IP + "/ninearrow/api/jobwantedemploystate";//求职状态
    public static String getcityshopstransferlist = IP + "/ninearrow/api/getcityshopstransferlist";//商铺转让或出租列表
    public static String getcityshopstransferdetail = IP + "/ninearrow/api/getcityshopstransferdetail";//商铺转让或出租详情

    public static String memberinfo = IP + "/ninearrow/api/memberinfo";//个人信息
    public static String editmemberInfo = IP + "/ninearrow/api/editmemberInfo";//编辑个人信息
    public static String memberauth = IP + "/ninearrow/api/memberauth";//会员身份认证
    public static String findispayauth = IP + "/ninearrow/api/findispayauth";//是否已经认证
    /**
     * The member, barber and shop variants of each record list (day money, consumption, integral)
     * are three paths that differ only in the member, barber or shops word. There is one field per
     * role, not one field with a role parameter.
     */
    public static String getmemberdaymoneylist = IP + "/ninearrow/api/getmemberdaymoneylist";//会员钱包积分记录
    public static String getbarberdaymoneylist = IP + "/ninearrow/api/getbarberdaymoneylist";//理发师钱包积分记录
    public static String getshopsdaymoneylist = IP + "/ninearrow/api/getshopsdaymoneylist";//店铺钱包积分记录
    public static String getmemberconsumptionlist = IP + "/ninearrow/api/getmemberconsumptionlist";//会员消费记录
    public static String getbarberconsumptionlist = IP + "/ninearrow/api/getbarberconsumptionlist";//理发师消费记录
    public static String getshopsconsumptionlist = IP + "/ninearrow/api/getshopsconsumptionlist";//店铺消费记录
    public static String getmemberintegrallist = IP + "/ninearrow/api/getmemberintegrallist";//会员积分记录
    public static String getProxyIntegrals = IP + "/ninearrow/api/getProxyIntegrals";//代理积分

    public static String getbarberintegrallist = IP + "/ninearrow/api/getbarberintegrallist";//理发师积分记录
    public static String getshopsintegrallist = IP + "/ninearrow/api/getshopsintegrallist";//店铺积分记录
    /**
     * The notice list and delete endpoints also come as one path per role. deleteallnotice is a
     * single path with no role word in it.
     */
    public static String mymembernoticeslist = IP + "/ninearrow/api/mymembernoticeslist";//会员通知记录
    public static String mybarbernoticeslist = IP + "/ninearrow/api/mybarbernoticeslist";//理发师记录
    public static String myshopsnoticeslist = IP + "/ninearrow/api/myshopsnoticeslist";//店铺通知记录
    public static String mymembernoticesdelete = IP + "/ninearrow/api/mymembernoticesdelete";//会员通知删除
    public static String mybarbernoticesdelete = IP + "/ninearrow/api/mybarbernoticesdelete";//理发师通知删除
    public static String myshopsnoticesdelete = IP + "/ninearrow/api/myshopsnoticesdelete";//店铺通知删除
    public static String deleteallnotice = IP + "/ninearrow/api/deleteallnotice";//删除所有通知
    public static String getmyshopsmemberlist = IP + "/ninearrow/api/getmyshopsmemberlist";//获取店铺会员列表申请认证
    public static String getmemberpersonlist = IP + "/ninearrow/api/getmemberpersonlist";//顾客信息列表
    public static String addmemberperson = IP + "/ninearrow/api/addmemberperson";//添加顾客信息
    public static String deletememberperson = IP + "/ninearrow/api/deletememberperson";//删除顾客信息
    public static String getmemberorderlist = IP + "/ninearrow/api/getmemberorderlist";//会员订单列表
    public static String getbarberorderlist = IP + "/ninearrow/api/getbarberorderlist";//理发师订单列表
    public static String getshopsorderlist = IP + "/ninearrow/api/getshopsorderlist";//获取店铺订单列表
    public static String memberorderconfirm = IP + "/ninearrow/api/memberorderconfirm";//会员订单确认完成
    public static String memberorderdelete = IP + "/ninearrow/api/memberorderdelete";//会员订单删除
    public static String getmemberorderdetail = IP + "/ninearrow/api/getmemberorderdetail";//会员订单详情
    public static String getbarberorderdetail = IP + "/ninearrow/api/getbarberorderdetail";//理发师订单详情
    public static String getshopsorderdetail = IP + "/ninearrow/api/getshopsorderdetail";//店铺订单详情
    public static String memberordercancel = IP + "/ninearrow/api/memberordercancel";//会员订单取消
    public static String memberorderevaluate = IP + "/ninearrow/api/memberorderevaluate";//订单评价
    public static String memberorderback = IP + "/ninearrow/api/memberorderback";//申请订单退款
    public static String mybarberservicelist = IP + "/ninearrow/api/mybarberservicelist";//我的服务列表
    public static String mybarberserviceshelf = IP + "/ninearrow/api/mybarberserviceshelf";//我的服务上下架
    public static String servicelibrarylist = IP + "/ninearrow/api/servicelibrarylist";//服务库理发服务分类

    /**
     * The digit at the end of each addbarberservice and mybarberservicedetail path is part of the
     * path, not a parameter. Each add path pairs with the detail path that carries the same digit,
     * as the comments on these lines show.
     */
    public static String addbarberservice4 = IP + "/ninearrow/api/addbarberservice4";//套餐提交
    public static String mybarberservicedetail4 = IP + "/ninearrow/api/mybarberservicedetail4";//二级理发服务详情
    public static String mybarberservicedetail1 = IP + "/ninearrow/api/mybarberservicedetail1";//一级理发服务详情
    public static String addbarberservice1 = IP + "/ninearrow/api/addbarberservice1";//一级理发服务添加
    public static String servicemedicinelibrarylist = IP + "/ninearrow/api/servicemedicinelibrarylist";//服务库护理服务分类

    public static String addbarberservice2 = IP + "/ninearrow/api/addbarberservice2";//护理服务添加
    public static String mybarberservicedetail2 = IP + "/ninearrow/api/mybarberservicedetail2";//护理服务详情
    public static String mybarberservicedetail3 = IP + "/ninearrow/api/mybarberservicedetail3";//商品详情
    public static String addbarberservice3 = IP + "/ninearrow/api/addbarberservice3";//商品添加提交
    public static String memberorderagree = IP + "/ninearrow/api/memberorderagree";//同意退款
    public static String memberorderbackauth = IP + "/ninearrow/api/memberorderbackauth";//退货退款验证
    public static String barberinfo = IP + "/ninearrow/api/barberinfo";//理发师信息
    public static String shopsinfo = IP + "/ninearrow/api/shopsinfo";//店铺信息
    public static String editbarberInfo = IP + "/ninearrow/api/editbarberInfo";//编辑理发师基本信息
    public static String mybarberresume = IP + "/ninearrow/api/mybarberresume";//获取理发师求职简历
    public static String editmybarberresume = IP + "/ninearrow/api/editmybarberresume";//添加修改理发师求职简历
    public static String getmyadddynamiclist = IP + "/ninearrow/api/getmyadddynamiclist";//获取发布的动态列表
    public static String deletedynamic = IP + "/ninearrow/api/deletedynamic";//删除动态
    public static String adddynamic = IP + "/ninearrow/api/adddynamic";//发布动态
    public static String getmybarbercommlist = IP + "/ninearrow/api/getmybarbercommlist";//获取我的评论列表
    public static String mycheckinsettlementlist = IP + "/ninearrow/api/mycheckinsettlementlist";//我的入驻申请
    public static String myshoplist = IP + "/ninearrow/api/myshoplist";//我选择的店家列表
    public static String getmyaddjobwantedlist = IP + "/ninearrow/api/getmyaddjobwantedlist";//我的发布招聘
    public static String addjobwantedshelf = IP + "/ninearrow/api/addjobwantedshelf";//招聘上下架
    public static String deletejobwantedshelf = IP + "/ninearrow/api/deletejobwantedshelf";//删除招聘
    public static String addjobwanted = IP + "/ninearrow/api/addjobwanted";//发布招聘
    public static String myrecruitsapplylist = IP + "/ninearrow/api/myrecruitsapplylist";//我的应聘
    public static String myrecruitsapplydelete = IP + "/ninearrow/api/myrecruitsapplydelete";//删除应聘
    public static String myjobwantedemploylist = IP + "/ninearrow/api/myjobwantedemploylist";//理发师被应聘列表
    public static String agreejobwantedemploy = IP + "/ninearrow/api/agreejobwantedemploy";//同意拒绝应聘
    public static String myshopsservicelist = IP + "/ninearrow/api/myshopsservicelist";//获取店铺中所有员工所有服务
    public static String addmyshopsservicelist = IP + "/ninearrow/api/addmyshopsservicelist";//修改服务名称
    public static String deletemyshopsservicelist = IP + "/ninearrow/api/deletemyshopsservicelist";//删除服务
    public static String servicerangelist = IP + "/ninearrow/api/servicerangelist";//确定服务范围
    public static String addmanymyshopsservice = IP + "/ninearrow/api/addmanymyshopsservice";//提交服务
    public static String editshopsInfo = IP + "/ninearrow/api/editshopsInfo";//修改店铺基本信息
    public static String myshopsbarberlist = IP + "/ninearrow/api/myshopsbarberlist";//店铺加入的理发师
    public static String getmyshopsrecruitslist = IP + "/ninearrow/api/getmyshopsrecruitslist";//店铺招聘列表
    public static String addmyshopsrecruits = IP + "/ninearrow/api/addmyshopsrecruits";//发布店铺招聘
    public static String shelfmyshopsrecruits = IP + "/ninearrow/api/shelfmyshopsrecruits";//店铺招聘上下架
    public static String getmyshopscommlist = IP + "/ninearrow/api/getmyshopscommlist";//我的店铺评论列表
    public static String myshopscheckinsettlementlist = IP + "/ninearrow/api/myshopscheckinsettlementlist";//店铺入驻申请理发师
    public static String myshopsrecruitsapplylist = IP + "/ninearrow/api/myshopsrecruitsapplylist";//店铺被应聘人员列表
    public static String myshopsjobwantedemploylist = IP + "/ninearrow/api/myshopsjobwantedemploylist";//店铺应聘列表
    public static String myshopsjobwantedemploydelete = IP + "/ninearrow/api/myshopsjobwantedemploydelete";//假删除应聘记录

    public static String getmyshopsmembertypelist = IP + "/ninearrow/api/getmyshopsmembertypelist";//店铺会员等级列表

    public static String myshopsmemberuserapplylist = IP + "/ninearrow/api/myshopsmemberuserapplylist";//店铺待晋升等级列表

    public static String distributionshopsmemberuser = IP + "/ninearrow/api/distributionshopsmemberuser";//待晋升等级

    public static String shopssharemessage = IP + "/ninearrow/api/shopssharemessage";//会员等级说明

    public static String updateshopssharemessage = IP + "/ninearrow/api/updateshopssharemessage";//修改会员等级说明
    public static String myshopsmemberusergradelist = IP + "/ninearrow/api/myshopsmemberusergradelist";//店铺已晋升列表
    public static String addmyshopsmember = IP + "/ninearrow/api/addmyshopsmember";//添加店铺会员
    public static String updateshopstransfer = IP + "/ninearrow/api/updateshopstransfer";//取消店铺商品上下架
    public static String shopstransfer = IP + "/ninearrow/api/shopstransfer";//上架店铺商品
    public static String ushelfshopstransfer = IP + "/ninearrow/api/ushelfshopstransfer";//取消上架店铺商品
    public static String getmycolldynamiclist = IP + "/ninearrow/api/getmycolldynamiclist";//用户收藏动态列表
    public static String getmycollshopslist = IP + "/ninearrow/api/getmycollshopslist";//用户收藏店铺列表
    public static String getmycollbarberlist = IP + "/ninearrow/api/getmycollbarberlist";//用户收藏理发师列表
    public static String getmygroupmemberlist = IP + "/ninearrow/api/getmygroupmemberlist";//会员加入/选择的店铺列表
    public static String getmygroupbarberlist = IP + "/ninearrow/api/getmygroupbarberlist";//用户关注的理发师列表
    public static String getmygroupshopslist = IP + "/ninearrow/api/getmygroupshopslist";//会员收藏的店铺列表
    public static String addfeedback = IP + "/ninearrow/api/addfeedback";//会员意见反馈

    public static String getcustomers = IP + "/ninearrow/api/getcustomers";
    public static String addorder = IP + "/ninearrow/api/addorder";//提交订单
    public static String getusebarberservicelist = IP + "/ninearrow/api/getusebarberservicelist";//理发师服务列表
    public static String getbarbershopslist = IP + "/ninearrow/api/getbarbershopslist";//理发师店铺列表

    public static String getbarberalreadymaketime = IP + "/ninearrow/api/getbarberalreadymaketime";//理发师已被预约时间
    public static String getbarberworkstatelist = IP + "/ninearrow/api/getbarberworkstatelist";//理发师工作日期状态列表
    public static String getshopsworkstatelist = IP + "/ninearrow/api/getshopsworkstatelist";//店铺工作日期状态列表
    /**
     * The three payment endpoints are separate paths, one per payment method. The method is chosen
     * by choosing the field, not by anything inside the address string.
     */
    public static String balancepay = IP + "/ninearrow/api/balancepay";//余额支付
    public static String weixinpay = IP + "/ninearrow/api/weixinpay";//微信支付
    public static String zhifubaopay = IP + "/ninearrow/api/zhifubaopay";//阿里巴巴支付
    public static String addpaypassword = IP + "/ninearrow/api/addpaypassword";//设置支付密码
    public static String getshopsbarberlist = IP + "/ninearrow/api/getshopsbarberlist";//获取店铺理发师列表
    public static String getplatformvip = IP + "/ninearrow/api/getplatformvip";//获取平台VIP信息
    public static String memberpayplatformvip = IP + "/ninearrow/api/memberpayplatformvip";
    public static String getareaagent = IP + "/ninearrow/api/getareaagent";//获取地区代理列表
    public static String getareaagentdetail = IP + "/ninearrow/api/getareaagentdetail";//获取地区代理详情
    public static String getapplyareaagent = IP + "/ninearrow/api/getapplyareaagent";//申请区域代理
    public static String memberRecharge = IP + "/ninearrow/api/memberRecharge";//用户充值
    public static String addwithdrawal = IP + "/ninearrow/api/addwithdrawal";//用户申请提现
    public static String deletemember = IP + "/ninearrow/api/deletemember";//假删除会员
    public static String updatePassword = IP + "/ninearrow/api/updatePassword";//修改密码
    public static String bindingphone = IP + "/ninearrow/api/bindingphone";//修改手机号
    public static String versionupdate = IP + "/ninearrow/api/versionupdate";//版本更新

    public static String barbersetvicetime = IP + "/ninearrow/api/barbersetvicetime";//设置理发师接单时间
    public static String updatebarbersetvicetime = IP + "/ninearrow/api/updatebarbersetvicetime";//修改设置理发师接单时间
    public static String setbarberrest = IP + "/ninearrow/api/setbarberrest";//理发师设置休假
    public static String shopssetvicetime = IP + "/ninearrow/api/shopssetvicetime";//设置店铺接待时间
    public static String updateshopssetvicetime = IP + "/ninearrow/api/updateshopssetvicetime";//修改店铺接待时间
    public static String setshopsrest = IP + "/ninearrow/api/setshopsrest";//店铺设置休假
    public static String getmemberclockinmonth = IP + "/ninearrow/api/getmemberclockinmonth";//获取当月签到信息
    public static String memberaddclock = IP + "/ninearrow/api/memberaddclock";//添加签到
    public static String getallshopslist = IP + "/ninearrow/api/getallshopslist";//获取店铺列表和理发师列表
    public static String yearmonthsignlist = IP + "/ninearrow/api/yearmonthsignlist";//日历
    public static String agreescheckinsettlement = IP + "/ninearrow/api/agreescheckinsettlement";//是否同意入驻
    public static String shopsdeletesettlement = IP + "/ninearrow/api/shopsdeletesettlement";//店铺假删除已入驻理发师
    public static String barberdeletesettlement = IP + "/ninearrow/api/barberdeletesettlement";//理发师假删除已入查店铺
    public static String agreerecruitsapply = IP + "/ninearrow/api/agreerecruitsapply";//同意应该录取与否
    public static String revokegresignation = IP + "/ninearrow/api/revokegresignation";//假删除申请离职
    public static String editshopstype = IP + "/ninearrow/api/editshopstype";//编辑店铺分类
    public static String shopsfirebarber = IP + "/ninearrow/api/shopsfirebarber";//开除理发师
    public static String getshopsfancelist = IP + "/ninearrow/api/getshopsfancelist";//获取店铺粉丝列表
    public static String gresignationauth = IP + "/ninearrow/api/gresignationauth";//离职申请是否可以申请
    public static String getresignationlist = IP + "/ninearrow/api/getresignationlist";//离职申请
    public static String getdismissallist = IP + "/ninearrow/api/getdismissallist";
    public static String dismissaldelete = IP + "/ninearrow/api/dismissaldelete";
    public static String dismissalauth = IP + "/ninearrow/api/dismissalauth";//开除校验
    public static String outLogin = IP + "/ninearrow/api/outLogin";//登出
    public static String getwithdrawalshouxufei = IP + "/ninearrow/api/getwithdrawalshouxufei";//手续费提现



    /**
     * The OCR fields do not use IP. Each line calls System.getProperty("jiujian.ocr", ...) itself,
     * so the three values are read one after another during initialization and agree as long as
     * the property is not changed meanwhile. Only getToken is a complete address. Under a security
     * manager that forbids reading properties, getProperty throws SecurityException, the class
     * fails to initialize, and later uses of Url raise NoClassDefFoundError.
     */
    public static String getToken = System.getProperty("jiujian.ocr", "https://aip.baidubce.com") + "/oauth/2.0/token"; //获取token 的 URL
    /**
     * Ends with "access_token=" and no value, so the token string is concatenated straight onto
     * the field, as getIdCard + token. Adding "?" or "&" in between would change the query. Any
     * further parameters go after the token with "&". getBusinessLicense below is built the same
     * way.
     */
    public static String getIdCard = System.getProperty("jiujian.ocr", "https://aip.baidubce.com") + "/rest/2.0/ocr/v1/idcard?access_token="; //身份证识别
    public static String getBusinessLicense = System.getProperty("jiujian.ocr", "https://aip.baidubce.com") + "/rest/2.0/ocr/v1/business_license?access_token="; //营业执照识别


    /**
     * By their comments, gettanstate reads a popup state and confirmtanstate acknowledges it.
     * getmytanlist and confirmmytan further down form a similar read-and-confirm pair.
     */
    public static String gettanstate = IP + "/ninearrow/api/gettanstate";//获取弹窗状态
    public static String confirmtanstate = IP + "/ninearrow/api/confirmtanstate";//确认弹窗

    public static String shoprecruitsapplydelete = IP + "/ninearrow/api/shoprecruitsapplydelete";//假删除招聘应聘记录
    public static String barberdeletejobwantedemploy = IP + "/ninearrow/api/barberdeletejobwantedemploy";//假删除应聘记录
    public static String canceljobwantedemploy = IP + "/ninearrow/api/canceljobwantedemploy";//假删除应聘记录
    /**
     * The three withdrawal-record paths differ by their role word. Each path literal is sent as
     * is, so it must be kept exactly as written here even when the field is renamed.
     */
    public static String myshopsithdrawallist = IP + "/ninearrow/api/myshopsithdrawallist";//提现记录
    public static String mymemberwithdrawallist = IP + "/ninearrow/api/mymemberwithdrawallist";//提现记录
    public static String mybarberithdrawallist = IP + "/ninearrow/api/mybarberithdrawallist";//提现记录
    public static String gresignationdelete = IP + "/ninearrow/api/gresignationdelete";//假删除离职记录
    public static String addshopsbarbeproportionsr = IP + "/ninearrow/api/addshopsbarbeproportionsr";//修改店铺会员理发师比例
    public static String getmytanlist = IP + "/ninearrow/api/getmytanlist";//上个月详情已缴费发票列表
    public static String confirmmytan = IP + "/ninearrow/api/confirmmytan";//确认缴费
    public static String getfabushuliang = IP + "/ninearrow/api/getfabushuliang";//查询剩余发布数量
    public static String myCreditScores = IP + "/ninearrow/api/myCreditScores";//我的信用分
    public static String rewardCreditScores = IP + "/ninearrow/api/rewardCreditScores";//悬赏
    /**
     * integralsWarehouse and pointsWarehouse carry the same comment but are distinct paths.
     * keywords earlier and hotKeyList in the v2 group are another such pair for hot keywords.
     */
    public static String integralsWarehouse = IP + "/ninearrow/api/integralsWarehouse";//积分仓
    public static String pointsMingxiList = IP + "/ninearrow/api/pointsMingxiList";//积分明细
    public static String pointsWarehouse = IP + "/ninearrow/api/pointsWarehouse";//积分仓
    public static String warehouseMingxiList = IP + "/ninearrow/api/warehouseMingxiList";//积分仓明细
    public static String integralsOutWarehouse = IP + "/ninearrow/api/integralsOutWarehouse";//积分出仓
    public static String integralsExchangePoints = IP + "/ninearrow/api/integralsExchangePoints";//积分兑换
    public static String integralsGive = IP + "/ninearrow/api/integralsGive";//积分赠送
    public static String searchFriend = IP + "/ninearrow/api/searchFriend";//搜索好友
    public static String giveRecordList = IP + "/ninearrow/api/giveRecordList";//好友转拼记录
    public static String giveConfirm = IP + "/ninearrow/api/giveConfirm";//确认赠送
    public static String receiveTaskList = IP + "/ninearrow/api/receiveTaskList";//签到领取任务
    public static String taskList = IP + "/ninearrow/api/taskList";//任务列表
    public static String receiveTask = IP + "/ninearrow/api/receiveTask";//领取任务
    public static String updateLookTaskVideoQty = IP + "/ninearrow/api/updateLookTaskVideoQty";//记录视频已看
    public static String findproportions = IP + "/ninearrow/api/findproportions";//获取店铺折扣
    public static String generateCertifyId = IP + "/ninearrow/api/generateCertifyId";//生成比对id
    public static String updateLookAdQty = IP + "/ninearrow/api/updateLookAdQty";//记录广告已看
    public static String signInfo = IP + "/ninearrow/api/signInfo";//签到信息
    public static String brushFaceAuthOrder = IP + "/ninearrow/api/brushFaceAuthOrder";//更新签约认证
    public static String faceCertifyQuery = IP + "/ninearrow/api/faceCertifyQuery";//验证是是否认证通过
    public static String growthValueMingxiList = IP + "/ninearrow/api/growthValueMingxiList";//成长值明细
    public static String gradePlacard = IP + "/ninearrow/api/gradePlacard";//我的等级公告详情
    public static String gradeTan = IP + "/ninearrow/api/gradeTan";//全体升级弹窗开关
    public static String growthValueTan = IP + "/ninearrow/api/growthValueTan";//成长值弹窗（历史等级满足了新套餐的成长值需求）




    /**
     * This group adds a v2 segment; with a property value of H, myAdPackage becomes H +
     * "/ninearrow/api/v2/myAdPackage". The version sits inside each literal, so moving an endpoint
     * between versions is a change to that one string.
     */
    public static String myAdPackage = IP + "/ninearrow/api/v2/myAdPackage";
    public static String adpackageshopslist = IP + "/ninearrow/api/v2/adpackageshopslist";//获取广告主页可购买的列表
    public static String getmemberadpackagelist = IP + "/ninearrow/api/v2/getmemberadpackagelist";//获取某个店铺广告可购买的列表
    public static String duihuanIntegral = IP + "/ninearrow/api/v2/duihuanIntegral";//九星积分兑换
    public static String duihuanAd = IP + "/ninearrow/api/v2/duihuanAd";//广告兑换
    public static String savePayDetails = IP + "/ninearrow/api/v2/savePayDetails";
    public static String addAdpackage = IP + "/ninearrow/api/v2/addAdpackage";//点击制造者弹出
    public static String myMakerList = IP + "/ninearrow/api/v2/myMakerList";//我的制造者列表
    public static String cancelAdPackage = IP + "/ninearrow/api/v2/cancelAdPackage";//我的制造者取消广告
    public static String buyadpackage = IP + "/ninearrow/api/v2/buyadpackage";
    public static String myPropOrderList = IP + "/ninearrow/api/v2/myPropOrderList";
    public static String cancelPropOrder = IP + "/ninearrow/api/v2/cancelPropOrder";
    public static String deliverPropOrder = IP + "/ninearrow/api/v2/deliverPropOrder";
    public static String addPropOrderImages = IP + "/ninearrow/api/v2/addPropOrderImages";//确认送达图片
    public static String startupNotice = IP + "/ninearrow/api/v2/startupNotice";//启动公告
    public static String readNotice = IP + "/ninearrow/api/v2/readNotice";//已读公告
    /**
     * addProfit, profitSharing and profitNoticeList sit among the v2 fields, but their strings
     * have no v2 segment and still use the unversioned /ninearrow/api/ path.
     */
    public static String addProfit = IP + "/ninearrow/api/addProfit";//预估收益中心
    public static String profitSharing = IP + "/ninearrow/api/profitSharing";//公告获取当月分润
    public static String getapplyareastate = IP + "/ninearrow/api/v2/getapplyareastate";
    public static String profitNoticeList = IP + "/ninearrow/api/profitNoticeList";
    /**
     * The friend and group-chat endpoints come in request-and-answer pairs by their comments:
     * addFriend with updateFriendApply, and applyJoinQun with updateJoinQunApply. Each of these is
     * a separate v2 path.
     */
    public static String newFriendList = IP + "/ninearrow/api/v2/newFriendList";//新朋友
    public static String applyQunList = IP + "/ninearrow/api/v2/applyQunList";//新群聊
    public static String updateJoinQunApply = IP + "/ninearrow/api/v2/updateJoinQunApply";//同意/拒绝加群
    public static String getQunState = IP + "/ninearrow/api/v2/getQunState";//获取群状态
    public static String addMyMsg = IP + "/ninearrow/api/v2/addMyMsg";//发送消息
    public static String isFriendShip = IP + "/ninearrow/api/v2/isFriendShip";//判断是否好友
    public static String myQunList = IP + "/ninearrow/api/v2/myQunList";//我的群
    public static String cancelApplyQun = IP + "/ninearrow/api/v2/cancelApplyQun";//取消申请群聊
    public static String qunpayorder = IP + "/ninearrow/api/v2/qunpayorder";//创建群
    public static String searchQunList = IP + "/ninearrow/api/v2/searchQunList";//搜索我的群
    public static String searchRenList = IP + "/ninearrow/api/v2/searchRenList";//搜索我的人
    public static String qunKindList = IP + "/ninearrow/api/v2/qunKindList";//获取群种类
    public static String applyQun = IP + "/ninearrow/api/v2/applyQun";//申请创建
    public static String hotKeyList = IP + "/ninearrow/api/v2/hotKeyList";//热门关键词
    public static String addQunRedPacket = IP + "/ninearrow/api/v2/addQunRedPacket";//发送红包
    public static String receiveQunRedPacket = IP + "/ninearrow/api/v2/receiveQunRedPacket";//抢红包
    public static String isReceiveRed = IP + "/ninearrow/api/v2/isReceiveRed";//是否领取红包
    public static String redLogList = IP + "/ninearrow/api/v2/redLogList";//红包领取记录
    public static String myFriendList = IP + "/ninearrow/api/v2/myFriendList";//好友列表
    public static String updateFriendApply = IP + "/ninearrow/api/v2/updateFriendApply";//同意/拒绝好友申请
    public static String addFriend = IP + "/ninearrow/api/v2/addFriend";//申请好友
    public static String delMyFriend = IP + "/ninearrow/api/v2/delMyFriend";//删除好友
    public static String applyJoinQun = IP + "/ninearrow/api/v2/applyJoinQun";//申请加群
    public static String destroyQun = IP + "/ninearrow/api/v2/destroyQun";//解散群聊
    public static String exitQun = IP + "/ninearrow/api/v2/exitQun";//退出群聊
    public static String reportKeyList = IP + "/ninearrow/api/v2/reportKeyList";//举报关键词列表
    public static String reportFriend = IP + "/ninearrow/api/v2/reportFriend";//举报朋友
    public static String reportQun = IP + "/ninearrow/api/v2/reportQun";//举报群

    /**
     * The field name differs from its path in letter case: wtitleList points to wtitlelist. A
     * search for the path must use the lower-case form, and unlike the fields just above, the path
     * has no v2 segment.
     */
    public static String wtitleList = IP + "/ninearrow/api/wtitlelist";
    public static String deletememberconfirm = IP + "/ninearrow/api/deletememberconfirm";

    /**
     * A complete literal address that uses neither IP nor any system property. Overriding
     * jiujian.ip or jiujian.shopip does not move it; only editing this line does.
     */
    public static String showShop = "http://h5.authpage.example/interfaces/auth/jiujian";//h5认证页面


}
