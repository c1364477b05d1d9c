/*
 * Binds each DataListBean to an item_banklist row, showing the logo loaded through PicassoUtil and
 * the name. ClickAdapter supplies the context, the list, inflate and clickTo, so this class only
 * fills the views.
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
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

/**
 * The banks of the points exchange: logo and name; a tap picks the bank.
 */
public class BankListAdapter extends ClickAdapter<DataListBean, BankListAdapter.ViewHolder> {

    public BankListAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_banklist, parent));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // list and context are held by ClickAdapter; the list must hold an entry at every position
        // RecyclerView asks for.
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.logo, holder.ivLogo);
        holder.tvName.setText(bean.name);
        // The whole row and its position go to ClickAdapter's clickTo, so tap handling lives
        // there; false is passed through as it stands.
        clickTo(holder.itemView, position, false);
    }

    /**
     * ButterKnife finds both views by id in the inflated item_banklist row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
