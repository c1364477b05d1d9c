/*
 * Simple id and value pair, both strings, with no behavior.
 */
package com.dorrivik.jiujian.bean;

public class SpecificationBean {

    public String id;
    public String value;


}
