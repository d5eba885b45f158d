// Stand-in for the hot-fix service's client (not rebuilt here): it only says whether a patch
// has been loaded and waits for a restart. A loaded patch is announced with the "bug_repair"
// broadcast, as the app expects.
package com.taobao.sophix;

import android.content.Context;
import android.content.Intent;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();
    private boolean patchWaiting;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPatchWaiting() {
        return patchWaiting;
    }

    /** A patch has arrived and waits for the next start. */
    public void onPatchLoaded(Context context) {
        patchWaiting = true;
        context.sendBroadcast(new Intent("bug_repair"));
    }
}
