/*
 * Shows a vertical list of brand groups (PinpaiBean), with a GridView in each row driven by a
 * PinpaiItemAdapter over that group's items. Tapping a grid cell flips that item's isSelect flag
 * in the shared bean list and then calls the optional OnCheckListener. The list is held by
 * reference, so getDatas returns the same objects whose flags were toggled.
 */
package com.dorrivik.jiujian.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.PinpaiBean;
import com.dorrivik.jiujian.ui.fragment.system.adapter.PinpaiItemAdapter;

import java.util.List;

public class SelectPipaiAdapter extends RecyclerView.Adapter<SelectPipaiAdapter.ViewHolder> {
    protected Context mContext;
    protected List<PinpaiBean> mDatas;//品牌
    protected LayoutInflater mInflater;
    OnCheckListener onCheckListener;

    /**
     * The list is raw and unchecked, and onBindViewHolder reads each element as a PinpaiBean, so
     * callers must pass only PinpaiBean elements; null is allowed and gives zero rows.
     */
    public SelectPipaiAdapter(Context context, List datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public List getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference and returns this for chaining; no notify call is made here.
     */
    public SelectPipaiAdapter setDatas(List datas) {
        this.mDatas = datas;
        return this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GridView gv;

        public ViewHolder(View v) {
            super(v);
            gv = (GridView) v.findViewById(R.id.gv);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_pinpai_choose, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewholder, final int position) {
        final PinpaiBean pinpaiBean = mDatas.get(position);


        // A new grid adapter is built on every bind, so a recycled row never keeps another group's
        // items.
        PinpaiItemAdapter adapter = new PinpaiItemAdapter(mContext, pinpaiBean.getDataListBeans());
        viewholder.gv.setAdapter(adapter);
        viewholder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the grid cell index, which shadows the row position; the cell's
                // isSelect flips in place, e.g. false becomes true and a second tap makes it false
                // again.
                pinpaiBean.getDataListBeans().get(position).isSelect = !pinpaiBean.getDataListBeans().get(position).isSelect;
                if (onCheckListener != null) {
                    onCheckListener.onCheck();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The callback carries no arguments, so a listener has to read the current selections back
     * from the bean list.
     */
    public interface OnCheckListener {
        void onCheck();
    }
}
