/*
 * Lists a barber's services with their prices and a listing toggle. The adapter only shows the
 * state and reports taps; the caller makes the change and refreshes the list it shares with this
 * adapter. Row taps and button taps go to separate listener methods, each with the position the
 * row was bound at.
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
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.List;

/**
 * 理发师的服务：名称、现价和原价。state "0" 已上架（按钮“下架”），其他为未上架（按钮“上架”）；
 * 点击行编辑，点按钮上下架。
 */
public class UserFwAdapter extends RecyclerView.Adapter<UserFwAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserFwAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_fw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        // 药水类服务的价格在各药水上，服务本身没有价格
        holder.tvPrice.setText(StringUtil.isEmpty(bean.price2) ? "" : "¥" + bean.price2 + "  原价¥" + bean.price1);
        // Only the exact string "0" shows the take-down label. A null, "1" or any other value
        // shows the put-up label.
        holder.tvDo.setText("0".equals(bean.state) ? "下架" : "上架");
        // The row container and the button get separate listeners, so a button tap reports
        // onDoClick, not OnItemClick.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDoClick(position);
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
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDo)
        TextView tvDo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnItemClick and onDoClick differ in case, so implementations must match both names exactly.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onDoClick(int position);
    }
}
