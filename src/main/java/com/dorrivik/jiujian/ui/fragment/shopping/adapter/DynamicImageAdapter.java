/*
 * Uses the item_dynamic_image layout through ItemsAdapter and fills each cell in bind with the
 * image address at that index.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ItemsAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 动态、评价等的图片九宫格。点击由调用方在 GridView 上处理。
 */
public class DynamicImageAdapter extends ItemsAdapter<String> {

    public DynamicImageAdapter(Context context, List<String> images) {
        super(context, images, R.layout.item_dynamic_image);
    }

    @Override
    protected void bind(View view, String image, int i) {
        // The ivImage lookup runs on every bind call, because this class keeps no holder of its
        // own.
        PicassoUtil.setImag(context, image, (ImageView) view.findViewById(R.id.ivImage));
    }
}
