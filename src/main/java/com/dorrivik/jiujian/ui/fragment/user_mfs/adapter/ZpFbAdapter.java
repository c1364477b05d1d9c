package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 我发布的招聘：职位、薪资、地区、发布时间。state "0" 招聘中（按钮“下架”），其他为已下架（按钮“上架”）。
 */
public class ZpFbAdapter extends RecyclerView.Adapter<ZpFbAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ZpFbAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zp_fb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtechnical.setText(bean.technical);
        holder.tvsalary.setText(bean.salary);
        holder.tvaddress.setText(bean.city + bean.area);
        holder.tvadtime.setText(bean.adtime);
        if ("0".equals(bean.state)) {
            holder.tvstate.setText("招聘中");
            holder.btnDelete.setText("下架");
        } else {
            holder.tvstate.setText("已下架");
            holder.btnDelete.setText("上架");
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(position);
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
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvsalary)
        TextView tvsalary;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onDeleteClick(int position);
    }
}
