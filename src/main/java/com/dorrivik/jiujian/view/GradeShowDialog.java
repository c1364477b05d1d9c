/*
 * Shows a centred, dimmed dialog with a user's grade progress, fetched from the server as soon as
 * it is built. The constructor sizes the window, looks up every view, stores the user id, type and
 * current grade, then calls gradeTan. gradeTan posts the id and type and, in its success callback,
 * fills the views from the returned ResultBean. The reply sets the grade badge and the three count
 * labels. The caller-supplied currentGrade picks the text of the grade row. Four blocks then turn
 * each done/needed pair into a percentage for a progress bar and its label.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The fields are written once in the constructor and read later from the network callback, which
 * runs after construction has finished.
 */
public class GradeShowDialog extends Dialog {

    private String userId;
    private String userType;
    /**
     * Compared against the literals "" and "1" to "4" when the reply arrives, to choose how the
     * grade row is labelled.
     */
    private String currentGrade;
    ImageView ivClose, ivGrade;
    TextView tvYxzt, tvZczz, tvLmczz, tvGrade, tvGradeTop,
            tvProgressYxzt, tvProgressZczz, tvProgressLmczz, tvProgressGrade, tvGradeTopShow;
    ProgressBar progressBarYxzt, progressBarZczz, progressBarLmczz, progressBarGrade;
    LinearLayout llGrade;

    private Context context;

