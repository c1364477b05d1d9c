/*
 * Shows the avatars of a post's collectors as a simple list of circular images loaded from each
 * bean's usericon. Rows have no click handling. The list is held by reference, so the owner must
 * notify after changing it.
 */
package com.dorrivik.jiujian.ui.fragment.dt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 动态详情：收藏者头像横向列表。
 */
public class HeadAdapter extends RecyclerView.Adapter<HeadAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    /**
     * The list is not copied; getItemCount reads its current size.
     */
    public HeadAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dt_head, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the avatar is bound. Any other field of the bean is ignored here.
        PicassoUtil.setImag(context, list.get(position).usericon, holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
