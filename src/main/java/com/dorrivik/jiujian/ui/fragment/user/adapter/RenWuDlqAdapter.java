/*
 * Shows task rows from a list of DataListBean items. Each row has an icon, cycle, required and
 * reward integrals, growth value and a name followed by a claimed-of-allowed count. A tap on tvLq
 * reaches an optional OnItemClickListener with the row position. The adapter itself changes no
 * data.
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
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 任务待领取
 */
public class RenWuDlqAdapter extends RecyclerView.Adapter<RenWuDlqAdapter.ViewHolder> {

    private List<DataListBean> list;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called, and taps before that do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public RenWuDlqAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rw_dlq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);
        holder.tvCycle.setText("CY：" + list.get(position).cycle + "days");
        // Both integrals values pass through StringUtils.subZeroAndDot before display. The growth
        // value and cycle are shown as stored.
        holder.tvNeedIntegrals.setText("领取所需剪贝：" + StringUtils.subZeroAndDot(list.get(position).needIntegrals));
        holder.tvRewardIntegrals.setText("任务奖励剪贝：" + StringUtils.subZeroAndDot(list.get(position).rewardIntegrals));
        holder.tvGrowthValue.setText("成长值：" + list.get(position).growthValue);

        // Example: alreadyCount "2" with canCount "3" gives "name(2/3)" at full opacity. When
        // compare is not negative, say "3" and "3", canCount is shown twice as "name(3/3)" and
        // tvLq is dimmed to half opacity.
        if (BigDecimalUtils.compare(list.get(position).alreadyCount, list.get(position).canCount) < 0) {
            holder.tvName.setText(list.get(position).name + "(" + list.get(position).alreadyCount + "/" + list.get(position).canCount + ")");
            holder.tvLq.setAlpha(1);
        } else {
            holder.tvName.setText(list.get(position).name + "(" + list.get(position).canCount + "/" + list.get(position).canCount + ")");
            holder.tvLq.setAlpha(0.5f);
        }

        // Dimming does not disable the button. A dimmed tvLq still passes its position to the
        // listener, so any check on the count is left to the listener.
        holder.tvLq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        RoundedImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNeedIntegrals)
        TextView tvNeedIntegrals;
        @BindView(R.id.tvRewardIntegrals)
        TextView tvRewardIntegrals;
        @BindView(R.id.tvGrowthValue)
        TextView tvGrowthValue;
        @BindView(R.id.tvLq)
        TextView tvLq;
        @BindView(R.id.tvCycle)
        TextView tvCycle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
