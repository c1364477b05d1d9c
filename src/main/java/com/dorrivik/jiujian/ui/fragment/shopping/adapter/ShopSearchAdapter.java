/*
 * Binds shop search results: each row shows a shop's logo, name and 评分 score and, below them, a
 * three-column grid of that shop's products; tapping a product opens GoodsDetailFra with its
 * productId under the key "Id".
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.goods.GoodsDetailFra;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

public class ShopSearchAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {
    public ShopSearchAdapter(int layoutResId, List<DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataListBean item) {

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.recyclerView);
        // A fresh GridLayoutManager and child adapter are set on each bind, replacing those of
        // whatever item the recycled row showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));

        ShopSearchGoodsAdapter shopSearchGoodsAdapter = new ShopSearchGoodsAdapter(getContext(), item.productList);
        recyclerView.setAdapter(shopSearchGoodsAdapter);
        shopSearchGoodsAdapter.setOnItemClickListener(new ShopSearchGoodsAdapter.OnItemClickListener() {
            // childPosition indexes item.productList, the same list handed to the child adapter,
            // so the two stay in step.
            @Override
            public void OnItemClick(int childPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("Id", item.productList.get(childPosition).productId);
                ActivitySwitcher.startFragment(getContext(), GoodsDetailFra.class, bundle);
            }
        });

        PicassoUtil.setImag(getContext(), item.logo, (ImageView) baseViewHolder.getView(R.id.ivLogo));
        baseViewHolder.setText(R.id.tvTitle, item.title);
        baseViewHolder.setText(R.id.tvScore, "评分："+ item.score);
    }
}
