/*
 * Lists the followed anchors, each row showing the anchor's name and avatar. The list, context,
 * inflate, clickTo and onItemClickListener come from the ClickAdapter base class. A tap on the row
 * goes through the base class's own click handling. A tap on 取消关注 reports its position only when
 * the listener also implements this class's OnItemClickListener.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我关注的主播：头像、昵称，点击行进入主播主页，点“取消关注”取消。
 */
public class UserAttentionAdapter extends ClickAdapter<DataListBean, UserAttentionAdapter.ViewHolder> {

    public UserAttentionAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_user_attention_anchor, parent));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).anchorName);
        PicassoUtil.setImag(context, list.get(position).anchorIcon, holder.ivIcon);
        // clickTo in the base class wires the whole row to the base listener for this position;
        // what the false argument controls is decided in ClickAdapter.
        clickTo(holder.llItem, position, false);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base field may hold a plain ClickAdapter listener, and that kind of listener
                // gets nothing from a cancel tap; only one that also implements the sub-interface
                // below receives it.
                if (onItemClickListener instanceof OnItemClickListener) {
                    ((OnItemClickListener) onItemClickListener).OnCancleClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCancel)
        TextView tvCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds on the base listener, so one object can take both row taps and cancel taps.
     */
    public interface OnItemClickListener extends ClickAdapter.OnItemClickListener {
        void OnCancleClick(int position);
    }
}
