/*
 * Lays out the user's posts as cover image, title and play badge, and sends two kinds of tap, open
 * and delete, through one listener interface. The list is the caller's own object, so a delete
 * means removing the entry there and then notifying this adapter. Both listeners read the listener
 * field when tapped, so setOnItemClickListener can be called at any time. Until it is called, taps
 * do nothing.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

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
 * 我发布的动态（两列）：封面、标题，type "1" 视频动态显示播放标记；点击查看，点删除图标删除。
 */
public class LfsDtAdapter extends RecyclerView.Adapter<LfsDtAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public LfsDtAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lfs_dt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // The cover is loaded through PicassoUtil into the recycled ImageView on each bind, so a
        // reused row gets the current post's picture.
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvTitle.setText(bean.title);
        // Calling "1".equals, not bean.type.equals, means a null type simply hides the badge. Any
        // value other than exactly "1", such as "01" or "2", hides it too.
        holder.ivPlay.setVisibility("1".equals(bean.type) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // The delete icon has its own listener and reports OnDeleteClick with the same bound
        // position as the row.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnDeleteClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callers implement both methods. Each receives the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnDeleteClick(int position);
    }
}
