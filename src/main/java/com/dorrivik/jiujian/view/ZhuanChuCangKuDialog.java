/*
 * Collects an amount and a payment password for a transfer, limited by the max the caller passes
 * in and with no fee step. The confirm handler runs its checks in order: amount missing, amount
 * above the shown limit, password missing. The first failing check stops the click with a toast or
 * hint dialog and leaves this dialog open. When all pass, the dialog closes and hands the amount
 * and password to the optional listener.
 */
package com.dorrivik.jiujian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.ToastUtil;

/**
 * 转出仓库
 */
public class ZhuanChuCangKuDialog extends Dialog{

    private OnConfirmClick listener;
    private Context context;
    TextView tvMax;
    EditText etNum;
    EditText etPsw;

    TextView tvCancel;
    TextView tvConfirm;



    /**
     * The context must be an Activity, since it is cast to read the display size.
     */
    public ZhuanChuCangKuDialog(final Context context, String max, boolean isCan) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.dialog_zcck);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.width = d.getWidth()*6/7;
        params.dimAmount=0.5f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // isCan decides whether a touch outside closes the dialog.
        setCanceledOnTouchOutside(isCan);

        tvMax = (TextView) findViewById(R.id.tvMax);
        etNum = (EditText) findViewById(R.id.etNum);
        etPsw = (EditText) findViewById(R.id.etPsw);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);

        // Unlike the other warehouse dialog, max is shown exactly as passed, with no deduction or
        // formatting, and it is the value the confirm check compares against.
        tvMax.setText(max);

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etNum.getText())){
                    ToastUtil.show("请输入数量");
                    return;
                }
                // The check reads the limit back from tvMax, so an amount of "12" against a max of
                // "10" opens HintDialog2 instead of submitting.
                if (BigDecimalUtils.compare(etNum.getText().toString(),tvMax.getText().toString())>0){

                    HintDialog2 confirmDialog2 = new HintDialog2(context, "", "剪贝余额不足！赶紧去做任务领取哦！", "我知道了", true);
                    confirmDialog2.show();
                    return;
                }
                if (TextUtils.isEmpty(etPsw.getText())){
                    ToastUtil.show("请输入支付密码");
                    return;
                }
                // The dialog closes before the listener runs; without a listener a valid confirm
                // only closes it.
                ZhuanChuCangKuDialog.this.dismiss();
                if (listener!=null){
                    listener.OnConfirmClick(etNum.getText().toString(),etPsw.getText().toString());
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuanChuCangKuDialog.this.dismiss();
            }
        });

    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ZhuanChuCangKuDialog setOnConfirmClickListener(OnConfirmClick listener){
        this.listener=listener;
        return this;
    }

    /**
     * Arguments arrive as the entered amount text and then the password text.
     */
    public interface OnConfirmClick{
        void OnConfirmClick(String num,String psw);
    }
}
