/*
 * Fills a price-tier grid from MoqListBean items, using the platform ArrayAdapter with a view
 * holder kept in each row's tag.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MoqListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 阶梯价格表：每格一档，价格和起订数量。
 */
public class MoqAdapter extends ArrayAdapter<MoqListBean> {

    public MoqAdapter(Context context, List<MoqListBean> list) {
        // A null list is replaced with an empty one so the adapter always has a backing list. The
        // resource id is 0 because getView inflates item_moq itself.
        super(context, 0, list == null ? new ArrayList<MoqListBean>() : list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled. A newly inflated view stores its holder as the tag, and a reused view
        // reads the holder back, so ButterKnife binds once per view.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_moq, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Price and count are shown as sent, with the sign and unit added, so price "9.9" and
        // count "10" show "¥9.9" and "≥10件".
        holder.tvPrice.setText("¥" + getItem(i).price);
        holder.tvCount.setText("≥" + getItem(i).count + "件");
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
