/*
 * Fills each cell of a shop's category grid from a DataListBean; ItemsAdapter keeps the list and
 * inflates item_classify_icon.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 店铺首页的商品分类宫格（每页最多十个）：分类图标和名称。getItem 返回该分类。
 */
public class ShopClassifyAdapter extends ItemsAdapter<DataListBean> {

    public ShopClassifyAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_classify_icon);
    }

    @Override
    protected void bind(View view, DataListBean bean, int i) {
        // Views are looked up by id on every bind; image becomes the icon and title the name.
        PicassoUtil.setImag(context, bean.image, (ImageView) view.findViewById(R.id.ivIcon));
        ((TextView) view.findViewById(R.id.tvName)).setText(bean.title);
    }
}
