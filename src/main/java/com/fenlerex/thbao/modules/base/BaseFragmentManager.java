/*
 * Wraps the FragmentManager the activity passes in; replace swaps the container's fragment in one
 * transaction.
 */
package com.fenlerex.thbao.modules.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The activity's fragment manager with a one-call replace.
 */
public class BaseFragmentManager {

    private final FragmentManager fragmentManager;

    public BaseFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void replace(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state;
        // such a change can be lost on restore.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public FragmentTransaction beginTransaction() {
        return fragmentManager.beginTransaction();
    }
}
