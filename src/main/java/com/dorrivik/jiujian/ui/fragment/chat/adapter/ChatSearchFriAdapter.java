/*
 * Shows friend search results in a RecyclerView, one item_chatadd row per ChatFriendBean with
 * nickname, circular avatar and an action label. setList replaces the data and addList appends to
 * it, each followed by a full refresh. Tapping the avatar opens MyFriendProfileActivity with the
 * bean's id under "chatId", and tapping the action label hands the bean to the listener set
 * through setStringLi with code -1.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class ChatSearchFriAdapter extends RecyclerView.Adapter<ChatSearchFriAdapter.ViewHolder> {
    /**
     * Starts empty and never becomes null, because setList either clears it or swaps in a non-null
     * caller list.
     */
    private List<ChatFriendBean> list = new ArrayList<>();
    private Context context;

    public ChatSearchFriAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * A non-null argument is kept as given, not copied, so later addList calls append into the
     * caller's own list object; null empties the current list instead.
     */
    public void setList(List<ChatFriendBean> datas) {
        if (datas == null) {
            list.clear();
            notifyDataSetChanged();
        } else {
            list = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Null input is ignored and triggers no refresh.
     */
    public void addList(List<ChatFriendBean> datas) {
        if (datas == null) {
            return;
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatadd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChatFriendBean bean = list.get(position);
        holder.nickName.setText(bean.nickname);


        // The shared row layout also has a message line; search results hide it and always show
        // the action label.
        holder.msg.setVisibility(View.GONE);
        holder.tvState.setVisibility(View.VISIBLE);



        ////头像
        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);


        //点击头像
        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The bean's id is passed under the "chatId" key, the same key the group member
                // adapter uses for a user id.
                bundle.putString("chatId", bean.id);
                Intent intent = new Intent(context, MyFriendProfileActivity.class);
                intent.putExtras(bundle);
                // context should be an Activity, since no new-task flag is added before starting
                // the profile screen.
                context.startActivity(intent);
            }
        });

        //添加按钮
        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the tap does nothing; -1 is the only code this adapter
                // sends.
                if (stringListener != null) {
                    stringListener.msg(-1, bean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        if (list == null)
            return 0;
        else
            return list.size();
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

    /**
     * Set after construction and may stay null, which the click handler checks first.
     */
    private StringListener stringListener;

    public void setStringLi(StringListener stringLi) {
        this.stringListener = stringLi;
    }

    /**
     * Callback for row actions; mo is an action code whose values are chosen by the adapter that
     * sends it.
     */
    public interface StringListener {
        void msg(int mo, ChatFriendBean chatFriendBean);
    }
}
