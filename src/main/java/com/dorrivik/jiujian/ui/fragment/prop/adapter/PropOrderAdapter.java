/*
 * Shows order entries in a RecyclerView, one card per PropOrderBean, laid out by the entry's kind
 * ("0" versus any other value) and its state ("0", "1", "3" or "4"). onBindViewHolder fills the
 * texts, decides which of six buttons and the bottom bar are visible, and wires clicks: some open
 * proof dialogs or a chat, while btn1, btn3 and btn6 report a type code to the NumChanngeLi
 * listener set by the owner. The bean is also stored as the tag of tvState, so
 * onViewAttachedToWindow can start a per-holder countdown to the pay or confirm deadline for
 * states "0" and "1". onViewDetachedFromWindow stops that countdown.
 */
package com.dorrivik.jiujian.ui.fragment.prop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.dorrivik.jiujian.bean.PropOrderBean;
import com.dorrivik.jiujian.rong.RongUtil;
import com.dorrivik.jiujian.ui.fragment.dialog.PayInPzDialog;
import com.dorrivik.jiujian.ui.fragment.dialog.PayOutPzDialog;
import com.dorrivik.jiujian.utils.PicassoUtil;
import com.dorrivik.jiujian.utils.TimeUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：持有订单适配器
 */
public class PropOrderAdapter extends RecyclerView.Adapter<PropOrderAdapter.ViewHolder> {
    /**
     * Holds the reference given to setList rather than a copy, so addList appends into that same
     * list object.
     */
    private List<PropOrderBean> list = new ArrayList<>();
    private Context context;

