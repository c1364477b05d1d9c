/*
 * Binds tracking-step beans into rows of station text and time, and colours the first row apart
 * from the rest. The list is kept by reference from the constructor and read on each bind. Nothing
 * here calls a notify method, so code that changes the list must notify the adapter.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * The tracking steps of a parcel (AcceptStation and AcceptTime), newest first as the server sends
 * them; the first, the parcel's present state, is shown in the main colour.
 */
public class WuLiuAdapter extends RecyclerView.Adapter<WuLiuAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public WuLiuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wuliu_trace, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvAcceptStation.setText(bean.AcceptStation);
        holder.tvAcceptTime.setText(bean.AcceptTime);
        // The colour is set for every row, not only row 0. Otherwise a recycled holder that once
        // showed row 0 would keep main_color. For example, position 0 gets main_color and position
        // 3 gets txt_66.
        holder.tvAcceptStation.setTextColor(context.getResources().getColor(position == 0 ? R.color.main_color : R.color.txt_66));
    }

    @Override
    public int getItemCount() {
        // This reads size() with no null check, so the list given to the constructor must not be
        // null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAcceptStation)
        TextView tvAcceptStation;
        @BindView(R.id.tvAcceptTime)
        TextView tvAcceptTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
