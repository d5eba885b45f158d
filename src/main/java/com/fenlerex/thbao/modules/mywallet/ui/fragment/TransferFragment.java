/*
 * The withdrawal screen. When its view is built it injects and attaches the WalletPresenter, ties
 * the invoice switch to the invoice section and asks for the wallet. showWallet fills the balance,
 * card and invoice texts and keeps the balance for "withdraw all". onClick checks the amount and
 * the rule checkbox before calling withdraw, and onWithdrawn clears the amount and redraws from
 * the wallet it is given. The presenter is detached in onDestroyView.
 */
package com.fenlerex.thbao.modules.mywallet.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.fenlerex.library.widget.HighlightTextView;
import com.fenlerex.library.widget.RoundTextView;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseFragment;
import com.fenlerex.thbao.modules.mywallet.bean.WalletResult;
import com.fenlerex.thbao.modules.mywallet.presenter.WalletPresenter;
import com.fenlerex.thbao.modules.mywallet.view.WalletMvpView;
import com.fenlerex.thbao.widget.SwitchView;

/**
 * Withdraws from the wallet to the bound bank card, with an invoice when the switch is on.
 */
public class TransferFragment extends BaseFragment implements WalletMvpView {

    TextView tvBackCard, tvBackCardType, tvCardTag, tvOutAll, invoiceType, invoiceTitle, tvTaxNo, invoiceName,
            thAddress, tvThBank, tvPostAddress, tvReceiver, tvNotice1;
    ImageView ivRight;
    RelativeLayout rlAddChangeCard, rlInfo;
    AppCompatEditText etCashOutPrice;
    HighlightTextView tvMoneyDetail, tvNotice2;
    RoundTextView tvConfirmOut;
    View bankView, invoiceView, llInvoice;
    SwitchView swInvoice;
    CheckBox cbRule;
    LinearLayout llRule, contanier;

    /**
     * Set by getActivityComponent().inject(this) in initWidget.
     */
    public WalletPresenter<WalletMvpView> mPresenter;
    /** The balance shown. */
    private String balance = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfer;
    }

    @Override
    protected void initWidget(View view) {
        // Injection must come first, since mPresenter is null until then. The presenter must also
        // be attached before getWallet so the reply has a view to reach.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);
        // The invoice section keeps its laid-out visibility until the switch first changes, and
        // then follows it.
        swInvoice.setOnCheckedChangeListener((button, on) -> llInvoice.setVisibility(on ? View.VISIBLE : View.GONE));
        mPresenter.getWallet();
    }

    @Override
    public void showWallet(WalletResult.Wallet w) {
        // Kept as the raw string so "withdraw all" can copy it into the amount field as it is.
        balance = w.balance;
        tvNotice1.setText(getString(R.string.wallet_balance, w.balance));
        // A null bankName means no card is bound: the add-card prompt takes the bank name's place,
        // and the card type and tail are blanked.
        boolean card = w.bankName != null;
        tvBackCard.setText(card ? w.bankName : getString(R.string.wallet_add_card));
        tvBackCardType.setText(card ? w.cardType : "");
        tvCardTag.setText(card ? getString(R.string.wallet_card_tail, w.cardTail) : "");
        invoiceType.setText(getString(R.string.wallet_invoice_type, w.invoiceType));
        invoiceTitle.setText(getString(R.string.wallet_invoice_title, w.invoiceTitle));
        tvTaxNo.setText(getString(R.string.wallet_tax_no, w.taxNo));
        invoiceName.setText(getString(R.string.wallet_invoice_name, w.invoiceName));
        thAddress.setText(getString(R.string.wallet_th_address, w.address));
        tvThBank.setText(getString(R.string.wallet_th_bank, w.bank));
        tvPostAddress.setText(getString(R.string.wallet_post_address, w.postAddress));
        tvReceiver.setText(getString(R.string.wallet_receiver, w.receiver));
    }

    @Override
    public void onWithdrawn(WalletResult.Wallet wallet) {
        showMessage(R.string.wallet_withdraw_done);
        // The field is cleared and the texts redrawn from the returned wallet, so the next
        // "withdraw all" copies the balance after the withdrawal.
        etCashOutPrice.setText("");
        showWallet(wallet);
    }

    /**
     * "Withdraw all" fills in the balance shown; confirm submits the amount once the rules are
     * agreed to. The card, money-detail and rule entries open screens the app does not hold.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_out_all) {
            etCashOutPrice.setText(balance);
        } else if (view.getId() == R.id.tv_confirm_out) {
            String amount = String.valueOf(etCashOutPrice.getText()).trim();
            // An amount that is empty after trimming gets the hint; otherwise the trimmed text is
            // what gets sent.
            if (TextUtils.isEmpty(amount)) {
                showMessage(R.string.wallet_amount_hint);
            } else if (!cbRule.isChecked()) {
                showMessage(R.string.wallet_read_rule);
            } else {
                mPresenter.withdraw(amount, swInvoice.isChecked());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching when the view goes ends the presenter's link to this fragment together with
        // its views.
        mPresenter.onDetach();
        super.onDestroyView();
    }
}
