/*
 * Binds MenuBean entries to item_menu_user rows. Each row gets its icon from a drawable resource
 * id, its name and a count badge, and a row tap is forwarded with its position to an optional
 * listener.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.MenuBean;

import java.util.List;

/**
 * The tool entries of the mine tab: icon and name, with a badge when num is set and not "0".
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private Context context;
    private List<MenuBean> list;
    private OnItemClickListener onItemClickListener;

    public MenuAdapter(Context context, List<MenuBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        MenuBean bean = list.get(position);
        // resId is passed straight to setImageResource, so it must be a valid drawable resource
        // id.
        holder.ivMenu.setImageResource(bean.resId);
        holder.tvMenu.setText(bean.menu);
        // The badge is hidden for null, empty or "0" and otherwise shown with the text as sent,
        // such as "12". Both branches set the visibility because a recycled row may still carry
        // the other state.
        if (TextUtils.isEmpty(bean.num) || "0".equals(bean.num)) {
            holder.tvNum.setVisibility(View.GONE);
        } else {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText(bean.num);
        }
        // The listener is looked up at click time, so one set after binding still takes effect.
        // Without a listener, taps are ignored.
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
        return list.size();
    }

    /**
     * The position indexes the list passed to the constructor.
     */
    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMenu)
        ImageView ivMenu;
        @BindView(R.id.tvMenu)
        TextView tvMenu;
        @BindView(R.id.tvNum)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
