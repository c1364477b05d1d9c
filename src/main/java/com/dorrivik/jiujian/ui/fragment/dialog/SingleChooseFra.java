/*
 * Shows a list of strings in a bottom dialog and reports the index the user confirms. Callers
 * supply the items and the callback through the chaining setters before the view is created,
 * because onCreateView builds the adapter from items. Tapping a row only records the choice; the
 * confirm view hands it to the callback and closes the dialog, while the close view dismisses
 * without reporting anything.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MenuAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.List;

public class SingleChooseFra extends DialogFragment implements View.OnClickListener {
    List<String> items;
    @BindView(R.id.lvItem)
    ListView lvItem;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * -1 means nothing chosen yet; the confirm branch will not proceed while it holds this value.
     */
    int selectPosition = -1;
    MenuAdapter adapter;
    View frView;
    Unbinder unbinder;
    Window window;
    OnItemClick onItemClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_bottom_menu, null);
        unbinder = ButterKnife.bind(this, frView);
        // items is read only here, so setItems must be called before the view is created.
        adapter = new MenuAdapter(getContext(), items);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the position for highlighting the row, and the field keeps it
                // for the confirm step; picking another row simply overwrites both.
                adapter.setSelectPosition(position);
                selectPosition = position;
            }
        });

        ivClose.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);

        return frView;
    }

    public SingleChooseFra setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * Must be set before the user can confirm, since the confirm branch calls it without a null
     * check.
     */
    public SingleChooseFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(attributes);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                // With no row chosen, a toast is shown and the dialog stays open.
                if (selectPosition != -1) {
                    onItemClick.onItemClick(selectPosition);
                    dismiss();
                } else {
                    ToastUtil.show("请先选择");
                }
                break;
        }

    }

    public interface OnItemClick {
        /**
         * Receives the zero-based position within the items list.
         */
        void onItemClick(int position);
    }

}
