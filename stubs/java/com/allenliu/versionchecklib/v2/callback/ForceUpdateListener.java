// Stand-in for versionchecklib (com.allenliu.versionchecklib.v2), not served by the Maven registry.
package com.allenliu.versionchecklib.v2.callback;

/** Called when the user turns down an update that must be made. */
public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
