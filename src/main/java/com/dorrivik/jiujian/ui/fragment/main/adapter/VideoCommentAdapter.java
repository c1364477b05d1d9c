/*
 * Lists comments in a RecyclerView, each row with a nested ListView of replies backed by
 * ReplyAdapter and a bottom label for loading more replies. Row taps, reply taps and bottom-label
 * taps all go to one optional OnItemClickListener, carrying the row position and, for replies, the
 * reply index. The label's text and visibility depend on childCounts, whether replies are already
 * loaded, and page against totalPage.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    /**
     * Optional; while it is null, all three kinds of tap are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public VideoCommentAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each listener captures the position passed to this bind, so the callbacks report that
        // index.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.nickName.setText(list.get(position).nickname);
        holder.content.setText(list.get(position).content);
        holder.adtime.setText("评论时间:" + list.get(position).createDate);
        PicassoUtil.setImag(context, list.get(position).icon, holder.userIcon);
        // childCounts "0" hides the label. Otherwise, loaded replies switch the label to the
        // expand-more text, hidden once page reaches totalPage: page 2 of "2" hides it, page 1 of
        // "3" shows it. With no replies loaded yet, the label shows the count, for example
        // "展开5条回复".
        if (list.get(position).childCounts.equals("0")) {
            holder.tvBottom.setVisibility(View.GONE);
        } else {
            holder.tvBottom.setVisibility(View.VISIBLE);
            if (!ListUtil.isEmpty(list.get(position).replayList)) {
                holder.tvBottom.setText("展开更多回复");
                if (list.get(position).page >= Integer.parseInt(list.get(position).totalPage)) {
                    holder.tvBottom.setVisibility(View.GONE);
                } else {
                    holder.tvBottom.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvBottom.setText("展开" + list.get(position).childCounts + "条回复");
            }
        }

        // A new ReplyAdapter is set on every bind; a null reply list gets an empty one, so a
        // recycled row never shows the previous comment's replies.
        if (list.get(position).replayList != null) {
            holder.lvReply.setAdapter(new ReplyAdapter(context, list.get(position).replayList));
        } else {
            holder.lvReply.setAdapter(new ReplyAdapter(context, new ArrayList<DataListBean>()));
        }
        holder.lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int childPosition, long l) {
                // Reports the parent comment's position together with the reply's index inside the
                // nested list.
                if (onItemClickListener != null) {
                    onItemClickListener.OnChildItemClick(position, childPosition);
                }
            }
        });

        holder.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnBottomClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // list is dereferenced directly, so it must be non-null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userIcon)
        CircleImageView userIcon;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.adtime)
        TextView adtime;
        @BindView(R.id.lvReply)
        MyListView lvReply;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * VideoCommentAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnItemClick fires for a row tap, OnChildItemClick for a reply tap, and OnBottomClick for the
     * more-replies label.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnChildItemClick(int position, int childPosition);

        void OnBottomClick(int position);
    }
}
