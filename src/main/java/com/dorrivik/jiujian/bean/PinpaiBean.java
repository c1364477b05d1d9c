/*
 * Supplies the index bar library with a sortable entry: getTarget hands over name for pinyin
 * conversion, and entries marked isTop skip both that conversion and the floating section header.
 */
package com.dorrivik.jiujian.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class PinpaiBean extends BaseIndexPinyinBean {
    private String name;
    private boolean isTop;//是否是最上面的 不需要被转化成拼音的

    public PinpaiBean() {
    }

    public PinpaiBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters return this so an entry can be built in one chain, for example new
     * PinpaiBean().setName(x).setTop(true).
     */
    public PinpaiBean setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public PinpaiBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;  //判断是否需要去转化成拼音
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    /**
     * Package-private list with public accessors; null until setDataListBeans is called.
     */
    List<DataListBean> dataListBeans;

    public List<DataListBean> getDataListBeans() {
        return dataListBeans;
    }

    public void setDataListBeans(List<DataListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }
}
