/*
 * Adapts a list of DataListBean entries to RecyclerView rows built from the item_lfs layout. Each
 * row shows a round icon loaded through PicassoUtil, a nickname, the technical text, a
 * struck-through price line that appears only for one exact service name, and an optional second
 * price. Each ViewHolder gets its views through ButterKnife when it is created. onBindViewHolder
 * then fills them and attaches click handlers. The handlers report the row position to whatever
 * listener the field holds at the moment of the tap, calling OnItemClick for the whole row and
 * OnYyClick for tvYy.
 */
package com.dorrivik.jiujian.ui.fragment.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SelectLfsAdapter extends RecyclerView.Adapter<SelectLfsAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount calls size on it, and the adapter reads this same
     * list object rather than a copy.
     */
    private List<DataListBean> list;
    /**
     * May stay null; taps are then ignored instead of failing.
     */
    private SelectLfsAdapter.OnItemClickListener onItemClickListener;

    public SelectLfsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The click handlers read this field when a tap happens, so setting it after rows are bound
     * still affects those rows.
     */
    public void setOnItemClickListener(SelectLfsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SelectLfsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lfs, parent, false);
        return new SelectLfsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final SelectLfsAdapter.ViewHolder holder, final int position) {
        holder.tvnickname.setText(list.get(position).nickname);
        holder.tvtechnical.setText(list.get(position).technical);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        // isEmpty is checked first so that equals is never called on a null name. Only a name
        // exactly equal to "洗剪吹" shows the price line, built as the name plus "：" and price1 plus
        // "元".
        if (!StringUtil.isEmpty(list.get(position).baname)
                && list.get(position).baname.equals("洗剪吹")) {
            holder.llVipPrice.setVisibility(View.VISIBLE);
            holder.tvBaname.setText(list.get(position).baname + "：");
            holder.tvPrice1.setText(list.get(position).price1 + "元");
        } else {
            // Recycled holders may still show an earlier row's price line, so it is hidden
            // explicitly. INVISIBLE keeps the row's space, so row heights do not change.
            holder.llVipPrice.setVisibility(View.INVISIBLE);
        }

        // price2 is shown exactly as given, with no unit appended, and is hidden when empty for
        // the same recycling reason.
        if (!StringUtil.isEmpty(list.get(position).price2)) {
            holder.tvPrice2.setVisibility(View.VISIBLE);
            holder.tvPrice2.setText(list.get(position).price2);
        } else {
            holder.tvPrice2.setVisibility(View.INVISIBLE);
        }
        // setFlags replaces all paint flags with just strike-through and anti-aliasing. This runs
        // on every bind, even when the price line is hidden.
        holder.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The anonymous handler captures the position passed to this bind, so a row bound at
        // position 3 reports 3 until it is bound again.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.OnItemClick(position);
            }
        });
        holder.tvYy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.OnYyClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both callbacks receive the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnYyClick(int position);
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvBaname)
        TextView tvBaname;
        @BindView(R.id.tvPrice2)
        TextView tvPrice2;
        @BindView(R.id.tvPrice1)
        TextView tvPrice1;
        @BindView(R.id.llVipPrice)
        LinearLayout llVipPrice;
        @BindView(R.id.tvYy)
        TextView tvYy;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
