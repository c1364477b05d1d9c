// Stand-in for NiceSpinner (org.angmarch.views), not served by the Maven registry.
package org.angmarch.views;

import android.view.View;

/** Called with the position, in the attached list, of the item the user picked. */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
