package com.dorrivik.jiujian.bean;

/**
 * Carousel entry. type is a numeric code held as text, so compare it as a string.
 */
public class BannerListBean {
    public String image;
    public String type;//类型 1视频2文章3直播间4单店5连锁店6产品7新闻8自定义BOOM地址
    public String productId;//产品id
    public String tagsId;//标签id
    public String contentUrl;//广告链接
}
