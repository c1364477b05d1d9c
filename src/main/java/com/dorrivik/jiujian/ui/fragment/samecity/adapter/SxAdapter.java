/*
 * Supplies a list of tag strings to an AdapterView and draws each row as one TextView whose colors
 * show whether its tag is in the selection list. Callers change the selection through either
 * setSelectTags overload, and each overload refreshes the view. getView then reads both lists to
 * style every row.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;

import java.util.ArrayList;
import java.util.List;

public class SxAdapter extends BaseAdapter {


    List<String> tags;
    Context context;

    /**
     * This list is owned by the adapter and never replaced. The list overload copies into it, so
     * later edits to the caller's list do not show until it is set again.
     */
    List<String> selectTags = new ArrayList<>();

    public SxAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    public void setSelectTags(List<String> selectTags) {
        this.selectTags.clear();
        this.selectTags.addAll(selectTags);
        notifyDataSetChanged();
    }

    /**
     * Works as a single-choice toggle. With ["A"] selected, passing "A" gives [] and passing "B"
     * gives ["B"]. If several tags were selected through the list overload, passing any one of
     * them clears them all.
     */
    public void setSelectTags(String selectTag) {
        if (selectTags.contains(selectTag)) {
            selectTags.clear();
        } else {
            selectTags.clear();
            selectTags.add(selectTag);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int i) {
        return tags.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tj_sx, null);
            holder = new ViewHolder(view);
            // The holder is stored on the row view's tag, so a recycled view skips the id lookup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvTag.setText(tags.get(i));

        // Matching is by string equality, so equal tags at different positions are styled alike.
        if (selectTags.contains(tags.get(i))) {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTag.setBackgroundResource(R.drawable.bg_rect_main_5dp);
        } else {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.txt_66));
            holder.tvTag.setBackgroundResource(R.drawable.bg_rect_f6f6f6_5dp);
        }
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
