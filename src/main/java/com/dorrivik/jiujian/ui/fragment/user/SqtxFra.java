/*
 * A withdrawal request screen. It shows the withdrawable balance and lets the user pick one of two
 * payout methods, Alipay or bank card, with their fields prefilled from shared preferences. It
 * also fetches a fee hint once when the view is built, and refreshes the balance and the
 * paypassword flag from the server on every resume. Pressing submit checks the inputs against the
 * balance. It then opens XgzfmmFra when paypassword is "0"; otherwise a confirmation dialog and
 * then a password dialog lead to applyWithdraw. applyWithdraw checks again, saves the account
 * details, posts the request, and on success opens TxSuccessFra and finishes the host activity.
 */
package com.dorrivik.jiujian.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.bean.DataobjectBean;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.biz.ActivitySwitcher;
import com.dorrivik.jiujian.http.BaseCallback;
import com.dorrivik.jiujian.http.OkHttpHelper;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.ui.fragment.dialog.SingleChooseFra;
import com.dorrivik.jiujian.ui.fragment.user_lfs.XgzfmmFra;
import com.dorrivik.jiujian.utils.BigDecimalUtils;
import com.dorrivik.jiujian.utils.SharePrefUtil;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.dorrivik.jiujian.view.NormalDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 申请提现
 */
