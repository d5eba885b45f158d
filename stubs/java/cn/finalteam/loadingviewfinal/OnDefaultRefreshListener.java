// Stand-in for loadingviewfinal (cn.finalteam.loadingviewfinal), written for this project: only the members the app calls.
package cn.finalteam.loadingviewfinal;

/** Told when the user pulls a PtrFrameLayout to refresh. */
public abstract class OnDefaultRefreshListener {
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
