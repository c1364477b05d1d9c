/*
 * Lists shops by reusing CollectShopAdapter unchanged; the constructor only passes the context and
 * the DataListBean list through to it.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.user.adapter.CollectShopAdapter;

import java.util.List;

/**
 * 商铺列表（首页商铺、搜索店铺）。行的内容和收藏的店铺一样，沿用 CollectShopAdapter 的行和点击回调。
 */
public class ShopSlAdapter extends CollectShopAdapter {

    public ShopSlAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }
}
