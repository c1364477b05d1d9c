/*
 * Holds account and package figures in private fields, each with one getter and one setter, all
 * Strings stored and returned unchanged with no parsing or checks. The class extends BaseBean and
 * is Serializable, and a value set to null reads back as null.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class MyAdBaoBean extends BaseBean implements Serializable {
    /**
     * Every field is private; reflection-based JSON binders such as Gson still reach them by field
     * name, while app code goes through the accessors.
     */
    private String total;
    private String apIcon;
    private String account;
    private String packagePrice;
    private String freeze;
    private String use;
    private String aToi;
    private String iToa;
    private String downFee;
    private String upFee;
    private String integral;
    private String accountName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getUpFee() {
        return upFee;
    }

    public void setUpFee(String upFee) {
        this.upFee = upFee;
    }

    public String getDownFee() {
        return downFee;
    }

    public void setDownFee(String downFee) {
        this.downFee = downFee;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getApIcon() {
        return apIcon;
    }

    public void setApIcon(String apIcon) {
        this.apIcon = apIcon;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Accessor names keep the field's lowercase first letter, so callers use getaToi and setaToi,
     * not getAToi.
     */
    public String getaToi() {
        return aToi;
    }

    public void setaToi(String aToi) {
        this.aToi = aToi;
    }

    /**
     * Same naming rule as aToi: getiToa and setiToa.
     */
    public String getiToa() {
        return iToa;
    }

    public void setiToa(String iToa) {
        this.iToa = iToa;
    }
}
