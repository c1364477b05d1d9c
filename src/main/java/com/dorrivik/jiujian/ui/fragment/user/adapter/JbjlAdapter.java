/*
 * Shows a list of DataListBean records as rows, each with a title, a time and a signed amount of
 * integrals. RecyclerView gets each row from onCreateViewHolder, which inflates item_xf_zhye, and
 * then onBindViewHolder fills it from the record at that position. The sign in front of the amount
 * depends on the record's type. For types "5" and "7" it also depends on the user type kept in
 * shared preferences.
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

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.SharePrefUtil;

import java.util.List;

public class JbjlAdapter extends RecyclerView.Adapter<JbjlAdapter.ViewHolder> {

    /**
     * Stored as passed in, not copied. getItemCount reads its size on every call, so it must not
     * be null.
     */
    private List<DataListBean> list;
    private Context context;

    public JbjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xf_zhye, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


          holder.tvadtime.setText(list.get(position).adtime);

          holder.tvtitle.setText(list.get(position).title);


        // Read again on every bind, with "0" when nothing is stored, so a change of user type
        // shows from the next bind on.
        String userType = SharePrefUtil.getString(context, AppConsts.UserType, "0");

        // Switching on a String needs type to be non-null. Example: with integrals "30", type "6"
        // shows "-30" and type "1" shows "+30". An unlisted type such as "10" shows "30" as
        // stored.
        switch (list.get(position).type) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "8":
            case "9":
            case "20":
            case "21":
            case "23":
            case "25":
                holder.tvmoney.setText("+" + list.get(position).integrals);
                break;
            case "5":
                // the sign depends on the current user type
                switch (userType) {
                    case "0":
                        holder.tvmoney.setText("-" + list.get(position).integrals);
                        break;
                    case "1":
                    case "2":
                        holder.tvmoney.setText("+" + list.get(position).integrals);
                        break;

                }
                break;
            case "6":
            case "22":
            case "24":
                holder.tvmoney.setText("-" + list.get(position).integrals);
                break;
            case "7":
                // the sign depends on the current user type
                switch (userType) {
                    case "0":
                    case "1":
                        holder.tvmoney.setText("+" + list.get(position).integrals);
                        break;
                    case "2":
                        holder.tvmoney.setText("-" + list.get(position).integrals);
                        break;

                }
                break;


            default:
                holder.tvmoney.setText(list.get(position).integrals);
                break;


        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvtitle)
        TextView tvtitle;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvmoney)
        TextView tvmoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
