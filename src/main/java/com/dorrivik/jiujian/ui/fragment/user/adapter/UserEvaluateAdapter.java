/*
 * Binds each review row from a DataListBean: the reviewer's nickname, avatar, date and text, a
 * star rating parsed from the avgstar string, and a grid of images fed by DynamicImageAdapter.
 * Tapping a grid image opens a preview of that one image through ImagePreview. Tapping the row
 * reports its position to an optional OnItemClickListener.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DynamicImageAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.MyGridView;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 门店、理发师收到的评价：用户头像昵称、综合评分 avgstar、时间、内容和图片，点图片看大图。
 */
public class UserEvaluateAdapter extends RecyclerView.Adapter<UserEvaluateAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public UserEvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DataListBean bean = list.get(position);
        holder.tvNickName.setText(bean.nickname);
        holder.tvCreateDate.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        PicassoUtil.setImag(context, bean.icon, holder.ivIcon);
        // When StringUtil.isEmpty judges avgstar empty, the bar shows zero stars; otherwise "4.5"
        // becomes four and a half. Text that is not a number makes Float.parseFloat throw
        // NumberFormatException.
        holder.star.setRating(StringUtil.isEmpty(bean.avgstar) ? 0 : Float.parseFloat(bean.avgstar));
        // A new image adapter is built on every bind, so a recycled row's grid shows this review's
        // images and not the previous row's.
        holder.gvPic.setAdapter(new DynamicImageAdapter(context, bean.images));
        holder.gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the tapped image is handed to the preview, so index 0 points at it. For
                // example, tapping the third picture previews images.get(2) alone, at index 0. The
                // grid position i matches the list the grid's adapter was built from.
                ImagePreview.getInstance().setContext(context).setIndex(0).setImage(bean.images.get(i)).start();
            }
        });
        // The listener is replaced on each bind and captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.star)
        MaterialRatingBar star;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvPic)
        MyGridView gvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position in the list given to the constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
