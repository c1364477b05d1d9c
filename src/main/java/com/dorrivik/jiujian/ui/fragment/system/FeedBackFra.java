/*
 * Wires the submit text to feedback(). That method checks the trimmed text and posts it as JSON
 * with the inherited user id and type. On success it shows a thank-you toast and closes the
 * hosting screen. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.dorrivik.jiujian.ui.fragment.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.bean.ResultBean;
import com.dorrivik.jiujian.http.SpotsCallBack;
import com.dorrivik.jiujian.http.Url;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 问题反馈: sends the text the user writes and closes once the server has it.
 */
public class FeedBackFra extends TitleFragment {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });
        return rootView;
    }

    private void feedback() {
        // Trimming first makes text of only spaces count as empty, so the check below stops it
        // with a prompt and nothing is sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        // uid, type and content are the body fields of the request. Each tap that passes the check
        // builds a new map and sends a new request.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", userType);
        map.put("content", content);
        mOkHttpHelper.post_json(getContext(), Url.feedback, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，感谢您的反馈");
                // The screen closes only in onSuccess, so when the request does not succeed the
                // typed text stays for another try.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView(); it releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "问题反馈";
    }
}
