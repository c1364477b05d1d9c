/*
 * Holds one product with its cart lines and count/price tiers; isSelect starts false.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.List;

public class ProductListBean implements Serializable {
    public String productId;
    public String productLogo;
    public String productTitle;
    public String price;
    public String freight;
    public String image;
    public boolean isSelect = false;
    /**
     * Both quantities start at 1, so a product with no server value still counts as one item.
     */
    public int totalQty = 1;
    public int minQty = 1;
    public List<CartListBean> cartList;
    public List<MoqListBean> moqList;
}
