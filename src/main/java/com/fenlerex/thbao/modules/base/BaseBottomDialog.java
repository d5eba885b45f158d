/*
 * A DialogFragment pinned to the bottom edge at full width. onCreate picks a no-title style;
 * onCreateView inflates the subclass layout, binds ButterKnife and hands the view to bindView.
 * onStart sizes the window, and onDestroyView releases the binding.
 */
package com.fenlerex.thbao.modules.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenlerex.thbao.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog along the bottom of the screen, full width: inflates getLayoutRes, binds ButterKnife to
 * itself, then calls bindView.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    private Unbinder unbinder;

    public abstract int getLayoutRes();

    public abstract void bindView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding before bindView means the annotated fields are ready when the subclass uses
        // them.
        unbinder = ButterKnife.bind(this, view);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog is created, so layout is set in onStart; with no
        // dialog or window the step is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** MvpView's list hooks, for dialogs that are a presenter's view: a dialog has no list. */
    public void setLoading(boolean loading) {
    }

    public void onLoadMoreFailed() {
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }
}
