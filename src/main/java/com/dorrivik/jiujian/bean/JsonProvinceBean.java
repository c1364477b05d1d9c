/*
 * Wraps a package-private ProvinceBean list; the explicit constructor leaves it null.
 */
package com.dorrivik.jiujian.bean;

import java.util.List;

public class JsonProvinceBean {
    List<ProvinceBean> provinceBeans;

    public JsonProvinceBean() {

    }


}
