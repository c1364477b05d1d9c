package com.dorrivik.jiujian.event;

/**
 * A province, city and area picked in the region screens.
 */
public class SelectAddressEvent {
    public String province;
    public String city;
    public String area;

    public SelectAddressEvent(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }
}
