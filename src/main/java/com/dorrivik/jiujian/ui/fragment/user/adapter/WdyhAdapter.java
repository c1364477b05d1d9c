/*
 * Shows user entries in a RecyclerView, one row per DataListBean, with avatar, nickname, phone
 * number, fan count, a time text and an icon chosen by identity type. The adapter keeps the
 * caller's list reference, so getItemCount and binding see later changes to that list once the
 * RecyclerView is notified. Row taps go to an optional OnItemClickListener as the bound position.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WdyhAdapter extends RecyclerView.Adapter<WdyhAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public WdyhAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional: while it is unset, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it. The RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wdyh_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvAdtime.setText(list.get(position).adtime);
        PicassoUtil.setImag(context,list.get(position).userIcon,holder.ivUserIcon);
        holder.tvNickName.setText(list.get(position).nickName);
        if (list.get(position).phoneNum != null){
            // Only an 11-character number is masked. The first three and last four characters stay
            // and the middle four become stars, so 13812345678 shows as 138****5678. A number of
            // any other length is shown as is.
            if (list.get(position).phoneNum.length() == 11){
                holder.tvPhoneNum.setText(list.get(position).phoneNum.substring(0,3)+"****"+list.get(position).phoneNum.substring(7,11));
            }else {
                holder.tvPhoneNum.setText(list.get(position).phoneNum);
            }
        }else {
            // A null number is passed straight to setText, which leaves the field empty.
            holder.tvPhoneNum.setText(list.get(position).phoneNum);
        }
        holder.tvFanNum.setText("粉丝："+list.get(position).fanNum);
        // identityType is matched as a string code from "0" to "5", and each code maps to one
        // mipmap icon.
        switch (list.get(position).identityType){
            case "0":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_ptyh);
                break;
            case "1":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_dz);
                break;
            case "2":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_pfs);
                break;
            case "3":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_xjjg);
                break;
            case "4":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_shijjg);
                break;
            case "5":
                holder.ivIdentityType.setImageResource(R.mipmap.ic_sjjg);
                break;
        }
        // A new listener is attached on every bind. It reports the position captured for this
        // bind, not one looked up at click time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener !=null){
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
     * ButterKnife.bind fills these fields from the ids in their annotations. They are
     * package-private so that the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.ivIdentityType)
        ImageView ivIdentityType;
        @BindView(R.id.tvPhoneNum)
        TextView tvPhoneNum;
        @BindView(R.id.tvFanNum)
        TextView tvFanNum;
        @BindView(R.id.tvAdtime)
        TextView tvAdtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for row taps, where position indexes the adapter's list.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
