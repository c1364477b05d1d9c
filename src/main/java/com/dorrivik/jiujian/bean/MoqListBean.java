/*
 * Pairs a count with its price, both as strings.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class MoqListBean implements Serializable {
    public String count;
    public String price;
}
