/*
 * Shows order records as rows of item_order, each filled from one DataListBean with order number,
 * bnickname, an icon image, booked day and time, total price, the adtime value, a state label and,
 * for some states, an action button. onCreateViewHolder inflates a row whose ViewHolder binds its
 * views through ButterKnife, and onBindViewHolder fills the views and attaches click handlers. Row
 * taps go to the OnItemClickListener and action-button taps go to the OnButtonClickListener, each
 * with the row position, and they are dropped while no listener is set.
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
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * The caller's own list object; row count and contents follow it, so changes to it need an
     * adapter notification before they show.
     */
    private List<DataListBean> list;
    private OrderListAdapter.OnItemClickListener onItemClickListener;
    private OrderListAdapter.OnButtonClickListener onButtonClickListener;

    public OrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OrderListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OrderListAdapter.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Runs for every row that is created or recycled; the click handlers capture the position as
     * it was at bind time.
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
        // Hiding the button first gives every state a default. Because holders are recycled, a row
        // first bound as state "0" with the 去付款 button and then rebound as state "4" would
        // otherwise keep that button.
        holder.tvBottom.setVisibility(View.GONE);
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvallprice.setText(list.get(position).allprice);
        holder.tvbnickname.setText(list.get(position).bnickname);
        holder.tvordernum.setText(list.get(position).ordernum);
        // The circular icon is filled by PicassoUtil.setImag from the entry's bicon value.
        PicassoUtil.setImag(context,list.get(position).bicon,holder.ivbicon);

        // type must not be null since equals is called on it; "0" labels the time as shop arrival
        // and anything else as a home visit.
        if(list.get(position).type.equals("0")){
            holder.tvtime.setText("到店时间:"+list.get(position).days+" "+list.get(position).times);
        }else{
            holder.tvtime.setText("上门时间:"+list.get(position).days+" "+list.get(position).times);
        }
        // Sets the state label and chooses the action button: state "0" shows pay, "2" confirm,
        // "3" review and "6" delete order, while states 1, 4, 5, 7 and 8 leave it hidden. The
        // button listener gets only the position, so it must read the entry's state to know which
        // action was tapped. An unknown code keeps the previous label, and a null state throws.
        switch (list.get(position).state) {
            case "0":
                holder.tvState.setText("待付款");
                holder.tvBottom.setText("去付款");
                holder.tvBottom.setVisibility(View.VISIBLE);

                break;
            case "1":
                holder.tvState.setText("待接单");
                holder.tvBottom.setVisibility(View.GONE);
                break;
            case "2":
                holder.tvState.setText("待确认");
                holder.tvBottom.setText("确认");
                holder.tvBottom.setVisibility(View.VISIBLE);

                break;
            case "3":
                holder.tvState.setText("待评价");
                holder.tvBottom.setText("去评价");
                holder.tvBottom.setVisibility(View.VISIBLE);
                break;

            case "4":
                holder.tvState.setText("退款中");
                break;
            case "5":
                holder.tvState.setText("已退款");

                break;
            case "6":
                holder.tvState.setText("已完成");
                holder.tvBottom.setText("删除订单");

                holder.tvBottom.setVisibility(View.VISIBLE);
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
     * Expects the view's tag to hold the row position as an Integer; only a view with id tvLeft
     * forwards it to the button listener.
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
        @BindView(R.id.ivbicon)
        CircleImageView ivbicon;
        @BindView(R.id.tvbnickname)
        TextView tvbnickname;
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
