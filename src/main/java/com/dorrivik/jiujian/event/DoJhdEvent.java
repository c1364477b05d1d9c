package com.dorrivik.jiujian.event;

/**
 * Something changed in the purchase list (进货单). type 1: the quantity of cart line cartId is now
 * qty; type 0: only a selection changed. Either way the list's total is counted again.
 */
public class DoJhdEvent {
    private final int type;
    private final String cartId;
    private final String qty;

    public DoJhdEvent(int type, String cartId, String qty) {
        this.type = type;
        this.cartId = cartId;
        this.qty = qty;
    }

    public int getType() {
        return type;
    }

    public String getCartId() {
        return cartId;
    }

    public String getQty() {
        return qty;
    }
}
