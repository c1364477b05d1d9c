/*
 * A dialog that takes a friend ID, an amount and a payment password, looks the friend up over HTTP
 * and hands the transfer to a ConfirmZzDialogFra before reporting it to a caller's listener. The
 * search button and the confirm button both go through searchFriend; the cached user field links
 * them, and editing the ID clears it so that a confirm always acts on a lookup of the current ID.
 * Confirmation needs the amount to parse as a number, not exceed the shown maximum, and the friend
 * to have a non-empty real name. The listener should be set before the dialog is confirmed.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.PhoneAndPwdUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

//转赠好友dialog
public class ZzhyDialog extends Dialog {

    /**
     * Host activity, used for the screen size, toasts, resource colours and the secondary dialogs.
     */
    private Activity context;

    EditText etNum, etPsw, etID;
    TextView tvCancel, tvConfirm, tvSearch;
    LinearLayout llUserInfo, llGrade;

    TextView tvGrade, tvName, tvPhone, tvMax;
    ImageView ivGrade;

    /**
     * The last successful search result for the ID now in etID, or null when no lookup has
     * succeeded since the ID last changed; confirm uses it to skip a second request.
     */
    ResultBean user;

    /**
     * Set from the type of the last result shown by a display-only search.
     */
    private String friendType;

    /**
     * max is shown in tvMax and is the upper bound checked on confirm; isCan decides whether
     * touching outside the dialog cancels it.
     */
    public ZzhyDialog(Activity context, String max, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_zzhy);

        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer arithmetic: on a 1080 px wide display this gives 6480 / 7 = 925 px.
        p.width = d.getWidth() * 6 / 7; // 宽度设置为屏幕的6/7
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.setCanceledOnTouchOutside(isCan);

        tvMax = findViewById(R.id.tvMax);
        etNum = findViewById(R.id.etNum);
        etPsw = findViewById(R.id.etPsw);
        etID = findViewById(R.id.etID);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);

        llUserInfo = findViewById(R.id.llUserInfo);
        llGrade = findViewById(R.id.llGrade);

        tvSearch = findViewById(R.id.tvSearch);
        tvGrade = findViewById(R.id.tvGrade);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        ivGrade = findViewById(R.id.ivGrade);

        tvMax.setText(max);

        etID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the ID drops the cached lookup, so confirm cannot send an amount to
                // the previously searched friend.
                user = null;
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etID.getText())) {
                    ToastUtil.show("请输入好友ID");
                    return;
                }

                // false means only show the friend's details, without opening the confirmation.
                searchFriend(etID.getText().toString(), false);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(etID.getText())) {
                    ToastUtil.show("请输入好友ID");
                    return;
                }

                if (TextUtils.isEmpty(etNum.getText())) {
                    ToastUtil.show("请输入数量");
                    return;
                }
                // The amount is only tested here for parseability; a value such as "abc" gets the
                // same toast as an empty field.
                try {
                    new BigDecimal(etNum.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入数量");
                    return;
                }

                // Compares the typed amount with the text in tvMax, so the bound is whatever
                // string the constructor received; for example "12.5" against "10" is greater and
                // shows the shortage hint instead of continuing.
                if (BigDecimalUtils.compare(etNum.getText().toString(), tvMax.getText().toString()) > 0) {
                    new HintDialog2(context, "", "剪贝不足换个数量试试吧!", "我知道了", true).show();
                    return;
                }

                if (TextUtils.isEmpty(etPsw.getText())) {
                    ToastUtil.show("请输入支付密码");
                    return;
                }

                //判断是否搜索了
                if (user != null) {
                    // A friend without a real name cannot receive a transfer, even when the lookup
                    // itself succeeded.
                    if (StringUtil.isEmpty(user.realname)) {
                        ToastUtil.showCustomToast(context, 1, "对方未进行实名认证无法转赠");
                        return;
                    }
                    new ConfirmZzDialogFra(context, user, etNum.getText().toString(), etPsw.getText().toString(), true)
                            .setOnConfirmClickListener(new ConfirmZzDialogFra.OnConfirmClick() {
                                @Override
                                public void OnConfirmClick(String friendId, String friendType, String num, String psw) {
                                    if (listener != null) {
                                        // The outer listener receives the values chosen in the
                                        // confirmation dialog, and this dialog closes whether or
                                        // not a listener is set.
                                        listener.OnConfirmClick(friendId, friendType, num, psw);
                                    }
                                    dismiss();
                                }
                            })
                            .show();
                } else {
                    // No valid lookup is cached, so search first; isConfirm true makes a
                    // successful result go straight to the confirmation step.
                    searchFriend(etID.getText().toString(), true);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Posts {"friendId": friendId} as JSON. On a result of "0" it caches the bean in user and then
     * either opens the confirmation (isConfirm) or fills the user-info panel; any other result
     * shows resultNote as a toast, clears user and hides the panel.
     */
    private void searchFriend(String friendId, boolean isConfirm) {
        Map<String, Object> map = new HashMap<>();
        map.put("friendId", friendId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.searchFriend, map, new BaseCallback<String>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, String json) {

                // The whole response is parsed as one ResultBean; result, resultNote and the user
                // fields (realname, phone, grade, type) are read from it.
                ResultBean bean = new Gson().fromJson(json, ResultBean.class);

                if (bean.result.equals("0")) {
                    user = bean;
                    if (isConfirm) {
                        // Repeats the real-name check from the confirm button, because this path
                        // is reached only when no cached user existed.
                        if (StringUtil.isEmpty(user.realname)) {
                            ToastUtil.showCustomToast(context, 1, "对方未进行实名认证无法转赠");
                            return;
                        }
                        // Same confirmation flow as the confirm button, but its context is the
                        // dialog's own context rather than the activity.
                        new ConfirmZzDialogFra(ZzhyDialog.this.getContext(), user, etNum.getText().toString(), etPsw.getText().toString(), true)
                                .setOnConfirmClickListener(new ConfirmZzDialogFra.OnConfirmClick() {
                                    @Override
                                    public void OnConfirmClick(String friendId, String friendType, String num, String psw) {
                                        if (listener != null) {
                                            listener.OnConfirmClick(friendId, friendType, num, psw);
                                        }
                                        dismiss();
                                    }
                                })
                                .show();
                    } else {
                        llUserInfo.setVisibility(View.VISIBLE);

                        friendType = bean.type;

                        llUserInfo.setVisibility(View.VISIBLE);
                        if (StringUtil.isEmpty(bean.realname)) {
                            tvName.setText("未实名");
                        } else {
                            // Masks the first character: a three-character name keeps its last two
                            // characters behind one asterisk, and a one-character name becomes
                            // just "*".
                            tvName.setText("*" + bean.realname.substring(1));
                        }
                        // The phone number is formatted by PhoneAndPwdUtil before it is shown.
                        tvPhone.setText(PhoneAndPwdUtil.hintPhoneNum(bean.phone));
                        // A grade outside "1" to "4" clears the grade text and icon.
                        switch (bean.grade) {
                            case "1":
                                tvGrade.setText("黄金");
                                ivGrade.setImageResource(R.mipmap.ic_huangjin);
                                tvGrade.setTextColor(context.getResources().getColor(R.color.color_huangjin));
                                break;
                            case "2":
                                tvGrade.setText("铂金");
                                ivGrade.setImageResource(R.mipmap.ic_bojin);
                                tvGrade.setTextColor(context.getResources().getColor(R.color.color_bj));
                                break;
                            case "3":
                                tvGrade.setText("黑金");
                                ivGrade.setImageResource(R.mipmap.ic_heijin);
                                tvGrade.setTextColor(context.getResources().getColor(R.color.color_hj));
                                break;
                            case "4":
                                tvGrade.setText("钻石");
                                ivGrade.setImageResource(R.mipmap.ic_zuanshi);
                                tvGrade.setTextColor(context.getResources().getColor(R.color.color_zs));
                                break;
                            default:
                                tvGrade.setText("");
                                ivGrade.setImageDrawable(null);
                                break;
                        }
                    }

                } else {
                    // Clearing user and hiding the panel keeps a failed search from leaving an
                    // earlier friend's details in place.
                    ToastUtil.showCustomToast(context, 1, bean.resultNote);
                    user = null;
                    llUserInfo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * Callback for a confirmed transfer, with the friend ID, friend type, amount and password as
     * passed on from ConfirmZzDialogFra.
     */
    public interface OnConfirmClick {
        void OnConfirmClick(String friendId, String friendType, String num, String psw);
    }

    private OnConfirmClick listener;

    /**
     * Returns this so it can be chained onto the constructor before show().
     */
    public ZzhyDialog setOnConfirmClickListener(OnConfirmClick listener) {
        this.listener = listener;
        return this;
    }
}
