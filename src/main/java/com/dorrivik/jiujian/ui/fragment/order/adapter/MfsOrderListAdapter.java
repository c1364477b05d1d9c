/*
 * Shows order records as rows of item_order_mfs, filling each row from one DataListBean with order
 * number, name, selected service, booked day and time, total price, the adtime value and a state
 * label. onCreateViewHolder inflates a row whose ViewHolder binds its views through ButterKnife,
 * and onBindViewHolder fills them and attaches click handlers. Taps on the item area go to the
 * OnItemClickListener and taps on the bottom button go to the OnButtonClickListener, each with the
 * row position. Taps are dropped while no listener is set.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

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

public class MfsOrderListAdapter extends RecyclerView.Adapter<MfsOrderListAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The caller's own list object, not a copy, so the row count and row contents follow whatever
     * it holds when rows are bound.
     */
    private List<DataListBean> list;
    private MfsOrderListAdapter.OnItemClickListener onItemClickListener;
    private MfsOrderListAdapter.OnButtonClickListener onButtonClickListener;

    public MfsOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(MfsOrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(MfsOrderListAdapter.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public MfsOrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order_mfs, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Holders are recycled, so every view this method touches is set again on each call; the click
     * handlers capture the position given at bind time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.OnBottomClick(position);
                }
            }
        });
        // The bottom button is hidden on every row here, and no state below makes it visible
        // again.
        holder.tvBottom.setVisibility(View.GONE);
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvallprice.setText(list.get(position).allprice);
        holder.tvbnickname.setText(list.get(position).name);
        holder.tvordernum.setText(list.get(position).ordernum);
        holder.tvbsname.setText("所选服务:"+list.get(position).bsname);
        // type must not be null because equals is called on it. "0" labels the time as shop
        // arrival and any other value as a home visit; e.g. type "1", days "Mon", times "10:00"
        // gives "上门时间:Mon 10:00".
        if(list.get(position).type.equals("0")){
            holder.tvtime.setText("到店时间:"+list.get(position).days+" "+list.get(position).times);
        }else{
            holder.tvtime.setText("上门时间:"+list.get(position).days+" "+list.get(position).times);
        }
        // Maps state codes "0" to "8" to the labels awaiting payment, awaiting acceptance,
        // awaiting confirmation, awaiting review, refunding, refunded, completed, cancelled and
        // rejected. Any other code leaves the label the recycled row last showed, and a null state
        // throws because a string switch calls hashCode on it.
        switch (list.get(position).state) {
            case "0":
                holder.tvState.setText("待付款");

                break;
            case "1":
                holder.tvState.setText("待接单");

                break;
            case "2":
                holder.tvState.setText("待确认");

                break;
            case "3":
                holder.tvState.setText("待评价");

                break;

            case "4":
                holder.tvState.setText("退款中");
                break;
            case "5":
                holder.tvState.setText("已退款");

                break;
            case "6":
                holder.tvState.setText("已完成");
                break;
            case "7":
                holder.tvState.setText("已取消");

                break;
            case "8":
                holder.tvState.setText("拒绝接单");

                break;

        }
    }

    /**
     * Expects the clicked view's tag to hold the row position as an Integer; a missing tag fails
     * the unboxing. Only a view with id tvLeft forwards the position to the button listener, and
     * other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tvLeft:
                onButtonClickListener.OnBottomClick(position);
                break;
        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public interface OnButtonClickListener {
        void OnBottomClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvordernum)
        TextView tvordernum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvbnickname)
        TextView tvbnickname;
        @BindView(R.id.tvbsname)
        TextView tvbsname;
        @BindView(R.id.tvtime)
        TextView tvtime;
        @BindView(R.id.tvallprice)
        TextView tvallprice;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
