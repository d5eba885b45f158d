/*
 * Wires the activity's layout to it. The constructor looks up each required view by id, casts it
 * into the activity's field, and routes the clicks of six views to the activity's single onClick.
 * Those six clickable views are also kept here, so unbind can detach their listeners after nulling
 * every field it set. Construct it once the activity's content view is set, because the lookups
 * start at the source view. Call unbind only once, because a second call throws.
 */
package com.fenlerex.thbao.passenger.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.TitleLayout;

public class AddEditInsurPassengerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null here marks the bindings as already released.
   */
  private AddEditInsurPassengerActivity target;
  /**
   * These six hold the clickable views so unbind can remove their listeners; tv_title_right has no
   * field on the activity, so this is its only reference.
   */
  private View viewTvInputNameInfo;
  private View viewLlCardType;
  private View viewTvBirthdayNum;
  private View viewTvTitleRight;
  private View viewTvSex;
  private View viewDeletePassenger;

  public AddEditInsurPassengerActivity_ViewBinding(AddEditInsurPassengerActivity target) {
    // Binds against the decor view: tv_title_right lives inside the TitleLayout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a view missing from source makes Butter Knife throw with the field
   * or method description in its message. An id dropped from the layout therefore fails here at
   * bind time, not later as a null field.
   */
  public AddEditInsurPassengerActivity_ViewBinding(final AddEditInsurPassengerActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    target.llMainview = Utils.findRequiredViewAsType(source, R.id.ll_mainview, "field 'llMainview'", LinearLayout.class);
    target.psgFirstName = Utils.findRequiredViewAsType(source, R.id.psg_first_name, "field 'psgFirstName'", TextView.class);
    target.etSecondName = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'etSecondName'", EditText.class);
    target.etPsgFirstName = Utils.findRequiredViewAsType(source, R.id.et_psg_first_name, "field 'etPsgFirstName'", EditText.class);
    target.rbSelectCh = Utils.findRequiredViewAsType(source, R.id.rb_select_ch, "field 'rbSelectCh'", RadioButton.class);
    target.rbSelectEng = Utils.findRequiredViewAsType(source, R.id.rb_select_eng, "field 'rbSelectEng'", RadioButton.class);
    target.rgNameType = Utils.findRequiredViewAsType(source, R.id.rg_name_type, "field 'rgNameType'", RadioGroup.class);
    target.llPsgSecondName = Utils.findRequiredViewAsType(source, R.id.ll_psg_second_name, "field 'llPsgSecondName'", LinearLayout.class);
    target.llFirstName = Utils.findRequiredViewAsType(source, R.id.ll_first_name, "field 'llFirstName'", LinearLayout.class);
    // Found untyped first and cast afterwards, so the same View can be stored for unbind and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_input_name_info, "field 'tvInputNameInfo' and method 'onClick'");
    target.tvInputNameInfo = Utils.castView(view, R.id.tv_input_name_info, "field 'tvInputNameInfo'", TextView.class);
    viewTvInputNameInfo = view;
    // Debouncing ignores clicks that arrive before the previous click's handling has re-enabled
    // the listener, so a quick double tap reaches onClick once. The activity's onClick receives
    // the clicked View and must tell the six apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.psgCardType = Utils.findRequiredViewAsType(source, R.id.psg_card_type, "field 'psgCardType'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'llCardType' and method 'onClick'");
    target.llCardType = Utils.castView(view, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
    viewLlCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelectCardType = Utils.findRequiredViewAsType(source, R.id.iv_select_card_type, "field 'ivSelectCardType'", ImageView.class);
    target.psgCardNum = Utils.findRequiredViewAsType(source, R.id.psg_card_num, "field 'psgCardNum'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.psgBirthdayNum = Utils.findRequiredViewAsType(source, R.id.psg_birthday_num, "field 'psgBirthdayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday_num, "field 'tvBirthdayNum' and method 'onClick'");
    target.tvBirthdayNum = Utils.castView(view, R.id.tv_birthday_num, "field 'tvBirthdayNum'", TextView.class);
    viewTvBirthdayNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_passenger, "field 'deletePassenger' and method 'onClick'");
    target.deletePassenger = Utils.castView(view, R.id.delete_passenger, "field 'deletePassenger'", TextView.class);
    viewDeletePassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click handler is bound here; the activity keeps no field for this view, so the
    // description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and then nulling it means a second unbind sees null and throws instead of
    // clearing twice.
    AddEditInsurPassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not used after unbinding.
    target.titleLayout = null;
    target.scContent = null;
    target.llMainview = null;
    target.psgFirstName = null;
    target.etSecondName = null;
    target.etPsgFirstName = null;
    target.rbSelectCh = null;
    target.rbSelectEng = null;
    target.rgNameType = null;
    target.llPsgSecondName = null;
    target.llFirstName = null;
    target.tvInputNameInfo = null;
    target.psgCardType = null;
    target.tvCardType = null;
    target.llCardType = null;
    target.ivSelectCardType = null;
    target.psgCardNum = null;
    target.etCardNum = null;
    target.psgBirthdayNum = null;
    target.tvBirthdayNum = null;
    target.tvSex = null;
    target.deletePassenger = null;

    // Removing each listener releases the anonymous listener's hold on the activity, which it
    // captured as target.
    viewTvInputNameInfo.setOnClickListener(null);
    viewTvInputNameInfo = null;
    viewLlCardType.setOnClickListener(null);
    viewLlCardType = null;
    viewTvBirthdayNum.setOnClickListener(null);
    viewTvBirthdayNum = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewDeletePassenger.setOnClickListener(null);
    viewDeletePassenger = null;
  }
}
