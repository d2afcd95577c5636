// Stand-in for Umeng update (com.umeng.update): update settings.
package com.umeng.update;

public class UpdateConfig {
    public static boolean isUpdateForce() {
        return false;
    }

    public static boolean isSilentDownload() {
        return false;
    }
}
