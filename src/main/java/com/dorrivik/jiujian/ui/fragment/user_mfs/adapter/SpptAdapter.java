/*
 * Shows a list of strings as tags. It reuses convertView and keeps a ButterKnife holder in the
 * view's tag, so the text view is looked up only once.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;

import java.util.List;

/**
 * 商铺配套：已选的配套设施，每格一个标签。
 */
public class SpptAdapter extends ArrayAdapter<String> {

    public SpptAdapter(Context context, List<String> list) {
        // Resource 0 is passed because getView inflates item_tj_sx itself rather than using a
        // resource given here.
        super(context, 0, list);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_tj_sx, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text, color and background are set on every call, so a reused view always shows the
        // selected style.
        holder.tvTag.setText(getItem(i));
        holder.tvTag.setTextColor(getContext().getResources().getColor(R.color.white));
        holder.tvTag.setBackgroundResource(R.drawable.bg_rect_main_5dp);
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvTag)
        TextView tvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
