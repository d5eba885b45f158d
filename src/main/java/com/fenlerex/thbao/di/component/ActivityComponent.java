/*
 * Supplies presenters to screens, dialogs and fragments. Each inject overload builds a fresh
 * presenter from the three helpers below plus a new CompositeDisposable. It stores the presenter
 * in the target either through that target's members injector or by direct field assignment. The
 * helpers read App.getInstance() on every call, and this class keeps no state. Every injection
 * therefore yields a new presenter and disposable, even for the same target twice.
 */
package com.fenlerex.thbao.di.component;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_hotel.ordermanager.presenter.HotelOrderDetailPresenter;
import com.fenlerex.thbao.book_hotel.ordermanager.ui.HotelOrderDetailActivity;
import com.fenlerex.thbao.book_hotel.ordermanager.ui.HotelOrderDetailActivity_MembersInjector;
import com.fenlerex.thbao.book_plane.ordermanager.presenter.PayWayListPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.presenter.AirCabinSelectPresenter;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirCabinGoBackSelectActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirCabinGoBackSelectActivity_MembersInjector;
import com.fenlerex.thbao.book_train.presenter.TrainCityPresenter;
import com.fenlerex.thbao.book_train.presenter.TrainHomePresenter;
import com.fenlerex.thbao.book_train.presenter.TrainWebPresenter;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity_MembersInjector;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity_MembersInjector;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment_MembersInjector;
import com.fenlerex.thbao.business_trip.presenter.AddTripApplyPresenter;
import com.fenlerex.thbao.business_trip.presenter.AddTripPersonPresenter;
import com.fenlerex.thbao.business_trip.presenter.TripDetailPresenter;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity_MembersInjector;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity_MembersInjector;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity_MembersInjector;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.modules.conmon.presenter.ApplyCitySearchPresenter;
import com.fenlerex.thbao.modules.conmon.presenter.CitySelectPresenter;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity_MembersInjector;
import com.fenlerex.thbao.modules.conmon.ui.fragment.ApplySearchCityFragment;
import com.fenlerex.thbao.modules.conmon.ui.fragment.ApplySearchCityFragment_MembersInjector;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment_MembersInjector;
import com.fenlerex.thbao.modules.login.presenter.LoginPresenter;
import com.fenlerex.thbao.modules.login.ui.FindPwdActivity;
import com.fenlerex.thbao.modules.login.ui.LoginDialogActivity;
import com.fenlerex.thbao.modules.login.ui.LoginSettingPwdActivity;
import com.fenlerex.thbao.modules.login.view.LoginMvpView;
import com.fenlerex.thbao.modules.main.presenter.DealingPresenter;
import com.fenlerex.thbao.modules.main.presenter.MainPresenter;
import com.fenlerex.thbao.modules.main.presenter.PlanPresenter;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity_MembersInjector;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment_MembersInjector;
import com.fenlerex.thbao.modules.mywallet.presenter.WalletPresenter;
import com.fenlerex.thbao.modules.mywallet.ui.fragment.TransferFragment;
import com.fenlerex.thbao.modules.setting.presenter.SettingPresenter;
import com.fenlerex.thbao.modules.setting.ui.SettingActivity;
import com.fenlerex.thbao.modules.setting.ui.SettingActivity_MembersInjector;
import com.fenlerex.thbao.modules.sms.presenter.SmsPresenter;
import com.fenlerex.thbao.modules.sms.ui.fragment.SMSListFragment;
import com.fenlerex.thbao.modules.test.presenter.Test1Presenter_Factory;
import com.fenlerex.thbao.modules.test.presenter.TestPresenter_Factory;
import com.fenlerex.thbao.modules.test.ui.TestActivity;
import com.fenlerex.thbao.modules.test.ui.TestActivity_MembersInjector;
import com.fenlerex.thbao.passenger.presenter.AddEditInsurPresonPresenter;
import com.fenlerex.thbao.passenger.ui.AddEditInsurPassengerActivity;
import com.fenlerex.thbao.passenger.ui.AddEditInsurPassengerActivity_MembersInjector;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.fenlerex.thbao.widget.dialog.TrainPayPopDialog;
import com.fenlerex.thbao.widget.dialog.TrainPayPopDialog_MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The activity component, written by hand in the form Dagger generates: each inject builds the
 * screen's presenter from App's DataManager, ApiHelper and SchedulerProvider and a new
 * CompositeDisposable, and sets it through the screen's members injector.
 */
public class ActivityComponent {

    /**
     * Fetches App's DataManager anew on each call instead of holding it, so the component reflects
     * whatever App returns at injection time.
     */
    private DataManager dataManager() {
        return App.getInstance().getDataManager();
    }

    private ApiHelper apiHelper() {
        return App.getInstance().getApiHelper();
    }

    /**
     * Every presenter built here gets these three helpers in the same order, followed by its own
     * CompositeDisposable.
     */
    private SchedulerProvider schedulerProvider() {
        return App.getInstance().getSchedulerProvider();
    }

