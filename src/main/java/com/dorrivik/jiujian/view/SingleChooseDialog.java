/*
 * Builds a full-width dialog anchored to the bottom, with a title and a list of items shown
 * through MenuAdapter. A tap on a list entry only marks it, both in the adapter for display and in
 * selectPosition. tvConfirm passes the marked position to the callback through onConfirm and then
 * closes the dialog, while ivClose closes it without reporting anything.
 */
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
 * Bottom dialog for picking one of items, the Dialog form of SingleChooseFra with the same layout:
 * a tap marks an entry, and only confirm reports it.
 */
public class SingleChooseDialog extends Dialog implements View.OnClickListener {

    private OnItemClick onItemClick;
    private MenuAdapter adapter;
    /**
     * -1 until an entry is tapped.
     */
    private int selectPosition = -1;

    public SingleChooseDialog(Context context, String title, List<String> items, OnItemClick onItemClick) {
        super(context, R.style.Theme_dialog);
        this.onItemClick = onItemClick;
        // This has to come before setContentView, because a window feature cannot be requested
        // once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fra_bottom_menu);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // ani_bottom sets the animation used when the window shows and hides.
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(attributes);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ListView lvItem = (ListView) findViewById(R.id.lvItem);
        adapter = new MenuAdapter(context, items);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A later tap replaces the mark: the adapter displays it, and the field keeps it
                // for confirm.
                adapter.setSelectPosition(position);
                selectPosition = position;
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // If nothing is marked, confirm shows 请先选择 and the dialog stays open.
                if (selectPosition != -1) {
                    // The callback runs before dismiss here, while NormalDialog closes first.
                    onConfirm(selectPosition);
                    dismiss();
                } else {
                    ToastUtil.show("请先选择");
                }
                break;
        }
    }

    /**
     * Reports the confirmed entry.
     */
    protected void onConfirm(int position) {
        // This is protected, so a subclass can override it to act on the position; onClick
        // dismisses the dialog afterwards either way.
        onItemClick.onItemClick(position);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
