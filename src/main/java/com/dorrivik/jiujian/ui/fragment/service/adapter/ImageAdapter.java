/*
 * Feeds a list of image addresses into grid cells. The root of item_image_grid itself serves as
 * the ImageView, and each bind hands the address at that position to PicassoUtil.
 */
package com.dorrivik.jiujian.ui.fragment.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * The pictures of a service point, one tile each; none (null) shows nothing.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PicassoUtil.setImag(context, list.get(position), holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view is cast, so the root of item_image_grid must be an ImageView or this
            // throws ClassCastException.
            ivImage = (ImageView) itemView;
        }
    }
}
