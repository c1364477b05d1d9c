/*
 * Shows one service name per row, with a delete icon as the only tap target; the row itself has no
 * listener. The list belongs to the caller, so OnItemDeletClick only reports the position. The
 * caller then removes the entry and notifies this adapter.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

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

import java.util.List;

/**
 * 店铺服务范围：每行一项服务名称，点删除图标移除。
 */
public class FwfwEditAdapter extends RecyclerView.Adapter<FwfwEditAdapter.ViewHolder> {

    private Context context;
    /**
     * The same object as the caller's list, not a copy.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public FwfwEditAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fwfw_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // The reported position is the one captured when this row was bound. A recycled row gets a
        // new listener on each bind.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps are ignored until setOnItemClickListener is called.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemDeletClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the list must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemDeletClick(int position);
    }
}
