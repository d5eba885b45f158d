/*
 * Screen callbacks reporting a one-key login's success or error message.
 */
package com.fenlerex.thbao.modules.test.view;

import com.fenlerex.thbao.modules.base.MvpView;

public interface TestMvpView extends MvpView {

    void onOneKeyLoginSuccess();
    void onOneKeyLoginError(String error);
}
