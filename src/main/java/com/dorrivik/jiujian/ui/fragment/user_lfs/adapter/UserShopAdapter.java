/*
 * Shows a list of shop entries as RecyclerView rows and reports taps to a single listener.
 * onBindViewHolder reads the DataListBean at each position and fills in the name, image, order
 * count, distance, address and star rating. It then uses the item's type and state codes to choose
 * a status label, whether a button shows, and what the button says. The type string passed to the
 * constructor applies to the whole adapter and decides whether the commission line appears.
 * ViewHolder attaches the views through ButterKnife, and row and button taps go to
 * OnItemClickListener when one has been set.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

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
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 3. * @功能说明 :我入驻的商铺
 */

public class UserShopAdapter extends RecyclerView.Adapter<UserShopAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the context for image loading.
     */
    private Context context;
    /**
     * The list is stored as passed in, not copied. It is read on every bind and by getItemCount,
     * so changes to it only show after the adapter is notified.
     */
    private List<DataListBean> list;
    /**
     * Mode string for the whole adapter. Only "2" turns on the commission line; null or any other
     * value hides it.
     */
    private String type;


    /**
     * May stay null. Both click handlers check it before calling.
     */
    private UserShopAdapter.OnItemClickListener onItemClickListener;

    //声明一个接口，然后有组件被点击的时候把这个点击事件暴露给外界
    public interface OnItemClickListener {
        void OnItemClick(int position);

        /**
         * btnStr is the button's current text, 删除 or 拒绝 depending on the row's state, so one
         * callback serves both actions.
         */
        void OnBtnClick(int position, String btnStr);
    }

    //设置监听
    public void setOnItemClickListener(UserShopAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UserShopAdapter(Context context, List<DataListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public UserShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_rz, parent, false);
        return new UserShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserShopAdapter.ViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a reused holder reports the position it is
        // bound to now.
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
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnBtnClick(position, holder.btnDelete.getText().toString());
                }
            }
        });

        holder.tvnickname.setText(list.get(position).nickname);
        PicassoUtil.setImag(context, list.get(position).image, holder.ivimage);
        holder.tvordercount.setText(list.get(position).ordercount + "单");
        holder.tvdistance.setText("距您" + list.get(position).distance);
        // City, area and address are joined with no separator.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area + list.get(position).address);
        holder.tvavgstar.setText(list.get(position).avgstar);
        // avgstar is parsed as a float for the rating bar. A null value throws, and non-numeric
        // text throws NumberFormatException, so it must be a number string such as "4.5".
        holder.star.setRating(Float.parseFloat(list.get(position).avgstar));
        // shoptype "1" shows tvGx and "2" hides it. A null shoptype throws in the switch, and any
        // other value leaves tvGx as it was.
        switch (list.get(position).shoptype) {
            case "1":
                holder.tvGx.setVisibility(View.VISIBLE);
                break;

            case "2":
                holder.tvGx.setVisibility(View.GONE);
                break;

        }

        if (type != null && type.equals("2")) {
            holder.tvProportions.setVisibility(View.VISIBLE);
            // proportions is multiplied by "100" as a decimal string, so a stored fraction such as
            // 0.15 is shown as a percent near 15.
            holder.tvProportions.setText("抽佣比例:" + BigDecimalUtils.multiply(list.get(position).proportions, "100") + "%");
        } else {
            holder.tvProportions.setVisibility(View.GONE);
        }

        // The status label and button are hidden and tvshtime is emptied first. Holders are
        // reused, and the branches below only turn things on.
        holder.tvstate.setVisibility(View.GONE);
        holder.btnDelete.setVisibility(View.GONE);

        holder.tvadtime.setText("入驻:" + list.get(position).adtime);
        holder.tvshtime.setText("");


        // Branches are tried in order and the first match wins. State "1" is checked before type,
        // so type "1" with state "1" shows 已解约 and a 删除 button. Type "1" with state "2" matches no
        // branch and keeps the status hidden. Both type and state must be non-null.
        if (list.get(position).type.equals("0") && list.get(position).state.equals("0")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("待同意");

        } else if (list.get(position).state.equals("1")) {
            holder.tvshtime.setText("解约:" + list.get(position).shtime);
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("已解约");
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("删除");

        } else if (list.get(position).type.equals("0") && list.get(position).state.equals("2")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("已拒绝");

        } else if (list.get(position).type.equals("1") && list.get(position).state.equals("0")) {
            holder.tvstate.setVisibility(View.VISIBLE);
            holder.tvstate.setText("待审核");
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnDelete.setText("拒绝");

        }
    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivimage)
        RoundedImageView ivimage;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvGx)
        TextView tvGx;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvavgstar)
        TextView tvavgstar;
        @BindView(R.id.tvordercount)
        TextView tvordercount;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvshtime)
        TextView tvshtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.tvProportions)
        TextView tvProportions;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the row layout must contain each of
            // those ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
