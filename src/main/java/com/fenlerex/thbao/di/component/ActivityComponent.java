package com.fenlerex.thbao.di.component;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordermanager.presenter.PayWayListPresenter;
import com.fenlerex.thbao.book_train.presenter.TrainCityPresenter;
import com.fenlerex.thbao.book_train.presenter.TrainHomePresenter;
import com.fenlerex.thbao.book_train.presenter.TrainWebPresenter;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity_MembersInjector;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity_MembersInjector;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment_MembersInjector;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.modules.main.presenter.MainPresenter;
import com.fenlerex.thbao.modules.main.presenter.PlanPresenter;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity_MembersInjector;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment_MembersInjector;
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
    public void inject(TrainWebActivity activity) {
        TrainWebActivity_MembersInjector.injectMPresenter(activity,
                new TrainWebPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TrainPayPopDialog dialog) {
        TrainPayPopDialog_MembersInjector.injectPayPresenter(dialog,
                new PayWayListPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    // issue 7
    public void inject(TrainHomeFragment fragment) {
        TrainHomeFragment_MembersInjector.injectMPresenter(fragment,
                new TrainHomePresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    public void inject(TrainCityActivity activity) {
        TrainCityActivity_MembersInjector.injectMPresenter(activity,
                new TrainCityPresenter<>(dataManager(), apiHelper(), schedulerProvider(), new CompositeDisposable()));
    }

    // issue 8

    // issue 9

    // issue 10

    // issue 11

    // issue 12

    // issue 13
}
