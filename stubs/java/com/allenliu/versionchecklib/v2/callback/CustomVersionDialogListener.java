// Stand-in for versionchecklib (com.allenliu.versionchecklib.v2), not served by the Maven registry.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

/** Makes the app's own version dialog from the version's UIData. */
public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
