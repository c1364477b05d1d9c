/*
 * Binds a barber's dynamics to home-page cards in a RecyclerView. Each bind picks the cover by the
 * item's type, then fills the title, author avatar and nickname, like count and like icon. A tap
 * passes the row's position to OnItemClickListener.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * A barber's dynamics on his home page, as cards like the home feed's: a video (type "1") shows
 * its cover and the video mark, any other its first picture; then title, author and likes. A tap
 * goes to the listener.
 */
public class UserHomeDtAdapter extends RecyclerView.Adapter<UserHomeDtAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so a caller that changes it has to notify the adapter.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserHomeDtAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dt_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Comparing from the literal sends a null type to the picture branch.
        if ("1".equals(bean.type)) {
            PicassoUtil.setImag(context, bean.image, holder.ivImage);
            // Both branches set the video mark, because a recycled row may still carry the other
            // state.
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
            // With no pictures, whether the list is null or empty, null goes to PicassoUtil
            // instead of reading index 0.
            PicassoUtil.setImag(context, ListUtil.isEmpty(bean.images) ? null : bean.images.get(0), holder.ivImage);
        }
        holder.tvTitle.setText(bean.title);
        PicassoUtil.setImag(context, bean.bicon, holder.ivbicon);
        holder.tvBnickName.setText(bean.bnickname);
        holder.tvCollnum.setText(bean.collnum);
        // iscoll "1" shows the filled like icon; any other value, null included, shows the empty
        // one.
        holder.ivZan.setImageResource("1".equals(bean.iscoll) ? R.drawable.ic_zan : R.drawable.ic_unzan);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap is ignored; otherwise the position captured at bind
                // time is reported.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivVideo, ivbicon, ivZan;
        TextView tvTitle, tvBnickName, tvCollnum;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder instead of on every bind.
            ivImage = itemView.findViewById(R.id.ivImage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            ivbicon = itemView.findViewById(R.id.ivbicon);
            ivZan = itemView.findViewById(R.id.ivZan);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvBnickName = itemView.findViewById(R.id.tvBnickName);
            tvCollnum = itemView.findViewById(R.id.tvCollnum);
        }
    }
}
