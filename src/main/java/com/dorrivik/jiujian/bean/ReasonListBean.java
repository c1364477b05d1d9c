/*
 * Holds a list of reason strings on top of BaseBean.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class ReasonListBean extends BaseBean {
    public List<String> dataList;
}
