/*
 * Binds each DataListBean to a text cell whose look follows isSelect: a picked entry gets
 * bg_rect_main_5dp with white text, any other entry gets bg_rect_f6f6f6_5dp with txt_33 text. The
 * adapter only reads isSelect; whatever toggles it must change the bean and redraw the grid.
 */
package com.dorrivik.jiujian.ui.fragment.system.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ItemsAdapter;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * The entries of one brand in a GridView; an entry whose isSelect is set is shown picked.
 */
public class PinpaiItemAdapter extends ItemsAdapter<DataListBean> {

    public PinpaiItemAdapter(Context context, List<DataListBean> list) {
        super(context, list, R.layout.item_pinpai_item);
    }

    @Override
    protected void bind(View view, DataListBean bean, int position) {
        // The cast requires the root view of item_pinpai_item to be the TextView itself.
        TextView tvName = (TextView) view;
        tvName.setText(bean.name);
        tvName.setBackgroundResource(bean.isSelect ? R.drawable.bg_rect_main_5dp : R.drawable.bg_rect_f6f6f6_5dp);
        tvName.setTextColor(context.getResources().getColor(bean.isSelect ? R.color.white : R.color.txt_33));
    }
}