public class SqtxFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    /**
     * Views bound by ButterKnife in onCreateView. They can only be used between that bind and the
     * unbind in onDestroyView.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbZfb)
    RadioButton rbZfb;
    @BindView(R.id.rbYhk)
    RadioButton rbYhk;
    @BindView(R.id.llZfb)
    LinearLayout llZfb;
    @BindView(R.id.llYhk)
    LinearLayout llYhk;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserNameBank)
    EditText etUserNameBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etAccountBank)
    EditText etAccountBank;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvHint)
    TextView tvHint;

    Unbinder unbinder;
    /**
     * Decimal amount kept as a string and compared through BigDecimalUtils. It starts as the
     * "balance" argument, is replaced when getUserInfo succeeds, and is copied into etMoney by the
     * "all" button.
     */
    private String balance;
    /* txmethod类型：0,支付宝，1银行卡 */
    private String txmethod = "0";
    /**
     * Bank code paired with the name in tvBankName. It is loaded from preferences or set by the
     * bank picker at the same index as the chosen name.
     */
    private String bankcode;
    /**
     * Flag from the profile response. It stays null until getUserInfo succeeds, and while null
     * onClick takes the confirmation-dialog path, because "0".equals(null) is false.
     */
    private String paypassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initView runs, since initView reads and fills them at
        // once.
        rootView = inflater.inflate(R.layout.fra_sqtx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment needs arguments that hold a "balance" string. For example "12.50" shows as
        // 可提现余额￥12.50, until the refresh in onResume replaces it.
        balance = getArguments().getString("balance");
        tvMoney.setText("可提现余额￥" + balance + ",");

        tvAllMoney.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The method reference calls the same onClick as passing this; the bank picker case
        // handles it.
        tvBankName.setOnClickListener(this::onClick);

        // Prefills from the values applyWithdraw saved on the last request. A key that was never
        // saved yields an empty field.
        etAccount.setText(SharePrefUtil.getString(mContext, "Account", ""));
        etUserName.setText(SharePrefUtil.getString(mContext, "UserName", ""));
        etAccountBank.setText(SharePrefUtil.getString(mContext, "AccountBank", ""));
        etUserNameBank.setText(SharePrefUtil.getString(mContext, "UserNameBank", ""));
        tvBankName.setText(SharePrefUtil.getString(mContext, "BankName", ""));
        // The bank code is restored with the bank name so the two stay paired in the request.
        bankcode = SharePrefUtil.getString(mContext, "BankCode", "");

        // The listener fires only on a change. txmethod keeps its initial "0" until the user
        // checks a button, and each branch shows one panel, hides the other, and sets the matching
        // method code.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZfb:
                        llZfb.setVisibility(View.VISIBLE);
                        llYhk.setVisibility(View.GONE);
                        txmethod = "0";
                        break;
                    case R.id.rbYhk:
                        llZfb.setVisibility(View.GONE);
                        llYhk.setVisibility(View.VISIBLE);
                        txmethod = "1";
                        break;
                }
            }
        });

        // The fee hint is requested once per view creation, not on each resume.
        getwithdrawalshouxufei();
    }

    @Override
    public void onResume() {
        super.onResume();
        // userType picks the profile endpoint. Any value other than "0", "1" or "2" skips the
        // refresh and leaves the argument balance and a null paypassword.
        switch (userType) {
            case "0":
                getUserInfo(Url.memberinfo);
                break;
            case "1":
                getUserInfo(Url.barberinfo);
                break;
            case "2":
                getUserInfo(Url.shopsinfo);
                break;
        }
    }

    /**
     * Posts the uid read from preferences. Only a success with a non-null dataobject changes
     * state, so on failure or error the balance and paypassword keep their earlier values.
     */
    private void getUserInfo(String httpUrl) {
        //个人资料
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(mContext, "uid", ""));
        OkHttpHelper.getInstance().post_json(mContext, httpUrl, map, new BaseCallback<ResultBean>() {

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
                if (resultBean.dataobject != null) {
                    DataobjectBean dataobject = resultBean.dataobject;

                    balance = dataobject.balance;
                    tvMoney.setText("可提现余额￥" + balance + ",");
                    paypassword = dataobject.paypassword;
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Runs the same checks as onClick on the current field values, then builds the request with
     * the password from the password dialog. Only the fields of the chosen method are checked and
     * sent.
     */
    private void applyWithdraw(String payWord) {
        if (txmethod.equals("0")) {
            if (TextUtils.isEmpty(etAccount.getText())) {
                ToastUtil.show("请输入提现支付宝账号");
                return;
            }
            if (TextUtils.isEmpty(etUserName.getText())) {
                ToastUtil.show("请输入您的真实姓名");
                return;
            }
        } else {
            if (TextUtils.isEmpty(etAccountBank.getText())) {
                // Bank fields use their own layout hint as the prompt text, so each needs a hint
                // set.
                ToastUtil.show(etAccountBank.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(etUserNameBank.getText())) {
                ToastUtil.show(etUserNameBank.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(tvBankName.getText())) {
                ToastUtil.show(tvBankName.getHint().toString());
                return;
            }
        }
        if (TextUtils.isEmpty(etMoney.getText())) {
            ToastUtil.show("请输入提现金额");
            return;
        }
        // A negative result means the balance is below the amount asked. For example, balance
        // "100.00" with money "150" is rejected, while "100" passes because equal amounts compare
        // as 0.
        if (BigDecimalUtils.compare(balance, etMoney.getText().toString()) < 0) {
            ToastUtil.show("可提现金额不足");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        if (txmethod.equals("0")) {
            map.put("accountnum", etAccount.getText().toString());
            map.put("accountname", etUserName.getText().toString());

            // The details are saved before the request is sent, so they prefill the next visit
            // even if the request fails.
            SharePrefUtil.saveString(mContext, "Account", etAccount.getText().toString());
            SharePrefUtil.saveString(mContext, "UserName", etUserName.getText().toString());
        } else {
            map.put("accountnum", etAccountBank.getText().toString());
            map.put("accountname", etUserNameBank.getText().toString());
            map.put("bankname", tvBankName.getText().toString());
            map.put("bankcode", bankcode);

            SharePrefUtil.saveString(mContext, "AccountBank", etAccountBank.getText().toString());
            SharePrefUtil.saveString(mContext, "UserNameBank", etUserNameBank.getText().toString());
            SharePrefUtil.saveString(mContext, "BankName", tvBankName.getText().toString());
            SharePrefUtil.saveString(mContext, "BankCode", bankcode);
        }
        map.put("money", etMoney.getText().toString());
        map.put("txmethod", txmethod);
        map.put("paypassword", payWord);

        // On success it opens the success screen and finishes the host activity, so the user
        // cannot come back to this form.
        OkHttpHelper.getInstance().post_json(mContext, Url.addwithdrawal, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ActivitySwitcher.startFragment(act, TxSuccessFra.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Posts an empty body. On success the hint joins three strings from the response: with
     * datastr1 "100" and datastr2 "2" it reads 提现金额未满100元，将收取手续费2元，满100元将收取, followed by datastr3
     * as given.
     */
    private void getwithdrawalshouxufei() {
        //提现手续费
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(mContext, Url.getwithdrawalshouxufei, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The hint is made visible only when the fee request succeeds.
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText("提现金额未满" + resultBean.datastr1 + "元，将收取手续费" + resultBean.datastr2 + "元，满" + resultBean.datastr1 + "元将收取" + resultBean.datastr3);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which the bound view fields must not be
        // touched.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllMoney://全部提现
                // Puts the full balance string in as the amount, which then passes the balance
                // check exactly.
                etMoney.setText(balance);
                break;
            case R.id.tvSubmit://提现

                // Stops at once when the balance is zero or less, for example "0.00", before any
                // field checks.
                if (BigDecimalUtils.compare(balance, "0") <= 0) {
                    ToastUtil.show("暂无可提现金额");
                    return;
                }
                if (txmethod.equals("0")) {
                    if (TextUtils.isEmpty(etAccount.getText())) {
                        ToastUtil.show("请输入提现支付宝账号");
                        return;
                    }
                    if (TextUtils.isEmpty(etUserName.getText())) {
                        ToastUtil.show("请输入您的真实姓名");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(etAccountBank.getText())) {
                        ToastUtil.show(etAccountBank.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(etUserNameBank.getText())) {
                        ToastUtil.show(etUserNameBank.getHint().toString());
                        return;
                    }
                    if (TextUtils.isEmpty(tvBankName.getText())) {
                        ToastUtil.show(tvBankName.getHint().toString());
                        return;
                    }
                }
                if (TextUtils.isEmpty(etMoney.getText())) {
                    ToastUtil.show("请输入提现金额");
                    return;
                }
                if (BigDecimalUtils.compare(balance, etMoney.getText().toString()) < 0) {
                    ToastUtil.show("可提现金额不足");
                    return;
                }

                // When paypassword is "0" the user is sent to XgzfmmFra instead, and no withdrawal
                // is submitted.
                if ("0".equals(paypassword)) {
                    ActivitySwitcher.startFragment(act, XgzfmmFra.class);
                } else {
                    if (txmethod.equals("0")) {
                        // The right button (确定) opens the password dialog, whose success callback
                        // passes the entered password to applyWithdraw. The left button does
                        // nothing further.
                        new NormalDialog(mContext, "请您务必核实支付宝账号与姓名是否一致，信息是否正确，以免导致提现资金不到账！", "取消", "确定",
                                true).setOnButtonClickListener(
                                new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                                            @Override
                                            public void onSuccess(String payWord) {
                                                applyWithdraw(payWord);
                                            }
                                        }).show(getActivity().getSupportFragmentManager(), "Menu");
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                    } else {
                        // Same flow as the Alipay branch, with a warning that names the bank card
                        // details.
                        new NormalDialog(mContext, "请您务必核实您的账户姓名、银行卡号、开户行等信息是否正确！以免导致提现资金无法到账！", "取消", "确定",
                                true).setOnButtonClickListener(
                                new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                                            @Override
                                            public void onSuccess(String payWord) {
                                                applyWithdraw(payWord);
                                            }
                                        }).show(getActivity().getSupportFragmentManager(), "Menu");
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                    }
                }
                break;
            case R.id.tvBankName://选择银行
                // The two arrays are parallel. The chosen position indexes both, so the shown bank
                // name and the stored bankcode always come from the same row.
                String[] banks = getResources().getStringArray(R.array.bank);
                String[] banksCode = getResources().getStringArray(R.array.bankcode);
                ArrayList<String> bankList = new ArrayList<>(Arrays.asList(banks));
                new SingleChooseFra().setItems(bankList).setOnItemClick(new SingleChooseFra.OnItemClick() {
                    @Override
                    public void onItemClick(int positon) {
                        tvBankName.setText(bankList.get(positon));
                        bankcode = banksCode[positon];
                    }
                }).show(getChildFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        // The right-hand navigation action opens TxjlFra.
        ActivitySwitcher.startFragment(act, TxjlFra.class);
    }

    @Override
    public String getTitleName() {
        return "提现";
    }

    @Override
    public int rightText() {
        // String resource id for the right-hand navigation text, not the text itself.
        return R.string.txjl;
    }
}
