/*
 * Holds one goods entry's id, image, price, name and counts, with an optional material list.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsListBean implements Serializable {
    public String goodsid;
    public String goodsimage;
    public String goodsprice;
    public String goodsname;
    public String goodsnum;
    public String looknum;
    /**
     * Starts empty on each instance so selected paths can be added without a null check.
     */
    public ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();//选中的凭证路径

    public List<MaterialListBean> materialList;
}
