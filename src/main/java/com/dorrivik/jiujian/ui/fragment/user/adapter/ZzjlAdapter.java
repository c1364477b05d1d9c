/*
 * Binds one row per transfer record: title, points and time, two optional phone lines, and a
 * confirm button shown only while state is "0". The row, the service phone, the member phone and
 * the confirm button each report the row's position to their own method of one
 * OnItemClickListener. The adapter itself only reports taps. The listener may be set after
 * construction, and until then taps do nothing.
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
 * Points transfer records: title, time and points, with the two phone numbers to call and, while
 * the record waits for confirming (state "0"), a 确认 button.
 */
public class ZzjlAdapter extends RecyclerView.Adapter<ZzjlAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ZzjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zzjl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvNum.setText(bean.integrals);
        holder.tvTime.setText(bean.adtime);
        // A null ptPhone hides the line, but an empty string still shows the label with nothing
        // after it. The text is set either way, so a hidden line still holds "客服电话：null".
        holder.tvKfPhone.setVisibility(bean.ptPhone == null ? View.GONE : View.VISIBLE);
        holder.tvKfPhone.setText("客服电话：" + bean.ptPhone);
        // The member phone follows the same rule: a null hyPhone hides the line.
        holder.tvHyPhone.setVisibility(bean.hyPhone == null ? View.GONE : View.VISIBLE);
        holder.tvHyPhone.setText("会员电话：" + bean.hyPhone);
        // Calling equals on the literal keeps a null state from throwing. A null state, or any
        // value other than "0", counts as confirmed.
        boolean waiting = "0".equals(bean.state);
        holder.tvConfirm.setVisibility(waiting ? View.VISIBLE : View.GONE);
        // While waiting, the state text is cleared and the confirm button shows. Any other state,
        // such as "1", hides the button and shows 已确认.
        holder.tvState.setText(waiting ? "" : "已确认");
        // All four listeners are replaced on every bind, so a recycled view never reports the
        // previous row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // The adapter does not dial; it only passes the position.
        holder.tvKfPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnKfPhoneClick(position);
                }
            }
        });
        holder.tvHyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnHyPhoneClick(position);
                }
            }
        });
        // The adapter does not change state on confirm. The row redraws as confirmed only after
        // the bean in the list changes and the adapter is notified.
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnConfirmClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An implementer must supply all four methods, one for each tappable part.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnKfPhoneClick(int position);

        void OnHyPhoneClick(int position);

        void OnConfirmClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvKfPhone)
        TextView tvKfPhone;
        @BindView(R.id.tvHyPhone)
        TextView tvHyPhone;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvConfirm)
        TextView tvConfirm;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
