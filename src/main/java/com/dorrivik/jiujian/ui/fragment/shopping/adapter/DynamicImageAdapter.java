package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * 动态、评价等的图片九宫格。点击由调用方在 GridView 上处理。
 */
public class DynamicImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;

    public DynamicImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_image, viewGroup, false);
        }
        PicassoUtil.setImag(context, images.get(i), (ImageView) view.findViewById(R.id.ivImage));
        return view;
    }
}
