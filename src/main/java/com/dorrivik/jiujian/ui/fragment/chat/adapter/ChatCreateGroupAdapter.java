/*
 * Lists the group kinds given to setList, one row each, and reports taps through the
 * StringListener set with setStringLi. The adapter keeps the given list itself rather than a copy,
 * so later changes to it show after a notify call. It has no selection state of its own and leaves
 * the marking of the chosen row to the listener.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of group one can create: size (title, e.g. "100" for a 100-person group) and its
 * note (msg). A tap hands the row's view and kind to the listener, which marks the choice.
 */
public class ChatCreateGroupAdapter extends RecyclerView.Adapter<ChatCreateGroupAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setList is called.
     */
    private List<ChatGroupBean> list = new ArrayList<>();
    private StringListener stringListener;

    public ChatCreateGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows no rows.
     */
    public void setList(List<ChatGroupBean> list) {
        this.list = list == null ? new ArrayList<ChatGroupBean>() : list;
        notifyDataSetChanged();
    }

    public void setStringLi(StringListener listener) {
        stringListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the constructor's context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_create_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatGroupBean bean = list.get(position);
        // The size gets the suffix 群, so a title of "100" reads "100群".
        holder.title.setText(bean.title + "群");
        holder.msg.setText(bean.msg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    // v is the tapped row's itemView. With no listener set, a tap does nothing.
                    stringListener.msg(v, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface StringListener {
        void msg(View view, ChatGroupBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.msg)
        TextView msg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
