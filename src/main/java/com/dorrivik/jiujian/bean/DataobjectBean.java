/*
 * Holds one detail-style response object whose fields cover profile, shop, order, refund, driver
 * and recruitment values; each response fills only the keys it sends, and every other field stays
 * null because none has an initializer. Nearly all values are Strings, including amounts, counts,
 * ratings and times, so callers parse before doing arithmetic and treat null as absent. List
 * fields nest DataListBean and other beans, so one object can carry goods, experience, video and
 * work lists together. Field names follow the JSON keys exactly, including case and spelling.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.List;

public class DataobjectBean implements Serializable {
    //首页数据
    public List<String> images;
    public String title;
    public String num;
    public String uid;
    public String username;
    public String name;
    public String qiquan;

    //基础信息
    public String qualifications;
    public String sex;
    public String education;
    public String birthday;
    public String email;
    public String worktime;

    public String money;
    public String money2;
    public String reason;
    public String price;
    public String qucity;
    public String quprovince;
    public String quarea;
    public String area;

    public String ordernum;
    public String ordercount;

    public String bicon;
    public String address;
    public String longitude;
    public String latitude;
    /**
     * Second image list, separate from images, images1, imagelist and goodsimages; each is bound
     * to its own JSON key.
     */
    public List<String> images2;
    public String videos;
    public String content;
    public String avgstar;
    public String price2;
    public String technical;
    public String snickname;
    public String sphone;
    public String paddress;
    public String dcid;

    public String backcontent;
    public String backimage;
    public String city;
    public String type;
    public String shopname;

    public String money3;
    public String dmoney;
    public String balance;
    public String paypassword;

    public String content1;
    public String weixin;
    public String remarks;
    /**
     * videoss holds a list, while videos above is a single String.
     */
    public List<String> videoss;

    public String state;

    public String getmoney;

    public String allprice;
    public String rentmoney;
    public String regulationsmoney;
    public String shopsnum;
    public String phone;
    public String salary;
    public String detailurl;
    public String apkurl;

    public String brandid;
    public String autograph;
    public String cmname;
    public String buildarea;
    public String capacity;
    public String chairs;
    public String floors;
    public String depositmoney;
    public String daymoney;

    public String dynamicnum;
    public String follownum;
    public String describes;
    public String fansnum;

    public String authstate;
    public String managestate;
    public String idcard;
    public String realname;
    public String idcardimg1;
    public String idcardimg2;

    public String logisticsname;

    /**
     * Goods as GoodsListBean entries, each with its own materialList and a reasonSelectPath that
     * starts empty.
     */
    public List<GoodsListBean> goodsList;

    public List<StepListBean> stepList;

    /**
     * Spelled blance, so it reads a different key than balance above, and the two are filled
     * independently.
     */
    public String blance;
    public String bphone;
    public String bnickname;
    public String age;
    public String workarea;
    public String employment;
    public String btechnical;
    public String welfare;

    public String getcar;
    public String carmoney;
    public String drivername;
    public String driverid;
    public String drivermoney;
    public String logisticsnum;
    public String logisticscode;

    public String matching;
    public String carid;

    /**
     * Typed as DataListBean rather than ExperienceListBean; DataListBean also declares shopname,
     * time1, time2, content, technical and breid, so the same experience keys still bind.
     */
    public List<DataListBean> experienceList;
    public List<ConfiguresListBean> configuresList;
    public List<VideoListBean> videoList;
    public String commnum;
    public String goodsprice;
    public String isauth;
    public String isfollow;
    public String dkmoney;
    public String goodsdescs;

    public String ismandatory;
    public String gearposition;
    public String displacement;
    public String sicon;

    public String allmoney;
    public String avervaluate;
    public String collnum;

    public String eatlive;
    public String points;

    public String medicinename;
    public String usearea;
    public String iscoll;
    public String time1;
    public String time2;
    public String looknum;
    public String bid;
    public String allintegrals;

    public String quyuOrderlist;
    public String bsid;
    public String ismember;

    public String sname;
    public List<String> imagelist;
    public String cancelreason;
    public String quyuOrderPrice;

    public String ishui;
    public String avgstar2;
    public String avgstar3;
    public String avgstar4;
    public String avgstar5;

    /**
     * groupnum1 through groupnum8 are eight separate String keys with no shared list.
     */
    public String barbernum;
    public String groupnum1;
    public String groupnum2;
    public String groupnum3;
    public String groupnum4;
    public String groupnum5;
    public String groupnum6;
    public String groupnum7;
    public String groupnum8;
    public String classiid;
    public String classiname;

    public String sendcar;
    public String issi;
    public String isstreet;
    public String sendmoney;

    public String times;

    public String money4;
    public String money5;
    public String money6;

    public String jieyuenum;

    public String tktime;
    public String tksqtime;
    public String tkshtime;
    public String qxtime;
    public String qrtime;

    public String price3;

    public String sharenum;
    public String money1;

    public String price1;

    public String membernum;
    public String membernum2;

    public String simage;
    public String shtime;

    public String pmid;

    /**
     * The same MaterialListBean entries that GoodsListBean uses.
     */
    public List<MaterialListBean> materialList;

    public String adtime;
    public String backmoney;
    public String backreason;
    public String basicsmoney;
    public String brandname;
    public String brandproduct;
    public String buttonstate;
    public String carnumber;
    public String chairnum;
    public String collcount;
    public String creditmoney;
    public String crowd;
    public String daifukuannum;
    public String daijiedannum;
    public String daipingjianum;
    public String daiquerennum;
    public String days;
    public String descs;
    public String did;
    public String distance;
    public String endtime;
    /**
     * environmentimage, goodsimages and images1 each bind to their own key and stay null when it
     * is absent.
     */
    public List<String> environmentimage;
    public String equipment;
    public String fhtime;
    public String goodsid;
    public String goodsimage;
    public List<String> goodsimages;
    public String goodsmoney;
    public String goodsname;
    public String goodsvideo;
    public String grade;
    public String icon;
    public String idcardimg3;
    public String image;
    public String image1;
    public String image2;
    public List<String> images1;
    public String integrals;
    public String invitationcode;
    public String isZhuan;
    public String isapply;
    public String isqu;
    public String isruzhu;
    public String jdtime;
    public String labeid;
    public String labelname;
    public String membernum1;
    public String month;
    public String needSm;
    public String nickname;
    public String paymoney;
    public String paytime;
    public String paytype;
    public String pid;
    public String pinqingnum;
    public String pjtime;
    public String pname;
    public String pname1;
    public String pname2;
    public String province;
    public String quendtime;
    public String realpoints;
    public String realrefund;
    public String replytime;
    public String returnmoney;
    public String rid;
    public String ruzhunum;
    public String saddress;
    public String scoresgrade;
    public String setvicetime1;
    public String setvicetime2;
    public String sfIntegral;
    /**
     * Shops as DataListBean entries, reusing that shared record type.
     */
    public List<DataListBean> shopList;
    public String shoptype;
    public String sid;
    public String stid;
    public String transfermoney;
    public String tuishou;
    public String typename;
    public String university;
    public String usemoney;
    public String usericon;
    public String userid;
    public String usernickname;
    public String userphone;
    public String valuatenum;
    public String vehicleage;
    /**
     * Work entries as WorkListBean; null rather than empty when the key is missing.
     */
    public List<WorkListBean> workList;
    public String yunfei;
    public String zdtime;
    public String zhaopinnum;
    public String zyIntegral;
}
