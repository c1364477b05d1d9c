/*
 * Binds job application rows: title, salary, city plus area, and time. Through showState it also
 * sets the shop name, the state label, and a button whose text and visibility follow the state.
 * Row taps and button taps report the bound position through two methods of one optional listener.
 * layout and showState are protected, and the holder's tvstate and btnDelete are public, so a
 * subclass can change the layout and the state display.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 我的招聘报名：职位、薪资、店铺、地区、报名时间和状态。state "0" 待审核（按钮“取消”），"1" 已录用（无按钮），
 * "2" 已拒绝、"3" 已取消（按钮“删除”）。
 */
public class BmzpAdapter extends RecyclerView.Adapter<BmzpAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Protected and not final, so a subclass can set another layout; onCreateViewHolder reads it
     * each time it creates a holder.
     */
    protected int layout = R.layout.item_bmzp;

    public BmzpAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtechnical.setText(bean.technical);
        holder.tvsalary.setText(bean.salary);
        // The two parts are joined with no separator, so 杭州市 and 西湖区 show as 杭州市西湖区.
        holder.tvaddress.setText(bean.city + bean.area);
        holder.tvadtime.setText(bean.adtime);
        showState(holder, bean);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // The same callback fires whether the button reads 取消 or 删除, so telling the two apart is
        // left to the listener.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteClick(position);
                }
            }
        });
    }

    /**
     * 店铺名、状态和按钮。
     */
    protected void showState(ViewHolder holder, DataListBean bean) {
        holder.tvshopname.setText(bean.snickname);
        // The button is made visible first because a recycled view may still be hidden from an
        // earlier "1" row; only the "1" case hides it again.
        holder.btnDelete.setVisibility(View.VISIBLE);
        // A state other than "0" to "3" matches no case, so the label and button text keep
        // whatever the recycled view last showed.
        switch (bean.state) {
            case "0":
                holder.tvstate.setText("待审核");
                holder.btnDelete.setText("取消");
                break;
            case "1":
                holder.tvstate.setText("已录用");
                holder.btnDelete.setVisibility(View.GONE);
                break;
            case "2":
                holder.tvstate.setText("已拒绝");
                holder.btnDelete.setText("删除");
                break;
            case "3":
                holder.tvstate.setText("已取消");
                holder.btnDelete.setText("删除");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Public, like tvstate and btnDelete, so code outside this class can use the holder type, for
     * example in a showState override.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvsalary)
        TextView tvsalary;
        @Nullable
        @BindView(R.id.tvshopname)
        TextView tvshopname;//我发布的招聘没有
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvstate)
        public TextView tvstate;
        @BindView(R.id.btnDelete)
        public Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnItemClick is for the row and onDeleteClick for the button; both take the bound position.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onDeleteClick(int position);
    }
}
