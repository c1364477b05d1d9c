/*
 * Binds an author's videos to RecyclerView grid cells, each showing the cover from image and a
 * caption from text(). Subclasses such as UserHomeLivingRecordAdapter override text() to show
 * something else. A tap reports the position bound to that cell to OnItemClickListener.
 */
package com.dorrivik.jiujian.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * An author's videos in a grid: the cover and how often it was played (hits);
 * a tap goes to the listener.
 */
public class UserHomeVideoAdapter extends RecyclerView.Adapter<UserHomeVideoAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so a caller that changes it has to notify the adapter.
     */
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserHomeVideoAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        // Goes through the overridable text(), so subclasses change only the caption.
        holder.tvText.setText(text(bean));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    /**
     * The line under the cover.
     */
    protected String text(DataListBean bean) {
        // A null hits shows "▶ 0", and "120" shows "▶ 120".
        return "▶ " + (bean.hits == null ? "0" : bean.hits);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvText)
        TextView tvText;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills ivImage and tvText from the cell view when the holder is built.
            ButterKnife.bind(this, itemView);
        }
    }
}
