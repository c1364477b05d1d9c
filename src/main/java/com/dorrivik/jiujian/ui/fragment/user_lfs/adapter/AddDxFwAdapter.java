/*
 * Edits a list of ServicedetailBean rows in place. Each row shows a name and two editable prices,
 * and typed text is written back into the row's bean, so the caller's list holds the edits with no
 * save step. Text watchers are attached once per ViewHolder, in its constructor, through the
 * overridable watch. fill sets the shown values on each bind. A subclass swaps the layout, fill
 * and watch together, and deleting a row removes it from the same list.
 */
package com.dorrivik.jiujian.ui.fragment.user_lfs.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ServicedetailBean;

import java.util.List;

/**
 * 服务设置-药水：每行一种药水，填写原价 price1 和现价 price2（直接写回列表中的对象），可删除该行。
 */
public class AddDxFwAdapter extends RecyclerView.Adapter<AddDxFwAdapter.ViewHolder> {

    private Context context;
    private List<ServicedetailBean> list;
    /**
     * The row layout inflated for every row; the constructor sets it, so a subclass can pass its
     * own.
     */
    private final int layout;

    public AddDxFwAdapter(Context context, List<ServicedetailBean> list) {
        this(context, list, R.layout.item_add_dx_fw);
    }

    /**
     * Protected so a subclass can supply a layout whose views match its own fill and watch.
     */
    protected AddDxFwAdapter(Context context, List<ServicedetailBean> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ServicedetailBean bean = list.get(position);
        // 回收的行先解除旧对象再填入本行的值，免得写进上一行的对象
        holder.bean = null;
        fill(holder, bean);
        // The holder points at this row's bean only after fill has run, so typing from here on
        // writes into this row.
        holder.bean = bean;
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live adapter position is used because earlier deletions shift the rows.
                // NO_POSITION means the holder is no longer bound to an item, so the tap is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                list.remove(pos);
                // notifyDataSetChanged rebinds every visible row, which also refreshes the
                // positions the other rows' listeners use.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the row's name and values.
     */
    protected void fill(ViewHolder holder, ServicedetailBean bean) {
        holder.tvName.setText(bean.smname);
        // setText fires the watchers, and that does no harm here because holder.bean is still null
        // during fill.
        holder.text(R.id.etPrice1).setText(bean.price1);
        holder.text(R.id.etPrice2).setText(bean.price2);
    }

    /**
     * Writes what is typed in the row back to its object.
     */
    protected void watch(final ViewHolder holder) {
        // The watchers read holder.bean when the user types, not when they are added, so they
        // always write into the row the holder currently shows.
        holder.text(R.id.etPrice1).addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (holder.bean != null) holder.bean.price1 = s.toString();
            }
        });
        holder.text(R.id.etPrice2).addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (holder.bean != null) holder.bean.price2 = s.toString();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;
        ServicedetailBean bean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // watch is called once per holder, so each text field gets its watchers exactly once
            // however often the holder is rebound.
            watch(this);
        }

        /**
         * Finds the view by id when called, so a subclass layout can have fields with no bound
         * member; findViewById returns null for an id that is not in the layout.
         */
        TextView text(int id) {
            return (TextView) itemView.findViewById(id);
        }
    }

    /**
     * Empty bodies for the two callbacks that are not needed, so each watcher overrides only
     * afterTextChanged.
     */
    abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
