package com.dorrivik.jiujian.ui.fragment.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 商品分类左侧的一级分类，选中项高亮。
 */
public class FirstClassifyAdapter extends RecyclerView.Adapter<FirstClassifyAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public FirstClassifyAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_first, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).categoryName);
        boolean selected = position == selectPosition;
        holder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.txt_66));
        holder.tvName.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : android.R.color.transparent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
