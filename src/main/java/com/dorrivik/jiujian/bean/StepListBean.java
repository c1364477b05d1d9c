/*
 * One step record holding content text, an image string and an id; Serializable.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class StepListBean implements Serializable{

    public String content;
    public String image;
    public String stid;

}
