/*
 * Shows one work-history entry per row from a list the caller keeps. The adapter stores that list
 * by reference without copying it, so the caller changes the list and then notifies the adapter.
 * onBindViewHolder fills four text views and wires the whole row to the listener. The listener
 * field is read at tap time, so setOnItemClickListener may be called before or after rows are
 * bound.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ExperienceListBean;

import java.util.List;

/**
 * 简历中的工作经历，行样式与简历详情相同；点击一条进入编辑。
 */
public class GzjlAdapter extends RecyclerView.Adapter<GzjlAdapter.ViewHolder> {

    private Context context;
    private List<ExperienceListBean> list;
    private OnItemClickListener onItemClickListener;

    public GzjlAdapter(Context context, List<ExperienceListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gzjl_jl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ExperienceListBean bean = list.get(position);
        holder.tvshopname.setText(bean.shopname);
        // Start and end are joined by a single hyphen with no spaces, so the values A and B show
        // as "A-B".
        holder.tvTime.setText(bean.time1 + "-" + bean.time2);
        holder.tvtechnical.setText(bean.technical);
        holder.tvcontent.setText(bean.content);
        // A new listener replaces the old one each time a recycled row is bound, so a tap reports
        // the position this row was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvshopname)
        TextView tvshopname;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvcontent)
        TextView tvcontent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
