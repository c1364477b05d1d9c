/*
 * Left column of the SKU picker, built on FirstClassifyAdapter. This class supplies the item
 * layout and the bind step; the base class supplies the background colour for each row. Each row
 * shows the spec name and a count badge.
 */
package com.dorrivik.jiujian.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.SkuBean;
import com.dorrivik.jiujian.ui.fragment.classify.adapter.FirstClassifyAdapter;

import java.util.List;

/**
 * 规格弹框左侧的一级规格，选中项高亮，已选数量大于 0 时显示数量。
 */
public class Sku1Adapter extends FirstClassifyAdapter {

    /**
     * The same list as given to the super constructor, kept here with its SkuBean type so bind can
     * read skuName and num directly.
     */
    private List<SkuBean> list;

    public Sku1Adapter(Context context, List<SkuBean> list) {
        super(context, list, R.layout.item_sku_first);
        this.list = list;
    }

    @Override
    protected void bind(ViewHolder holder, int position, int background) {
        SkuBean bean = list.get(position);
        // Found on each bind because the holder type exposes only tvName.
        TextView tvNum = holder.itemView.findViewById(R.id.tvNum);
        holder.tvName.setText(bean.skuName);
        // Example: num 3 shows the badge with "3"; num 0 hides it, even though the text is still
        // set.
        tvNum.setVisibility(bean.num > 0 ? View.VISIBLE : View.GONE);
        tvNum.setText("" + bean.num);
        holder.itemView.setBackgroundColor(background);
    }
}
