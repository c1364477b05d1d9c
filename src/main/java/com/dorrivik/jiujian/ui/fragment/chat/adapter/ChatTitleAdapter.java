/*
 * Shows the word chips and keeps the chosen one in lastPos; binding colors the chip at lastPos and
 * greys the rest. A tap is only reported to the listener set with StringLi. The adapter neither
 * changes lastPos nor rebinds by itself, so the listener must restyle the chips and call
 * setLastPos, or the old choice returns on the next bind. setList replaces the list and addList
 * appends pages to it.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ChatGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of hot search words (one chip each, the first chosen at the start). Each chip carries
 * its kind (the word's id) as its tag; a tap hands the chip and its position to the listener,
 * which restyles it and tells the adapter with setLastPos.
 */
public class ChatTitleAdapter extends RecyclerView.Adapter<ChatTitleAdapter.ViewHolder> {

    private Context context;
    private List<ChatGroupBean> list = new ArrayList<>();
    private StringListener stringListener;
    /**
     * 0 by default, so the first chip is chosen until setLastPos says otherwise.
     */
    private int lastPos;

    public ChatTitleAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ChatGroupBean> list) {
        this.list = list == null ? new ArrayList<ChatGroupBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored.
     */
    public void addList(List<ChatGroupBean> list) {
        if (list == null) {
            return;
        }
        // Appends to the list held now, which is the caller's own list when setList was given one.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void setLastPos(int lastPos) {
        // Nothing is notified here, so the change shows only when each chip is next bound.
        this.lastPos = lastPos;
    }

    public void StringLi(StringListener listener) {
        stringListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChatGroupBean bean = list.get(position);
        // The item layout's root is used as the chip itself, so it has to be a TextView for this
        // cast to hold.
        final TextView textView = (TextView) holder.itemView;
        textView.setText(bean.title);
        // The tag carries the word's id, so whoever gets the chip from the listener can read which
        // kind was tapped.
        textView.setTag(bean.id);
        boolean chosen = position == lastPos;
        textView.setTextColor(Color.parseColor(chosen ? "#ffffff" : "#333333"));
        textView.setBackgroundResource(chosen ? R.drawable.bg_rect_69a0ff_10dp : R.drawable.bg_rect_f7f8fa_10dp);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    // The position is read at tap time, so it still matches the row after items
                    // are added before it.
                    stringListener.msg(textView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface StringListener {
        void msg(TextView textView, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
