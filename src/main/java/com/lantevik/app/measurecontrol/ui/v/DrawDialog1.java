package com.lantevik.app.measurecontrol.ui.v;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;

/**
 * Newer twin of DrawDialog for the measuring screen: it only offers the drawing types and reports
 * the tapped one by its view name ("drawDialogLine1", "drawDialogLine2", "drawDialogClassic",
 * "drawDialogNew", "drawDialogAi", "draw3d", "draw3dSlices"). The host draws from its own data.
 * The argument "show3d" shows the 3D entries.
 */
public class DrawDialog1 extends DialogFragment {
    private OnDialogListener mlistener;

    public interface OnDialogListener {
        void dialogClose(String flag);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mlistener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), R.style.dialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_draw, container, false);
        TextView line1 = view.findViewById(R.id.drawDialogLine1);
        TextView line2 = view.findViewById(R.id.drawDialogLine2);
        line1.setText(getString(R.string.diagram) + '1');
        line2.setText(getString(R.string.diagram) + '2');
        Group group = view.findViewById(R.id.gp);
        if (getArguments() != null && getArguments().getBoolean("show3d", false)) {
            group.setVisibility(View.VISIBLE);
        }
        report(line1, "drawDialogLine1");
        report(line2, "drawDialogLine2");
        report(view.findViewById(R.id.drawDialogClassic), "drawDialogClassic");
        report(view.findViewById(R.id.drawDialogNew), "drawDialogNew");
        report(view.findViewById(R.id.drawDialogAi), "drawDialogAi");
        report(view.findViewById(R.id.drawDialog3D), "draw3d");
        report(view.findViewById(R.id.drawDialog3DSlices), "draw3dSlices");
        return view;
    }

    /**
     * The host's listener dismisses the dialog; without one the tap only closes it.
     */
    private void report(View option, final String flag) {
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mlistener != null) {
                    mlistener.dialogClose(flag);
                } else {
                    dismiss();
                }
            }
        });
    }
}
