/*
 * Shows each audience member of a live room as a row with avatar and nickname, read from the
 * shared list at bind time; rows take no taps.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * The audience of a live room: avatar and nickname.
 */
public class LivingPeopleAdapter extends RecyclerView.Adapter<LivingPeopleAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller refreshes the rows by changing this list and notifying the
     * adapter.
     */
    private List<DataListBean> list;

    public LivingPeopleAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_livingpeople, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The icon is loaded into ivIcon through PicassoUtil, and the nickname goes straight into
        // the text.
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);
        holder.tvNickName.setText(list.get(position).nickname);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills both @BindView fields from the row view, so they are set once the
            // holder is constructed.
            ButterKnife.bind(this, itemView);
        }
    }
}
