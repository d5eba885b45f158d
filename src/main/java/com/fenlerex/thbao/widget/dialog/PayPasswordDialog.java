/*
 * A bottom dialog that shows the amount and pay way and reads a password. The password must be
 * exactly six characters long; the dialog then dismisses itself and passes payBean and the
 * password to the listener. The forgot link instead dismisses the dialog and posts a
 * CHANGE_PAY_PWD event, without calling the listener.
 */
package com.fenlerex.thbao.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordermanager.bean.PayBean;
import com.fenlerex.thbao.book_train.bean.pay.PaymentInfo;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.base.BaseBottomDialog;

import java.text.DecimalFormat;

/**
 * Asks for the six-digit pay password for paying the order with payBean (showPayBean, when given,
 * is the pay way shown instead); "forgot" asks for a new one.
 */
public class PayPasswordDialog extends BaseBottomDialog {

    private final PaymentInfo paymentInfo;
    private final PayBean payBean;
    /**
     * Used only for the pay way label; the listener always receives payBean.
     */
    private final PayBean showPayBean;
    private final ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm(PayBean payBean, String pwd);
    }

    public PayPasswordDialog(PaymentInfo paymentInfo, PayBean payBean, PayBean showPayBean, ConfirmListener listener) {
        this.paymentInfo = paymentInfo;
        this.payBean = payBean;
        this.showPayBean = showPayBean;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_password;
    }

    /**
     * The amount is formatted with the pattern 0.##: 120 shows as ¥120, 99.5 as ¥99.5, and 99.456
     * as ¥99.46.
     */
    @Override
    public void bindView(View view) {
        ((TextView) view.findViewById(R.id.tv_pwd_amount)).setText("¥" + new DecimalFormat("0.##").format(paymentInfo.getPayAmount()));
        ((TextView) view.findViewById(R.id.tv_pwd_way)).setText((showPayBean != null ? showPayBean : payBean).getName());
        EditText etPwd = view.findViewById(R.id.et_pay_pwd);
        view.findViewById(R.id.iv_pwd_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> {
            dismiss();
            // The posted tag is the enum's ordinal, so reordering EnumEventTag changes the value
            // posted.
            EventManager.post(EnumEventTag.CHANGE_PAY_PWD.ordinal());
        });
        view.findViewById(R.id.tv_pwd_confirm).setOnClickListener(v -> {
            String pwd = etPwd.getText().toString();
            // Only the length is checked. For example, five characters shows the toast and the
            // dialog stays open.
            if (pwd.length() != 6) {
                Toast.makeText(getContext(), R.string.input_pay_pwd, Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is dismissed before the callback runs.
            dismiss();
            listener.onConfirm(payBean, pwd);
        });
    }
}
