/*
 * Serves as one shared record for many list responses: each JSON fills only the fields whose keys
 * it carries, and the rest keep their defaults (null, 0, 0f, false, or an empty reasonSelectPath).
 * Gson matches keys to field names case-sensitively, so near-duplicates such as nickname and
 * nickName, or imageList and imagelist, are separate fields, and the JSON key "short" goes into
 * the private shortX field through its SerializedName annotation. Almost every value is a String,
 * so callers parse numbers themselves. Nested lists link to other beans such as ProductListBean,
 * CartListBean and GoodsListBean.
 */
package com.dorrivik.jiujian.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataListBean implements Serializable {
    public String id;
    public String username;

    public String orderId;
    public String actualMoney;
    public String expressName;
    /**
     * Products of this record; each ProductListBean carries its own cartList and moqList, so an
     * order can nest three levels deep.
     */
    public List<ProductListBean> productList;

    public String price;
    public String productImage;
    public String productTitle;
    public String productId;
    public String reason;
    public String itemId;

    public String shopId;
    public String shopLogo;
    public String aid;
    public String pname;
    public String title;
    public String content;
    public String image;
    public String image1;
    public String image2;
    public String sid;
    public String status;
    public String startDate;
    public String state;
    public String type;
    public String skuName;
    public String skuImage;
    public String skuStock;
    public String url;
    /**
     * One of the few numeric fields; it stays 0.0 when the key is absent, which looks the same as
     * an explicit zero score.
     */
    public float productScore;
    public String shopTotalPrice;
    public String qty;
    public String shopTitle;
    /**
     * Cart lines of this shop group; null rather than empty when the JSON omits the key, so check
     * before iterating.
     */
    public List<CartListBean> cartList;
    public String replytime;

    public String realName;
    public String cardNum;
    public String content1;
    public String addressdetail;
    public String name;

    public String skuId;
    /**
     * Defaults to 0 when the key is absent, which cannot be told apart from an explicit 0.
     */
    public int position;

    public String cid;
    //门店
    public String sicon;
    public String technical;
    public String employnum;

    public String cardId;
    public String freight;
    public String couponId;
    public String couponMoney;

    public String icon;
    public String nickname;


    //轮播
    public String tagsId;

    //我的团队
    public String objid;
    public String cmname;

    //分享购买成功
    public String msgId;
    public String phoneNum;
    public String marker;

    //问题反馈
    public String replyName;
    public String imgUrl;
    public String replyNum;

    //购买成功
    public String eid;
    public String price1;
    public String price2;
    public String amount;
    public String days;
    /**
     * Starts false on every new instance; a JSON isSelect key would overwrite it.
     */
    public boolean isSelect = false;


    //文章
    public String articleId;
    public String spell;
    public String isHit;
    public String commentId;
    public String pid;
    public String hits;
    public String logo;
    public String praise;
    public String year;
    public String month;
    public String video;
    public String isLike;
    public String isCollect;
    public String link;

    //视频
    public String categoryId;
    public String videoId;
    public String categoryIcon;
    /**
     * Separate from nickname above: the keys differ in case, and Gson fills only the field whose
     * name matches exactly.
     */
    public String nickName;
    public String bicon;
    public String hour;
    public List<MaterialListBean> materialList;
    public String commNum;
    public String isauth;
    public String adtime;
    public String collnum;
    public String details;
    public String looknum;
    public String shtime;
    /**
     * Distinct from bnickname further down, for the same case-sensitive reason.
     */
    public String bnickName;
    public int page;

    //评论
    public String transactionType;
    public String payMethod;
    public String payMoney;
    public String brandid;
    /**
     * Replies as ReplayBean entries; null when the key is absent.
     */
    public List<ReplayBean> replayList;
    /**
     * Edit-mode flag, false on each new instance unless the JSON sends isEdit.
     */
    public boolean isEdit = false;
    public String isComplate;

    //主播中心
    public String anchorIcon;
    public String anchorName;
    public String isAttentionAnchor;
    public String isAttentionVideo;
    public String isForbid;
    public String isReward;
    public String liveStatus;
    public String roomId;
    public String videoLogo;
    public String videoUrl;
    public String introduction;


    /**
     * List form of images; unlike the image, image1 and image2 fields, it can hold any number of
     * entries.
     */
    public List<String> images;
    //视频模拟
    public String videos;

    public String isHasTask;
    public String userid;
    public String bonus;
    public String rid;
    public String integral;
    public String rewardIntegrals;
    /**
     * Capitalised names (AcceptTime, AcceptStation, Remark) are filled only when the JSON key has
     * exactly this case.
     */
    public String AcceptTime;
    public String AcceptStation;
    public String Remark;
    public String allnum;
    public String sum;
    public String times;

    //预约列表
    public String typename;
    public String bstype;
    public String typeid;
    public String fee;
    public String gearposition;
    public String displacement;
    public String commission;

    //我的粉丝
    public String userIcon;
    /**
     * Distinct from userIcon just above; each is filled only by its own key spelling.
     */
    public String usericon;

    //技工
    public String bnickname;

    //历史
    public String finishDays;
    public String finishDate;

    public String baname;
    public String hid;
    public String shoptype;
    public String carnumber;
    public String sname;

    //最近浏览
    public String address;

    //提现
    public String bankName;
    public String accountname;
    public String accountnum;
    /**
     * HandlingFee and shouxufei are separate keys, and each is filled only when its own key
     * appears.
     */
    public String HandlingFee;
    public String shouxufei;
    public String realmoney;

    //积分任务   增长值
    public String growthValue;

    public String ordercount;
    public String pointid;

    //商店
    public String commnum;
    public String paddress;
    public String snickname;
    public String ishui;
    public String iscoll;
    public String jid;

    public String ordernum;
    public List<GoodsListBean> goodsList;
    public String shopname;
    public String tcMoney;
    public String jlMoney;

    public String categoryName;
    public String stid;

    public String btechnical;
    public String bcid;

    //省市区街道层级
    public String cityid;
    public String province;
    public String city;
    public String district;
    public String area;
    public String isqu;
    public String issi;
    public String isfar;
    public String isstreet;
    public String cycle;

    public String isHeng;

    /**
     * Order lines as OrderGoodsBean, each with itemId, skuId, price and qty strings.
     */
    public List<OrderGoodsBean> itemList;
    public String addressId;

    //经营品类 所获积分
    public String tagsName;
    public String integrals;

    //直播
    public String likeNum;
    /**
     * Declared as ArrayList, unlike imageList further down; the two read different keys because of
     * case.
     */
    public ArrayList<String> imagelist;


    public String price3;

    //主播推广   收益
    public String productName;
    public String shareNum;
    public String time1;
    public String time2;
    public String income;
    public String specification;

    public String chairs;

    public String eatlive;
    public String fanNum;
    public String buildarea;

    public String lookId;

    public String avgstar;

    public String capacity;

    public String isComment;

    public String friendId;
    public String note;

    //预约订单-付款成功
    public String bsdid;

    public String chaxun;
    public String slid;

    public String distance;

    /**
     * Starts as an empty list on each instance so selected paths can be added without a null
     * check; a JSON key of the same name would replace it.
     */
    public ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();//选中的凭证路径
    public String comments;
    public String jwstate;

    public String age;
    public String allintegrals;
    public String allprice;
    public String alreadyCount;
    public String alreadyIntegrals;
    public String anchorId;
    public String attenNum;
    public String awaitIntegrals;
    public String bbid;
    public String bid;
    public String breid;
    public String bsid;
    public String bsname;
    public String btMoney;
    public String business;
    public String canCount;
    /**
     * Spelled categoryNam, so it reads a different key from categoryName above.
     */
    public String categoryNam;
    public String checkStatus;
    public String checkTime;
    public String childCounts;
    public String collectId;
    public String contentUrl;
    public String count;
    public String createDate;
    public String dcid;
    public String did;
    public String dlid;
    public String driverage;
    public String endTimestamp;
    public String exchangeCode;
    public String expiredDate;
    public String expressCode;
    public String expressNo;
    public String fans;
    public String flag;
    public String floors;
    public String focus;
    public String gifeId;
    public String giftId;
    public String goodsid;
    public String goodsimage;
    public String goodsname;
    public String goodsprice;
    public String grade;
    public String groupId;
    public String hyPhone;
    public String identityType;
    public List<String> imageList;
    public String isDefault;
    public String isdelete;
    public String isfollow;
    public String ismember;
    public String jmid;
    public String labelname;
    public String latitude;
    public String level;
    public String longitude;
    public String managestate;
    public String medicinename;
    public String mid;
    public String miid;
    public String mmid;
    public String money;
    public String money1;
    public String money2;
    public String mpid;
    public String mwid;
    public String needIntegrals;
    public String oldPrice;
    public String optionId;
    public String otherId;
    public String phone;
    public String play;
    public String pmid;
    public String points;
    public String product;
    public String proportions;
    public String ptPhone;
    public String raid;
    public String receiveDate;
    public String remarks;
    public String rentmoney;
    public String roomNum;
    public String salary;
    public String sales;
    public String sbid;
    public String score;
    public String seid;
    public String shopicon;
    //short 是 Java 关键字
    @SerializedName("short")
    private String shortX;
    public String simage;
    public String skuNameId;
    public String skuPrice;
    public String smid;
    public String smimage;
    public String smlid;
    public String smname;
    public String smuid;
    public String srid;
    public String ssid;
    public String star;
    public String star1;
    public String star2;
    public String star3;
    public String star4;
    public String star5;
    public String stock;
    public String szType;
    public String totalPage;
    public String usearea;
    /**
     * Underscored names bind directly to underscored JSON keys with no renaming annotation.
     */
    public String user_account;
    public String user_icon;
    public String user_nickname;
    public String usernickname;
    public String usertype;
    public String vaule;
    public String vehicleage;
    public String welfare;
    public String workid;
    public String yuDays;
}
