/*
 * Shows DataListBean records as item_jr_sqjy rows in a RecyclerView, one row per list element.
 * onBindViewHolder fills a row's avatar, nickname, time and info text, and maps the record's state
 * code to a status label and a button label. Taps on the row and on its button go to an optional
 * OnItemClickListener, along with the position the row was bound at. The list is held by
 * reference, so callers that change it must call one of RecyclerView's notify methods.
 */
package com.dorrivik.jiujian.ui.fragment.user_mfs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JysqAdapter extends RecyclerView.Adapter<JysqAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept as passed in. getItemCount and every bind read it directly, so it must not be null.
     */
    private List<DataListBean> list;

    public JysqAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional. Both click handlers check it for null when the click happens, so it can be set or
     * replaced after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jr_sqjy, parent, false);
        return new JysqAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A fresh listener is set on every bind, capturing that bind's position and replacing the
        // listener from the row's previous item.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {

                    // The listener gets the button's current label as btnText. This lets one callback
                    // serve both the review action for state "0" and deletion for states "1" to
                    // "3". Changing the labels below changes what the listener receives.
                    onItemClickListener.OnDeleteClick(position, holder.btnDelete.getText().toString());
                }
            }
        });

        // PicassoUtil loads the icon URL or path into the circular image. The remaining fields are
        // copied in as plain text.
        PicassoUtil.setImag(context, list.get(position).icon, holder.ivicon);
        holder.tvnickname.setText(list.get(position).nickname);
        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvinfo.setText(list.get(position).technical);
        // A String switch throws NullPointerException when state is null, so every record needs a
        // state. Each of the four codes sets both the status text and the button text and makes
        // the button visible. States "1", "2" and "3" share one button label, so OnDeleteClick
        // receives the same btnText for all three.
        switch (list.get(position).state) {
            case "0":
                holder.tvstate.setText("待审核");
                holder.btnDelete.setText("审核");
                holder.btnDelete.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvstate.setText("已同意");
                holder.btnDelete.setText("删除");
                holder.btnDelete.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.tvstate.setText("已拒绝");
                holder.btnDelete.setText("删除");
                break;
            case "3":
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.tvstate.setText("已取消");
                holder.btnDelete.setText("删除");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivicon)
        CircleImageView ivicon;
        @BindView(R.id.tvstate)
        TextView tvstate;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.tvinfo)
        TextView tvinfo;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * OnItemClick fires on a tap anywhere on llItem. OnDeleteClick fires on btnDelete and receives
     * the button's current text.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnDeleteClick(int position, String btnText);
    }
}
