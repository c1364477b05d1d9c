// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the Maven registry.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the date chosen in a TimePickerView when it is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
