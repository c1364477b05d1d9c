/*
 * Adapter that shows one row per ChatFriendBean with its icon, nickname and message, plus a status
 * label worked out from the bean's state and kind. setList replaces the backing list, addList
 * appends to it, and getItemCount reads its size. Two clicks report back through the listener set
 * with setStringLi, using an action code rather than the row position: code 0 from the status
 * label and code 1 from the row. A row click opens MyFriendProfileActivity instead when the state
 * is not "1".
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.ui.activity.chat.MyFriendProfileActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatFriendAdapter extends RecyclerView.Adapter<ChatFriendAdapter.ViewHolder> {

    private Context context;
    private List<ChatFriendBean> list = new ArrayList<>();
    private StringListener stringListener;

    /**
     * A null list clears the existing rows; any other list is kept by reference, not copied.
     */
    public void setList(List<ChatFriendBean> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null page is skipped; other items are appended and the whole list is redrawn.
     */
    public void addList(List<ChatFriendBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ChatFriendAdapter(Context context) {
        this.context = context;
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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public ChatFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatfriend, parent, false);
        return new ChatFriendAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatFriendAdapter.ViewHolder holder, int position) {
        ChatFriendBean bean = list.get(position);

        holder.msg.setVisibility(View.VISIBLE);
        holder.msg.setText(bean.msg);
        holder.nickName.setText(bean.nickname);

        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);
        // State "0" is pending: kind "0" shows a waiting label and kind "1" shows an accept label,
        // both in blue.
        if (TextUtils.equals("0", bean.state)) {
            if (TextUtils.equals("0", bean.kind)) {
                holder.tvState.setText("等待同意");
            } else if (TextUtils.equals("1", bean.kind)) {
                holder.tvState.setText("同意添加");
            }
            holder.tvState.setTextColor(Color.parseColor("#69A0FF"));
        } else if (TextUtils.equals("1", bean.state)) {
            holder.tvState.setText("");
            holder.tvState.setTextColor(Color.parseColor("#666666"));
        } else if (TextUtils.equals("2", bean.state)) {
            holder.tvState.setText("已过期");
            holder.tvState.setTextColor(Color.parseColor("#FF4F42"));
        } else {
            holder.tvState.setText("");
        }

        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a pending row (state "0") of kind "1" answers this click, reporting action
                // code 0 to the listener.
                if (TextUtils.equals("0", bean.state)) {
                    if (TextUtils.equals("1", bean.kind)) {
                        if (stringListener != null) {
                            stringListener.msg(0, bean);
                        }
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than "1" opens the profile screen with the bean's fuid passed as
                // chatId; state "1" reports action code 1 instead.
                if (!TextUtils.equals("1", bean.state)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", bean.fuid);
                    Intent intent = new Intent(context, MyFriendProfileActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    if (stringListener != null) {
                        stringListener.msg(1, bean);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, though setList and the field's initializer never leave it
        // null.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public interface StringListener {
        void msg(int position, ChatFriendBean bean);

    }

    public void setStringLi(StringListener listener) {
        stringListener = listener;
    }
}
