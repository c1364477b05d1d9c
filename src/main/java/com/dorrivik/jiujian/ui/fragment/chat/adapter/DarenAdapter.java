/*
 * Lists groups as ChatFriendBean rows in the item_chatadd layout: the title as name, a
 * current/total member count, the avatar, and a join label whose visibility and click result
 * depend on bean.state. State "0" counts as already joined, "1" as awaiting the owner's approval,
 * and any other value as joinable. Taps become listener callbacks: code -1 asks to join, 1 comes
 * from the label of a joined group, and 2 from a row tap on a joined group.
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

public class DarenAdapter extends RecyclerView.Adapter<DarenAdapter.ViewHolder> {
    /**
     * Never null: setList either clears it or swaps in a non-null caller list.
     */
    private List<ChatFriendBean> list = new ArrayList<>();
    private Context context;

    public DarenAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * Keeps a non-null list as given, without a copy, so addList later grows the caller's list;
     * null clears the current one.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatadd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is captured here, so click handlers act on the data bound at this moment.
        final ChatFriendBean bean = list.get(position);
        holder.nickName.setText(bean.title);
        holder.msg.setVisibility(View.VISIBLE);
        // Joins the two counts with a slash and the person unit, e.g. nowMer 3 and totalMer 10
        // give "3人/10人".
        holder.msg.setText(bean.nowMer + "人/" + bean.totalMer + "人");
        // The label reads "apply to join"; just below it is hidden for state "0" and shown for "1"
        // and every other value, null included.
        holder.tvState.setText("申请加入");

        ////头像
        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);



        //添加按钮
        if (TextUtils.equals("0",bean.state)){
            //无
            holder.tvState.setVisibility(View.GONE);
        }else {
            //有
            holder.tvState.setVisibility(View.VISIBLE);
        }

        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order: "0" shows an already-joined toast and reports code 1, "1" only
                // shows a pending-approval toast, and anything else, null included, reports -1 to
                // start a join.
                if (TextUtils.equals("0",bean.state)){
                    //团队已加入
                    ToastUtil.show("已加入该群组");
                    if (stringListener != null) {
                        stringListener.msg(1, bean);
                    }
                }else if (TextUtils.equals("1",bean.state)){
                    ToastUtil.show("等待群主同意");
                }else {
                    //加入
                    if (stringListener != null) {
                        stringListener.msg(-1, bean);
                    }
                }

            }
        });

        // Row taps act only when state is "0", reporting code 2; for other states the tap has no
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已加入的团队
                if (TextUtils.equals("0",bean.state)){
                    if (stringListener != null) {
                        stringListener.msg(2, bean);
                    }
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
     * Set after construction and may stay null, which each callback site checks.
     */
    private StringListener stringListener;

    public void setStringLi(StringListener stringLi) {
        this.stringListener = stringLi;
    }

    /**
     * mo carries the action code sent above: -1 join, 1 joined-label tap, 2 joined-row tap.
     */
    public interface StringListener {
        void msg(int mo, ChatFriendBean chatFriendBean);
    }
}
