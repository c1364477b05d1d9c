/*
 * Lists the entries of an OrderYyrBean list, skipping the first one, as editable rows with a name,
 * a service choice, a tvYs choice, a price, a tvXq action and a delete icon. onBindViewHolder maps
 * each row to a list index and wires its taps. The delete icon removes the entry from the list the
 * caller also holds and redraws, while service, tvYs and tvXq taps are reported through
 * OnItemClickListener for the caller to handle.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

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
import com.dorrivik.jiujian.bean.OrderYyrBean;

import java.util.List;

public class OrderYyrAdapter extends RecyclerView.Adapter<OrderYyrAdapter.ViewHolder> {
    private Context context;
    private List<OrderYyrBean> list;
    private OrderYyrAdapter.OnItemClickListener onItemClickListener;
    private int selectPosition = -1;

    public OrderYyrAdapter(Context context, List<OrderYyrBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OrderYyrAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OrderYyrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_yyr_order, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Click handlers capture the bound position. After a delete, notifyDataSetChanged rebinds
     * every row, so the captured positions are refreshed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The first list entry is not shown; each row shows the entry at position + 1.
        holder.tvname.setText(list.get(position + 1).name);
        // A null fwname shows the placeholder 选择服务 (choose service), which is also what lets the
        // service tap handler below fire.
        if (list.get(position + 1).fwname != null) {
            holder.tvFwName.setText(list.get(position + 1).fwname);
        } else {
            holder.tvFwName.setText("选择服务");
        }
        // OnXqClick receives the row position, not the list index. Row 0 reports 0 here but
        // reports 1 to OnSelectFwClick and OnSelectYsClick.
        holder.tvXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnXqClick(position);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the list at the bound list index, then redraws every row so the
                // positions and the row count of size minus one are recomputed. No listener is
                // told about the removal.
                list.remove(position + 1);
                notifyDataSetChanged();
            }
        });
        holder.tvFwName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires only while the placeholder is shown, so a row that already has a fwname
                // ignores the tap.
                if (holder.tvFwName.getText().toString().equals("选择服务")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnSelectFwClick(position + 1);
                    }
                }

            }
        });
        holder.tvYs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvYs shows 选择药水 only when type is "0" and medicinename is null, because a
                // non-null medicinename overwrites the placeholder below. With type "0" and a
                // medicinename set, the tap does nothing.
                if (holder.tvYs.getText().toString().equals("选择药水")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnSelectYsClick(position + 1);
                    }
                }

            }
        });
        // type decides what the row offers: "0" shows tvYs with its placeholder and hides tvXq,
        // "1" and "2" show only tvXq, and "3" shows neither but keeps tvXq's space with INVISIBLE.
        // A null type or any other value leaves the visibility the recycled row already had.
        if (list.get(position + 1).type != null) {
            switch (list.get(position + 1).type) {
                case "0":
                    holder.tvYs.setVisibility(View.VISIBLE);
                    holder.tvYs.setText("选择药水");
                    holder.tvXq.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.tvYs.setVisibility(View.GONE);
                    holder.tvXq.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    holder.tvYs.setVisibility(View.GONE);
                    holder.tvXq.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    holder.tvYs.setVisibility(View.GONE);
                    holder.tvXq.setVisibility(View.INVISIBLE);
                    break;

            }
        }
        if (list.get(position + 1).medicinename != null) {
            holder.tvYs.setText(list.get(position + 1).medicinename);
        }
        // Without price2 the price view becomes INVISIBLE, keeping its layout space, and its text
        // is cleared so a recycled row shows no old price.
        if (list.get(position + 1).price2 != null) {
            holder.tvJg.setVisibility(View.VISIBLE);
            holder.tvJg.setText(list.get(position + 1).price2);
        } else {
            holder.tvJg.setVisibility(View.INVISIBLE);
            holder.tvJg.setText("");
        }

    }

    /**
     * One less than the list size because the first entry is hidden; a one-entry list shows no
     * rows, so the list is expected to hold at least that first entry.
     */
    @Override
    public int getItemCount() {
        return list.size() - 1;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnSelectYsClick(int position);

        void OnSelectFwClick(int position);

        void OnXqClick(int position);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvname)
        TextView tvname;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        @BindView(R.id.tvFwName)
        TextView tvFwName;
        @BindView(R.id.tvYs)
        TextView tvYs;
        @BindView(R.id.tvJg)
        TextView tvJg;
        @BindView(R.id.tvXq)
        TextView tvXq;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
