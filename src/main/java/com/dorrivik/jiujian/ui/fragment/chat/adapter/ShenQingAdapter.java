/*
 * Lists ChatFriendBean entries in a RecyclerView. Each row shows a round avatar, the uid, the
 * nickname and two text buttons, 同意 and 拒绝. Data comes in through setList or addList, and both
 * redraw every row. A tap on either button goes to the listener set by setStringLi, with code 1
 * for 同意 or 2 for 拒绝 and the bean of that row. With no listener set, taps do nothing.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatFriendBean;

import java.util.ArrayList;
import java.util.List;

public class ShenQingAdapter extends RecyclerView.Adapter<ShenQingAdapter.ViewHolder> {

    private Context context;
    private List<ChatFriendBean> list = new ArrayList<>();

    public ShenQingAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ChatFriendBean> list) {
        // Null clears the current list in place. A non-null list is stored by reference, so later
        // addList calls append into the caller's object.
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<ChatFriendBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shenqing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ChatFriendBean bean = list.get(position);
        // Both views are made visible on every bind, so a reused holder never keeps an earlier
        // visibility.
        holder.msg.setVisibility(View.VISIBLE);
        holder.tvCancel.setVisibility(View.VISIBLE);
        holder.msg.setText(bean.uid);
        holder.nickName.setText(bean.nickname);

        Glide.with(context)
                .load(bean.icon)
                .apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head))
                .into(holder.headImg);
        // Labels and colors are set on every bind rather than taken from the layout, giving 同意
        // green text and 拒绝 dark gray text.
        holder.tvState.setText("同意");
        holder.tvState.setTextColor(Color.parseColor("#009051"));
        holder.tvCancel.setText("拒绝");
        holder.tvCancel.setTextColor(Color.parseColor("#333333"));

        // The listener field is read at click time, not at bind time, so a listener set after the
        // rows are shown still receives taps. The bean passed on is the record captured when the
        // row was bound.
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    stringListener.msg(1, bean);
                }
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    stringListener.msg(2, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Stays null until setStringLi is called; a later call replaces the earlier listener.
     */
    private StringListener stringListener;

    public void setStringLi(StringListener listener) {
        stringListener = listener;
    }

    public interface StringListener {
        void msg(int i, ChatFriendBean chatFriendBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.msg)
        TextView msg;
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvCancel)
        TextView tvCancel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
