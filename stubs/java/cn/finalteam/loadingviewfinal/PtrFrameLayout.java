// Stand-in for loadingviewfinal (cn.finalteam.loadingviewfinal), written for this project: only the members the app calls.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh frame around one content view, built on SwipeRefreshLayout. A pull calls the
 * listener's onRefreshBegin; onRefreshComplete ends the spinner.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {
    private String lastUpdateKey;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnDefaultRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : () -> listener.onRefreshBegin(this));
    }

    /** Ends a refresh and records its time under the key set by setLastUpdateTimeRelateObject. */
    public void onRefreshComplete() {
        setRefreshing(false);
        if (lastUpdateKey != null) {
            getContext().getSharedPreferences("ptr_last_update", Context.MODE_PRIVATE)
                    .edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
        }
    }

    /** Keys the remembered last-refresh time by the given object's class (e.g. the screen). */
    public void setLastUpdateTimeRelateObject(Object object) {
        lastUpdateKey = object == null ? null : object.getClass().getName();
    }
}
