/*
 * Wraps a list of plain strings in dataList, on top of BaseBean.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class SaleOptionBean extends BaseBean {
    public List<String> dataList;
}
