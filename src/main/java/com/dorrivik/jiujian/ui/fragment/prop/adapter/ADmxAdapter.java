/*
 * Shows ADmxBean records (title, date, quantity). The caller either replaces the whole list with
 * setList or appends a page with addList. Both return early on null and redraw every row through
 * notifyDataSetChanged.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ADmxBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 生态期权收支明细：说明、时间、数量。
 */
public class ADmxAdapter extends RecyclerView.Adapter<ADmxAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty ArrayList, so counting and binding work before any data arrives.
     */
    private List<ADmxBean> list = new ArrayList<>();

    public ADmxAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ADmxBean> list) {
        if (list == null)
            return;
        // Keeps the caller's own list rather than a copy, so later addList calls append into that
        // same list, which must therefore support addAll.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<ADmxBean> list) {
        if (list == null)
            return;
        // New items go after the current ones. For example, 20 loaded rows plus a page of 10 gives
        // 30 rows, with the new page at indices 20 to 29.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xf_zhye, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes whichever list is current. After setList swaps it, the full notify
        // makes the view read both the new size and the new items.
        ADmxBean bean = list.get(position);
        holder.tvtitle.setText(bean.getTitle());
        holder.tvadtime.setText(bean.getCreateDate());
        holder.tvmoney.setText(bean.getQty());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
