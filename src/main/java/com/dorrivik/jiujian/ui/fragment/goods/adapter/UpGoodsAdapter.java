/*
 * Lists goods for the live room: picture, title, price and an action button whose label comes from
 * doText. Tapping the row or the button reports the same position to the optional listener. The
 * list is held by reference, so the owner must notify after changing it.
 */
package com.dorrivik.jiujian.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 可上架到直播间的商品：图片、标题、价格，点“上架”选择坑位。
 */
public class UpGoodsAdapter extends RecyclerView.Adapter<UpGoodsAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Read on every bind. It is protected, so a subclass can assign a different label before rows
     * are drawn.
     */
    protected String doText = "上架";

    public UpGoodsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_pick, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvTitle.setText(bean.title);
        // The price string is shown after the "¥" sign exactly as stored.
        holder.tvPrice.setText("¥" + bean.price);
        holder.tvDo.setText(doText);
        // One listener instance serves both the row and the button, so the two report the same
        // bind-time position.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is checked at tap time; with none set, taps do nothing.
                    onItemClickListener.OnItemClick(position);
                }
            }
        };
        holder.llItem.setOnClickListener(click);
        holder.tvDo.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDo)
        TextView tvDo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
