// Stands in for the push SDK's TagAliasCallback: told the outcome of setAlias (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
