/*
 * Shows DataListBean records as item_lfs_wd rows in a RecyclerView, one row per list element.
 * onBindViewHolder fills the nickname, avatar, order count, distance, address, rating, tags and
 * dates. It then derives a status label and an optional action button from each record's type and
 * state codes. A mode string set through setType decides whether the proportions line appears, and
 * setting it makes every row rebind. Taps on the row, the proportions text and the action button
 * go to an optional OnItemClickListener together with the bound position.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LfsAdapter extends RecyclerView.Adapter<LfsAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public LfsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Null until setType is called. Only the value "2" shows the proportions line; null or any
     * other value hides it.
     */
    private String type;
    /**
     * notifyDataSetChanged rebinds every row, so a new type shows up at once without resetting the
     * list.
     */
    public void setType(String type){
        this.type=type;
        notifyDataSetChanged();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lfs_wd, parent, false);
        return new LfsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // Clicks on the proportions text are reported separately as OnYjClick. That text is
        // visible only when type is "2", and a GONE view takes no clicks, so this fires only in
        // that mode.
        holder.tvProportions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnYjClick(position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The label passed on is the one set later in this same bind. It differs
                    // between the state branches below, so the listener can tell which action the
                    // button stood for.
                    onItemClickListener.OnBtnClick(position, holder.btnDelete.getText().toString());
                }
            }
        });

        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvdistance.setText("距您" + list.get(position).distance);

        // City, area and address are joined directly, with no separator between them.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);

        holder.tvavgstar.setText(list.get(position).avgstar);
        // avgstar must parse as a float, otherwise Float.parseFloat throws NumberFormatException.
        // The same string is also shown as text above.
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // issi must be non-null, since a String switch throws NullPointerException on null.
        switch (list.get(position).issi) {
            case "0":
                holder.tvissi.setVisibility(View.GONE);
                break;
            case "1":
                holder.tvissi.setVisibility(View.VISIBLE);
                break;
        }
        // Unlike issi, isqu may be null, and null hides the tag just as "0" does.
        if (list.get(position).isqu != null) {
            switch (list.get(position).isqu) {
                case "0":
                    holder.ivQdTag.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.ivQdTag.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            holder.ivQdTag.setVisibility(View.GONE);
        }
        if (type!=null&&type.equals("2")){
            holder.tvProportions.setVisibility(View.VISIBLE);
            // BigDecimalUtils multiplies proportions by 100, so a stored fraction such as 0.05 is
            // shown as 5 followed by a percent sign. The exact digits depend on how
            // BigDecimalUtils formats its result.
            holder.tvProportions.setText("抽佣比例:" + BigDecimalUtils.multiply(list.get(position).proportions,"100")+"%");
        }else{
            holder.tvProportions.setVisibility(View.GONE);
        }
        holder.tvadtime.setText("入驻:" + list.get(position).adtime);
        // tvshtime is blanked, and the status and button are hidden, before the branches run. This
        // stops a recycled row from keeping values from its previous record; only a matching
        // branch turns them back on.
        holder.tvshtime.setText("");

        holder.tvstate.setVisibility(View.GONE);
        holder.btnDelete.setVisibility(View.GONE);
        // Branches are tried in order, and state "1" matches whatever the type is. Example: type
        // "0" with state "0" reaches the last branch and shows a button, while type "0" with state
        // "2" matches none, so status and button stay hidden. type and state must be non-null,
        // because equals is called on them.
        if (list.get(position).type.equals("1") && list.get(position).state.equals("0")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("待同意");
        } else if (list.get(position).state.equals("1")) {
            // This is the only branch that fills tvshtime, using the record's shtime.
            holder.tvshtime.setText("解约:" + list.get(position).shtime);
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("已解约");
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("删除");
        } else if (list.get(position).type.equals("1") && list.get(position).state.equals("2")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("已拒绝");
        } else if (list.get(position).type.equals("0") && list.get(position).state.equals("0")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("待审核");
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("拒绝");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivQdTag)
        ImageView ivQdTag;
        @BindView(R.id.tvissi)
        TextView tvissi;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvProportions)
        TextView tvProportions;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvshtime)
        TextView tvshtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnItemClick covers the whole row, OnYjClick the proportions text, and OnBtnClick the
     * btnDelete button with its current label.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnYjClick(int position);

        void OnBtnClick(int position, String btnText);

    }
}
