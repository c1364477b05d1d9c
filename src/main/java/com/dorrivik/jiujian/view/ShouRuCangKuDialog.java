/*
 * Collects an amount and a payment password, fetches a fee ratio from the server, and shows the
 * fee and the net amount live as the user types. The constructor binds the views, attaches the
 * text watcher and the button handlers, and only then calls findproportions. That order matters
 * because its success callback re-sets the amount text to fire the watcher again. The fields rate,
 * premium and isGet are written by the network callback and the watcher, and read by the confirm
 * handler. On a valid confirm the dialog closes and passes the fee, amount and password to the
 * listener.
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
import com.dorrivik.jiujian.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShouRuCangKuDialog extends Dialog{

    private OnConfirmClick listener;
    private Context context;
    TextView tvMax;
    EditText etNum;
    EditText etPsw;

    TextView tvSxf;//手续费

    TextView tvJb;//金币
    TextView tvCancel;
    TextView tvConfirm;

    TextView tvAllMoney;

    /**
     * Stays "0" until findproportions succeeds, so a fee typed in before then computes as 0 until
     * it is recomputed on success.
     */
    private String rate="0";//比例
    /**
     * Last fee computed by the watcher, as the unformatted product string; reset to "0" when the
     * field is reduced to a lone zero.
     */
    private String premium="0";
    private boolean isGet=false;//是否成功请求
    private String max;//总收益

    private String userId;
    private String userType;


    /**
     * The context is cast to Activity to read the display, so passing a non-Activity context
     * throws ClassCastException.
     */
    public ShouRuCangKuDialog(final Context context, String max, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_srck);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        // Integer arithmetic truncates, e.g. a 1080-pixel-wide display gives 1080*6/7 = 925.
        params.width = d.getWidth()*6/7;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(isCan);

        tvMax = (TextView) findViewById(R.id.tvMax);
        etNum = (EditText) findViewById(R.id.etNum);
        etPsw = (EditText) findViewById(R.id.etPsw);
        tvSxf = (TextView) findViewById(R.id.tvSxf);
        tvJb = (TextView) findViewById(R.id.tvJb);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvAllMoney = (TextView) findViewById(R.id.tv_all_money);


        userId = SharePrefUtil.getString(getContext(), "uid", null);
        userType = SharePrefUtil.getString(getContext(), AppConsts.UserType, null);

        this.max=max;

        DecimalFormat df = new DecimalFormat("#.00");//格式化小数
        // Shows max minus 10, so max must parse as a float; "25.5" becomes "15.50", and with
        // "#.00" a value under one such as 0.5 prints as ".50". No clamp at zero happens here;
        // only the success callback clamps.
        tvMax.setText(df.format(Float.valueOf(max)-10));

        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price=s.toString();
                // A lone "0" is wiped and the fee reset; s.clear() re-enters this method with
                // empty text, and the isEmpty check below then returns from both calls.
                if (price.length()==1&&"0".equals(price)){
                    premium="0";
                    tvJb.setText(premium);
                    s.clear();
                }

                if (TextUtils.isEmpty(s)){
                    return;
                }
                // Partial input such as "." fails parsing, so the fee and total keep their
                // previous values.
                try {
                    new BigDecimal(price);
                } catch (NumberFormatException e) {
                    return;
                }
                premium=BigDecimalUtils.multiply(etNum.getText().toString(),rate)+"";

                DecimalFormat df = new DecimalFormat("#.00");//格式化小数

                // Example with rate "0.05": typing "100" shows a fee of "5.00".
                tvJb.setText(df.format(BigDecimalUtils.multiply(etNum.getText().toString(),rate)));

                // The net amount reads the fee back from tvJb's formatted text, so "100" minus
                // "5.00" shows "95.00"; before the ratio arrives the fee is ".00" and the net
                // equals the amount.
                tvAllMoney.setText(df.format(Float.valueOf(etNum.getText().toString()) - Float.valueOf(tvJb.getText().toString())));

            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a fetched ratio the dialog shows a toast and closes; the request is not
                // retried, but a new instance sends it again.
                if (!isGet){
                    ToastUtil.show("获取手续费失败，请重试！");
                    ShouRuCangKuDialog.this.dismiss();
                    return;
                }

                if (TextUtils.isEmpty(etNum.getText())){
                    ToastUtil.show("请输入数量");
                    return;
                }
                try {
                    new BigDecimal(etNum.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入数量");
                    return;
                }
                // The limit is the displayed tvMax text, i.e. max minus 10, so an amount above it
                // opens HintDialog2 and leaves this dialog open.
                if (BigDecimalUtils.compare(etNum.getText().toString(),tvMax.getText().toString())>0){

                    HintDialog2 confirmDialog2 = new HintDialog2(context, "", "剪贝余额不足！赶紧去做任务领取哦！", "我知道了", true);
                    confirmDialog2.show();
                    return;
                }
                if (TextUtils.isEmpty(etPsw.getText())){
                    ToastUtil.show("请输入支付密码");
                    return;
                }
                // The dialog is dismissed before the listener runs, and premium is whatever the
                // watcher last computed.
                ShouRuCangKuDialog.this.dismiss();
                if (listener!=null){
                    listener.OnConfirmClick(premium,etNum.getText().toString(),etPsw.getText().toString());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouRuCangKuDialog.this.dismiss();
            }
        });
        findproportions();

    }

    /**
     * Posts id "27" with the stored uid and user type; only onSuccess acts, so on failure or error
     * isGet stays false and rate stays "0".
     */
    private void findproportions() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", "27");
        map.put("uid", userId);
        map.put("type", userType);
        OkHttpHelper.getInstance().post_json(getContext(), Url.findproportions, map, new BaseCallback<ResultBean>() {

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
            public void onSuccess(Response response, ResultBean resultBean) {
                isGet=true;
                rate=resultBean.integralsIntoWarehouse;
                DecimalFormat df = new DecimalFormat("#.00");//格式化小数
                // Recomputes the limit and clamps it, e.g. max "6" gives "-4.00", which is
                // replaced by "0".
                tvMax.setText(df.format(Float.valueOf(max)-10));
                if (BigDecimalUtils.compare(tvMax.getText().toString(),"0")<0){
                    tvMax.setText("0");
                }
                // Shown as a whole percent; intValue drops the fraction, so a rate of "0.055"
                // displays "5%".
                tvSxf.setText(BigDecimalUtils.multiply(rate,"100").intValue()+"%");
                // Setting the same text fires the watcher, so an amount typed before the response
                // is recomputed with the new rate; setSelection puts the cursor back at the end.
                etNum.setText(etNum.getText().toString());
                etNum.setSelection(etNum.getText().length());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ShouRuCangKuDialog setOnConfirmClickListener(OnConfirmClick listener){
        this.listener=listener;
        return this;
    }

    /**
     * Arguments arrive in the order fee, amount, password.
     */
    public interface OnConfirmClick{
        void OnConfirmClick(String jb,String num,String psw);
    }
}
