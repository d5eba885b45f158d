// Stand-in for loadingviewfinal (cn.finalteam.loadingviewfinal), written for this project: only the members the app calls.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;

/** The PtrFrameLayout used in layouts; same behaviour. */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
