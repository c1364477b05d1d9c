package com.dorrivik.jiujian.event;

import com.dorrivik.jiujian.bean.DataListBean;

/**
 * A person to book for was picked from the saved persons (name, phone).
 */
public class SelectYyrEvent {
    private final DataListBean bean;

    public SelectYyrEvent(DataListBean bean) {
        this.bean = bean;
    }

    public DataListBean getBean() {
        return bean;
    }
}
