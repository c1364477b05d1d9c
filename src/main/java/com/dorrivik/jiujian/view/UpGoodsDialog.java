package com.dorrivik.jiujian.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MenuAdapter;
import com.dorrivik.jiujian.utils.ScreenUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.List;

/**
 * 上架商品时选择坑位：列出“第1位”“第2位”…，确定时交回所选的位次（从 1 起的数字）。
 */
public class UpGoodsDialog extends Dialog implements View.OnClickListener {

    private OnButtonClick listener;
    private MenuAdapter adapter;
    /**
     * -1 表示还没有选择。
     */
    private int selectPosition = -1;

    public UpGoodsDialog(Context context, List<String> items, boolean isCan) {
        super(context, R.style.Theme_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fra_bottom_menu);
        setCanceledOnTouchOutside(isCan);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(attributes);

        ((TextView) findViewById(R.id.tvTitle)).setText("选择上架位置");
        ListView lvItem = (ListView) findViewById(R.id.lvItem);
        adapter = new MenuAdapter(context, items);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPosition(position);
                selectPosition = position;
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    public UpGoodsDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                if (selectPosition == -1) {
                    ToastUtil.show("请先选择");
                    return;
                }
                if (listener != null) {
                    listener.OnConfirmClick(String.valueOf(selectPosition + 1));
                }
                dismiss();
                break;
        }
    }

    public interface OnButtonClick {
        void OnConfirmClick(String index);
    }
}
