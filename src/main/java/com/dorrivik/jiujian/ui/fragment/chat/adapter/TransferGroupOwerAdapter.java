/*
 * Lists group members, held as Tencent IM V2TIMGroupMemberFullInfo objects, in a RecyclerView.
 * Each row shows a round avatar from getFaceUrl and the name from getNickName. setList and addList
 * load the data and redraw every row. Tapping a row hands that member to the listener set through
 * setStringLi; without a listener the tap is ignored.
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
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.ArrayList;
import java.util.List;

public class TransferGroupOwerAdapter extends RecyclerView.Adapter<TransferGroupOwerAdapter.ViewHolder> {

    private Context context;
    private List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();

    public TransferGroupOwerAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<V2TIMGroupMemberFullInfo> list) {
        // Null empties the current list in place. Any other list is kept by reference, so addList
        // appends into the caller's own list object.
        if (list == null) {
            this.list.clear();
            notifyDataSetChanged();
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<V2TIMGroupMemberFullInfo> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView adds the returned view
        // to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transfergroupower, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final V2TIMGroupMemberFullInfo bean = list.get(position);
        holder.nickName.setText(bean.getNickName());

        Glide.with(context)
                .load(bean.getFaceUrl())
                .apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head)
                        .placeholder(R.mipmap.ic_head))
                .into(holder.headImg);

        // The whole row is clickable. The member passed on is fetched with list.get(position) when
        // the tap happens, using the position captured at bind time, rather than taken from the
        // bound bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringListener != null) {
                    stringListener.msg(list.get(position));
                }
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

    /**
     * Null until setStringLi is called; each call replaces the previous listener.
     */
    private StringListener stringListener;

    public void setStringLi(StringListener listener) {
        stringListener = listener;
    }

    public interface StringListener {
        void msg(V2TIMGroupMemberFullInfo chatFriendBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headImg)
        ImageView headImg;
        @BindView(R.id.nickName)
        TextView nickName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
