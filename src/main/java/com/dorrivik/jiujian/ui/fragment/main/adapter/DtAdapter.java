/*
 * Turns a list of DataListBean entries into RecyclerView cards and forwards taps on a card or on
 * its collect button to an optional listener. Each card shows an image sized to half the screen
 * width, with a video badge or the first gallery picture depending on the entry's type, plus the
 * author avatar and name, the title, the collect count and the collect state. The adapter keeps
 * the caller's list itself, so getItemCount reads its current size. The holder class decides what
 * onBindViewHolder does, and the holder class follows the view type returned by getItemViewType.
 */
package com.dorrivik.jiujian.ui.fragment.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ListUtil;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    /**
     * May stay null; taps are then ignored because both click handlers check it first.
     */
    private DtAdapter.OnItemClickListener onItemClickListener;

    private static final int TYPE_APP_DATA = 1;
    private static final int TYPE_AD = 2;

    public void setOnItemClickListener(DtAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DtAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Both callbacks receive the adapter position that was bound when the holder was last filled.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnCollectClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_APP_DATA falls through to the ad layout and holder.
        if (viewType == TYPE_APP_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dt_home, parent, false);
            return new AppDataViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, and both branches read the list entry at the same
        // position.
        if (holder instanceof AppDataViewHolder) {
            DataListBean dataBean = list.get(position);
            AppDataViewHolder appDataViewHolder = (AppDataViewHolder) holder;
            // The position is captured from this bind call, so the listener gets the index the
            // holder had when it was bound.
            appDataViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(position);
                }
            });

            // A tap on the collect area reports OnCollectClick, which is separate from the
            // whole-card OnItemClick.
            appDataViewHolder.llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.OnCollectClick(position);
                }
            });

            // 动态设置item的大小
            ViewGroup.LayoutParams params = appDataViewHolder.ivImage.getLayoutParams();
            // The screen width minus a 20dp margin is split into two columns; for example a 1080px
            // screen where dp2px(20) returns 60 gives (1080 - 60) / 2 = 510px.
            params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dp2px(context, 20)) / 2;
            // The height is 1.33 times the width, truncated by the int cast, so a 510px width
            // gives 678px.
            params.height = (int) ((params.width * (1.33)));
            appDataViewHolder.ivImage.setLayoutParams(params);
            PicassoUtil.setImag(context, dataBean.bicon, appDataViewHolder.ivbicon);
            appDataViewHolder.tvTitle.setText(dataBean.title);
            appDataViewHolder.tvBnickName.setText(dataBean.bnickname);
            appDataViewHolder.tvCollnum.setText(dataBean.collnum);

            // The type must be non-null or equals throws; type "1" loads the single image and
            // shows the video badge, and any other value hides the badge and uses the gallery
            // list.
            if (dataBean.type.equals("1")) {
                PicassoUtil.setImag(context, dataBean.image, appDataViewHolder.ivImage);
                appDataViewHolder.ivVideo.setVisibility(View.VISIBLE);
            } else {
                appDataViewHolder.ivVideo.setVisibility(View.GONE);
                // When the gallery list counts as empty, no image is loaded, so ivImage keeps what
                // the reused holder showed before.
                if (!ListUtil.isEmpty(dataBean.images)){
                    PicassoUtil.setImag(context, dataBean.images.get(0), appDataViewHolder.ivImage);
                }
            }

            // "1" shows the filled icon and any other non-null value shows the empty one; a null
            // iscoll leaves the icon as it was.
            if (dataBean.iscoll != null) {
                if (dataBean.iscoll.equals("1")) {
                    appDataViewHolder.ivZan.setImageResource(R.drawable.ic_zan);
                } else {
                    appDataViewHolder.ivZan.setImageResource(R.drawable.ic_unzan);
                }
            }
        } else if (holder instanceof AdViewHolder) {
            DataListBean dataBean = list.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            ViewGroup.LayoutParams params = adViewHolder.fl_adContainer.getLayoutParams();
            // The ad container uses the same half-screen column width as a data card.
            params.width = (ScreenUtil.getScreenWidth(context) - AppUtil.dp2px(context, 20)) / 2;
            addAdViewEazy(dataBean, adViewHolder);
        }
    }

    private void addAdViewEazy(DataListBean dataBean, AdViewHolder adViewHolder) {
    }

    @Override
    public int getItemCount() {
        // The count is the live size of the shared list, so whoever changes that list must notify
        // the adapter afterwards.
        return list.size();
    }

    /**
     * The views from item_dt_home are looked up by id once, when the holder is created, and reused
     * on every bind.
     */
    public static class AppDataViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivImage;
        ImageView ivVideo, ivZan;
        TextView tvTitle, tvCollnum, tvBnickName;
        CircleImageView ivbicon;
        LinearLayout llZan, llItem;

        public AppDataViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivbicon = itemView.findViewById(R.id.ivbicon);
            tvBnickName = itemView.findViewById(R.id.tvBnickName);
            ivZan = itemView.findViewById(R.id.ivZan);
            tvCollnum = itemView.findViewById(R.id.tvCollnum);
            llZan = itemView.findViewById(R.id.llZan);
            llItem = itemView.findViewById(R.id.llItem);
        }
    }

    /**
     * Holds only the frame that an ad view is placed into.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            fl_adContainer = itemView.findViewById(R.id.adContainer);
        }
    }

    /**
     * Returns TYPE_APP_DATA for every position, whatever the entry contains.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_APP_DATA;
    }
}
