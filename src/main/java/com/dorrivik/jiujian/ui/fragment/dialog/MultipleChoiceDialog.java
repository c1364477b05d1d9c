/*
 * A bottom-sheet list lets the user toggle several string items on or off and returns the
 * selection on confirm. The caller supplies the item list and the selection list through
 * `setItems` before the view is created. Each row tap adds or removes that item's value in the
 * selection and hands the list back to the adapter. Confirm requires at least one selected item.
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

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.MultipleAdapter;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog extends DialogFragment implements View.OnClickListener{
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

    List<String> items;
    /**
     * Starts empty, but `setItems` replaces it with the caller's list object, so toggles then
     * change that list directly.
     */
    List<String> selects=new ArrayList<>();

    MultipleAdapter adapter;

    OnItemClick onItemClick;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_bottom_menu, null);
        unbinder = ButterKnife.bind(this, frView);

        // `items` must already be set through `setItems`, because the adapter is built from it
        // here.
        adapter=new MultipleAdapter(getContext(),items);
        adapter.setSelects(selects);
        lvItem.setAdapter(adapter);
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selection is matched by value, so two equal strings in `items` toggle together.
                if(selects.contains(items.get(position))){
                    selects.remove(items.get(position));
                }else {
                    selects.add(items.get(position));
                }
                adapter.setSelects(selects);
            }
        });

        ivClose.setOnClickListener(this::onClick);
        tvConfirm.setOnClickListener(this::onClick);

        return frView;
    }

    /**
     * Stores both references without copying; call it before the dialog is shown.
     */
    public MultipleChoiceDialog setItems(List<String> items, List<String> selects){
        this.items=items;
        this.selects=selects;
        return this;
    }

    public MultipleChoiceDialog setOnItemClick(OnItemClick onItemClickListener){
        this.onItemClick=onItemClickListener;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is anchored to the bottom at full screen width, with a transparent background
        // and the bottom animation.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(com.dorrivik.jiujian.R.style.ani_bottom);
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
                // An empty selection only shows a toast. Otherwise the callback, which must have
                // been set, receives the selection list itself.
                if(selects.size()>0){
                    onItemClick.onItemClick(selects);
                    dismiss();
                }else {
                    ToastUtil.show("请先选择");
                }
                break;
        }
    }

    public interface OnItemClick{
        public void onItemClick(List<String> selects);
    }
}
