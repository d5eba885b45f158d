package com.fenlerex.thbao.di.component;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.presenter.AddTripApplyPresenter;
import com.fenlerex.thbao.business_trip.presenter.AddTripPersonPresenter;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity_MembersInjector;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity_MembersInjector;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.modules.conmon.presenter.ApplyCitySearchPresenter;
import com.fenlerex.thbao.modules.conmon.presenter.CitySelectPresenter;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity_MembersInjector;
import com.fenlerex.thbao.modules.conmon.ui.fragment.ApplySearchCityFragment;
import com.fenlerex.thbao.modules.conmon.ui.fragment.ApplySearchCityFragment_MembersInjector;
import com.fenlerex.thbao.modules.main.presenter.MainPresenter;
import com.fenlerex.thbao.modules.main.presenter.PlanPresenter;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity_MembersInjector;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment_MembersInjector;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The activity component, written by hand in the form Dagger generates: each inject builds the
 * screen's presenter from App's DataManager, ApiHelper and SchedulerProvider and a new
 * CompositeDisposable, and sets it through the screen's members injector.
 */
public class ActivityComponent {

    private DataManager dataManager() {
        return App.getInstance().getDataManager();
    }

    private ApiHelper apiHelper() {
        return App.getInstance().getApiHelper();
    }

    private SchedulerProvider schedulerProvider() {
        return App.getInstance().getSchedulerProvider();
    }

    public void inject(MainActivity activity) {
        MainActivity_MembersInjector.injectMPresenter(activity,
                new MainPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(WorkFragment fragment) {
        WorkFragment_MembersInjector.injectMPresenter(fragment,
                new PlanPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    // issue 3

    // issue 4

    // issue 5

    // issue 6

    // issue 7

    // issue 8

    // issue 9

    // issue 10
    public void inject(AddTripApplyActivity activity) {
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
        ApplySearchCityFragment_MembersInjector.injectMPresenter(fragment,
                new ApplyCitySearchPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    // issue 11

    // issue 12

    // issue 13
}
