/*
 * Wraps SingleChooseDialog to pick a shelf slot; the zero-based row chosen on confirm becomes a
 * one-based index string for the listener.
 */
package com.dorrivik.jiujian.view;

import android.content.Context;

import java.util.List;

/**
 * 上架商品时选择坑位：列出“第1位”“第2位”…，确定时交回所选的位次（从 1 起的数字）。
 */
public class UpGoodsDialog extends SingleChooseDialog {

    private OnButtonClick listener;

    public UpGoodsDialog(Context context, List<String> items, boolean isCan) {
        super(context, "选择上架位置", items, null);
        setCanceledOnTouchOutside(isCan);
    }

    public UpGoodsDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onConfirm(int position) {
        // With no listener set, confirming does nothing here.
        if (listener != null) {
            // The first row, position 0, is reported as "1".
            listener.OnConfirmClick(String.valueOf(position + 1));
        }
    }

    public interface OnButtonClick {
        void OnConfirmClick(String index);
    }
}
