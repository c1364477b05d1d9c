package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.user.TxDetailFra;

import java.util.List;

/**
 * Withdrawal records: amount, time and review state ("0" waiting, "1" paid, "2" refused). A tap
 * opens the record in TxDetailFra and then tells the listener.
 */
public class TxjlAdapter extends RecyclerView.Adapter<TxjlAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public TxjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_txjl_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtitle.setText("提现");
        holder.tvadtime.setText(bean.adtime);
        holder.tvmoney.setText("-" + bean.money);
        if ("0".equals(bean.state)) {
            holder.tvstate.setText("待审核");
        } else if ("1".equals(bean.state)) {
            holder.tvstate.setText("提现成功");
        } else if ("2".equals(bean.state)) {
            holder.tvstate.setText("已拒绝");
        } else {
            holder.tvstate.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", list.get(position));
                ActivitySwitcher.startFragment(context, TxDetailFra.class, bundle);
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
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
