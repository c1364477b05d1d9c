/*
 * Binds DataListBean job posts into rows of post, salary, benefits, shop image and name, place and
 * time. The list, context, inflating and click wiring come from ClickAdapter.
 */
package com.dorrivik.jiujian.ui.fragment.samecity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.ClickAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 同城招聘列表：招聘岗位、薪资、福利（逗号分隔）、店铺头像和名称、地区、发布时间。
 */
public class ZpCityAdapter extends ClickAdapter<DataListBean, ZpCityAdapter.ViewHolder> {

    public ZpCityAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_zp_city, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvtechnical.setText(bean.technical);
        holder.tvsalary.setText(bean.salary);
        // Each comma becomes two spaces, so 包吃,包住 shows as 包吃  包住. A null welfare sets empty text,
        // so a recycled row does not keep another post's benefits.
        holder.tvwelfare.setText(bean.welfare == null ? "" : bean.welfare.replace(",", "  "));
        PicassoUtil.setImag(context, bean.simage, holder.ivsimage);
        holder.tvsnickname.setText(bean.snickname);
        // Joined by concatenation, so a null city or area appears as the word null next to the
        // other part.
        holder.tvaddress.setText(bean.city + " " + bean.area);
        holder.tvadtime.setText(bean.adtime);
        // Passes false as the last argument, the same value the job-seeker and shop tile lists
        // use.
        clickTo(holder.itemView, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvsalary)
        TextView tvsalary;
        @BindView(R.id.tvwelfare)
        TextView tvwelfare;
        @BindView(R.id.ivsimage)
        RoundedImageView ivsimage;
        @BindView(R.id.tvsnickname)
        TextView tvsnickname;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tvadtime)
        TextView tvadtime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
