package com.dorrivik.jiujian.event;

/**
 * A place picked on the map or from the address list.
 */
public class AddressEvent {
    public String province;
    public String city;
    public String district;
    public String address;
    public String lat;
    public String lon;
}
