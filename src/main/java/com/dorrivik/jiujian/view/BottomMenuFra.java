/*
 * Builds a bottom-sheet DialogFragment from a list of strings. onCreateView adds one centred 50 dp
 * TextView row per string to llItems. onResume pins the window to the bottom at full screen width
 * over a transparent background. Callers chain setItems and setOnItemClick before showing it. A
 * row tap dismisses the sheet and passes the row's index, while the cancel text only dismisses it.
 * The rows survive recreation through the saved state; the click callback does not.
 */
package com.dorrivik.jiujian.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: one row per item and 取消. Tapping a row closes the sheet and reports the
 * row's index at once.
 */
public class BottomMenuFra extends DialogFragment {

    @BindView(R.id.llItems)
    LinearLayout llItems;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Unbinder unbinder;
    List<String> items;
    OnItemClick onItemClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the dialog gets its content, which DialogFragment attaches after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_menu_items, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A recreated instance gets no items from setItems, so it falls back to the list saved in
        // onSaveInstanceState.
        if (items == null && savedInstanceState != null) {
            items = savedInstanceState.getStringArrayList("items");
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each row's listener reports its own index; the third
            // row reports 2.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(getResources().getColor(R.color.txt_33));
            item.setHeight(AppUtil.dp2px(getContext(), 50));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // This is null after recreation because only items are restored, and then a
                    // tap just closes the sheet.
                    if (onItemClick != null) {
                        onItemClick.onItemClick(index);
                    }
                }
            });
            llItems.addView(item);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The rows, set before the sheet is shown.
     */
    public BottomMenuFra setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomMenuFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (items != null) {
            // Stored as an ArrayList copy, because the bundle accepts only ArrayList, whatever
            // List type setItems received.
            outState.putStringArrayList("items", new ArrayList<>(items));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the sheet keeps its bottom placement and full width whenever
        // the fragment returns.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }

    public interface OnItemClick {
        void onItemClick(int index);
    }
}
