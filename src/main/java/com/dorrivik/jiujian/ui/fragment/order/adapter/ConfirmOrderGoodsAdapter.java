/*
 * Shows the goods being ordered, one row per DataListBean, with image, name, price, count and a
 * row of material tags. Plus and minus taps are only reported with the row position through
 * OnItemClickListener; the adapter changes no count itself, so a shown count changes only if the
 * listener updates the list and notifies the adapter. Tags are built from the names in
 * materialList, and a tag tap does nothing beyond being reported as handled.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderGoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public ConfirmOrderGoodsAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_confirmorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener field is read at tap time, so one set after binding still receives taps;
        // with none set, taps do nothing. position is the one captured when this row was bound.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnAdd(position);
                }
            }
        });

        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnReduce(position);
                }
            }
        });

        holder.tvGoodsName.setText(list.get(position).goodsname);
        holder.tvGoodsNum.setText(list.get(position).count);
        holder.tvGoodsPrice.setText("¥" + list.get(position).goodsprice);
        PicassoUtil.setImag(context, list.get(position).goodsimage, holder.ivGoodsImage);

        // Tags come from materialList; a null or empty list gives an empty tag row.
        if (list.get(position).materialList != null) {
            // Only each material's name becomes a tag, in list order; duplicate names give
            // duplicate tags.
            List<String> moeules = new ArrayList<>();
            for (int i = 0; i < list.get(position).materialList.size(); i++) {
                moeules.add(list.get(position).materialList.get(i).name);
            }
            setTag(holder.materialFlowLayout, moeules);
        } else {
            setTag(holder.materialFlowLayout, new ArrayList<String>());
        }
    }

    /**
     * 设置属性
     *
     * @param materialFlowLayout
     * @param list
     */
    private void setTag(TagFlowLayout materialFlowLayout, List<String> list) {
        // A new TagAdapter is installed on every bind, which replaces the tags a recycled row
        // showed for its previous item.
        materialFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                // Each tag is a fresh TextView inflated from tv_material_goods and holding one
                // material name.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_material_goods, null, false);
                tv.setText(name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });

        // The listener does nothing except report each tag tap as handled.
        materialFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.ivGoodsImage)
        RoundedImageView ivGoodsImage;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.ivReduce)
        ImageView ivReduce;
        @BindView(R.id.tvGoodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;
        @BindView(R.id.materialFlowLayout)
        TagFlowLayout materialFlowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null until setOnItemClickListener is called; both buttons check it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Called with the row position of the tapped plus button.
         */
        void OnAdd(int position);

        /**
         * Called with the row position of the tapped minus button.
         */
        void OnReduce(int position);

    }
}
