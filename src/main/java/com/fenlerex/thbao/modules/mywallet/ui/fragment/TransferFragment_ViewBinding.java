/*
 * Binds the transfer fragment's layout to its view fields and sends clicks from six views to the
 * fragment's single onClick handler. The constructor does all the work. It looks each view up in
 * the source view by resource id, casts it where a typed field needs it, and attaches a debouncing
 * listener to the clickable ones. unbind reverses this once: it clears the fragment's fields and
 * detaches every listener. Calling it a second time throws.
 */
package com.fenlerex.thbao.modules.mywallet.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.library.widget.RoundTextView;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.widget.SwitchView;

/**
 * Implements Unbinder so the fragment can release every view reference through one unbind call.
 */
public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  /**
   * The six clickable views are kept in these fields and not just in the target, because unbind
   * must still reach them to remove their listeners. The view held at 35 has no field on the
   * fragment at all.
   */
  private View view2131297359;

  private View view2131297134;

  private View view2131297210;

  private View view2131297115;

  private View view2131296981;

  private View view2131298187;

  /**
   * Every findRequired call throws if the source layout lacks that id. The quoted string names the
   * field or method in that error, so a missing view fails here instead of as a later null
   * pointer.
   */
  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    target.tvBackCard = Utils.findRequiredViewAsType(source, R.id.tv_back_card, "field 'tvBackCard'", TextView.class);
    target.tvBackCardType = Utils.findRequiredViewAsType(source, R.id.tv_back_card_type, "field 'tvBackCardType'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvCardTag = Utils.findRequiredViewAsType(source, R.id.tv_card_tag, "field 'tvCardTag'", TextView.class);
    // Views with both a field and a click handler are looked up once into the shared local view,
    // cast into the target field, remembered for unbind, and then given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.rl_add_change_card, "field 'rlAddChangeCard' and method 'onClick'");
    target.rlAddChangeCard = Utils.castView(view, R.id.rl_add_change_card, "field 'rlAddChangeCard'", RelativeLayout.class);
    view2131297359 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap does not run onClick twice. All six listeners call the same target.onClick with
    // the clicked view, so that method has to tell them apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCashOutPrice = Utils.findRequiredViewAsType(source, R.id.et_cash_out_price, "field 'etCashOutPrice'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onClick'");
    target.tvMoneyDetail = Utils.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'", HighlightTextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out_all, "field 'tvOutAll' and method 'onClick'");
    target.tvOutAll = Utils.castView(view, R.id.tv_out_all, "field 'tvOutAll'", TextView.class);
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_out, "field 'tvConfirmOut' and method 'onClick'");
    target.tvConfirmOut = Utils.castView(view, R.id.tv_confirm_out, "field 'tvConfirmOut'", RoundTextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bankView, invoiceView and llInvoice are bound as plain View with no cast, so the fragment
    // can only treat them as generic views.
    target.bankView = Utils.findRequiredView(source, R.id.bank_view, "field 'bankView'");
    target.swInvoice = Utils.findRequiredViewAsType(source, R.id.sw_invoice, "field 'swInvoice'", SwitchView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice2, "field 'tvNotice2' and method 'onClick'");
    target.tvNotice2 = Utils.castView(view, R.id.tv_notice2, "field 'tvNotice2'", HighlightTextView.class);
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invoiceView = Utils.findRequiredView(source, R.id.view_invoice, "field 'invoiceView'");
    target.llInvoice = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice'");
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoiceType'", TextView.class);
    target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoice_title, "field 'invoiceTitle'", TextView.class);
    target.tvTaxNo = Utils.findRequiredViewAsType(source, R.id.tv_tax_no, "field 'tvTaxNo'", TextView.class);
    target.invoiceName = Utils.findRequiredViewAsType(source, R.id.invoice_name, "field 'invoiceName'", TextView.class);
    target.thAddress = Utils.findRequiredViewAsType(source, R.id.th_address, "field 'thAddress'", TextView.class);
    target.tvThBank = Utils.findRequiredViewAsType(source, R.id.tv_th_bank, "field 'tvThBank'", TextView.class);
    target.cbRule = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'cbRule'", CheckBox.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    target.tvPostAddress = Utils.findRequiredViewAsType(source, R.id.tv_post_address, "field 'tvPostAddress'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    // The field is named contanier but is bound to ll_container. The quoted name in the error
    // message must match the field's spelling.
    target.contanier = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'contanier'", LinearLayout.class);
    // tv_rule is bound only for its click handler. The fragment gets no field for it, so the
    // reference lives solely in view2131298187.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view2131298187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the null check so the fields can still be cleared
    // after this.target is set to null. A second unbind finds null and throws.
    TransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds its old views. Any fragment code that
    // touches these fields after unbind gets a null pointer.
    target.tvBackCard = null;
    target.tvBackCardType = null;
    target.ivRight = null;
    target.tvCardTag = null;
    target.rlAddChangeCard = null;
    target.etCashOutPrice = null;
    target.tvMoneyDetail = null;
    target.tvOutAll = null;
    target.rlInfo = null;
    target.tvConfirmOut = null;
    target.bankView = null;
    target.swInvoice = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.invoiceView = null;
    target.llInvoice = null;
    target.invoiceType = null;
    target.invoiceTitle = null;
    target.tvTaxNo = null;
    target.invoiceName = null;
    target.thAddress = null;
    target.tvThBank = null;
    target.cbRule = null;
    target.llRule = null;
    target.tvPostAddress = null;
    target.tvReceiver = null;
    target.contanier = null;

    // Removing the listeners matters because each anonymous listener holds the fragment. Without
    // this, the views would keep the fragment reachable.
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131298187.setOnClickListener(null);
    view2131298187 = null;
  }
}
