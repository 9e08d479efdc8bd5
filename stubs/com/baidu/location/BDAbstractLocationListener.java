// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location), which no
// Maven repository here serves.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
