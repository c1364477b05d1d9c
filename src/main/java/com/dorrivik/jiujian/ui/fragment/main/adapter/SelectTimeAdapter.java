/*
 * Shows booking time slots in an ArrayAdapter list. getView inflates or reuses a row and fills the
 * time and a state label from each OrderTimeBean. The row chosen through setSelectPosition gets
 * white text on the main-colour background. The selected index is the only state the adapter adds,
 * and setSelectPosition redraws every row so the previous pick loses its highlight.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.OrderTimeBean;

import java.util.List;

/**
 * 预约时间格：每格一个时间点，state 1 已被预约、2 休息，选中的一格以主色标出。
 */
public class SelectTimeAdapter extends ArrayAdapter<OrderTimeBean> {

    /**
     * -1 表示没有选中的时间。
     */
    private int selectPosition = -1;

    public SelectTimeAdapter(Context context, List<OrderTimeBean> list) {
        // Resource 0 is passed because getView inflates item_select_time itself rather than
        // letting ArrayAdapter build rows.
        super(context, 0, list);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the ButterKnife view lookup
        // happens once per row view rather than on every call.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_select_time, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        OrderTimeBean bean = getItem(i);
        holder.tvTime.setText(bean.time);
        switch (bean.state) {
            case 1:
                holder.tvState.setText("已预约");
                break;
            case 2:
                holder.tvState.setText("休息");
                break;
            default:
                holder.tvState.setText("可预约");
                break;
        }
        // Both branches set the colours and the background, because a reused view may still show
        // the highlight of the row it last held.
        if (i == selectPosition) {
            holder.tvTime.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.tvState.setTextColor(getContext().getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.bg_rect_main_5dp);
        } else {
            holder.tvTime.setTextColor(getContext().getResources().getColor(R.color.txt_33));
            holder.tvState.setTextColor(getContext().getResources().getColor(R.color.txt_66));
            view.setBackgroundResource(R.drawable.bg_rect_f6f6f6_5dp);
        }
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvState)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
