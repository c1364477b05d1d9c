/*
 * Plain holder for one entry with three separate price strings, price1 to price3; it is not
 * Serializable.
 */
package com.dorrivik.jiujian.bean;

public class ServicedetailBean {

    public String bsdid;
    public String medicinename;
    public String price1;
    public String price2;
    public String price3;
    public String sname;
    public String sid;
    public String smname;
    public String smid;

}
