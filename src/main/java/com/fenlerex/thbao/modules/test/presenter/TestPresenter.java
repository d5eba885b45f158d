/*
 * Presenter for one-tap login. oneTapLogin sends the access token to the one-key login endpoint;
 * on a response with error 0 and data, it stores the returned token and signs the user in, then
 * getMemberInfo fetches the member record with a signed request. Both requests run on the io
 * scheduler, deliver on the ui scheduler, and are added to the shared CompositeDisposable. The
 * loading view shown at the start stays up until a failure path or the member-info reply dismisses
 * it, and only a full member-info success finishes the activity with RESULT_OK.
 */
package com.fenlerex.thbao.modules.test.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.common.pay.wxpay.MD5;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.config.SharedConfig;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.base.MyConsumer;
import com.fenlerex.thbao.modules.entity.userinfo.ResultMemberInfo;
import com.fenlerex.thbao.modules.test.view.TestMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TestPresenter<V extends TestMvpView> extends BasePresenter<V> {

    @Inject
    public TestPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * An empty or null token fails at once with a message. No request is sent and the loading view
     * is never shown.
     */
    public void oneTapLogin(Activity activity, String strToken) {
        if (TextUtils.isEmpty(strToken)) {
            getMvpView().showMessage(R.string.login_faile);
        } else {
            getMvpView().showLoadingView();
            Map<String, Object> map = new HashMap<>();
            map.put("accessToken", strToken);
            getCompositeDisposable().add(getApiHelper().post(AppConfig.URL_ONE_KEY_LOGIN, map, ResultMemberInfo.class)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(resultMemberInfo -> {
                        // Replies can arrive after the view detaches, so returning early keeps the
                        // view methods from being called once it is gone.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (resultMemberInfo != null && resultMemberInfo.getError() == 0) {
                            //一键登录成功
                            if (resultMemberInfo.getData() != null) {
                                getMvpView().showMessage(R.string.login_success);
                                getMvpView().onOneKeyLoginSuccess();
                                // The user id and token are saved before the member-info request,
                                // which builds its sign from that same id.
                                SharedConfig.onSignin(resultMemberInfo.getData().getId());
                                getDataManager().setToken(resultMemberInfo.getData().getToken());
                                //获取会员信息
                                getMemberInfo(activity, resultMemberInfo);
                            } else {
                                //登录失败
                                getMvpView().dismissLoadingView();
                                getMvpView().showMessage(R.string.login_faile);
                                getMvpView().onOneKeyLoginError(resultMemberInfo.getMessage());
                            }
                        } else {
                            getMvpView().dismissLoadingView();
                            getMvpView().onOneKeyLoginError(resultMemberInfo.getMessage());
                        }

                        // Runs after every branch above, including both failure branches, so the
                        // view receives the raw response whatever the outcome.
                        getMvpView().onResult(resultMemberInfo);

                    }, throwable -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissLoadingView();
                        getMvpView().onOneKeyLoginError("");
                        // On a request error the view gets an empty message, and handleApiError
                        // receives the throwable after the loading view is dismissed.
                        handleApiError(throwable);
                    }));
        }

    }

    /**
     * Needs resultMemberInfo.getData() to be non-null, and oneTapLogin only calls this after
     * checking that. Only companyId and sign are posted.
     */
    private void getMemberInfo(Activity activity, ResultMemberInfo resultMemberInfo) {
        String userId = resultMemberInfo.getData().getId();
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", AppConfig.COMPANY_ID);
        // sign is the MD5 of the user id, company id and private key joined as strings in that
        // order with no separator.
        map.put("sign", MD5.md5(userId + AppConfig.COMPANY_ID + AppConfig.PRIVATE_KEY));
        getCompositeDisposable().add(getApiHelper().post(AppConfig.URL_USERINFO, map, UserInfoResult.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new MyConsumer<UserInfoResult>() {
                    @Override
                    public void accept(UserInfoResult response) {
                        // The base MyConsumer accept runs first, before the check that the view is
                        // still attached.
                        super.accept(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().dismissLoadingView();
                        // Success needs error 0 and non-null data. Otherwise only a failure
                        // message is shown and the activity stays open.
                        if (response != null && response.getError() == 0 && response.getData() != null) {
                            //登录成功
                            getMvpView().showMessage(R.string.login_success);
                            getDataManager().saveUserMemberInfo(response);
                            SharedConfig.onSignin(resultMemberInfo.getData().getId());
                            // The result is set before finish so the calling activity receives
                            // RESULT_OK. The LOGIN_SUCCESS event is posted as its enum ordinal.
                            activity.setResult(Activity.RESULT_OK);
                            EventManager.post(EnumEventTag.LOGIN_SUCCESS.ordinal());
                            activity.finish();
                        } else {
                            getMvpView().showMessage(R.string.login_faile);
                        }
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissLoadingView();
                    handleApiError(throwable);
                }));
    }

}
