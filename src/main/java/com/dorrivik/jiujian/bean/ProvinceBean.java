package com.dorrivik.jiujian.bean;

import java.util.List;

/**
 * One node of assets/province.json: a province, city or area with its name and the nodes below it
 * (an area has none).
 */
public class ProvinceBean {
    private String name;
    private List<ProvinceBean> children;

    public String getName() {
        return name;
    }

    public List<ProvinceBean> getChildren() {
        return children;
    }
}
