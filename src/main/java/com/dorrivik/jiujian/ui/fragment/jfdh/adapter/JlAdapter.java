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

    private Context context;
    private List<DataListBean> list;

    public JlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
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
        holder.tvmoney.setText("¥" + bean.price);
        if ("0".equals(bean.state)) {
            holder.tvstate.setText("审核中");
        } else if ("1".equals(bean.state)) {
            holder.tvstate.setText("已通过");
        } else if ("2".equals(bean.state)) {
            holder.tvstate.setText("已驳回");
        } else {
            holder.tvstate.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;
        @BindView(R.id.tvstate)
        TextView tvstate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
