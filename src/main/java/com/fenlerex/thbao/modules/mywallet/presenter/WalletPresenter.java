/*
 * Both wallet calls go through one private post. It shows the loading dialog and parses the reply
 * as a WalletResult. A nonzero error code goes to onResult; otherwise the data goes to onWithdrawn
 * or showWallet, depending on which call started it. A failed request leads to no view call.
 */
package com.fenlerex.thbao.modules.mywallet.presenter;

import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.mywallet.bean.WalletResult;
import com.fenlerex.thbao.modules.mywallet.view.WalletMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads the wallet and withdraws from it to the bound card.
 */
public class WalletPresenter<V extends WalletMvpView> extends BasePresenter<V> {

    public WalletPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    public void getWallet() {
        // Sends an empty map; withdraw set to false sends a successful reply to showWallet.
        post(AppConfig.URL_WALLET_INFO, new HashMap<>(), false);
    }

    public void withdraw(String amount, boolean invoice) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        // The amount is sent as the typed string and invoice as a boolean; withdraw set to true
        // sends a successful reply to onWithdrawn.
        map.put("invoice", invoice);
        post(AppConfig.URL_WALLET_WITHDRAW, map, true);
    }

    private void post(String url, Map<String, Object> map, boolean withdraw) {
        httpPost(LOADING_DIALOG, url, map, data -> {
            WalletResult result = gson.fromJson(data, WalletResult.class);
            if (result.getError() != 0) {
                getMvpView().onResult(result);
            } else if (withdraw) {
                getMvpView().onWithdrawn(result.getData());
            } else {
                getMvpView().showWallet(result.getData());
            }
        }, throwable -> {
        });
    }
}
