// Stands in for the push SDK's JPushInterface: setAlias keeps the device's alias in the app's
// shared preferences (an empty alias clears it).
package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (TextUtils.isEmpty(alias)) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
        } else {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
        }
    }
}