    public PropOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the current items stay; otherwise the whole list is redrawn.
     */
    public void setList(List<PropOrderBean> list) {
        if (list == null) {
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws every row; null is ignored.
     */
    public void addList(List<PropOrderBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_proporder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PropOrderBean bean = list.get(position);
        // The bean is stored on tvState so the attach callback, which receives only the holder,
        // can find the entry this holder now shows.
        holder.tvState.setTag(bean);
        PicassoUtil.setAdImag(context, bean.getIcon(), holder.ggbImg);
        holder.tvContent.setText(String.format("数量:%s 单价:￥%s\n总价：￥%s\n抢单时间：%s", bean.getQty(), bean.getPrice(), bean.getAmount(), bean.getCreateDate()));

        // Holders are recycled, so every button is hidden and the bar shown first; each branch
        // below then turns on only what its state needs.
        holder.bottomBtn.setVisibility(View.VISIBLE);
        holder.btn1.setVisibility(View.GONE);
        holder.btn2.setVisibility(View.GONE);
        holder.btn3.setVisibility(View.GONE);

        holder.btn4.setVisibility(View.GONE);
        holder.btn5.setVisibility(View.GONE);
        holder.btn6.setVisibility(View.GONE);
        // Kind "0" shows getSnickname and a payment-method link in every state; any other kind
        // shows getNickname and, outside state "0", a link to the uploaded proof.
        if (TextUtils.equals("0", bean.getKind())) {//我是买家
            holder.title.setText("生态期权（我是买家）");
            holder.nickname.setText("卖家：" + bean.getSnickname());
            // State "0" shows btn1, btn2 and btn3; tvState is left for the countdown started on
            // attach to fill.
            if (TextUtils.equals("0", bean.getState())) {//待上传
                holder.desTitle.setText("收款方式（点击查看）：");
                holder.desTv.setText("查看收款方式");
                // setFlags replaces every paint flag with the underline flag alone, so
                // anti-aliasing has to be turned back on after it.
                holder.desTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.desTv.getPaint().setAntiAlias(true);//抗锯齿
                holder.desTv.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.btn1.setVisibility(View.VISIBLE);
                holder.btn2.setVisibility(View.VISIBLE);
                holder.btn3.setVisibility(View.VISIBLE);
            } else {
                holder.desTitle.setText("收款方式（点击查看）：");
                holder.desTv.setText("查看收款方式");
                holder.desTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.desTv.getPaint().setAntiAlias(true);//抗锯齿
                holder.desTv.setTextColor(context.getResources().getColor(R.color.main_color));
                // State "1" shows btn2 and btn4; "3" and "4" set a fixed status text, and "4"
                // hides the whole button bar. Any other state keeps the defaults set above.
                if (TextUtils.equals("1", bean.getState())) {//待确认
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn4.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("3", bean.getState())) {//已完成
                    holder.tvState.setText("已完成");
                    holder.btn5.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("4", bean.getState())) {//已取消
                    holder.tvState.setText("已取消");
                    holder.bottomBtn.setVisibility(View.GONE);
                }
            }
        } else {//我是卖家
            holder.title.setText("生态期权（我是卖家）");
            holder.nickname.setText("买家：" + bean.getNickname());
            // State "0" sets no desTv text here; for kind "1" the countdown started on attach
            // writes a wait label into desTv.
            if (TextUtils.equals("0", bean.getState())) {//待上传
                holder.tvState.setText("待上传");
                holder.desTitle.setText("支付凭证：");
                holder.desTv.getPaint().setUnderlineText(false);
                holder.desTv.setTextColor(Color.parseColor("#F35B5A"));
                holder.btn2.setVisibility(View.VISIBLE);
            } else {
                holder.desTitle.setText("支付凭证：");
                holder.desTv.setText("查看支付凭证");
                holder.desTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                holder.desTv.getPaint().setAntiAlias(true);//抗锯齿
                holder.desTv.setTextColor(context.getResources().getColor(R.color.main_color));
                if (TextUtils.equals("1", bean.getState())) {//待确认
                    holder.btn2.setVisibility(View.VISIBLE);
                    holder.btn6.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("3", bean.getState())) {//已完成
                    holder.tvState.setText("已完成");
                    holder.btn5.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("4", bean.getState())) {//已取消
                    holder.tvState.setText("已取消");
                    holder.bottomBtn.setVisibility(View.GONE);
                }
            }
        }
        // Dispatches on the text desTv currently shows, not on the state. Countdown text matches
        // neither label, so a click then does nothing.
        holder.desTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals("查看收款方式", holder.desTv.getText())) {
                    new PayInPzDialog(context, bean).show();
                } else if (TextUtils.equals("查看支付凭证", holder.desTv.getText())) {
                    // Only the first image of getPayImages is shown; a null or empty list gives a
                    // toast instead.
                    if (bean.getPayImages() != null && bean.getPayImages().size() > 0) {
                        new PayOutPzDialog(context, bean.getPayImages().get(0)).show();
                    } else {
                        ToastUtil.show("暂无凭证");
                    }
                }
            }
        });
        holder.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn1, btn3 and btn6 only report the codes "1", "3" and "6" with the bean;
                // without a listener set through setNumChanngeLi the click does nothing.
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("1", bean);
                }
            }
        });

        holder.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the other party's id, name and avatar by kind (getSid, getSnickname,
                // getSicon for kind "0", otherwise getAid, getNickname, getAicon), then reads them
                // back from the bundle to open a chat through RongUtil.
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                if (TextUtils.equals("0", bean.getKind())) {//我是买家
                    bundle.putString("chatId", bean.getSid());
                    bundle.putString("chatName", bean.getSnickname());
                    bundle.putString("faceUrl", bean.getSicon());
                } else {
                    bundle.putString("chatId", bean.getAid());
                    bundle.putString("chatName", bean.getNickname());
                    bundle.putString("faceUrl", bean.getAicon());
                }
                RongUtil.startConversation(context, bundle.getString("chatId"), bundle.getString("chatName"), bundle.getString("faceUrl"), null);
            }
        });
        holder.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("3", bean);
                }
            }
        });
        holder.btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn4 and btn5 both show the first payment image, the same as the proof link on
                // desTv.
                if (bean.getPayImages() != null && bean.getPayImages().size() > 0) {
                    new PayOutPzDialog(context, bean.getPayImages().get(0)).show();
                } else {
                    ToastUtil.show("暂无凭证");
                }
            }
        });
        holder.btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getPayImages() != null && bean.getPayImages().size() > 0) {
                    new PayOutPzDialog(context, bean.getPayImages().get(0)).show();
                } else {
                    ToastUtil.show("暂无凭证");
                }
            }
        });
        holder.btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (numChanngeLi != null) {
                    numChanngeLi.channgeNum("6", bean);
                }
            }
        });
    }

    /**
     * 倒计时
     *
     * @param holder
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A timer left over from an earlier attach is stopped first, so a holder never has two
        // timers writing to its views.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        // Reads the bean stored by onBindViewHolder. Only state "0" (deadline getLastPayDate) and
        // state "1" (deadline getLastConfirmDate) get a countdown; any other state returns with no
        // timer.
        PropOrderBean bean = (PropOrderBean) holder.tvState.getTag();
        long startTime;
        long endTime;
        if (TextUtils.equals("0", bean.getState())) {
            endTime = TimeUtil.String2long(bean.getLastPayDate());
            startTime = System.currentTimeMillis();
        } else if (TextUtils.equals("1", bean.getState())) {
            endTime = TimeUtil.String2long(bean.getLastConfirmDate());
            startTime = System.currentTimeMillis();
        } else {
            return;
        }
        // Time left from now to the deadline in milliseconds. If the deadline has passed, this is
        // zero or negative, and CountDownTimer then calls onFinish at once, which shows zeros.
        long millsecond = endTime - startTime;
        holder.countDownTimer = new CountDownTimer(millsecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits whole seconds into zero-padded HH:MM:SS. For example, 3,725,999 ms left
                // gives 3725 s, so hh = 1, mm = 2, ss = 5 and the text "01:02:05".
                long see = (millisUntilFinished / 1000);
                int hh = (int) (see / 3600);
                int mm = (int) ((see % 3600) / 60);
                int ss = (int) (see % 60);
                StringBuffer buffer = new StringBuffer();
                if (hh < 10) {
                    buffer.append("0" + hh);
                } else {
                    buffer.append(hh);
                }
                buffer.append(":");
                if (mm < 10) {
                    buffer.append("0" + mm);
                } else {
                    buffer.append(mm);
                }
                buffer.append(":");
                if (ss < 10) {
                    buffer.append("0" + ss);
                } else {
                    buffer.append(ss);
                }
                // For state "0" with kind "1", substring(3) drops the hour part, so "01:02:05"
                // shows as "02:05" inside desTv.
                if (TextUtils.equals("0", bean.getState()) && TextUtils.equals("1", bean.getKind())) {//买家等待上传倒计时
                    String reStr = "等待上传（" + buffer.toString().substring(3) + ")";
                    holder.desTv.setText(reStr);
                } else if (TextUtils.equals("0", bean.getState())) {
                    String reStr = "待上传倒计时：" + buffer.toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(reStr);
                    // Both prefixes are seven characters long, so the span from 7 to 15 colours
                    // exactly the eight characters of an HH:MM:SS time with two-digit hours.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE71919")), 7, 15, 0);
                    holder.tvState.setText(builder);
                } else if (TextUtils.equals("1", bean.getState())) {
                    String reStr = "待确认倒计时：" + buffer.toString();
                    SpannableStringBuilder builder = new SpannableStringBuilder(reStr);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE71919")), 7, 15, 0);
                    holder.tvState.setText(builder);
                }
            }

            @Override
            public void onFinish() {
                // Writes the same labels as onTick with the time at zero, so the last shown value
                // does not stay one tick above zero.
                if (TextUtils.equals("0", bean.getState()) && TextUtils.equals("1", bean.getKind())) {//买家等待上传倒计时
                    String reStr = "等待上传（" + "00:00)";
                    holder.desTv.setText(reStr);
                } else if (TextUtils.equals("0", bean.getState())) {
                    String reStr = "待上传倒计时：" + "00:00:00";
                    SpannableStringBuilder builder = new SpannableStringBuilder(reStr);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE71919")), 7, 15, 0);
                    holder.tvState.setText(builder);

                } else if (TextUtils.equals("1", bean.getState())) {
                    String reStr = "待确认倒计时：" + "00:00:00";
                    SpannableStringBuilder builder = new SpannableStringBuilder(reStr);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE71919")), 7, 15, 0);
                    holder.tvState.setText(builder);
                }
                cancel();
            }
        }.start();

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops the countdown when the card leaves the window; onViewAttachedToWindow starts a
        // fresh one from the current time when the card returns.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    @Override
    public int getItemCount() {
        // Guards against null even though setList never stores null.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ggbImg)
        ImageView ggbImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.desTv)
        TextView desTv;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.desTitle)
        TextView desTitle;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btn1)
        TextView btn1;
        @BindView(R.id.btn2)
        TextView btn2;
        @BindView(R.id.btn3)
        TextView btn3;
        @BindView(R.id.btn4)
        TextView btn4;
        @BindView(R.id.btn5)
        TextView btn5;
        @BindView(R.id.btn6)
        TextView btn6;
        @BindView(R.id.bottomBtn)
        LinearLayout bottomBtn;

        /**
         * At most one per holder; it is created in onViewAttachedToWindow and cancelled on detach
         * or re-attach.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through PropOrderAdapter$ViewHolder_ViewBinding; a view
            // id missing from item_proporder fails here.
            ButterKnife.bind(ViewHolder.this, itemView);
        }
    }

    //通知父类
    private NumChanngeLi numChanngeLi;

    public void setNumChanngeLi(NumChanngeLi numChanngeLi) {
        this.numChanngeLi = numChanngeLi;
    }

    public interface NumChanngeLi {
        /**
         * type is "1", "3" or "6" depending on the button pressed, and propOrderBean is the entry
         * of that card.
         */
        void channgeNum(String type, PropOrderBean propOrderBean);//变化
    }
}
