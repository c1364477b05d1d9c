/*
 * A catch-all response holder with a long list of public fields, mostly Strings, plus a few nested
 * objects and lists, and no methods or logic. Any field that is never assigned stays null, so
 * readers must null-check each field they use. It extends BaseBean and implements Serializable, so
 * an instance can be written out with Java serialization together with its nested objects and
 * lists.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and instances serialized before the change then fail to deserialize with
 * InvalidClassException. Serializing also throws NotSerializableException if a non-null nested
 * object's class does not implement Serializable.
 */
public class ResultBean extends BaseBean implements Serializable {


    /**
     * Values stay as text even when they hold counts, money or scores, so callers must parse them:
     * Double.parseDouble("12.50") gives 12.5, while Integer.parseInt("12.50") throws, and so does
     * parsing null.
     */
    public String code;
    public String count;
    public String income;
    public String shopLogo;
    public String kefuUrl;
    public String kefuTel;
    public String hotline;
    public String addrId;
    public String sharenum;
    public String payTime;
    public String fee;
    public String buttonstate;
    public String accessToken;
    public String datastr;
    public String address;
    public String age;
    public String banned;
    public String certify_id;
    public String certify_url;
    public String collects;
    public String email;
    public String fans;
    public String focus;
    public String grade;
    public String icon;
    public String id;
    public String identityType;
    public String qiquan;
    public String inviteCode;
    public String isAtte;


    /**
     * isAuth and isauth, declared further down, are two separate fields.
     */
    public String isAuth;
    public String isBind;

    public String isBindPhone;
    public String isDujia;
    /**
     * nickName and nickname differ only in case, so Java treats them as two separate fields; a
     * value stored in one is not seen through the other.
     */
    public String nickName;
    public String nickname;
    public String passed;
    public String phone;
    public String pjNum;
    public String points;
    public String qrcode;
    public String score;
    public String scoresgrade;
    public String introduceScores;
    public String taskScores;
    public String uid;
    public String username;
    public String userIcon;
    /**
     * The same case rule applies here: isRegister and isregister, further down, are distinct
     * fields.
     */
    public String isRegister;
    public String ajNum;
    public String cjNum;
    public String dzNum;
    public String wx;
    public String realname;
    public String jmid;
    public String wdyhNum;
    public String shareIsExit;
    public String anchor;
    public String comments;
    public String collect;
    public String duration;
    public String type;
    public String times;
    public String url;
    public String contentUrl;
    public String isneedpay;
    public String state;

    public String taskvideocount;
    public String vnum;
    public String adScores;
    public String creditScores;

    public String qty;
    public String shopId;

    public String totalMoney;

    public String number;
    public String daystate;


    /**
     * orderNum and ordernum are separate fields, as are icon, userIcon and usericon.
     */
    public String orderNum;
    public String hyyhNum;
    public String qtNum;
    public String money;


    public String rongyun;
    public String rytoken;

    public String area;
    public String city;
    public String district;
    public String phoneNum;
    public String province;
    public String orderId;
    public String giftType;


    public String isregister;

    public String vname;
    public String status;
    public String totalCount;
    public String totalPage;

    public String anchorIcon;
    public String anchorName;
    public String anchorKf;
    public String anchorId;
    public String roomId;
    public String bjCount;
    public String hjCount;
    public String zsCount;
    public String isAnchor;
    public String roomNum;
    public String liveStatus;
    public String anchorJj;
    public String xjCount;


    public String alreadyPush;
    public String needPush;
    public String teamCount;
    public String pushCount;
    public String alreadyGradeCount;
    public String needGradeCount;
    public String alreadyCount;
    public String needTeamValue;
    public String needCoalitionValue;
    public String alreadyTeamValue;
    public String alreadyCoalitionValue;
    public String ispayauth;

    public String slNum;

    public String zcyhNum;
    public String isnewuser;

    public String integrals;

    public String evalNum;
    public String isHaveTask;
    public String coupon;

    public String warehouseIntegrals;

