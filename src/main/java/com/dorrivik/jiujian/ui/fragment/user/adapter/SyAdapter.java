/*
 * Base adapter for the account-record lists. It inflates item_xf_zhye rows, binds title and time
 * as sent and takes the amount from the overridable money hook. Subclasses override money for a
 * sign or a different field, or override onBindViewHolder to bind the row differently.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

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
 * Balance and income entries: title, time and amount as the server sends it.
 */
public class SyAdapter extends RecyclerView.Adapter<SyAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is package-private so subclasses in this package, such as MonthSyAdapter, can read
     * the beans directly.
     */
    List<DataListBean> list;

    public SyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xf_zhye, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtitle.setText(bean.title);
        holder.tvadtime.setText(bean.adtime);
        // The amount comes through the hook rather than bean.money, so subclasses can show "+200"
        // or another field such as integrals.
        holder.tvmoney.setText(money(bean));
    }

    /**
     * The amount on the right.
     */
    protected String money(DataListBean bean) {
        return bean.money;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The holder is package-private so subclasses can set its three views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
