// Stand-in for JPush's alias callback (cn.jpush, not served by Maven).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