    public String logo;
    public String shopTitle;

    public String name;

    public String integralsIntoWarehouse;
    public String integralsConversionPoints;
    public String pfsNum;

    public String shopType;
    public String label;
    public String bonus;

    public String expressName;
    public String expressNo;
    public String lon;
    public String lat;
    public String freight;
    public String refundMoney;
    public String refundReason;
    public String sxfScale;
    public String applyTime;

    /**
     * A single nested object rather than a list; it is null unless set.
     */
    public DataobjectBean dataobject;
    public String payPassword;

    public String merShareCount;
    public String cancelTime;
    public String cancelReason;
    public String rewardIntegrals;
    public String operateNum;


    public String gifeNum;
    public String gifeId;

    public String upaddr;

    public String totalNum;
    public String balance;

    public String anchorBj;
    public String isapply;

    public String adtime;
    public String createDate;
    public String reason;
    public String finishDate;

    public String body;
    public String payMoney;
    public String sendTime;
    public String receiptTime;
    public String chairnum;
    public String tcMoney;
    public String price;

    public String sendDate;
    public String expense;

    /**
     * allmoney1 to allmoney5 pair by suffix with allintegral1 to allintegral4; allmoney5 has no
     * integral counterpart in this class.
     */
    public String allmoney1;

    public String discount;
    public String allintegral1;
    public String allmoney2;
    public String allintegral2;

    public String allmoney3;
    public String allintegral3;


    public String allmoney4;
    public String allintegral4;

    public String allmoney5;

    public String datastr1;

    public String image;

    public String sales;
    public String allnum;

    public String jlMoney;

    public String ordernum;
    public String stock;
    public String total;

    /**
     * Many of the lists below share DataListBean as their element type, so that one element class
     * carries the fields for all of them. Each list is null until assigned, so check for null
     * before iterating, not only for emptiness.
     */
    public List<DataListBean> dataList;
    public List<DataListBean> itemList;
    public List<MoqListBean> moqList;

    /**
     * dataarr, like images further down, holds plain strings rather than beans.
     */
    public List<String> dataarr;

    public List<DataListBean> evalList;
    public List<DataListBean> noticeList;
    public List<DataListBean> bannerList;
    public List<DataListBean> skuNameList;
    public List<DataListBean> skuList;
    public List<DataListBean> tagsList;
    public List<DataListBean> imageList;

    public List<DataListBean> collList;

    public List<DataListBean> parameters;

    public List<DataListBean> categoryList;
    public List<DataListBean> recommendList;

    public List<DataListBean> shopList;

    public String alreadyReceive;
    public String amount;
    /**
     * article is a single DataListBean, not a list, and reuses the list element type.
     */
    public DataListBean article;
    public String awaitReceive;
    public String btMoney;
    public String categoryId;
    public String checkTime;
    public String coalitionVaule;
    public String commNum;
    public String content;
    public String coupons;
    public String datastr2;
    public String datastr3;
    public String eliteValue;
    /**
     * experienceList is the only list here that is typed with ExperienceListBean.
     */
    public List<ExperienceListBean> experienceList;
    public String expressCode;
    public String extraFee;
    public String fanNum;
    public String finishTime;
    public String gifts;
    public List<String> images;
    public String introduction;
    public String isHide;
    public String isauth;
    public String license;
    public String looks;
    public String minMoney;
    public String monthMoney;
    public String oldPrice;
    public String oneselfValue;
    public String payDate;
    public String payMethod;
    public String pointFee;
    public String powerValue;
    public String pushAuthCount;
    public String remark;
    public String serviceHours;
    public String setvicetime1;
    public String setvicetime2;
    public String sex;
    public String signadcount;
    public String skuName;
    public String teamAuthCount;
    public String title;
    public String tjReason;
    public String todayAd;
    public String todayIntegrals;
    public String todayMoney;
    public String todayNum;
    public String todayScores;
    public String totalValue;
    public String usericon;
    public String userid;
    public String version;
    public String yesterdayMoney;
}
