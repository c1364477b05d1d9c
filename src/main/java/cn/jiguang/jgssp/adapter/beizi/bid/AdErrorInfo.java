/*
 * Holds an error code and message; the Beizi ad listeners build one on a failed load and hand it
 * to their load callback.
 */
package cn.jiguang.jgssp.adapter.beizi.bid;

public class AdErrorInfo {
    private int code;
    private String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
