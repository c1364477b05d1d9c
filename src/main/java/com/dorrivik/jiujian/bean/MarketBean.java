/*
 * Holds one market listing's id, title, icon, price, stock and amount, plus the poster's id,
 * nickname and icon.
 */
package com.dorrivik.jiujian.bean;

import java.io.Serializable;

public class MarketBean implements Serializable {
    public String id;
    public String title;
    public String icon;
    public String price;
    public String fid;
    public String fnickname;
    public String ficon;
    public String stock;
    public String amount;
}
