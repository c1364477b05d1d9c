/*
 * One row layout serves two shapes of DataListBean. For goods reviews the adapter reads nickname,
 * icon, score, createDate and images; for gift reviews it reads nickName, userIcon, star, adtime
 * and imageList. A per-row flag picks the fields. Each row fills a nested grid of review pictures;
 * tapping one opens a full-screen preview of that picture.
 */
package com.dorrivik.jiujian.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.ui.fragment.shopping.adapter.DynamicImageAdapter;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 评价列表，商品评价（nickname、icon、score、createDate、images）和礼品评价
 * （nickName、userIcon、star、adtime、imageList）共用，与详情页里的评价条目读同样的字段。
 */
public class GoodsEvaluateAdapter extends RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public GoodsEvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // A row counts as a gift review only when lower-case nickname is null and camel-case
        // nickName is set. With both null, the goods fields are used, and their values may be null
        // too.
        boolean gift = bean.nickname == null && bean.nickName != null;
        holder.tvNickName.setText(gift ? bean.nickName : bean.nickname);
        holder.tvCreateDate.setText(gift ? bean.adtime : bean.createDate);
        holder.tvContent.setText(bean.content);
        PicassoUtil.setImag(context, gift ? bean.userIcon : bean.icon, holder.ivIcon);
        String score = gift ? bean.star : bean.score;
        // An empty or null score gives 0 stars. Otherwise the text is parsed, so "4.5" gives 4.5
        // stars and non-numeric text throws NumberFormatException.
        holder.star.setRating(StringUtil.isEmpty(score) ? 0 : Float.parseFloat(score));
        // Final so the click listener below reads this row's own image list.
        final List<String> images = gift ? bean.imageList : bean.images;
        // A new grid adapter is made on every bind, so a recycled row never shows the previous
        // review's pictures.
        holder.gvPic.setAdapter(new DynamicImageAdapter(context, images));
        holder.gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the tapped URL is passed, so the preview holds that single image and opens
                // at index 0.
                ImagePreview.getInstance().setContext(context).setIndex(0).setImage(images.get(i)).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivIcon;
        TextView tvNickName;
        MaterialRatingBar star;
        TextView tvCreateDate;
        TextView tvContent;
        MyGridView gvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            star = itemView.findViewById(R.id.star);
            tvCreateDate = itemView.findViewById(R.id.tvCreateDate);
            tvContent = itemView.findViewById(R.id.tvContent);
            gvPic = itemView.findViewById(R.id.gvPic);
        }
    }
}
