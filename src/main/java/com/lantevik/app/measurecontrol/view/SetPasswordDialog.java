/*
 * Builds its layout in code: a masked text field above an OK button in a vertical LinearLayout.
 * The listener field is read only when OK is tapped, so it may be set at any time before then.
 */
package com.lantevik.app.measurecontrol.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lantevik.app.measurecontrol.R;

/**
 * Asks for a new password. OK with a non-empty entry hands it to the listener and closes the
 * dialog; an empty entry keeps it open.
 */
public class SetPasswordDialog extends Dialog {
    private OnClickListener listener;

    public interface OnClickListener {
        void result(String result);
    }

    public SetPasswordDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText password = new EditText(context);
        // The password variation masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button ok = new Button(context);
        ok.setText(R.string.confirm);
        root.addView(password);
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an entry of only spaces count as empty. It also means leading and
                // trailing spaces never reach the listener.
                String text = password.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // With no listener set, a valid entry still closes the dialog, and the text is
                // dropped.
                if (listener != null) {
                    listener.result(text);
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
