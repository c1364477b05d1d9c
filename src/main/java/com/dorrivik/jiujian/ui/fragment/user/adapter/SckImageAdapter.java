package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;

import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DynamicImageAdapter;

import java.util.List;

/**
 * The image grid of a material-library entry: the same grid as a dynamic's images.
 */
public class SckImageAdapter extends DynamicImageAdapter {

    public SckImageAdapter(Context context, List<String> images) {
        super(context, images);
    }
}
