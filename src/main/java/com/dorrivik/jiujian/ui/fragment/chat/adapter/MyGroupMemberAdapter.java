/*
 * Shows selectable group members in item_chatmymember rows with nickname, circular avatar and
 * checkbox. Each bean's ischeck field holds the selection: onBindViewHolder copies it into the
 * checkbox, and a row tap flips both the checkbox and the field, then reports the new state and
 * bean to the listener. Callers can read the current data through getList.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatFriendBean;

import java.util.ArrayList;
import java.util.List;

public class MyGroupMemberAdapter extends RecyclerView.Adapter<MyGroupMemberAdapter.ViewHolder> {
    /**
     * Never null: setList either clears it or swaps in a non-null caller list.
     */
    private List<ChatFriendBean> list = new ArrayList<>();
    private List<ChatFriendBean> selectList = new ArrayList<>();
    private Context context;

    public MyGroupMemberAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * A non-null list is kept by reference without a copy, so addList later grows the caller's
     * list; null clears the current one.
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

    public void addList(List<ChatFriendBean> datas) {
        if (datas == null) {
            return;
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public List<ChatFriendBean> getSelectList() {
        return selectList;
    }

    /**
     * Returns the live list, so a caller can read each bean's ischeck to collect the current
     * selection.
     */
    public List<ChatFriendBean> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatmymember, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChatFriendBean bean = list.get(position);
        // Every view, the checkbox included, is set from the bean on each bind, since a recycled
        // holder still shows the last row it held.
        holder.nickName.setText(bean.nickname);

        //头像
        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);

        //状态
        holder.ckb.setChecked(bean.ischeck);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the box's current state and mirrors it into the bean, e.g. an
                // unticked row becomes ticked with ischeck true, so a later rebind shows the same
                // state.
                if (holder.ckb.isChecked()) {
                    holder.ckb.setChecked(false);
                    list.get(position).ischeck = false;
                } else {
                    holder.ckb.setChecked(true);
                    list.get(position).ischeck = true;
                }

                if (stringListener != null) {
                    // Reports the state after the toggle, so true means the member was just
                    // selected.
                    stringListener.msg(holder.ckb.isChecked(), list.get(position));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        else
            return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nickName)
        TextView nickName;
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.ckb)
        CheckBox ckb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private StringListener stringListener;

    public void setStringLi(StringListener stringLi) {
        this.stringListener = stringLi;
    }

    public interface StringListener {
        void msg(boolean mo, ChatFriendBean chatFriendBean);
    }
}
