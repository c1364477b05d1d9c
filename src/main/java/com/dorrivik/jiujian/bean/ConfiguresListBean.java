package com.dorrivik.jiujian.bean;

import java.io.Serializable;

/**
 * Element of DataobjectBean.configuresList. No code reads its entries, so it holds no fields; it is
 * Serializable because DataobjectBean is.
 */
public class ConfiguresListBean implements Serializable {
}
