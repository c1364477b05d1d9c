/*
 * Shows appointment contacts as name and phone, with three tap targets per row. Each target
 * reports through its own listener method, carrying the position the row was bound at. The adapter
 * does no selecting, editing or deleting itself; the caller acts on the shared list and notifies
 * the adapter. No callback fires until setOnItemClickListener is called.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 预约人：姓名和手机号，可点击选择、编辑或删除。
 */
public class YyrAdapter extends RecyclerView.Adapter<YyrAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's list is the one displayed.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public YyrAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_yyr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        holder.tvPhone.setText(list.get(position).phone);
        // The row container reports OnItemClick. The edit and delete labels are separate views
        // with their own listeners, so tapping them reports onEditClick or onDeletClick instead.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onEditClick(position);
                }
            }
        });
        // Deletion is left to the listener: the row stays until the caller removes the entry and
        // notifies the adapter.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeletClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Method names keep their declared spelling and case, so implementations must use onDeletClick
     * and OnItemClick exactly.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onDeletClick(int position);

        void onEditClick(int position);
    }
}