    public GradeShowDialog(Context context, String userId, String userType, String currentGrade, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_grade_show);
        // The context must be an Activity, or this cast throws ClassCastException, because the
        // display size comes from the Activity's WindowManager.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer arithmetic sets the width to six sevenths of the display width, so a 1080 px
        // display gives 6480 / 7 = 925 px.
        p.width = (d.getWidth() * 6) / 7;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // isCan decides whether a touch outside the window dismisses the dialog.
        setCanceledOnTouchOutside(isCan);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        ivGrade = (ImageView) findViewById(R.id.ivGrade);
        tvYxzt = (TextView) findViewById(R.id.tvYxzt);
        progressBarYxzt = (ProgressBar) findViewById(R.id.progressBarYxzt);
        tvProgressYxzt = (TextView) findViewById(R.id.tvProgressYxzt);
        llGrade = (LinearLayout) findViewById(R.id.llGrade);
        tvZczz = (TextView) findViewById(R.id.tvZczz);
        progressBarZczz = (ProgressBar) findViewById(R.id.progressBarZczz);
        tvProgressZczz = (TextView) findViewById(R.id.tvProgressZczz);
        tvLmczz = (TextView) findViewById(R.id.tvLmczz);
        progressBarLmczz = (ProgressBar) findViewById(R.id.progressBarLmczz);
        tvProgressLmczz = (TextView) findViewById(R.id.tvProgressLmczz);
        tvGrade = (TextView) findViewById(R.id.tvGrade);
        tvGradeTopShow = (TextView) findViewById(R.id.tvGradeTopShow);
        progressBarGrade = (ProgressBar) findViewById(R.id.progressBarGrade);
        tvProgressGrade = (TextView) findViewById(R.id.tvProgressGrade);
        tvGradeTop = (TextView) findViewById(R.id.tvGradeTop);
        this.userId = userId;
        this.userType = userType;
        this.currentGrade = currentGrade;
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The request starts inside the constructor, so the data may land before or after show()
        // is called. The views are already bound by this point, so the callback can write to them
        // either way.
        gradeTan();
    }

    /**
     * Sends uid and type as JSON to Url.gradeTan. The work is in onSuccess, which writes text,
     * images, colours and progress straight onto the views bound in the constructor.
     */
    private void gradeTan() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(context, Url.gradeTan, map, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each label shows the raw server strings as done/needed, with no number
                // formatting.
                tvYxzt.setText("有效直推：" + resultBean.alreadyPush + "/" + resultBean.needPush);
                tvZczz.setText("总成长值：" + resultBean.alreadyTeamValue + "/" + resultBean.needTeamValue);
                tvLmczz.setText("联盟成长值：" + resultBean.alreadyCoalitionValue + "/" + resultBean.needCoalitionValue);
                // Both switches run only when the reply has a grade. A grade or currentGrade
                // outside "1" to "4" matches no case and leaves those views as the layout set
                // them.
                if (!StringUtil.isEmpty(resultBean.grade)) {
                    switch (resultBean.grade) {
                        case "1":
                            ivGrade.setImageResource(R.mipmap.ic_huangjin);
                            tvGradeTopShow.setText("黄金");
                            tvGradeTopShow.setTextColor(context.getResources().getColor(R.color.color_huangjin));
                            break;
                        case "2":
                            ivGrade.setImageResource(R.mipmap.ic_bojin);
                            tvGradeTopShow.setText("铂金");
                            tvGradeTopShow.setTextColor(context.getResources().getColor(R.color.color_bj));
                            break;
                        case "3":
                            ivGrade.setImageResource(R.mipmap.ic_heijin);
                            tvGradeTopShow.setText("黑金");
                            tvGradeTopShow.setTextColor(context.getResources().getColor(R.color.color_hj));
                            break;
                        case "4":
                            ivGrade.setImageResource(R.mipmap.ic_zuanshi);
                            tvGradeTopShow.setText("钻石");
                            tvGradeTopShow.setTextColor(context.getResources().getColor(R.color.color_zs));
                            break;
                    }
                    // This switch uses the currentGrade passed in, not the reply's grade. An empty
                    // string hides the whole grade row. Only "4" also changes the heading above
                    // the row.
                    switch (currentGrade) {
                        case "":
                            llGrade.setVisibility(View.GONE);
                            break;
                        case "1":
                            tvGrade.setText("黄金：" + resultBean.alreadyGradeCount + "/" + resultBean.needGradeCount);
                            break;
                        case "2":
                            tvGrade.setText("铂金：" + resultBean.alreadyGradeCount + "/" + resultBean.needGradeCount);
                            break;
                        case "3":
                            tvGrade.setText("黑金：" + resultBean.alreadyGradeCount + "/" + resultBean.needGradeCount);
                            break;
                        case "4":
                            tvGradeTop.setText("当前最高等级");
                            tvGrade.setText("钻石：" + resultBean.alreadyGradeCount + "/" + resultBean.needGradeCount);
                            break;
                    }
                }
                // The bar is set from the ratio already/needed times 100, cut down to an int. For
                // example, 2 of 3 gives 0.666… and so 66. A needed value that is empty or not
                // above zero fills the bar to 100 without dividing. When already is empty, the bar
                // is set to 0 and the percentage label is not touched.
                if (!StringUtil.isEmpty(resultBean.alreadyPush)) {
                    if (StringUtil.isEmpty(resultBean.needPush) || BigDecimalUtils.compare(resultBean.needPush, "0") <= 0) {
                        progressBarYxzt.setProgress(100);
                        tvProgressYxzt.setText("100%");
                    } else {
                        progressBarYxzt.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyPush, resultBean.needPush).doubleValue() * 100));
                    }
                    // The label is worked out apart from the bar. Any already value that is not
                    // below needed shows 100%, and a lower one shows the truncated percentage.
                    if (BigDecimalUtils.compare(resultBean.alreadyPush, resultBean.needPush) < 0) {
                        tvProgressYxzt.setText((int) (BigDecimalUtils.divide(resultBean.alreadyPush, resultBean.needPush).doubleValue() * 100) + "%");
                    } else {
                        tvProgressYxzt.setText("100%");
                    }
                } else {
                    progressBarYxzt.setProgress(0);
                }
                // Same percentage logic as the block above, applied to the team pair.
                if (!StringUtil.isEmpty(resultBean.alreadyTeamValue)) {
                    if (StringUtil.isEmpty(resultBean.needTeamValue) || BigDecimalUtils.compare(resultBean.needTeamValue, "0") <= 0) {
                        progressBarZczz.setProgress(100);
                        tvProgressZczz.setText("100%");
                    } else {
                        progressBarZczz.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyTeamValue, resultBean.needTeamValue).doubleValue() * 100));
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyTeamValue, resultBean.needTeamValue) < 0) {
                        tvProgressZczz.setText((int) (BigDecimalUtils.divide(resultBean.alreadyTeamValue, resultBean.needTeamValue).doubleValue() * 100) + "%");
                    } else {
                        tvProgressZczz.setText("100%");
                    }
                } else {
                    progressBarZczz.setProgress(0);
                }
                // Same percentage logic again, applied to the coalition pair.
                if (!StringUtil.isEmpty(resultBean.alreadyCoalitionValue)) {
                    if (StringUtil.isEmpty(resultBean.needCoalitionValue) || BigDecimalUtils.compare(resultBean.needCoalitionValue, "0") <= 0) {
                        progressBarLmczz.setProgress(100);
                        tvProgressLmczz.setText("100%");
                    } else {
                        progressBarLmczz.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue).doubleValue() * 100));
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue) < 0) {
                        tvProgressLmczz.setText((int) (BigDecimalUtils.divide(resultBean.alreadyCoalitionValue, resultBean.needCoalitionValue).doubleValue() * 100) + "%");
                    } else {
                        tvProgressLmczz.setText("100%");
                    }
                } else {
                    progressBarLmczz.setProgress(0);
                }
                // Unlike the three blocks above, this one decides from needGradeCount. It computes
                // a percentage only when needGradeCount is present and above zero. Otherwise the
                // bar is set to 0 and its label is left as it was.
                if (!StringUtil.isEmpty(resultBean.needGradeCount) && BigDecimalUtils.compare(resultBean.needGradeCount, "0") > 0) {
                    if (StringUtil.isEmpty(resultBean.needGradeCount) || resultBean.needGradeCount.equals("0")) {
                        progressBarGrade.setProgress(100);
                        tvProgressGrade.setText("100%");
                    } else {
                        progressBarGrade.setProgress((int) (BigDecimalUtils.divide(resultBean.alreadyGradeCount, resultBean.needGradeCount).doubleValue() * 100));
                    }
                    if (BigDecimalUtils.compare(resultBean.alreadyGradeCount, resultBean.needGradeCount) < 0) {
                        tvProgressGrade.setText((int) (BigDecimalUtils.divide(resultBean.alreadyGradeCount, resultBean.needGradeCount).doubleValue() * 100) + "%");
                    } else {
                        tvProgressGrade.setText("100%");
                    }
                } else {
                    progressBarGrade.setProgress(0);
                }
            }

            // Errors are ignored here, so after a failed request the views keep whatever the
            // layout set.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
