/*
 * Bottom-sheet dialog fragment that lets the user pick a ratio, either from a four-column grid of
 * preset percentages or by typing a number. The choice is stored as a decimal string and passed to
 * a registered callback on confirm. The view is inflated and bound in onCreateView, while window
 * placement, full-width sizing and animation are applied in onResume, once the dialog window
 * exists. Grid taps and typed input both overwrite the same field, so the last action wins, and
 * the binding is released in onDestroyView.
 */
package com.dorrivik.jiujian.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.adapter.GiftNumAdapter;
import com.dorrivik.jiujian.utils.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SetYjblDialogFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Window window;
    Unbinder unbinder;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerViewNum)
    RecyclerView recyclerViewNum;
    @BindView(R.id.etNum)
    EditText etNum;
    List<String> nums;
    GiftNumAdapter numAdapter;
    /**
     * Sent on confirm when the user has neither tapped a preset nor typed a value.
     */
    private String yjbl = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉弹窗标题
        frView = inflater.inflate(R.layout.dialog_fra_set_yjbl, null);
        unbinder = ButterKnife.bind(this, frView);

        tvConfirm.setOnClickListener(this::onClick);
        ivClose.setOnClickListener(this::onClick);

        // Presets run from 5 to 70 in steps of 5 and are displayed as whole percentages.
        nums = new ArrayList<>();
        nums.add("5");
        nums.add("10");
        nums.add("15");
        nums.add("20");
        nums.add("25");
        nums.add("30");
        nums.add("35");
        nums.add("40");
        nums.add("45");
        nums.add("50");
        nums.add("55");
        nums.add("60");
        nums.add("65");
        nums.add("70");
        numAdapter = new GiftNumAdapter(getContext(), nums);
        recyclerViewNum.setAdapter(numAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerViewNum.setLayoutManager(gridLayoutManager);
        numAdapter.setOnItemClickListener(new GiftNumAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Turns the percent label into a fraction. Position 0 holds "5", giving "0.05";
                // every later label has two digits, so "10" becomes "0.10" and "70" becomes
                // "0.70".
                if (position == 0)
                    yjbl = "0.0" + nums.get(position);
                else
                    yjbl = "0." + nums.get(position);
                // Clearing the box fires afterTextChanged with empty text, which leaves yjbl alone
                // and only refreshes the grid.
                etNum.setText("");
            }
        });

        // 输入框监听
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed input takes over: the grid selection is cleared and the number is
                // converted to a fraction.
                if (!TextUtils.isEmpty(etNum.getText())) {
                    numAdapter.selectPosition = -1;
                    // Values of 10 or more shift the decimal point two places, so "25" gives
                    // "0.25" and "150" gives "1.50". Smaller values are parsed as an integer and
                    // prefixed, so "7" or "07" gives "0.07".
                    if (new BigDecimal(etNum.getText().toString()).compareTo(BigDecimal.TEN) >= 0) { //当数值大于9时
                        yjbl = new BigDecimal(etNum.getText().toString()).movePointLeft(2).toPlainString();
                    } else {
                        yjbl = "0.0" + Integer.parseInt(etNum.getText().toString());
                    }
                }
                // Runs even for empty text, so the grid redraws after either kind of change.
                numAdapter.notifyDataSetChanged();
            }
        });

        return frView;
    }

    private OnItemClick onItemClick;

    public SetYjblDialogFra setOnItemClick(OnItemClick onItemClickListener) {
        this.onItemClick = onItemClickListener;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);// 设置window动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 对齐方式
        params.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(params);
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
                // Without a callback, pressing confirm leaves the dialog open.
                if (onItemClick != null) {
                    onItemClick.onItemClick(yjbl);
                    dismiss();
                }

                break;
        }
    }

    public interface OnItemClick {
        //回调
        void onItemClick(String number);
    }
}
