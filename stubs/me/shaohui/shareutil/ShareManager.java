// Stand-in for ShareUtil's ShareManager (me.shaohui.shareutil), which no Maven repository here
// serves: holds the configuration given at start.
package me.shaohui.shareutil;

public class ShareManager {
    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }

    static String idFor(int platform) {
        return CONFIG == null ? null : CONFIG.idFor(platform);
    }
}
