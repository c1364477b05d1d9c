/*
 * Shows DataListBean users as RecyclerView rows built from layout item_user_tg2. Each row gets a
 * join date, real-name state, grade badge, growth value, reward-task status, an ID and an avatar.
 * Taps on four areas of a row pass the bound position to one OnItemClickListener, which the caller
 * sets; with no listener set, taps do nothing. Grades 1 to 4 and growth values above zero get a
 * scale animation from showAnimation. The list is kept by reference, so binding and getItemCount
 * read whatever it holds at that moment.
 */
package com.dorrivik.jiujian.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TgUserAdapter2 extends RecyclerView.Adapter<TgUserAdapter2.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public TgUserAdapter2(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }


    // 声明接口
    public interface OnItemClickListener {
        /**
         * Four sources call these methods: the avatar calls OnItemClick, the phone icon
         * OnPhoneClick, the whole row container llItem OnCzClick, and the grade badge
         * OnGradeClick.
         */
        void OnItemClick(int pos);
        void OnPhoneClick(int pos);
        void OnCzClick(int pos);
        void OnGradeClick(int pos);
    }

    //声明接口
    private OnItemClickListener onItemClickListener;

    /**
     * Replaces any earlier listener. Passing null makes every row tap a no-op, because each
     * handler checks for null first.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The parent is passed for layout params with attachToRoot false, because RecyclerView
     * attaches the row itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_user_tg2, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so it is not handed to another
        // position while the flag is false.
        holder.setIsRecyclable(false);

        // Each anonymous listener captures the position passed to this bind and reports that value
        // when tapped.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnCzClick(position);
                }
            }
        });

        //等级
        holder.llGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnGradeClick(position);
                }
            }
        });

        //查看详情
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        //电话
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnPhoneClick(position);
                }
            }
        });

        //来平台的日期
        holder.tvadtime.setText(list.get(position).adtime);


        //是否实名
        if (list.get(position).isauth.equals("2")) {
            // isauth "2" masks the first character of the nickname, so "Alice" shows as "*lice".
            // isauth must be non-null, and nickname must be non-empty, since substring(1) on an
            // empty string throws.
            holder.ivIsAuth.setImageResource(R.mipmap.ic_yishiming);
            holder.tvnickname.setText("*" + list.get(position).nickname.substring(1));
        } else {
            holder.ivIsAuth.setImageResource(R.mipmap.ic_weishiming);
            holder.tvnickname.setText(list.get(position).nickname);
        }



        //等级 1-黄金、2-铂金、3-黑金、4-钻石
        switch (list.get(position).grade){

            // Grade is matched as text. Values "1" to "4" set the label, icon and text colour,
            // then start the badge animation. Any other value only stops the animation and leaves
            // the label and icon unchanged.
            case "2":
                holder.tvGrade.setText("铂金");
                holder.ivGrade.setImageResource(R.mipmap.ic_bojin);
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_bj));
                showAnimation(holder.llGrade);
                break;

            case "1":
                holder.tvGrade.setText("黄金");
                holder.ivGrade.setImageResource(R.mipmap.ic_huangjin);
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_huangjin));
                showAnimation(holder.llGrade);
                break;

            case "3":
                holder.tvGrade.setText("黑金");
                holder.ivGrade.setImageResource(R.mipmap.ic_heijin);
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_hj));
                showAnimation(holder.llGrade);
                break;

            case "4":
                holder.tvGrade.setText("钻石");
                holder.ivGrade.setImageResource(R.mipmap.ic_zuanshi);
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_zs));
                showAnimation(holder.llGrade);
                break;

            default:
                holder.llGrade.clearAnimation();

        }

        //成长值
        holder.tvGrowthValue.setText(list.get(position).growthValue);

        // A value such as "12", which compares greater than "0", starts the animation. Zero or
        // less clears any animation already running.
        if(BigDecimalUtils.compare(list.get(position).growthValue,"0")>0){
            showAnimation(holder.tvGrowthValue);
        }else{
            holder.tvGrowthValue.clearAnimation();
        }

        //未完成奖励
        if (list.get(position).isHasTask.equals("1")) {
            // With a task in progress, a days value other than "0" shows the days-undone message;
            // for example, "3" gives three days on the red background. Days "0" falls back to
            // isComplate, where "1" means done. With no isComplate the label is hidden.
            if (!list.get(position).days.equals("0")) {
                holder.tvTask.setVisibility(View.VISIBLE);
                holder.tvTask.setText("他已经" + list.get(position).days + "天未完成奖励");
                holder.tvTask.setBackgroundResource(R.drawable.bg_rect_ff3d33_50dp);
            } else if (list.get(position).isComplate != null) {
                //是否完成今日奖励
                holder.tvTask.setVisibility(View.VISIBLE);
                if (list.get(position).isComplate.equals("1")) {
                    holder.tvTask.setText("已完成今日奖励");
                    holder.tvTask.setBackgroundResource(R.drawable.bg_ywc);
                } else {
                    holder.tvTask.setText("他还未完成今日奖励");
                    holder.tvTask.setBackgroundResource(R.drawable.bg_wwc);
                }
            } else {
                holder.tvTask.setVisibility(View.GONE);
            }

        } else {
            holder.tvTask.setVisibility(View.VISIBLE);
            holder.tvTask.setText("他没有进行中的奖励");
            holder.tvTask.setBackgroundResource(R.drawable.bg_rect_edbd2f_50dp);
        }

        // userid, bid and sid are applied in turn, so the last non-empty one wins. For example,
        // userid "10" with sid "7" shows "ID：7". If all three are empty, the text is left as it
        // was.
        if (!StringUtil.isEmpty(list.get(position).userid)) {
            holder.tvID.setText("ID：" + list.get(position).userid);
        }

        if (!StringUtil.isEmpty(list.get(position).bid)) {
            holder.tvID.setText("ID：" + list.get(position).bid);
        }

        if (!StringUtil.isEmpty(list.get(position).sid)) {
            holder.tvID.setText("ID：" + list.get(position).sid);
        }


        // Avatars follow the same rule: image is loaded after icon, so image wins when both are
        // present. With neither, ivIcon keeps its current drawable.
        if (!StringUtil.isEmpty(list.get(position).icon)) {
            PicassoUtil.setImag(context, list.get(position).icon, holder.ivIcon);
        }

        if (!StringUtil.isEmpty(list.get(position).image)) {
            PicassoUtil.setImag(context, list.get(position).image, holder.ivIcon);
        }
    }

    /**
     * Loads a new Animation from R.anim.scale_up on every call, so each view gets its own
     * instance. REVERSE makes any repeats that the resource defines run in alternate directions.
     */
    private void showAnimation(View view) {

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_up);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;
        @BindView(R.id.ivIsAuth)
        ImageView ivIsAuth;
        @BindView(R.id.ivIsHui)
        ImageView ivIsHui;
        @BindView(R.id.tvnickname)
        TextView tvnickname;
        @BindView(R.id.ivGrade)
        ImageView ivGrade;
        @BindView(R.id.tvGrade)
        TextView tvGrade;
        @BindView(R.id.llGrade)
        LinearLayout llGrade;
        @BindView(R.id.ivQdTag)
        ImageView ivQdTag;
        @BindView(R.id.tvIsauth)
        TextView tvIsauth;
        @BindView(R.id.tvTask)
        TextView tvTask;
        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.tvGrowthValue)
        TextView tvGrowthValue;
        @BindView(R.id.llCzz)
        LinearLayout llCzz;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.llItem)
        LinearLayout llItem;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row count is the current size of the list. Whoever changes the list must notify the adapter.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }
}
