// Stands in for the push SDK's TagAliasCallback, the type of setAlias's callback argument; the app
// passes none.
package cn.jpush.android.api;

public interface TagAliasCallback {
}
