package com.dorrivik.jiujian.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.SkuBean;

import java.util.List;

/**
 * 规格弹框左侧的一级规格，选中项高亮，已选数量大于 0 时显示数量。
 */
public class Sku1Adapter extends RecyclerView.Adapter<Sku1Adapter.ViewHolder> {

    private Context context;
    private List<SkuBean> list;
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public Sku1Adapter(Context context, List<SkuBean> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_sku_first, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SkuBean bean = list.get(position);
        holder.tvName.setText(bean.skuName);
        holder.tvNum.setVisibility(bean.num > 0 ? View.VISIBLE : View.GONE);
        holder.tvNum.setText("" + bean.num);
        boolean selected = position == selectPosition;
        holder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.txt_66));
        holder.itemView.setBackgroundColor(context.getResources().getColor(selected ? R.color.white : android.R.color.transparent));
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
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
