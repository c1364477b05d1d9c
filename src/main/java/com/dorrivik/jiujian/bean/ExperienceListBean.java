/*
 * Holds one experience entry: shop name, two time strings, content, technical text and an id.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class ExperienceListBean implements Serializable {
    public String shopname;
    public String time1;
    public String time2;
    public String content;
    public String technical;
    public String breid;
}
