// Stand-in for versionchecklib (com.allenliu.versionchecklib.v2), not served by the Maven registry.
package com.allenliu.versionchecklib.v2.builder;

/**
 * The look of the notification shown while a new version downloads. This stand-in downloads
 * nothing, so the notification is never shown.
 */
public class NotificationBuilder {

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        return this;
    }

    public NotificationBuilder setContentTitle(String title) {
        return this;
    }

    public NotificationBuilder setContentText(String text) {
        return this;
    }
}
