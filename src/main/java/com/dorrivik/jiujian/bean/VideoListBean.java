/*
 * One video entry with title, video, id and length, all strings; Serializable.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {

    public String title;
    public String video;
    public String viid;
    public String videolength;

}
