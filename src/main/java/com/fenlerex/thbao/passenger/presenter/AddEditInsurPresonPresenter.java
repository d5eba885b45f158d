package com.fenlerex.thbao.passenger.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.passenger.view.AddEditInsurPassengerMvpView;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Adds, edits and deletes an insured person (a passenger of kind "5") on the server, and keeps
 * the form's name fields to the chosen name type.
 */
public class AddEditInsurPresonPresenter<V extends AddEditInsurPassengerMvpView> extends BasePresenter<V> {

    @Inject
    public AddEditInsurPresonPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                                       CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * The label of a sex code: "1" man, "2" woman, otherwise "".
     */
    public static String getSexType(String sex) {
        if ("1".equals(sex)) {
            return App.getInstance().getString(R.string.man);
        }
        return "2".equals(sex) ? App.getInstance().getString(R.string.woman) : "";
    }

    /**
     * An ID card ("1") holds a Chinese name only: English is then disabled and Chinese checked.
     * Otherwise the radio of nameType ("0" Chinese, "1" English) is checked. The name help shows
     * for English names.
     */
    public void checkType(String idCardType, String nameType, RadioGroup group, TextView nameInfo) {
        boolean idCard = "1".equals(idCardType);
        boolean english = !idCard && "1".equals(nameType);
        nameInfo.setVisibility(english ? View.VISIBLE : View.GONE);
        group.findViewById(R.id.rb_select_eng).setEnabled(!idCard);
        group.check(english ? R.id.rb_select_eng : R.id.rb_select_ch);
    }

    /**
     * The field keeps Chinese characters (and the middle dot of some names) only.
     */
    public void onlyInputChinese(EditText editText) {
        editText.setFilters(new InputFilter[]{keepOnly("[\\u4e00-\\u9fa5·]")});
    }

    /**
     * Both fields keep Latin letters only.
     */
    public void onlyEnglish(EditText first, EditText second) {
        first.setFilters(new InputFilter[]{keepOnly("[A-Za-z]")});
        second.setFilters(new InputFilter[]{keepOnly("[A-Za-z]")});
    }

    private static InputFilter keepOnly(String charRegex) {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (c.matches(charRegex)) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /**
     * Deletes the person; on success the screen (context) closes with RESULT_OK.
     */
    public void delPreson(Context context, int beneficiaryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", beneficiaryId);
        httpPost(LOADING_DIALOG, AppConfig.URL_INSUR_DELETE, map, data -> {
            BaseResponse response = gson.fromJson(data, BaseResponse.class);
            if (response != null && response.getError() == 0) {
                getMvpView().showMessage(R.string.insur_delete_success);
                ((Activity) context).setResult(Activity.RESULT_OK);
                ((Activity) context).finish();
            } else {
                getMvpView().onResult(response);
            }
        }, throwable -> {
        });
    }

    /**
     * Saves the person: beneficiaryId 0 adds one. nameType "0" sends the Chinese name as firstName,
     * "1" the English first and second names; paperId 0 saves a new paper of paperType.
     */
    public void addEditPreson(String type, int beneficiaryId, int paperId, String nameType, String firstName,
                              String secondName, String paperType, String paperNo, String birthday, String sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("id", beneficiaryId);
        map.put("paperId", paperId);
        map.put("nameType", nameType);
        map.put("firstName", firstName);
        map.put("secondName", secondName);
        map.put("paperType", paperType);
        map.put("paperNo", paperNo);
        map.put("birthday", birthday);
        map.put("sex", sex);
        httpPost(LOADING_DIALOG, AppConfig.URL_INSUR_SAVE, map, data -> {
            BaseResponse response = gson.fromJson(data, BaseResponse.class);
            if (response != null && response.getError() == 0) {
                getMvpView().addOrChangePassenger(response);
            } else {
                getMvpView().onResult(response);
            }
        }, throwable -> {
        });
    }
}
