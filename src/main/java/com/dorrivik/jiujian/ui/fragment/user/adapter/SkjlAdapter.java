/*
 * Lists DataListBean money records in item_xf_zhye rows, each with a title, a time and a signed
 * amount. The sign comes from the record's type. For type "7" it also depends on the user type
 * saved through SharePrefUtil under AppConsts.UserType.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import java.util.List;

public class SkjlAdapter extends RecyclerView.Adapter<SkjlAdapter.ViewHolder> {

    private Context context;

    private List<DataListBean> list;

    public SkjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xf_zhye, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvtitle.setText(list.get(position).title);
        // type must be non-null, since a switch on a null String throws NullPointerException.
        // Types "0" and "2" get a minus sign, "7" is decided below, and every other value gets a
        // plus. money is appended as it is, so type "0" with money "12.5" shows "-12.5".
        switch (list.get(position).type) {
            case "0":
            case "2":
                holder.tvmoney.setText("-" + list.get(position).money);
                break;
            case "7":
                // the sign depends on the stored user type
                switch (SharePrefUtil.getString(context, AppConsts.UserType, "0")) {
                    case "0":
                        holder.tvmoney.setText("-" + list.get(position).money);
                        break;
                    case "1":
                    case "2":
                        holder.tvmoney.setText("+" + list.get(position).money);
                        break;
                }
                break;
            default:
                holder.tvmoney.setText("+" + list.get(position).money);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

}
