/*
 * Wraps a list of strings in dataList, on top of BaseBean.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class UpLoadImageBean extends BaseBean {

    public List<String> dataList;

}
