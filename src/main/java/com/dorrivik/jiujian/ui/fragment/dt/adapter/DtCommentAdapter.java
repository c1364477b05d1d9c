/*
 * Binds comment rows for a post: avatar, nickname, text and time, plus an optional reply line
 * under each comment. The reply line is prefixed with the poster's nickname set through
 * setBnickname. The list is held by reference. Taps are reported by position to an optional
 * listener.
 */
package com.dorrivik.jiujian.ui.fragment.dt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 动态评论列表。state "0" 为未回复；已回复的评论在下方显示发布者（理发师）的回复 content1。
 */
public class DtCommentAdapter extends RecyclerView.Adapter<DtCommentAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * May stay null; the reply then starts with an empty name.
     */
    private String bnickname;
    private OnItemClickListener onItemClickListener;

    public DtCommentAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 发布者昵称，显示在回复前。
     */
    public void setBnickname(String bnickname) {
        // Rebinds all rows, because every visible reply line embeds this name.
        this.bnickname = bnickname;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dt_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.usericon, holder.ivIcon);
        holder.tvNickname.setText(bean.usernickname);
        holder.tvContent.setText(bean.content);
        holder.tvTime.setText(bean.adtime);
        // Hidden when state is "0" or there is no reply text. Both branches set visibility,
        // because a recycled holder may carry the other state.
        if ("0".equals(bean.state) || bean.content1 == null) {
            holder.llReply.setVisibility(View.GONE);
        } else {
            holder.llReply.setVisibility(View.VISIBLE);
            // Example: bnickname null, content1 "谢谢" gives " 回复：谢谢", with a leading space.
            holder.tvReply.setText((bnickname == null ? "" : bnickname) + " 回复：" + bean.content1);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is the one captured at bind time.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llReply)
        LinearLayout llReply;
        @BindView(R.id.tvReply)
        TextView tvReply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
