/*
 * Pairs an image string and a video string with an int position that defaults to 0.
 */
package com.dorrivik.jiujian.bean;

public class ShopHjBean {
    public String image;
    public String video;
    public int position;

}
