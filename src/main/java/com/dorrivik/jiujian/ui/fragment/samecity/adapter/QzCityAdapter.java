/*
 * Binds DataListBean job-seeker entries into rows of picture, name, post, salary, place, time and
 * an optional tag. The list, context, inflate helper and clickTo all come from ClickAdapter.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 同城求职列表：求职者头像、姓名、求职岗位、期望薪资、地区、是否包吃住、发布时间。
 */
public class QzCityAdapter extends ClickAdapter<DataListBean, QzCityAdapter.ViewHolder> {

    public QzCityAdapter(Context context, List<DataListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(R.layout.item_qz_city, parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position indexes the inherited list directly; that list is the one handed to the
        // constructor.
        DataListBean bean = list.get(position);
        PicassoUtil.setImag(context, bean.icon, holder.ivicon);
        holder.tvname.setText(bean.name);
        holder.tvtechnical.setText(bean.technical);
        holder.tvsalary.setText(bean.salary);
        // City and area are joined by plain concatenation with one space. A null part prints as
        // the text null; for example, city 杭州 with area null shows 杭州 null.
        holder.tvaddress.setText(bean.city + " " + bean.area);
        holder.tvadtime.setText(bean.adtime);
        // eatlive "0" 包吃住，与简历详情一致
        holder.tveatlive.setVisibility("0".equals(bean.eatlive) ? View.VISIBLE : View.GONE);
        // Wires the row again on every bind with the current position, so a reused holder carries
        // its new index.
        clickTo(holder.itemView, position, false);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvname)
        TextView tvname;
        @BindView(R.id.tvtechnical)
        TextView tvtechnical;
        @BindView(R.id.tvsalary)
        TextView tvsalary;
        @BindView(R.id.tvaddress)
        TextView tvaddress;
        @BindView(R.id.tveatlive)
        TextView tveatlive;
        @BindView(R.id.tvadtime)
        TextView tvadtime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
