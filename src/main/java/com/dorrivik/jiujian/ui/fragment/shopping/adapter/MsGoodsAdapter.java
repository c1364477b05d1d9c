/*
 * Binds flash-sale rows: every row gets the same button label, chosen from the state given to the
 * constructor, plus a picture, title, price, remaining stock and a sold percentage shown both in a
 * progress bar and as text.
 */
package com.dorrivik.jiujian.ui.fragment.shopping.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;

import java.util.List;

//秒杀商品
public class MsGoodsAdapter extends BaseQuickAdapter<DataListBean, BaseViewHolder> {

    /**
     * Set only in the constructor and read on every bind, so all rows share one button label.
     */
    private String state;

    //1 即将开始 2抢购中 3 已结束
    public MsGoodsAdapter(int layoutResId, List<DataListBean> data, String state) {
        super(layoutResId, data);
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataListBean item) {

        TextView tvBtn = (TextView) baseViewHolder.findView(R.id.tvBtn);
        ImageView ivImage = (ImageView) baseViewHolder.findView(R.id.ivImage);

        switch (state) {
            case "1": //即将开始
                tvBtn.setText("即将开始");
                break;
            case "2": //抢购中
                tvBtn.setText("正在抢购");
                break;
            case "3": //已结束
                tvBtn.setText("已结束");
                break;
        }

        PicassoUtil.setImag(getContext(), item.image, ivImage);

        baseViewHolder.setText(R.id.tvTitle, item.title);
        baseViewHolder.setText(R.id.tvPrice, "¥" + item.price);
        baseViewHolder.setText(R.id.tvStock, "剩余" + item.stock);
        ProgressBar progress_bar = (ProgressBar) baseViewHolder.findView(R.id.progressbar);

        // Sold share as an int: 100 when stock is "0", otherwise sales / (sales + stock) * 100,
        // truncated by the cast; for example sales 30 and stock 70 give 0.3, then 30, shown as
        // 30%.
        int bai = item.stock.equals("0") ? 100 : (int) BigDecimalUtils.multiply(Double.parseDouble(item.sales
        ) / BigDecimalUtils.add(item.sales, item.stock).doubleValue() + "", "100").doubleValue();
        progress_bar.setProgress(bai);

        baseViewHolder.setText(R.id.tvProgress, bai + "%");
    }
}
