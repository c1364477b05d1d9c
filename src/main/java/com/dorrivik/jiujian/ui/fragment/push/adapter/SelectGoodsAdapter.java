/*
 * Reuses UpGoodsAdapter for the same DataListBean rows and differs only in the inherited doText
 * label, which it assigns after the parent constructor has run.
 */
package com.dorrivik.jiujian.ui.fragment.push.adapter;

import android.content.Context;

import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.goods.adapter.UpGoodsAdapter;

import java.util.List;

/**
 * 发布视频时可关联的商品：图片、标题、价格，点击选中。
 */
public class SelectGoodsAdapter extends UpGoodsAdapter {

    public SelectGoodsAdapter(Context context, List<DataListBean> list) {
        super(context, list);
        doText = "选择";
    }
}
