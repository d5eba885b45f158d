/*
 * A bottom dialog that reads an auth code, trims it, and passes it with the order's PayBean to the
 * listener; an empty code shows a toast instead. The confirm button never dismisses the dialog,
 * while the close icon does.
 */
package com.fenlerex.thbao.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordermanager.bean.PayBean;
import com.fenlerex.thbao.modules.base.BaseBottomDialog;

/**
 * Asks for the credit auth code of an order; the caller closes it once the code is accepted.
 */
public class CreditCodePayDialog extends BaseBottomDialog {

    private final AuthCodeListener listener;
    private final PayBean payBean;

    public interface AuthCodeListener {
        void onAuthCode(PayBean codePayBean, String authCode);
    }

    public CreditCodePayDialog(AuthCodeListener listener, PayBean payBean) {
        this.listener = listener;
        this.payBean = payBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_credit_code_pay;
    }

    @Override
    public void bindView(View view) {
        EditText etCode = view.findViewById(R.id.et_auth_code);
        view.findViewById(R.id.iv_code_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_code_confirm).setOnClickListener(v -> {
            // Trimmed, so a code made only of spaces counts as empty.
            String code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), R.string.input_auth_code, Toast.LENGTH_SHORT).show();
            } else {
                // The dialog stays open, so the caller can close it once the code is accepted or
                // leave it open for another try.
                listener.onAuthCode(payBean, code);
            }
        });
    }
}
