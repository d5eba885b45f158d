// Stand-in for androidx.viewbinding (ViewBinding runtime), written for this project: only the members the app calls.
package androidx.viewbinding;

import android.view.View;

/** Implemented by every generated layout binding: gives the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
