/*
 * Shows the user's own job-seeking posts as RecyclerView rows. Each bind fills in the post's
 * fields from the DataListBean at that position. The name and avatar come from AppConsts instead,
 * so they are the same on every row. Row taps and delete-button taps go to an optional
 * OnItemClickListener, while tapping the employ count opens XzmdFra directly with the post's jid.
 * The item's state sets the button label and decides whether flYxj shows.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XzmdFra;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 3. * @功能说明 :我的求职
 */

public class WdqzAdapter extends RecyclerView.Adapter<WdqzAdapter.ViewHolder> {

    private Context context;
    /**
     * Stored as passed in and read on each bind and by getItemCount.
     */
    private List<DataListBean> list;
    /**
     * Optional. The row and delete handlers check it for null, and the employ-count handler does
     * not use it.
     */
    private WdqzAdapter.OnItemClickListener onItemClickListener;

    //声明一个接口，然后有组件被点击的时候把这个点击事件暴露给外界
    public interface OnItemClickListener {
        void OnItemClick(int position);

        /**
         * Fires for the button whatever its label, 下架 or 删除, so the receiver must check the item's
         * state to tell the two apart.
         */
        void OnDeleteClick(int position);
    }

    //设置监听
    public void setOnItemClickListener(WdqzAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public WdqzAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WdqzAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qz_lfs, parent, false);
        return new WdqzAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WdqzAdapter.ViewHolder holder, final int position) {
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Opens XzmdFra with this post's jid in a Bundle, without going through the listener.
        holder.tvemploynum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("jid", list.get(position).jid);
                ActivitySwitcher.startFragment(context, XzmdFra.class, bundle);

            }
        });


        // City and area are joined with no separator.
        holder.tvaddress.setText(list.get(position).city + list.get(position).area);
        holder.tvadtime.setText(list.get(position).adtime);
        // eatlive "0" shows tveatlive and any other value hides it; a null eatlive throws.
        if (list.get(position).eatlive.equals("0")) {
            holder.tveatlive.setVisibility(View.VISIBLE);
        } else {
            holder.tveatlive.setVisibility(View.GONE);
        }

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });

        holder.tvemploynum.setText(list.get(position).employnum);
        holder.tvlooknum.setText(list.get(position).looknum);
        holder.tvsalary.setText(list.get(position).salary);
        // Taken from AppConsts rather than from the item, so every row shows the current user's
        // name and icon.
        holder.tvname.setText(AppConsts.userName);
        holder.tvtechnical.setText(list.get(position).technical);
        PicassoUtil.setImag(context, AppConsts.userIcon, holder.ivusericon);


        // state must be non-null. "0" labels the button 下架 and hides flYxj, and any other state
        // labels it 删除 and shows both.
        if (list.get(position).state.equals("0")) {
            holder.btnDelete.setText("下架");
            holder.flYxj.setVisibility(View.GONE);
        } else {
            holder.btnDelete.setText("删除");
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.flYxj.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvsalary)
        TextView tvsalary;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tveatlive)
        TextView tveatlive;
        @BindView(R.id.ivusericon)
        CircleImageView ivusericon;
        @BindView(R.id.tvname)
        TextView tvname;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvlooknum)
        TextView tvlooknum;
        @BindView(R.id.tvemploynum)
        TextView tvemploynum;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.flYxj)
        FrameLayout flYxj;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the fields above from itemView, so each id must exist in the inflated row or
            // binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
