/*
 * Backs a GridView of picked images with an add cell at the end. getCount adds one cell past the
 * list while the list holds fewer than maxSize items. getView treats the position equal to
 * list.size() as that add cell and every lower position as an image, loaded through PicassoUtil
 * from its thumbnail path. Taps on the add cell and on an image go to AddImageListencer, and taps
 * on the delete mark go to DelImageListencer; both calls pass this adapter along.
 */
package com.dorrivik.jiujian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ImageItem;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * The grid of picked images on a form: one cell an image (local path or URL) with a delete
 * mark, then an add cell while fewer than maxSize are picked. The adapter only reports taps;
 * the caller changes the list and calls notifyDataSetChanged.
 */
public class GridImgAdapter extends BaseAdapter {

    private Context context;
    private List<ImageItem> list;
    /**
     * Given by the caller and handed back by getNumber; the callers pass -1.
     */
    private int number;
    /**
     * maxSize counts images only, and the add cell is dropped once the list reaches it.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Context context, List<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    @Override
    public int getCount() {
        // For example, with maxSize 9, four images give five cells with the fifth as the add cell,
        // while nine images give nine cells and no add cell. A list longer than maxSize is shown
        // in full.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it gives null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view comes back as it was, so every visibility below is set again on each
        // call, because the view may have last shown the other kind of cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.core_b_item_grid_img, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.ivImage);
        View tvAdd = convertView.findViewById(R.id.tvAdd);
        View tvDel = convertView.findViewById(R.id.tvDel);
        // When the list is full, no position equals list.size() and no cell is the add cell.
        boolean isAdd = position == list.size();
        ivImage.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        tvDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        } else {
            // The image reloads on every bind, since a recycled ImageView may still show an
            // earlier cell's picture.
            PicassoUtil.setImag(context, list.get(position).getThumbnailPath(), ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        // position is the one this view was bound to. It stays right because the
                        // caller changes the list and calls notifyDataSetChanged, which binds
                        // every cell again.
                        addImageListencer.itemClicked(position);
                    }
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);

        void itemClicked(int position);
    }

    public interface DelImageListencer {
        void delImageAtPostion(int postion, GridImgAdapter adapter);
    }
}
