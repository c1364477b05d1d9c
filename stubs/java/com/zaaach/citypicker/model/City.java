// Stand-in for CityPicker (com.zaaach.citypicker), not served by the Maven registry.
package com.zaaach.citypicker.model;

/** A city with its province and code. */
public class City {
    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCode() {
        return code;
    }
}
