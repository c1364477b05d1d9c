// Stand-in for Tencent IM SDK (served only as native code): session events of the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    /** The user was logged out because the service ended the session (IMBackend.kickUser). */
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
