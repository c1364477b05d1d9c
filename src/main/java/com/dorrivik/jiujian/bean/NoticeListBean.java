/*
 * Holds one notice's id and title.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class NoticeListBean implements Serializable {
    public String id;
    public String title;
}
