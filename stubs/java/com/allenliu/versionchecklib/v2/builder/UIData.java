// Stand-in for versionchecklib (com.allenliu.versionchecklib.v2), not served by the Maven registry.
package com.allenliu.versionchecklib.v2.builder;

/** What the version dialog shows: a title and a text. */
public class UIData {
    private String title = "";
    private String content = "";

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    /** Where the new version is; this stand-in downloads nothing. */
    public UIData setDownloadUrl(String downloadUrl) {
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
