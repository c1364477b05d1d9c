/*
 * One work record with ids, user icon and name, image, content and adtime, all strings;
 * Serializable.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class WorkListBean implements Serializable {

    public String workid;
    public String userid;
    public String usericon;
    public String username;
    public String image;
    public String content;
    public String adtime;
    public String goodsid;

}
