/*
 * Groups the cart ids for one shop with a coupon id and remarks text.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class SubmitCartShopsBean {
    public List<String> cartIds;
    public String shopId;
    public String couponId;
    public String remarks;
}
