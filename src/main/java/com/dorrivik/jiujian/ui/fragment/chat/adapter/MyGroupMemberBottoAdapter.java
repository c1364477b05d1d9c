/*
 * Shows a strip of avatars, one item_chatmymember_bottom view per ChatFriendBean, with no text or
 * click handling. setList replaces the data and addList appends, each followed by a full refresh.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatFriendBean;

import java.util.ArrayList;
import java.util.List;

public class MyGroupMemberBottoAdapter extends RecyclerView.Adapter<MyGroupMemberBottoAdapter.ViewHolder> {
    /**
     * Never null: setList clears it on null input or swaps in the caller's list otherwise, keeping
     * that object rather than a copy.
     */
    private List<ChatFriendBean> list = new ArrayList<>();
    private Context context;

    public MyGroupMemberBottoAdapter(Context ctx) {
        context = ctx;
    }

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
     * Null is ignored with no refresh; otherwise items join the end of the current list, which may
     * be the caller's list from setList.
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatmymember_bottom, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the icon is used: it is cropped to a circle, with ic_head shown while loading and
        // when the load fails.
        final ChatFriendBean bean = list.get(position);
        //头像
        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);
    }


    /**
     * An empty list gives zero avatars.
     */
    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        else
            return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headImg)
        ImageView headImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
