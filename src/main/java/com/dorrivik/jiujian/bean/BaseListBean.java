package com.dorrivik.jiujian.bean;

import java.util.ArrayList;

/**
 * A reply that holds one page of a list.
 */
public class BaseListBean<T> extends BaseBean {
    private String totalPage;
    private ArrayList<T> dataList;

    public String getTotalPage() {
        return totalPage;
    }

    public ArrayList<T> getDataList() {
        return dataList;
    }
}
