// Stand-in for ShareUtil's ShareConfig (me.shaohui.shareutil), which no Maven repository here
// serves: the app ids given to the share and login stand-ins.
package me.shaohui.shareutil;

public class ShareConfig {
    String qqId;
    String wxId;
    String wxSecret;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }

    /** The app id configured for a platform (1, 2: QQ; 3, 4: WeChat), null when none. */
    String idFor(int platform) {
        return platform == 1 || platform == 2 ? qqId : platform == 3 || platform == 4 ? wxId : null;
    }
}
