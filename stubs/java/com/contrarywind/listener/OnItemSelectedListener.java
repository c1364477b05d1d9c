// Stand-in for Android-PickerView's wheelview (com.contrarywind), not served by the Maven registry.
package com.contrarywind.listener;

/** Called with the index of the item a wheel stopped on. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
