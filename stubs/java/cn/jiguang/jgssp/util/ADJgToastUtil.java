// Stand-in for the ad SDK's toast util (cn.jiguang.jgssp, not served by Maven): Android's toast.
package cn.jiguang.jgssp.util;

import android.content.Context;
import android.widget.Toast;

public class ADJgToastUtil {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
