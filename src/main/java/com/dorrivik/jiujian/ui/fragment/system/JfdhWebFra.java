package com.dorrivik.jiujian.ui.fragment.system;

/**
 * The customer service page of the points exchange, opened with its "url".
 */
public class JfdhWebFra extends WebFra {

    @Override
    public String getTitleName() {
        return "联系客服";
    }
}
