/*
 * Shows category names in a column with one row highlighted. selectPosition picks the row;
 * onBindViewHolder sets the text color and passes the matching background to bind; a tap reports
 * the row's position to the listener. The list is loosely typed and the layout is a parameter, so
 * a subclass can reuse the selection logic for other items by overriding bind. The public
 * constructor fixes the layout and uses DataListBean items.
 */
package com.dorrivik.jiujian.ui.fragment.classify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;

import java.util.List;

/**
 * 商品分类左侧的一级分类，选中项高亮。
 */
public class FirstClassifyAdapter extends RecyclerView.Adapter<FirstClassifyAdapter.ViewHolder> {

    private Context context;
    private List<?> list;
    private int layout;
    /**
     * 0 highlights the first category until setSelectPosition is called.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public FirstClassifyAdapter(Context context, List<DataListBean> list) {
        this(context, list, R.layout.item_classify_first);
    }

    protected FirstClassifyAdapter(Context context, List<?> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Every row is rebound, since both the old and the new selection must change color.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        boolean selected = position == selectPosition;
        // A selected row gets main_color text on white, and the others get txt_66 text on
        // transparent. The background is resolved here and passed in, so a subclass only has to
        // apply it.
        holder.tvName.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.txt_66));
        bind(holder, position, context.getResources().getColor(selected ? R.color.white : android.R.color.transparent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position was captured when the row was bound, so it is right only as long as
                    // every list change is followed by a notify call.
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    /**
     * 名称和选中时的底色。
     */
    protected void bind(ViewHolder holder, int position, int background) {
        // Casts each item to DataListBean, so a subclass with other item types must override this
        // method.
        holder.tvName.setText(((DataListBean) list.get(position)).categoryName);
        holder.tvName.setBackgroundColor(background);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
