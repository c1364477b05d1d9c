/*
 * Holds one item's score and text; imageList starts empty so images can be added, separate from
 * the images string.
 */
package com.dorrivik.jiujian.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateBean {
    public String itemId;
    public String productScore;
    public String content;
    public String images;
    public List<String> imageList = new ArrayList<>();
}
