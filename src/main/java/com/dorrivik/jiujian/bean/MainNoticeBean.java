package com.dorrivik.jiujian.bean;

/**
 * The start-up notice: its id, title, the page of its details and whether the user has read it
 * ("0" unread).
 */
public class MainNoticeBean extends BaseBean {
    private String id;
    private String title;
    private String details;
    private String isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getIsRead() {
        return isRead;
    }
}
