/*
 * Binds bank-card beans to item_card rows. Two kinds of tap go to one optional listener: a tap on
 * the row and a tap on the delete text, each reported with the position bound at that time. When
 * no listener is set, both taps are ignored.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * Bank cards: bank, holder and the card number with all but its last four digits hidden. A tap
 * picks the card; 删除 asks to delete it.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CardAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvBankName.setText(bean.bankName);
        holder.tvRealName.setText(bean.realName);
        String num = bean.cardNum == null ? "" : bean.cardNum;
        // Only numbers longer than four characters are masked, always with the same three-group
        // prefix whatever the real length. For example, "6222021234567890" shows "**** **** ****
        // 7890", while "1234", or a null number treated as "", is shown unchanged.
        holder.tvCardNum.setText(num.length() > 4 ? "**** **** **** " + num.substring(num.length() - 4) : num);
        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // Delete taps go to their own callback, so the caller can tell them apart from picking the
        // card.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Implementers must provide both callbacks. The position indexes the list passed to the
     * constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnDeleteClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBankName)
        TextView tvBankName;
        @BindView(R.id.tvRealName)
        TextView tvRealName;
        @BindView(R.id.tvCardNum)
        TextView tvCardNum;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
