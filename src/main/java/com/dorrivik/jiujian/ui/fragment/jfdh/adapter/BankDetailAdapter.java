/*
 * Lists a bank's exchange categories, each with a picture and a name, on top of the ClickAdapter
 * base. The base class holds context and list and provides the inflate and click helpers. Each
 * bind hands the row and its position to the base class's click handling.
 */
package com.dorrivik.jiujian.ui.fragment.jfdh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.BankDetailBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * The exchange categories of a bank: picture and name; a tap picks the category.
 */
public class BankDetailAdapter extends ClickAdapter<BankDetailBean.InfoBean.CatListBean, BankDetailAdapter.ViewHolder> {

    /**
     * Context and list are passed to the base class, which is where list and context below come
     * from.
     */
    public BankDetailAdapter(Context context, List<BankDetailBean.InfoBean.CatListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation goes through the base class's helper, given the row layout and parent.
        return new ViewHolder(inflate(R.layout.item_bankdetail, parent));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image and the name are read through getters of the same category bean.
        BankDetailBean.InfoBean.CatListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.getImage(), holder.ivImage);
        holder.tvName.setText(bean.getName());
        // Called on every bind, so a recycled row reports its current position. The false flag is
        // passed unchanged to the base class's click handling.
        clickTo(holder.itemView, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
