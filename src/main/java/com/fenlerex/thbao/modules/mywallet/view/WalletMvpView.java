package com.fenlerex.thbao.modules.mywallet.view;

import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.mywallet.bean.WalletResult;

public interface WalletMvpView extends MvpView {

    void showWallet(WalletResult.Wallet wallet);

    /** The withdrawal went through; wallet is the wallet after it. */
    void onWithdrawn(WalletResult.Wallet wallet);
}
