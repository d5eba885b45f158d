/*
 * Screen for adding or editing an insured person: it fills a form from an optional PassengerItem
 * passed in the intent, lets the user pick name type, ID type, birthday and sex, and hands the
 * fields to AddEditInsurPresonPresenter for saving or deletion. initView must inject and attach
 * the presenter before anything uses mPresenter, then binds views, reads the extras and sets the
 * title from the ACTIVITYTYPE code, 73 for add and 74 for edit. Form state such as idCardType,
 * nameType, sex and the two ids lives in fields that the listeners update and the save click
 * reads. The save outcome arrives through addOrChangePassenger, which sets a result and closes the
 * screen.
 */
package com.fenlerex.thbao.passenger.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.EditPsgNameInfoActivity;
import com.fenlerex.thbao.modules.accountinfo.bean.OftenPassenger;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.passenger.bean.BeneficiaryBean;
import com.fenlerex.thbao.passenger.bean.PassengerItem;
import com.fenlerex.thbao.passenger.presenter.AddEditInsurPresonPresenter;
import com.fenlerex.thbao.passenger.view.AddEditInsurPassengerMvpView;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.InputMethodUtils;
import com.fenlerex.thbao.utils.StringUtil;
import com.fenlerex.thbao.utils.UIHelper;
import com.fenlerex.thbao.widget.TitleLayout;
import com.fenlerex.thbao.widget.dialog.BottomDialog;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.dialog.DialogUtil;
import com.fenlerex.thbao.widget.popwindow.PickerTimeWindow;
import com.fenlerex.thbao.widget.popwindow.PsgCardTypeWindow;

import javax.inject.Inject;

/**
 * 编辑联系人
 */
