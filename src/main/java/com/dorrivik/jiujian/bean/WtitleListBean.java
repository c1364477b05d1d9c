/*
 * Id and name pair of strings that is Serializable and has no behavior.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class WtitleListBean implements Serializable {
    public String wtid;
    public String name;
}
