// Stand-in for Umeng update (com.umeng.update): a newer version on offer.
package com.umeng.update;

import android.content.Context;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
    private final String version;
    private final String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }

    /** The text that tells of the update. */
    public String a(Context context, boolean downloaded) {
        return version + "\n" + updateLog;
    }
}
