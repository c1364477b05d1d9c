/*
 * Adapter that lists ChatGroupBean rows with an icon, title and member count, marking each row by
 * its state. State "1" adds a pay button, a cancel button and a red tag after the title; state "2"
 * shows a grey review label, and every other state hides the label. setList replaces the backing
 * list and addList appends to it. Clicks reach the listener set through setStringLi with an action
 * code instead of the row position: 0 for paying, 1 for opening a state "0" row, and 2 for
 * cancelling.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.dorrivik.jiujian.bean.ChatGroupBean;

import java.util.ArrayList;
import java.util.List;

// 群组
public class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupAdapter.ViewHolder> {

    private Context context;
    private List<ChatGroupBean> list = new ArrayList<>();
    private StringListener stringListener;

    /**
     * A null argument clears the shown rows; otherwise the given list object becomes the backing
     * list.
     */
    public void setList(List<ChatGroupBean> list) {
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null argument changes nothing; otherwise the items are appended and all rows redrawn.
     */
    public void addList(List<ChatGroupBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ChatGroupAdapter(Context context) {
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
        @BindView(R.id.tvCancel)
        TextView tvCancel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public ChatGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatgroup, parent, false);
        return new ChatGroupAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatGroupAdapter.ViewHolder holder, int position) {

        ChatGroupBean bean = list.get(position);

        // nowMer 5 and totalMer 20 are shown as "5人/20人".
        holder.msg.setText(bean.nowMer + "人/" + bean.totalMer + "人");
        holder.msg.setVisibility(View.VISIBLE);
        holder.nickName.setText(bean.title);

        Glide.with(context).load(bean.icon).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head).placeholder(R.mipmap.ic_head)).into(holder.headImg);

        // The cancel button is hidden first because held views are reused between rows; only the
        // state "1" branch shows it again.
        holder.tvCancel.setVisibility(View.GONE);
        if (TextUtils.equals("1", bean.state)) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("支付");
            holder.tvState.setTextColor(Color.parseColor("#69A0FF"));

            holder.tvCancel.setVisibility(View.VISIBLE);

            // The tag is always three characters, so both spans cover exactly the last three; for
            // title "AB" the text is "AB   待激活", 8 characters, and the spans run from 5 to 8.
            String str = bean.title + "   待激活";
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3c2a")), str.length() - 3, str.length(), 0);
            // The normal style span keeps the tag in plain type within the title.
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL),  str.length() - 3, str.length(), 0);
            holder.nickName.setText(spannableString);

        } else if (TextUtils.equals("2", bean.state)) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("待审核");
            holder.tvState.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.tvState.setVisibility(View.GONE);
        }


        holder.tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a state "1" row reports action code 0; on other rows this label does
                // nothing.
                if (TextUtils.equals("1", bean.state)) { //激活
                    if (stringListener != null) {
                        stringListener.msg(0, bean);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only state "0" rows report action code 1; tapping a pending or under-review row
                // does nothing.
                if (TextUtils.equals("0", bean.state)) {
                    if (stringListener != null) {
                        stringListener.msg(1, bean);
                    }
                }
            }
        });


        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No state is checked here; the button can only be tapped on state "1" rows, since
                // other states hide it.
                if (stringListener != null) {
                    stringListener.msg(2, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, though the field starts as an empty list and setList never
        // stores null.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public interface StringListener {
        void msg(int position, ChatGroupBean bean);

    }

    public void setStringLi(StringListener listener) {
        stringListener = listener;
    }
}