public class
AddEditInsurPassengerActivity extends BaseActivity implements AddEditInsurPassengerMvpView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.sc_content)
    ScrollView scContent;

    @BindView(R.id.ll_mainview)
    LinearLayout llMainview;
    @BindView(R.id.psg_first_name)
    TextView psgFirstName;
    @BindView(R.id.et_second_name)
    EditText etSecondName;
    @BindView(R.id.et_psg_first_name)
    EditText etPsgFirstName;
    @BindView(R.id.rb_select_ch)
    RadioButton rbSelectCh;
    @BindView(R.id.rb_select_eng)
    RadioButton rbSelectEng;
    @BindView(R.id.rg_name_type)
    RadioGroup rgNameType;
    @BindView(R.id.ll_psg_second_name)
    LinearLayout llPsgSecondName;
    @BindView(R.id.ll_first_name)
    LinearLayout llFirstName;
    @BindView(R.id.tv_input_name_info)
    TextView tvInputNameInfo;
    @BindView(R.id.psg_card_type)
    TextView psgCardType;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.ll_card_type)
    LinearLayout llCardType;
    @BindView(R.id.iv_select_card_type)
    ImageView ivSelectCardType;
    @BindView(R.id.psg_card_num)
    TextView psgCardNum;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.psg_birthday_num)
    TextView psgBirthdayNum;
    @BindView(R.id.tv_birthday_num)
    TextView tvBirthdayNum;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.delete_passenger)
    TextView deletePassenger;

    /**
     * 73 means add and 74 edit; any other value, including 0 when no extras arrive, leaves no
     * title set and keeps the delete button hidden.
     */
    private int activityType;
    private Bundle bundle;
    /**
     * The ID document shown and saved: the passenger's getShowIdCardItem result, or a new bean
     * from getNewBeneficiaryBean when that returns null.
     */
    private BeneficiaryBean idCardItem;

    private CommonDialog alertDeleteView;


    private PsgCardTypeWindow psgCardTypeWindow;

    private PickerTimeWindow birthdayTimeWindow;

    /**
     * Held as a string code; while it is "1" the birthday is filled in from the number typed into
     * etCardNum.
     */
    private String idCardType = "1";//证件类型

    /**
     * Both ids stay 0 when no passenger is passed; in edit mode they come from the passenger and
     * its document.
     */
    private int paperId = 0;//证件id
    private int beneficiaryId = 0;//受益人id
    private String nameType = "0"; // 0:中文名;1:英文名
    /**
     * Only 1 or 2 are sent to the presenter; the sex picker maps list position 0 to 1 and position
     * 1 to 2.
     */
    private int sex = 1;//添加联系人时默认为男性
    /**
     * Passed unchanged as the first argument of addEditPreson.
     */
    private String type = "5";

    @Inject
    AddEditInsurPresonPresenter<AddEditInsurPassengerMvpView> mPresenter;

    private PassengerItem oftenPassenger;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hotel_add_edit_insur;
    }

    @Override
    public void initView() {
        // Injection must come before onAttach, since mPresenter stays null until inject fills it.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // The @BindView fields are null until this bind; the lines above touch no views.
        setUnBinder(ButterKnife.bind(this));
        setBack();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            activityType = bundle.getInt("ACTIVITYTYPE");
            // Without a passenger the form stays empty and both ids keep their default of 0.
            oftenPassenger = (PassengerItem) bundle.getSerializable("passenger");
            if(oftenPassenger != null){
                idCardItem = oftenPassenger.getShowIdCardItem();
                if(idCardItem == null){
                    idCardItem = oftenPassenger.getNewBeneficiaryBean();
                }
                etPsgFirstName.setText(StringUtil.getString(oftenPassenger.getRealname()));
                etCardNum.setText(StringUtil.getString(idCardItem.getPaperNo()));
                tvBirthdayNum.setText(StringUtil.getString(oftenPassenger.getBornDate()));
                tvSex.setText(AddEditInsurPresonPresenter.getSexType(StringUtil.getString(oftenPassenger.getSex())));
                // Any value other than "2", including a missing one, counts as male (1), the same
                // as the default.
                sex = "2".equals(StringUtil.getString(oftenPassenger.getSex())) ? 2 : 1;
                beneficiaryId = oftenPassenger.getId();
                paperId = idCardItem.getId();
                idCardType = idCardItem.getPaperType();
                tvCardType.setText(StringUtil.getString(idCardItem.getPaperTypeStr()));
            }
        }

        if (activityType == 73) {
            setTitleText(R.string.add_insu_preson);
        } else if (activityType == 74) {
            setTitleText(R.string.edit_insu_preson);
            deletePassenger.setVisibility(View.VISIBLE);
        }
        setTitleTextRight(R.string.save);
        initClickListener();
        // Runs after the prefill above; with nameType "0" it clears both fields and then writes
        // the real name back, so the name is effectively set here.
        checkNameType();
    }

    /**
     * Switches the name inputs between a single Chinese name field and English first and last name
     * fields, asking the presenter to restrict input and to adjust rgNameType and tvInputNameInfo
     * for the current idCardType. Both branches clear the text first, so anything typed before a
     * toggle is lost, then refill from oftenPassenger when it is not null.
     */
    private void checkNameType() {
        mPresenter.checkType(idCardType, nameType, rgNameType, tvInputNameInfo);
        if (nameType.equals("0")) { // 0:中文名;1:英文名
            mPresenter.onlyInputChinese(etPsgFirstName);
            psgFirstName.setText(R.string.user_name);
            etPsgFirstName.setHint(getString(R.string.psg_chinese_name_tips));
            etPsgFirstName.setText("");
            etSecondName.setText("");
            llPsgSecondName.setVisibility(View.GONE);
            if (oftenPassenger != null) {
                etPsgFirstName.setText(StringUtil.getString(oftenPassenger.getRealname()));
            }
        }else{
            mPresenter.onlyEnglish(etPsgFirstName, etSecondName);
            llPsgSecondName.setVisibility(View.VISIBLE);
            psgFirstName.setText(R.string.psg_first_name);
            etPsgFirstName.setHint(getString(R.string.psg_first_name_tips));
            etPsgFirstName.setText("");
            etSecondName.setText("");
            etSecondName.setHint(getString(R.string.psg_second_name_tips));
            if (oftenPassenger != null) {
                etPsgFirstName.setText(StringUtil.getString(oftenPassenger.getEnglishfirstname()));
                etSecondName.setText(StringUtil.getString(oftenPassenger.getEnglishlastname()));
            }
        }
    }
    

    private void initClickListener() {
        rgNameType.setOnCheckedChangeListener(this);
        // Each change to the card number recomputes the birthday while the ID type is "1"; other
        // ID types leave the birthday to the date picker.
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && idCardType !=null && idCardType.equalsIgnoreCase("1")) {//身份证
                    tvBirthdayNum.setText(StringUtil.getIdcardBirthday(s.toString()));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @OnClick({R.id.tv_input_name_info, R.id.ll_card_type, R.id.tv_birthday_num, R.id.tv_title_right,  R.id.tv_sex,R.id.delete_passenger})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_passenger:
                // The confirm callback deletes using beneficiaryId, which is 0 when no passenger
                // was passed; alertDeleteView is read inside the lambda, after the assignment has
                // finished.
                alertDeleteView = DialogUtil.createDialog(this, getString(R.string.delete_insur_preson), v -> {
                    mPresenter.delPreson(this, beneficiaryId);
                    alertDeleteView.dismiss();
                });
                break;
            case R.id.tv_input_name_info:
                UIHelper.jumpActivity(this, EditPsgNameInfoActivity.class);
                break;
            case R.id.ll_card_type:
                hideKeyboard();
                // A new window is built on every tap of the card-type row.
                psgCardTypeWindow = new PsgCardTypeWindow(this,3);
                psgCardTypeWindow.setListener(bean -> {
                    tvCardType.setText(bean.getDescription());
                    // The chosen key becomes the ID type as a decimal string; for example key 1
                    // gives "1", which turns on birthday filling from the card number.
                    idCardType = bean.getKeyInt()+"";
                    if (oftenPassenger != null) {
                        // The paper type is set before getShowIdCardItem is asked again; the card
                        // number and paperId are then reloaded from the returned document, or from
                        // a new bean when it is null.
                        oftenPassenger.setPaperType(idCardType);
                        idCardItem = oftenPassenger.getShowIdCardItem();
                        if(idCardItem == null){
                            idCardItem = oftenPassenger.getNewBeneficiaryBean();
                        }
                        etCardNum.setText(idCardItem.getPaperNo());
                        paperId = idCardItem.getId();
                    }
                    // Re-run so the name-type controls follow the new ID type; checkNameType is
                    // not called, so the name fields keep their text.
                    mPresenter.checkType(idCardType, nameType, rgNameType, tvInputNameInfo);
                });
                psgCardTypeWindow.show();
                break;
            case R.id.tv_birthday_num:
                InputMethodUtils.hideSoftInput(this);
                birthdayTimeWindow = new PickerTimeWindow(this, 1);
                birthdayTimeWindow.setPickerTimeListener((date, v) -> {
                    // The birthday is kept only as text in DateUtil.FORMAT_YMD, and the save click
                    // sends it exactly as read from tvBirthdayNum.
                    String dateString = DateUtil.date2Str(date, DateUtil.FORMAT_YMD);
                    tvBirthdayNum.setText(dateString);
                });
                birthdayTimeWindow.show();
                break;
            case R.id.tv_title_right:
                // Every value is read at click time as raw text, with sex sent as "1" or "2".
                mPresenter.addEditPreson(type, beneficiaryId, paperId, nameType, etPsgFirstName.getText().toString(), etSecondName.getText().toString(), idCardType, etCardNum.getText().toString(), tvBirthdayNum.getText().toString(), String.valueOf(sex));
                break;

            case R.id.tv_sex:
                BottomDialog dialog = BottomDialog.openDialog(this, new String[]{this.getString(R.string.man), this.getString(R.string.woman)});
                // The position indexes the same two-item order passed to openDialog, so 0 gives
                // man and sex 1, and 1 gives woman and sex 2.
                dialog.listView.setOnItemClickListener((parent, view1, position, id) -> {
                    String[] sexNames = {this.getString(R.string.man), this.getString(R.string.woman)};
                    tvSex.setText(sexNames[position]);
                    sex = position + 1;
                    dialog.dismiss();
                });
                dialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * 添加或修改常用联系人
     *
     * @param baseResponse
     */
    @Override
    public void addOrChangePassenger(BaseResponse baseResponse) {
        // In add mode only result code 73 is set, with no data returned.
        if (activityType == 73) {
            showMessage(R.string.add_success);
            setResult(73);
        } else if (activityType == 74) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // A null passenger is replaced by an empty one so the result still carries the edits.
            if (oftenPassenger==null){
                oftenPassenger=new PassengerItem();
            }
            if (nameType.equals("0")) {
                oftenPassenger.setRealname(etPsgFirstName.getText().toString().trim());

            }else{
                oftenPassenger.setEnglishfirstname(etPsgFirstName.getText().toString().trim());
                oftenPassenger.setEnglishlastname(etSecondName.getText().toString().trim());
            }
            // These two calls write back the values already held, so the id and passenger type
            // stay unchanged.
            oftenPassenger.setId(oftenPassenger.getId());
            oftenPassenger.setPassagertype(oftenPassenger.getPassagertype());
            oftenPassenger.setSex(String.valueOf(sex));
            // The card number is written into idCardItem, and this step is skipped when idCardItem
            // is null, as it is when no passenger was passed.
            if (idCardItem != null) idCardItem.setPaperNo(etCardNum.getText().toString().trim());
            oftenPassenger.setBornDate(tvBirthdayNum.getText().toString().trim());
            oftenPassenger.setPaperType(idCardType);
            // The caller receives the edited passenger under the same "passenger" key that
            // initView reads, with result code 74.
            bundle.putSerializable("passenger", oftenPassenger);
            intent.putExtras(bundle);
            setResult(74, intent);
        }
        // Runs for every activityType, so for values other than 73 and 74 the screen closes with
        // no result set.
        finish();
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two buttons are ignored; each case sets nameType before calling
        // checkNameType, which reads it.
        switch (checkedId) {
            case R.id.rb_select_ch: //国内用户
                nameType = "0";
                checkNameType();
                break;
            case R.id.rb_select_eng://国际用户
                nameType = "1";
                checkNameType();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Request code 151 returns an OftenPassenger under "idCard", and only its paper type is
        // kept.
        if (requestCode == 151) {
            OftenPassenger idCardPassenger = (OftenPassenger) data.getSerializableExtra("idCard");
            idCardType = idCardPassenger.getPapertype();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the keyboard on every resume, including the return from a picker or from
        // EditPsgNameInfoActivity.
        InputMethodUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        // Ends the attach started in initView before the activity is torn down.
        mPresenter.onDetach();
        if (birthdayTimeWindow != null) {
            birthdayTimeWindow = null;
        }
        super.onDestroy();
    }
}
