// Stand-in for CityPicker (com.zaaach.citypicker), not served by the Maven registry.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/** Hears the city picked, a cancel, or a request to locate again. */
public interface OnPickListener {
    void onPick(int position, City data);

    void onCancel();

    void onLocate();
}
