package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 期权交易订单。kind "0" 我是买家（卖家 sid/snickname/sicon），否则我是卖家（买家 aid/nickname/aicon）；
 * state "0" 待上传凭证、"1" 待确认、"3" 已完成、"4" 已取消。
 */
public class PropOrderBean implements Serializable {
    private String id;
    private String icon;
    private String qty;
    private String price;
    /**
     * amount arrives as its own text value, and nothing here computes it from price and qty.
     */
    private String amount;
    private String createDate;
    /**
     * kind and state are String codes, not ints, so they have to be compared with equals and not
     * with ==.
     */
    private String kind;
    private String state;
    private String sid;
    private String snickname;
    private String sicon;
    private String aid;
    private String nickname;
    private String aicon;
    /**
     * Image addresses as strings. For the order to serialize, the List instance must itself be
     * Serializable, as an ArrayList is.
     */
    private List<String> payImages;
    private String lastPayDate;
    private String lastConfirmDate;
    private String account;
    private String accountName;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getQty() {
        return qty;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getKind() {
        return kind;
    }

    public String getState() {
        return state;
    }

    public String getSid() {
        return sid;
    }

    public String getSnickname() {
        return snickname;
    }

    public String getSicon() {
        return sicon;
    }

    public String getAid() {
        return aid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAicon() {
        return aicon;
    }

    public List<String> getPayImages() {
        return payImages;
    }

    public String getLastPayDate() {
        return lastPayDate;
    }

    public String getLastConfirmDate() {
        return lastConfirmDate;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }
}