    /**
     * The presenter's type argument is inferred from the injector method's parameter type, which
     * is why the constructors use the diamond. Injecting again replaces the presenter already set.
     */
    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.injectMPresenter(activity,
                new MainPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(WorkFragment fragment) {
        WorkFragment_MembersInjector.injectMPresenter(fragment,
                new PlanPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    /**
     * Builds a new LoginPresenter on each call, so the three login screens below never share one
     * presenter or disposable, even when open together.
     */
    private LoginPresenter<LoginMvpView> loginPresenter() {
        return new LoginPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable());
    }

    public void inject(LoginDialogActivity activity) {
        // Assigns the field directly instead of through a members injector, so mPresenter must be
        // accessible from this package.
        activity.mPresenter = loginPresenter();
    }

    /**
     * Uses the same factory as LoginDialogActivity; the assignment compiles only because
     * FindPwdActivity's field accepts a LoginPresenter<LoginMvpView>.
     */
    public void inject(FindPwdActivity activity) {
        activity.mPresenter = loginPresenter();
    }

    public void inject(LoginSettingPwdActivity activity) {
        activity.mPresenter = loginPresenter();
    }

    /**
     * TestActivity gets two presenters, each with its own CompositeDisposable, so clearing one
     * disposable does not touch the other.
     */
    public void inject(TestActivity activity) {
        // Created through the factories' newInstance instead of a constructor, with the same four
        // arguments.
        TestActivity_MembersInjector.injectMPresenter(activity, TestPresenter_Factory.newInstance(
                dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
        activity.mTest1Presenter = Test1Presenter_Factory.newInstance(
                dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable());
    }

    public void inject(HotelOrderDetailActivity activity) {
        HotelOrderDetailActivity_MembersInjector.injectMPresenter(activity,
                new HotelOrderDetailPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(SettingActivity activity) {
        // This injector's method is injectSettingPresenter, unlike the injectMPresenter calls
        // elsewhere, so the target field differs.
        SettingActivity_MembersInjector.injectSettingPresenter(activity,
                new SettingPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    /**
     * Each train screen here, TrainWebActivity, TrainHomeFragment and TrainCityActivity, gets its
     * own presenter class, built anew per inject call.
     */
    public void inject(TrainWebActivity activity) {
        TrainWebActivity_MembersInjector.injectMPresenter(activity,
                new TrainWebPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TrainPayPopDialog dialog) {
        // The train payment dialog receives a PayWayListPresenter from the plane order-manager
        // package, through injectPayPresenter.
        TrainPayPopDialog_MembersInjector.injectPayPresenter(dialog,
                new PayWayListPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TrainHomeFragment fragment) {
        // The presenter is created on each inject, so a new fragment instance gets a fresh
        // presenter and does not reuse an earlier one.
        TrainHomeFragment_MembersInjector.injectMPresenter(fragment,
                new TrainHomePresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TrainCityActivity activity) {
        TrainCityActivity_MembersInjector.injectMPresenter(activity,
                new TrainCityPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(DealingPageFragment fragment) {
        // DealingPageFragment gets a DealingPresenter from the main module's presenter package,
        // not from its own dealing package.
        DealingPageFragment_MembersInjector.injectMPresenter(fragment,
                new DealingPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TripApplicantDetailActivity activity) {
        TripApplicantDetailActivity_MembersInjector.injectMPresenter(activity,
                new TripDetailPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(AddTripApplyActivity activity) {
        // The trip application form gets AddTripApplyPresenter, while AddTripPersonActivity below
        // gets a separate AddTripPersonPresenter; the two share no state through this class.
        AddTripApplyActivity_MembersInjector.injectMPresenter(activity,
                new AddTripApplyPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(AddTripPersonActivity activity) {
        AddTripPersonActivity_MembersInjector.injectMPresenter(activity,
                new AddTripPersonPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(SelectTripCityActivity activity) {
        SelectTripCityActivity_MembersInjector.injectMPresenter(activity,
                new CitySelectPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(ApplySearchCityFragment fragment) {
        // ApplySearchCityFragment uses ApplyCitySearchPresenter, a different class from the
        // CitySelectPresenter given to SelectTripCityActivity above.
        ApplySearchCityFragment_MembersInjector.injectMPresenter(fragment,
                new ApplyCitySearchPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(AirCabinGoBackSelectActivity activity) {
        AirCabinGoBackSelectActivity_MembersInjector.injectMPresenter(activity,
                new AirCabinSelectPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(AddEditInsurPassengerActivity activity) {
        AddEditInsurPassengerActivity_MembersInjector.injectMPresenter(activity,
                new AddEditInsurPresonPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TransferFragment fragment) {
        // TransferFragment and SMSListFragment take their presenter by direct field assignment,
        // without going through a members injector.
        fragment.mPresenter = new WalletPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable());
    }

    public void inject(SMSListFragment fragment) {
        // SmsPresenter is built with the same four arguments; because this is a direct assignment,
        // the field's declared type must accept SmsPresenter with its inferred type argument.
        fragment.mPresenter = new SmsPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable());
    }
}
