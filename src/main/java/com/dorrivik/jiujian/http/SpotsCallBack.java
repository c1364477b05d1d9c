/*
 * The dialog follows BaseCallback's call order: onBeforeRequest shows it, and onResponse or
 * onFailure dismisses it. It is therefore gone before any onSuccess or onError runs. The
 * package-private four-argument onError shows the note as a toast and then reaches the subclass's
 * onError.
 */
package com.dorrivik.jiujian.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorrivik.jiujian.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A BaseCallback that shows a waiting dialog on its activity while the request runs and tells the
 * user with a toast when it fails. Callers implement onSuccess and onError.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final Context mContext;
    private ProgressDialog mDialog;

    public SpotsCallBack(Context context) {
        mContext = context;
    }

    private void showDialog() {
        // Only an Activity that is not finishing can host the dialog. A context that is not an
        // Activity gets no dialog, but the request still runs.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // Created once and reused if the same callback object shows it again.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onBeforeRequest(Request request) {
        showDialog();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        ToastUtil.show("网络连接失败，请检查网络");
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }

    @Override
    void onError(Response response, int code, Exception e, String note) {
        // A null or empty note shows no toast, but the subclass's onError is still called.
        if (!TextUtils.isEmpty(note)) {
            ToastUtil.show(note);
        }
        super.onError(response, code, e, note);
    }
}
