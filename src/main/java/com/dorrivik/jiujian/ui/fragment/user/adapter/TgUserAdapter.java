/*
 * Shows referred users as item_user_tg rows in a RecyclerView. onBindViewHolder fills the
 * nickname, time, avatar and a subtitle from each DataListBean. It also shows or hides markers
 * based on the isqu, ishui and isauth string flags. A tap on llItem is passed to the optional
 * OnItemClickListener with the bound position.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TgUserAdapter extends RecyclerView.Adapter<TgUserAdapter.ViewHolder> {

    private Context context;

    private List<DataListBean> list;

    /**
     * Null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public TgUserAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_tg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // The position it reports is therefore the one from this bind.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvnickname.setText(list.get(position).nickname);

        // Later checks overwrite earlier ones, so tvPhone shows technical before shopname before
        // phone. When all three are empty, the text is cleared.
        holder.tvPhone.setText("");
        if (!StringUtil.isEmpty(list.get(position).phone)) holder.tvPhone.setText(list.get(position).phone);
        if (!StringUtil.isEmpty(list.get(position).shopname)) holder.tvPhone.setText(list.get(position).shopname);
        if (!StringUtil.isEmpty(list.get(position).technical)) holder.tvPhone.setText(list.get(position).technical);

        // When both shopname and technical are present they are joined instead. For example,
        // shopname "A" and technical "B" give "A | B", and phone is not shown.
        if (!StringUtil.isEmpty(list.get(position).shopname) && !StringUtil.isEmpty(list.get(position).technical)) {
            holder.tvPhone.setText(list.get(position).shopname + " | " + list.get(position).technical);
        }

        PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);

        // ivQdTag is shown only when isqu is exactly "1", and null or any other value hides it. It
        // is set on every bind because holders are reused.
        if (list.get(position).isqu != null) {
            if (list.get(position).isqu.equals("1")) {
                holder.ivQdTag.setVisibility(View.VISIBLE);
            } else {
                holder.ivQdTag.setVisibility(View.GONE);
            }
        } else holder.ivQdTag.setVisibility(View.GONE);

        // When ishui is "1", ivIsHui is shown and tvIsauth is hidden whatever isauth says.
        // Otherwise ivIsHui is hidden and tvIsauth shows only when isauth is "2".
        if (list.get(position).ishui != null) {
            if (list.get(position).ishui.equals("1")) {
                holder.ivIsHui.setVisibility(View.VISIBLE);
                holder.tvIsauth.setVisibility(View.GONE);
            } else {
                holder.ivIsHui.setVisibility(View.GONE);
                if (list.get(position).isauth != null) {
                    if (list.get(position).isauth.equals("2")) holder.tvIsauth.setVisibility(View.VISIBLE);
                    else holder.tvIsauth.setVisibility(View.GONE);
                } else holder.tvIsauth.setVisibility(View.GONE);
            }
        } else {
            holder.ivIsHui.setVisibility(View.GONE);
            // Gives the same result as the non-"1" branch above. "2".equals handles a null isauth
            // without a separate check.
            holder.tvIsauth.setVisibility("2".equals(list.get(position).isauth) ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now, since the list is held by reference.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.ivIsHui)
        ImageView ivIsHui;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivQdTag)
        ImageView ivQdTag;
        @BindView(R.id.tvIsauth)
        TextView tvIsauth;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

}
