/*
 * Binds each DataListBean to an item_txjl_state row: the name as title, adtime, the price after a
 * yuan sign, and the state code turned into one of three texts. The texts are held in states, so a
 * subclass can pass its own three labels through the protected varargs constructor while the
 * public constructor supplies the defaults.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh.adapter;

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
 * Exchange orders: name, time, price and state ("0" under review, "1" passed, "2" turned down).
 */
public class JlAdapter extends RecyclerView.Adapter<JlAdapter.ViewHolder> {

    protected Context context;
    protected List<DataListBean> list;
    /**
     * The texts of the states "0", "1" and "2".
     */
    private String[] states;

    public JlAdapter(Context context, List<DataListBean> list) {
        this(context, list, "审核中", "已通过", "已驳回");
    }

    /**
     * states must have at least three entries, because onBindViewHolder reads indexes 0 to 2; a
     * shorter array throws ArrayIndexOutOfBoundsException only when a row with a state beyond its
     * length is bound.
     */
    protected JlAdapter(Context context, List<DataListBean> list, String... states) {
        this.context = context;
        this.list = list;
        this.states = states;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_txjl_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtitle.setText(bean.name);
        holder.tvadtime.setText(bean.adtime);
        // Plain concatenation: price "12.5" shows as "¥12.5", and a null price shows the text null
        // after the sign.
        holder.tvmoney.setText("¥" + bean.price);
        // Calling equals on the literal keeps a null state from throwing; null and any code other
        // than "0", "1" or "2" reach the last branch.
        if ("0".equals(bean.state)) {
            holder.tvstate.setText(states[0]);
        } else if ("1".equals(bean.state)) {
            holder.tvstate.setText(states[1]);
        } else if ("2".equals(bean.state)) {
            holder.tvstate.setText(states[2]);
        } else {
            // Holders are recycled, so without clearing, a row with an unknown state would keep
            // the state text of the row last bound to this holder.
            holder.tvstate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so list must not be null.
        return list.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        public TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        public TextView tvmoney;
        @BindView(R.id.tvstate)
        TextView tvstate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
