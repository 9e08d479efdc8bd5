// Stand-in for Bugly's Beta (com.tencent.bugly.beta). The Bugly upgrade service is not here, so a
// check finds no newer version than the one installed and says so in the log.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {

    public static void checkUpgrade() {
        Log.i("Beta", "upgrade check: no new version");
    }
}
