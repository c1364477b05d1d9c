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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MultipleAdapter;
import com.dorrivik.jiujian.bean.DataListBean;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部多选框（按名称列出 DataListBean），已有的项（按 srid 对应）先勾上；确定时交回勾选的项。
 */
public class DuoChooseDialogFra extends DialogFragment implements View.OnClickListener {
    Window window;
    View frView;
    Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.lvItem)
    ListView lvItem;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    List<DataListBean> items = new ArrayList<>();
    List<String> names = new ArrayList<>();
    List<String> selects = new ArrayList<>();

    MultipleAdapter adapter;

    OnItemClick onItemClick;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_bottom_menu, null);
        unbinder = ButterKnife.bind(this, frView);

        adapter = new MultipleAdapter(getContext(), names);
        adapter.setSelects(selects);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (selects.contains(names.get(position))) {
                    selects.remove(names.get(position));
                } else {
                    selects.add(names.get(position));
                }
                adapter.setSelects(selects);
            }
        });

        ivClose.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);

        return frView;
    }

    public DuoChooseDialogFra setItems(List<DataListBean> items, List<DataListBean> chosen) {
        this.items = items;
        names.clear();
        selects.clear();
        for (DataListBean item : items) {
            names.add(item.name);
            for (DataListBean c : chosen) {
                if (item.srid != null && item.srid.equals(c.srid)) {
                    selects.add(item.name);
                    break;
                }
            }
        }
        return this;
    }

    public DuoChooseDialogFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvConfirm:
                List<DataListBean> chosen = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (selects.contains(names.get(i))) {
                        chosen.add(items.get(i));
                    }
                }
                if (chosen.size() > 0) {
                    onItemClick.onItemClick(chosen);
                    dismiss();
                } else {
                    ToastUtil.show("请先选择");
                }
                break;
        }
    }

    public interface OnItemClick {
        void onItemClick(List<DataListBean> positions);
    }
}
