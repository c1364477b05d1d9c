/*
 * Holds one group entry's id, title, icon, counts, amounts and state, all as strings on top of
 * BaseBean, each null until set.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class ChatGroupBean extends BaseBean implements Serializable {
    public String id;
    public String title;
    public String icon;
    public String ordernum;
    public String count;
    public String msg;
    public String price;
    public String money;
    public String state;
    public String totalMer;
    public String nowMer;

}
