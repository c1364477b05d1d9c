/*
 * Shows DataListBean task records in a RecyclerView, one item_rw_user row each. onCreateViewHolder
 * inflates the row, and the ViewHolder binds its views. onBindViewHolder then fills every field
 * from the record at that position. The adapter-wide taskType picks whether the last line shows
 * the expiry date or the finish date, and string flags on each record decide which tag and day
 * count are visible.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RenWuYlqAdapter extends RecyclerView.Adapter<RenWuYlqAdapter.ViewHolder> {

    private Context context;

    /**
     * Held by reference, not copied, so callers that change it must notify the adapter to keep
     * getItemCount and binding in step.
     */
    private List<DataListBean> list;

    private OnItemClickListener onItemClickListener;

    /**
     * Fixed for the adapter's life, so every row takes the same branch of the switch in
     * onBindViewHolder. "1" and "2" are the values handled.
     */
    private String taskType;

    public RenWuYlqAdapter(Context context, List<DataListBean> list, String taskType) {
        this.context = context;
        this.list = list;
        this.taskType = taskType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rw_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);

        // Visibility is set on every path because holders are reused, so a tag left visible by an
        // earlier row would otherwise stay. Only the exact string "1" shows it. Null or any other
        // value hides it.
        if (list.get(position).isReward != null) {
            if (list.get(position).isReward.equals("1")){
                holder.tvIsReward.setVisibility(View.VISIBLE);
            } else {
                holder.tvIsReward.setVisibility(View.GONE);
            }
        } else {
            holder.tvIsReward.setVisibility(View.GONE);
        }

        holder.tvName.setText(list.get(position).name);
        holder.tvAlreadyIntegrals.setText("已领取奖励：" + list.get(position).alreadyIntegrals);
        holder.tvAwaitIntegrals.setText("待领取奖励：" + list.get(position).awaitIntegrals);
        holder.tvReceiveDate.setText("领取时间：" + list.get(position).receiveDate);
        holder.tvFinishDays.setText("已完成(" + list.get(position).finishDays + "天)");
        holder.tvYuDays.setText("剩余(" + list.get(position).yuDays + "天)");

        // tvYuDays is shown only while status is exactly "0", even though its text was set just
        // above. A null status or any other value hides it.
        if (list.get(position).status != null) {
            if (list.get(position).status.equals("0")) holder.tvYuDays.setVisibility(View.VISIBLE);
            else holder.tvYuDays.setVisibility(View.GONE);
        } else {
            holder.tvYuDays.setVisibility(View.GONE);
        }

        // taskType must be non-null, since a switch on a null String throws NullPointerException.
        // For "2" the line shows expiredDate and for "1" it shows finishDate. In each case the
        // line is hidden when StringUtil.isEmpty reports the value empty. Any other taskType
        // leaves tvExpiredDate as the layout defines it.
        switch (taskType) {
            case "2":

                if (!StringUtil.isEmpty(list.get(position).expiredDate)) {
                    holder.tvExpiredDate.setVisibility(View.VISIBLE);
                    holder.tvExpiredDate.setText("过期时间：" + list.get(position).expiredDate);
                } else holder.tvExpiredDate.setVisibility(View.GONE);

                break;
            case "1":

                if (!StringUtil.isEmpty(list.get(position).finishDate)) {
                    holder.tvExpiredDate.setVisibility(View.VISIBLE);
                    holder.tvExpiredDate.setText("完成时间：" + list.get(position).finishDate);
                } else  holder.tvExpiredDate.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Reads the size live, so it reflects the caller's current list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        RoundedImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvIsReward)
        TextView tvIsReward;
        @BindView(R.id.tvAlreadyIntegrals)
        TextView tvAlreadyIntegrals;
        @BindView(R.id.tvAwaitIntegrals)
        TextView tvAwaitIntegrals;
        @BindView(R.id.tvReceiveDate)
        TextView tvReceiveDate;
        @BindView(R.id.tvFinishDays)
        TextView tvFinishDays;
        @BindView(R.id.tvYuDays)
        TextView tvYuDays;
        @BindView(R.id.tvExpiredDate)
        TextView tvExpiredDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

}
