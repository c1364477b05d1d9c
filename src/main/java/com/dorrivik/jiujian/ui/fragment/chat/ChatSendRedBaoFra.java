/*
 * Builds a send-red-packet form for either a single chat or a group, chosen by the kind and id
 * arguments, and posts it after the user enters a payment password. For a group, the member count
 * is fetched from the Tencent IM SDK and then caps the quantity field. For a single chat, the
 * quantity is fixed at 1. Text watchers trim the amount as it is typed, the submit click checks
 * the amount and the quantity, and the password dialog's success callback sends the request. A
 * result of 0 returns the new packet id and the remark to the calling activity with result code 1
 * and closes the screen.
 */
package com.dorrivik.jiujian.ui.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.BaseBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.jiujian.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ChatSendRedBaoFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.qty)
    EditText qty;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.merCount)
    TextView merCount;
    @BindView(R.id.integral)
    EditText integral;
    private String kind;//0个人红包 1群红包
    /**
     * Group size set by getGroupsInfo. It stays 0 for a single chat and is the upper bound used by
     * the quantity watcher.
     */
    private int memberCount;
    /**
     * Target id from the arguments. For a group it is passed to the IM SDK as the group ID, and in
     * both modes it is sent as id.
     */
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_chat_sendredbao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Both values come from the fragment arguments. Group mode is chosen only when kind equals
        // "1".
        kind = getArguments().getString("kind");
        id = getArguments().getString("id");
        if (TextUtils.equals("1", kind)) {
            merCount.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            getGroupsInfo();
        } else {
            merCount.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qtyStr = qty.getText().toString();
                // An empty field or a lone dot counts as no amount and is rejected before parsing.
                // Any value over 500 is refused.
                if (TextUtils.isEmpty(integral.getText()) || TextUtils.equals(integral.getText().toString().trim(), ".")) {
                    ToastUtil.show("请输入剪贝数");
                    return;
                } else if (Double.valueOf(Double.parseDouble(integral.getText().toString())) > 500) {
                    ToastUtil.show("发红包上限500");
                    return;
                }
                //0个人红包，数量为默认1 1群红包
                if (TextUtils.equals("0", kind)) {
                    // A single-chat packet always has quantity 1, whatever the quantity field
                    // holds.
                    qtyStr = "1";
                }
                // Only emptiness and a positive value are checked here. The upper bound comes from the quantity watcher.
                if (TextUtils.isEmpty(qtyStr) || TextUtils.equals(qtyStr.trim(), ".") || Double.parseDouble(qtyStr) <= 0) {
                    ToastUtil.show("红包个数要大于0");
                    return;
                }

                //发红包 调起支付


                InputPswDialogFra dialog = new InputPswDialogFra();
                // qtyStr is reassigned above, so the anonymous listener needs an effectively final
                // copy to capture.
                String finalQtyStr = qtyStr;
                dialog.setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {


                    @Override
                    public void onSuccess(String payword) {
                        // The request is sent only after the password dialog reports success,
                        // using the password it returned.
                        addQunRedPacket(payword, finalQtyStr);
                    }
                })
                        .show(getActivity().getSupportFragmentManager(), "Menu");
            }
        });
        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String charSequence1 = qty.getText().toString();
                // Resets any number above the group size to that size, e.g. 12 in a group of 8
                // becomes 8.
                if (!TextUtils.isEmpty(charSequence1) && !TextUtils.equals(charSequence1.trim(), ".") && Double.valueOf(Double.parseDouble(qty.getText().toString())) > memberCount) {
                    qty.setText(memberCount + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        integral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int posDot = editable.toString().indexOf(".");
                //控制小数点后限制位数
                if (posDot > 0) {
                    // Keeps at most four decimals. In 1.23456 the dot is at index 1 and five
                    // digits follow, so the character at index 6 is removed and 1.2345 remains.
                    if (editable.length() - posDot - 1 > 4) {
                        editable.delete(posDot + 5, posDot + 6);
                    }
                }
                // Limits the integer part to three digits. 1234 becomes 123, and 1234.5 (dot at
                // index 4) also loses the digit at index 3, giving 123.5.
                if (posDot == -1 && editable.length() > 3) {
                    editable.delete(3, 4);
                } else if (posDot > 3) {
                    editable.delete(3, 4);
                }
                // After trimming, any value over 500 is replaced by 500, matching the check on
                // submit.
                if (!TextUtils.isEmpty(integral.getText().toString()) && !TextUtils.equals(integral.getText().toString().trim(), ".") && Double.valueOf(Double.parseDouble(integral.getText().toString())) > 500) {
                    integral.setText("500");
                }
            }
        });
    }

    //发红包
    private void addQunRedPacket(String payword, String qtyStr) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        // Every field travels as text. The amount is read again from the field at send time, and
        // kind tells the server which packet type to create.
        map.put("id", id);
        map.put("qty", qtyStr);
        map.put("kind", kind);
        map.put("paypassword", payword);
        map.put("integral", integral.getText().toString());
        // The remark is added only when the field returns text.
        if (remark.getText() != null) {
            map.put("remark", remark.getText().toString());
        }
        mOkHttpHelper.post_json(getContext(), Url.addQunRedPacket, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // A result of 0 marks success. The redId and the remark go back to the activity
                // with result code 1 before the screen closes.
                if (TextUtils.equals("0", resultBean.result)) {
                    Intent intent = new Intent();
                    intent.putExtra("redId", resultBean.redId);
                    if (remark.getText() != null) {
                        intent.putExtra("remark", remark.getText().toString());
                    } else {
                        intent.putExtra("remark", "");
                    }
                    getActivity().setResult(1, intent);
                    act.finishSelf();
                }
                // The server note is shown both on success and on a refused request.
                ToastUtil.show(resultBean.resultNote);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "发红包";
    }

    /*获取群成员数*/
    private void getGroupsInfo() {
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(id);
        // Asks for one group's info. The first result's member count is both shown and used as the
        // quantity cap.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                memberCount = v2TIMGroupInfoResults.get(0).getGroupInfo().getMemberCount();
                merCount.setText("群内" + memberCount + "人");

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
}
