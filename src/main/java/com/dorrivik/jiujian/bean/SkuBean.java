/*
 * Groups one spec with its child options; num stays 0 until set.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class SkuBean {

    public String skuName;
    public String skuNameId;
    public String totalMoney;

    public int num;//当前规格最多选择的数量

    public List<ChildSkuBean> childSkuBeans;


}
