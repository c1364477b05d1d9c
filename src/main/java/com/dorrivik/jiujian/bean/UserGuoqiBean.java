/*
 * Holds an int status, a message and a nested DataData; both classes are Serializable, so the
 * whole tree serializes.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class UserGuoqiBean implements Serializable{

    public int status;
    public String message;
    public UserGuoqiBean.DataData data;

    public static class DataData implements Serializable{
        public int nextClearIntegral;
        public String nextClearDay;
    }
}
