/*
 * Lists group members from the IM SDK's V2TIMGroupMemberFullInfo in group_member_item_layout rows,
 * each with a rounded avatar and a display name. setList and addList replace or extend the data
 * with a full refresh, and getList exposes the list being shown. Tapping a row opens
 * MyFriendProfileActivity with the member's user id under "chatId".
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatFriendBean;
import com.dorrivik.jiujian.ui.activity.chat.MyFriendProfileActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAllGroupMemberAdapter extends RecyclerView.Adapter<MyAllGroupMemberAdapter.ViewHolder> {
    /**
     * Never null: setList either clears it or swaps in a non-null caller list.
     */
    private List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
    private Context context;

    public MyAllGroupMemberAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * A non-null list is kept by reference, so getList returns the caller's object and addList
     * grows it; null clears the current list.
     */
    public void setList(List<V2TIMGroupMemberFullInfo> datas) {
        if (datas == null) {
            list.clear();
            notifyDataSetChanged();
        } else {
            list = datas;
            notifyDataSetChanged();
        }
    }

    public void addList(List<V2TIMGroupMemberFullInfo> datas) {
        if (datas == null) {
            return;
        }
        list.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after a notify call.
     */
    public List<V2TIMGroupMemberFullInfo> getList() {
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_member_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The member is captured here so the click handler opens the profile bound at this moment.
        final V2TIMGroupMemberFullInfo bean = list.get(position);

        // Prefers the member's group name card; an empty or null card falls back to the account
        // nickname.
        holder.nickName.setText(TextUtils.isEmpty(bean.getNameCard()) ? bean.getNickName() : bean.getNameCard());

        // Converts 8 dp to pixels for the current screen density and applies it as the corner
        // radius on each bind.
        holder.memberIcon.setRadius(ScreenUtil.dip2px(8));
        GlideEngine.loadImage(holder.memberIcon,bean.getFaceUrl());

        //点击条目跳转资料页
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the member's user id under "chatId".
                bundle.putString("chatId", bean.getUserID());
                Intent intent = new Intent(context, MyFriendProfileActivity.class);
                intent.putExtras(bundle);
                // context should be an Activity, since no new-task flag is added before starting
                // the profile screen.
                context.startActivity(intent);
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
        @BindView(R.id.group_member_icon)
        RoundCornerImageView memberIcon;
        @BindView(R.id.group_member_name)
        TextView nickName;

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
