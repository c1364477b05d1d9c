/*
 * Renders MarketBean offers as rows and routes a tap on each row's buy text to one BeanListener.
 * Data comes in through setList, which replaces the list and redraws. The listener is registered
 * through setNumChanngeLi and is read only when a tap happens, so it can be set before or after
 * the data.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MarketBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权市场的卖单：图标、名称、卖家、单价和数量，点“购买”把该卖单交给调用方。
 */
public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {
    private Context context;
    private List<MarketBean> list = new ArrayList<>();
    /**
     * Stays null until setNumChanngeLi is called; taps made before then are dropped by the null
     * check in the click handler.
     */
    private BeanListener beanListener;

    public MarketAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MarketBean> list) {
        if (list == null)
            return;
        // The caller's list is stored by reference; a null argument leaves the rows already shown
        // untouched.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setNumChanngeLi(BeanListener beanListener) {
        this.beanListener = beanListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_market, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MarketBean bean = list.get(position);
        PicassoUtil.setAdImag(context, bean.icon, holder.ivIcon);
        holder.tvTitle.setText(bean.title);
        holder.tvNickname.setText("卖家：" + bean.fnickname);
        // Price and stock go through %s, so their string form is shown. For example, price 12.5
        // and stock 3 read 单价:￥12.5  数量:3.
        holder.tvContent.setText(String.format("单价:￥%s  数量:%s", bean.price, bean.stock));
        // Each bind sets a fresh listener that captures this position's bean, so a recycled holder
        // hands over the offer it now shows, not the one it first showed.
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanListener != null) {
                    beanListener.getBean(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        RoundedImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvNickname)
        TextView tvNickname;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvBuy)
        TextView tvBuy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the whole tapped MarketBean, so the caller has the title, price and stock without
     * looking the offer up.
     */
    public interface BeanListener {
        void getBean(MarketBean bean);
    }
}
