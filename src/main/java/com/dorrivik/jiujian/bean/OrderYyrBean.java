package com.dorrivik.jiujian.bean;

import java.util.List;

/**
 * 预约订单确认-选择应
 *
 */
public class OrderYyrBean {
    public String type;//1门店，2技工
    public String name;//门店名或技工昵称
    public String phone;//电话
    public String bsdid;//bsdid
    public String bsid;//bsid
    public String medicinename;//职位，名称或电话
    public String price1;//服务费
    public String price2;//兼职
    public String price3;//陪打
    public String fwname;//服务类型名称，最低收费
    /**
     * Stays null when the response omits it, so check before iterating.
     */
    public List<DataListBean> dataList;//技工列表
}
