/*
 * A bottom-sheet dialog holds two wheels, years 0–5 and months 0–11, and returns the chosen pair
 * to a confirm callback. The selected indices are stored as strings in `year` and `month`, which
 * each wheel's listener updates. `initData` runs on every resume, rebuilds the wheels from these
 * fields and restores the last selection. Confirm rejects a zero-year, zero-month choice and
 * otherwise reports both values and dismisses.
 */
package com.dorrivik.jiujian.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.utils.AppUtil;
import com.dorrivik.jiujian.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 双滑轮选择器 - 年 / 月
 */
public class MonthChooseDialogFra extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    Window window;

    @BindView(R.id.wheelViewYear)
    WheelView wheelViewYear;    //  年
    @BindView(R.id.wheelViewMonth)
    WheelView wheelViewMonth;   //  月
    @BindView(R.id.tvCancel)
    TextView tvCancel;    //  取消
    @BindView(R.id.tvNext)
    TextView tvNext; //  完成

    OnConfirmClick onConfirmClick;

    List<String> years;
    List<String> months;

    /**
     * Each field holds a wheel index, not a label. Because both lists start at zero, the index
     * equals the number shown, e.g. index 3 on the year wheel is "3年". The defaults select 0 years
     * and 1 month.
     */
    private String year = "0";
    private String month = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        /*---------------------------------
         *  绑定视图                        |
         * --------------------------------*/
        frView = inflater.inflate(R.layout.dialog_fra_choose_month, null);
        // The bound views exist only after this call, so wiring the listeners and `initData` must
        // come later.
        unbinder = ButterKnife.bind(this, frView);

        tvCancel.setOnClickListener(this::onClick);
        tvNext.setOnClickListener(this::onClick);

        return frView;
    }

    /**
     * Returns this for chaining; it must be set before confirm is pressed, because onClick calls
     * the callback without a check.
     */
    public MonthChooseDialogFra setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
        return this;
    }

    /**
     * Called from onResume, so the adapters and listeners are rebuilt each time the dialog
     * resumes, starting from the stored indices.
     */
    private void initData() {
        years = getYear();
        months = getMonths();

        wheelViewYear.setCyclic(false);
        wheelViewMonth.setCyclic(false);

        wheelViewYear.setItemsVisibleCount(5);
        wheelViewMonth.setItemsVisibleCount(5);

        /*默认选中 0年1月*/
        int currentLeaseYear = Integer.parseInt(year);
        int currentLeaseMonth = Integer.parseInt(month);

        wheelViewYear.setAdapter(new ArrayWheelAdapter<String>(years));
        wheelViewYear.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year = index+"";
            }
        });
        wheelViewMonth.setAdapter(new ArrayWheelAdapter<String>(months));
        wheelViewMonth.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = index+"";
            }
        });

        // Applied after the adapters so that the indices point into the new lists.
        wheelViewYear.setCurrentItem(currentLeaseYear);
        wheelViewMonth.setCurrentItem(currentLeaseMonth);
    }

    private List<String> getYear() {
        List<String> years = new ArrayList<>();
        years.add("0年");
        years.add("1年");
        years.add("2年");
        years.add("3年");
        years.add("4年");
        years.add("5年");
        return years;
    }

    private List<String> getMonths() {
        List<String> months = new ArrayList<>();
        // Months run from 0 to 11, so index i is labelled "i月".
        for( int i=0;i<12;i++){
            months.add(i+"月");
        }
        return months;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window is transparent, slides in from the bottom and spans the full screen
        // width.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wl);

        // Runs after super.onResume, when the ButterKnife-bound wheels are already set.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvNext:
                // Only the pair (0, 0) is refused; e.g. 0 years and 3 months confirms with "0" and
                // "3".
                if(year.equals("0")&&month.equals("0")){
                    ToastUtil.show("请选择长租时间");
                }else {
                    onConfirmClick.onConform(year,month);
                    dismiss();
                }
                break;
        }
    }

    public interface OnConfirmClick {
        public void onConform(String year,String mon);
    }

}
