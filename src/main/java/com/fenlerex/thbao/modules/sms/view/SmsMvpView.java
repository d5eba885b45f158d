/*
 * The message list's view side: it receives the data of a successful load.
 */
package com.fenlerex.thbao.modules.sms.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.sms.bean.SmsResult;

public interface SmsMvpView extends MvpView {

    void showSmsList(SmsResult.Data data);
}
