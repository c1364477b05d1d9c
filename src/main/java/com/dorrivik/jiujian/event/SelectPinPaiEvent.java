package com.dorrivik.jiujian.event;

/**
 * A price range was picked: from price1 to price2, either "" when that side is open.
 */
public class SelectPinPaiEvent {
    public String price1;
    public String price2;

    public SelectPinPaiEvent(String price1, String price2) {
        this.price1 = price1;
        this.price2 = price2;
    }
}
