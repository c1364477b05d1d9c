/*
 * Lists NoticeListBean titles as radio buttons where one row at a time is drawn checked. lastPos
 * holds the chosen row, -1 meaning none. A click first reports the button and bean to the optional
 * StringListener, then stores that row and redraws all rows. setList replaces the data and addList
 * appends to it; both refresh the whole list.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.NoticeListBean;

import java.util.ArrayList;
import java.util.List;

public class ChatReportAdapter extends RecyclerView.Adapter<ChatReportAdapter.ViewHolder> {
    private List<NoticeListBean> list = new ArrayList<>();
    /**
     * Starts at -1, which matches no row, so nothing is checked until a click or setLastPos.
     */
    private int lastPos = -1;

    public int getLastPos() {
        return lastPos;
    }

    public void setLastPos(int lastPos) {
        this.lastPos = lastPos;
    }

    public List<NoticeListBean> getList() {
        return list;
    }

    /**
     * 设置数据
     *
     * @param list 加载到的数据
     */
    public void setList(List<NoticeListBean> list) {
        if (list == null) {
            // Null clears the current list in place instead of dropping the reference, so getList
            // still returns a usable empty list.
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        // The given list is kept by reference, not copied, so later addList calls append into the
        // caller's list.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param list 加载到的数据
     */
    public void addList(List<NoticeListBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    private Context context;

    public ChatReportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chatreport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NoticeListBean bean = list.get(position);
        holder.rbJb.setText(bean.title);
        // Every bind resets the check first, because recycled holders may still show a previous
        // row's state.
        holder.rbJb.setChecked(false);
        if (position == getLastPos()) {
            holder.rbJb.setChecked(true);
        }
        // The listener runs before lastPos moves. After lastPos moves the rows are refreshed, so
        // only the chosen row stays drawn checked.
        holder.rbJb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    // Receives the button and bean before lastPos changes, so getLastPos here
                    // still gives the previous choice.
                    stringListener.msg(holder.rbJb, bean);
                }                setLastPos(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rbJb)
        RadioButton rbJb;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding fills rbJb through ChatReportAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May stay null; clicks then only move the selection.
     */
    StringListener stringListener;

    public void setStringLi(StringListener stringListener) {
        this.stringListener = stringListener;
    }

    public interface StringListener {
        void msg(RadioButton rbJb, NoticeListBean bean);
    }
}
