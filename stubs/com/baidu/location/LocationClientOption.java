// Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location), which no Maven
// repository here serves.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
