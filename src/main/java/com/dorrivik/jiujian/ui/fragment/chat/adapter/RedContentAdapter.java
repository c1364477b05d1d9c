/*
 * Shows RedBaoBean.DataList records in a RecyclerView, one row per record with a round avatar, the
 * record's creation date, the nickname and the amount. Callers fill the rows through setList,
 * which replaces the data, or addList, which appends to it; both redraw every row with
 * notifyDataSetChanged. Each ViewHolder gets its views from ButterKnife when its row is inflated.
 */
package com.dorrivik.jiujian.ui.fragment.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.RedBaoBean;

import java.util.ArrayList;
import java.util.List;

public class RedContentAdapter extends RecyclerView.Adapter<RedContentAdapter.ViewHolder> {

    private Context context;
    private List<RedBaoBean.DataList> list = new ArrayList<>();

    public RedContentAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<RedBaoBean.DataList> list) {
        // Null empties the current list in place instead of storing null, so later addList calls
        // still have a list to append to.
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        // The caller's list object is kept, not copied, so a later addList appends into that same
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<RedBaoBean.DataList> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_redcontent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final RedBaoBean.DataList bean = list.get(position);
        holder.msg.setText(bean.createDate);
        holder.nickName.setText(bean.nickname);

        // The avatar is cropped to a circle, and ic_head is shown while it loads and if the load
        // fails.
        Glide.with(context)
                .load(bean.icon)
                .apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head))
                .into(holder.headImg);
        // The amount is shown with a suffix; for example, an amount of 5 reads "5 剪贝".
        holder.tvState.setText(bean.amount + " 剪贝");



    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
