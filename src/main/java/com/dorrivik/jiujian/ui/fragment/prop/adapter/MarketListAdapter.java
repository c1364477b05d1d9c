/*
 * Shows a list of MarketListBean listings in RecyclerView rows built from item_marketlist. setList
 * replaces the backing list, addList appends to it, and both refresh the whole list. Each bind
 * fills the image through PicassoUtil, writes the title, price, stock and dates, and picks the
 * state label and which controls to show. The cancel control hands the row's id and stock to an
 * optional NumChanngeLi listener registered through setNumChanngeLi.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MarketListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so counting rows and appending work before setList is ever called; getList
     * hands out this live list, not a copy.
     */
    private List<MarketListBean> list = new ArrayList<>();

    public List<MarketListBean> getList() {
        return list;
    }

    /**
     * A null argument is ignored and the old rows stay. Otherwise the caller's list is held by
     * reference, so a later addList appends into that same list.
     */
    public void setList (List<MarketListBean> list) {
        if (list == null)
            return;
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList (List<MarketListBean> list) {
        if (list == null)
            return;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public MarketListAdapter (Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MarketListAdapter.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        // parent supplies layout params, but attachToRoot is false because RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_marketlist, parent, false);
        return new MarketListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull ViewHolder holder, int position) {
        MarketListBean bean = list.get(position);
        PicassoUtil.setAdImag(context, bean.getIcon(), holder.ggbImg);
        holder.title.setText(bean.getTitle());
        // For example, price "9.9" and stock "3" show as "单价:￥9.9  数量:3".
        holder.tvContent.setText(String.format("单价:￥%s  数量:%s", bean.getPrice(), bean.getStock()));
        holder.createDate.setText("挂单时间：" + bean.getCreateDate());
        holder.cancelDate.setText("取消时间：" + bean.getCancelDate());

        // Only state "2" counts as cancelled. Any other value, null included, shows the listing as
        // active. Both branches set both visibilities because recycled holders keep what the
        // previous row left.
        if (TextUtils.equals("2", bean.getState())) {
            holder.tvState.setText("已取消");
            holder.cancelDate.setVisibility(View.VISIBLE);
            holder.cancelMarket.setVisibility(View.GONE);
        } else {
            holder.tvState.setText("挂单中");
            holder.cancelDate.setVisibility(View.GONE);
            holder.cancelMarket.setVisibility(View.VISIBLE);
        }


        // A new listener is attached on every bind, so a recycled holder reports the bean it
        // currently shows. The listener field is read at tap time, so it can be registered after
        // rows are bound.
        holder.cancelMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum(bean.getId(), bean.getStock());
                }
            }
        });
    }

    @Override
    public int getItemCount () {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ggbImg)
        RoundedImageView ggbImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.createDate)
        TextView createDate;
        @BindView(R.id.cancelDate)
        TextView cancelDate;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.cancelMarket)
        TextView cancelMarket;

        public ViewHolder (@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * While null, taps on the cancel control do nothing.
     */
    private NumChanngeLi numChanngeLi;

    public void setNumChanngeLi (NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        void channgeNum (String skuId, String num);
    }
}
