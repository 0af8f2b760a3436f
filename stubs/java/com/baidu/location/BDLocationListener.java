// Stands in for the Baidu location SDK's BDLocationListener: hears each fix LocationClient gets.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
