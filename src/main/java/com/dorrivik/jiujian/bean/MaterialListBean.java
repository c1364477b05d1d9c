/*
 * Holds one material entry: an id, a name and a stock string.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class MaterialListBean implements Serializable {
    public String maid;
    public String name;
    public String stocks;
}
