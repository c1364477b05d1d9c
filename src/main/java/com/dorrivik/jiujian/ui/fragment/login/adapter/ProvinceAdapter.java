/*
 * Shows the getName text of each ProvinceBean in an item_select_region row and reports a tap as
 * the row's position to an optional listener. CityAdapter and AreaAdapter subclass it without
 * changes, so the province, city and district lists behave the same.
 */
package com.dorrivik.jiujian.ui.fragment.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ProvinceBean;

import java.util.List;

/**
 * 选择地区：省份列表
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    private Context context;
    private List<ProvinceBean> list;
    /**
     * Optional; while null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public ProvinceAdapter(Context context, List<ProvinceBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_region, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        // Each bind sets a new listener that captures this position; the listener field is read at
        // tap time, so a listener set after binding still gets taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than throwing.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the index into the list given to the constructor.
         */
        void OnItemClick(int position);
    }
}
