/*
 * Adapter that shows one row per ChatFriendBean found by a group search, with its icon, title and
 * member count and a join button. The list is either replaced by setList or extended by addList,
 * and getItemCount reads its size. Clicking the button checks the bean's state: states "0" and "1"
 * only show a toast, and any other state is handed to the listener set through setStringLi with
 * the fixed code -1 instead of a row position.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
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
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAddAdapter extends RecyclerView.Adapter<ChatAddAdapter.ViewHolder> {

    private Context context;
    private List<ChatFriendBean> list = new ArrayList<>();
    private StringListener stringListener;


    /**
     * A null list clears the rows currently shown; otherwise the passed list itself becomes the
     * backing list, so later addList calls append into that same object.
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
     * A null page is ignored, leaving the rows and the display unchanged.
     */
    public void addList(List<ChatFriendBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ChatAddAdapter(Context context) {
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
    public ChatAddAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatadd, parent, false);
        return new ChatAddAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatAddAdapter.ViewHolder holder, int position) {

        ChatFriendBean bean = list.get(position);

        holder.nickName.setText(bean.title);
        holder.msg.setVisibility(View.VISIBLE);
        // nowMer 12 is shown as "12人".
        holder.msg.setText(bean.nowMer + "人");

        holder.tvState.setText("申请加入");
        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);


        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // State "0" means already joined and "1" means waiting for the owner; only other
                // states reach the listener.
                if (TextUtils.equals("0", bean.state)) {
                    ToastUtil.show("已加入该群组");
                } else if (TextUtils.equals("1", bean.state)) {
                    ToastUtil.show("等待群主同意");
                } else {
                    if (stringListener != null) {
                        stringListener.msg(-1, bean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list, even though setList never stores one.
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
