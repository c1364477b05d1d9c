/*
 * Dialog for turning an entered amount into points, with a fee. The constructor shows the given
 * maximum and points factor, reads the user id and type from shared preferences, and fetches the
 * fee rate. Each edit of the amount recomputes the fee and the net points from that rate. Confirm
 * runs its checks in order, closes the dialog, and hands the fee, amount and password to an
 * optional listener. The rate and the isGet flag are shared between the fetch callback and the
 * confirm handler.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.AppConsts;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.StringUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class DhjfDiaolg extends Dialog {
    TextView tvMax,tvJf;
    EditText etNum;
    EditText etPsw;
    TextView tvCancel,tvConfirm;
    /**
     * Set to true only when the rate fetch succeeds; until then confirm shows a toast and closes
     * the dialog.
     */
    private boolean isGet = false;
    private Context context;
    TextView tvJb;
    TextView tvSxf;
    TextView tv_shiji;
    private String userId;
    private String userType;
    private String max;
    private String jf;
    /**
     * Starts as "0", so edits made before the rate arrives show a fee of 0 and a net of amount
     * times points factor.
     */
    private String rate = "0";


    /**
     * max and jf must parse as floats; the context must be an Activity because of the cast used to
     * read the screen width.
     */
    public DhjfDiaolg(Context context,String max,final String jf, boolean is_outside) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        // 设置布局位置
        getWindow().setGravity(Gravity.CENTER);
        // 设置布局
        setContentView(R.layout.dialog_dhjf);

        // 获取屏幕大小
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 设置宽度
        p.width = display.getWidth() * 6 / 7;
        // 设置背景透明度
        p.dimAmount = 0.5f;
        // 设置窗口属性
        getWindow().setAttributes(p);
        // 设置背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置点击其他地方消失
        setCanceledOnTouchOutside(is_outside);
        tvMax= (TextView) findViewById(R.id.tvMax);
        etNum= (EditText) findViewById(R.id.etNum);
        etPsw= (EditText) findViewById(R.id.etPsw);
        tvCancel= (TextView) findViewById(R.id.tvCancel);
        tvConfirm= (TextView) findViewById(R.id.tvConfirm);
        tvJb= (TextView) findViewById(R.id.tvJb);
        tvJf= (TextView) findViewById(R.id.tvJf);
        tvSxf= (TextView) findViewById(R.id.tvSxf);
        tv_shiji = (TextView) findViewById(R.id.tv_shiji);

        // Going through Float reformats the text, e.g. "12" is shown as "12.0".
        tvMax.setText(""+Float.valueOf(max.toString()));
        tvJf.setText(jf);
        this.max=max;
        this.jf=jf;

        // Either value is null when no preference is saved, and it is sent as is in the rate
        // request.
        userId = SharePrefUtil.getString(getContext(), "uid", null);
        userType = SharePrefUtil.getString(getContext(), AppConsts.UserType, null);

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field skips the update, so the fee and net views keep their last
                // values.
                if (!StringUtil.isEmpty(editable.toString())){
                    tvJb.setText(BigDecimalUtils.multiply(editable.toString(),rate).toString());
                    // Net points are (amount − amount × rate) × jf, then floored; e.g. amount 100,
                    // rate 0.05, jf 2 gives fee 5 and (100 − 5) × 2 = 190, shown as "190.0"
                    // because Math.floor returns a double.
                    double moun=((Float.valueOf(String.valueOf(editable)) - (BigDecimalUtils.multiply(editable.toString(), rate))) * (Float.valueOf(jf)));
                    tv_shiji.setText(""+Math.floor(moun));
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: rate loaded, amount entered, amount within the
                // maximum, password entered. Only when all pass does the dialog close and notify
                // the listener.
                if (!isGet){
                    ToastUtil.show("获取手续费失败，请重试！");
                    dismiss();
                    return;
                }
                if (TextUtils.isEmpty(etNum.getText())){
                    ToastUtil.show("请输入数量");
                    return;
                }
                // The amount is compared with the text shown in tvMax, not the raw max string, so
                // after the fetch a negative maximum counts as 0.
                if (BigDecimalUtils.compare(etNum.getText().toString(),tvMax.getText().toString())>0){
                    new HintDialog2(context, "", "剪贝不足换个数量试试吧！", "我知道了", true).show();
                    return;
                }
                if (TextUtils.isEmpty(etPsw.getText())){
                    ToastUtil.show("请输入支付密码");
                    return;
                }
                // The dialog closes before the listener runs. The listener gets the fee exactly as
                // displayed in tvJb.
                dismiss();
                if (listener!=null){
                    listener.OnConfirmClick(tvJb.getText().toString(),etNum.getText().toString(),etPsw.getText().toString());
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findproportions();
    }
    private void findproportions() {//获取比例

        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("type", userType);
        // The request sends a fixed id together with the user id and type.
        params.put("id", "31");

        OkHttpHelper.getInstance().post_json(getContext(), Url.findproportions, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                isGet = true;

                // This replaces the default "0" rate. Edits made from now on use it, but text
                // already entered is not recomputed.
                rate = resultBean.integralsConversionPoints;
                tvMax.setText(""+Float.valueOf(max.toString()));
                // A negative maximum is shown as "0".
                if ( Float.valueOf(max.toString())<0){
                    tvMax.setText("0");
                }
                // The rate is shown as a whole percentage, e.g. 0.05 × 100 gives 5, displayed as
                // "5%".
                tvSxf.setText("" + BigDecimalUtils.multiply(rate,"100").intValue() + "%");

            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }



            @Override
            public void onResponse(Response response) {

            }
        });
    }
    /**
     * Receives the fee, amount and password after confirm passes all its checks.
     */
    public interface OnConfirmClick {
        void OnConfirmClick(String premium, String num,String psw);
    }

    private OnConfirmClick listener;

    /**
     * Returns the dialog so the call can be chained with show(); with no listener set, confirm
     * only closes the dialog.
     */
    public DhjfDiaolg setOnConfirmClickListener(OnConfirmClick listener) {
        this.listener = listener;
        return this;
    }
}
