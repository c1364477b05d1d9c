/*
 * Lists user counts by kind, each row showing a colour swatch, the kind's name and its count
 * followed by 人. colorOf maps each kind name to a colour resource id, and the adapter resolves
 * that id through the context's resources when it binds a row. Rows have no click handling.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.WdyhBean;

import java.util.List;

/**
 * The user counts by kind, each with the colour of its slice in the pie chart.
 */
public class WdyhAdpter extends RecyclerView.Adapter<WdyhAdpter.ViewHolder> {

    private Context context;
    private List<WdyhBean> list;

    /**
     * The same colour per kind as WdyhFra gives the chart's slices.
     */
    private static int colorOf(String name) {
        // String.valueOf turns a null name into "null", so the switch does not throw and a null
        // name falls to the default.
        switch (String.valueOf(name)) {
            case "普通用户":
                return R.color.color_hyyh;
            case "服务商":
                return R.color.color_dz;
            case "运营中心":
                return R.color.color_pfs;
            case "县级用户":
                return R.color.color_xjyh;
            case "市级用户":
                return R.color.color_shijyh;
            case "省级用户":
                return R.color.color_shengjyh;
            // Any name not listed above, a null one included, gets color_zcyh.
            default:
                return R.color.color_zcyh;
        }
    }

    public WdyhAdpter(Context context, List<WdyhBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wdyhadpter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WdyhBean bean = list.get(position);
        // colorOf returns a resource id, not a colour, so getColor turns it into the ARGB int that
        // setBackgroundColor takes.
        holder.vColor.setBackgroundColor(context.getResources().getColor(colorOf(bean.name)));
        holder.tvName.setText(bean.name);
        // A num of 12 shows as "12人".
        holder.tvNum.setText(bean.num + "人");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vColor)
        View vColor;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
