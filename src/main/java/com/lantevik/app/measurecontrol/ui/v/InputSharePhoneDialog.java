/*
 * Collects a shared account as a country code plus a number. Tapping the country label opens a
 * CountryPicker that writes "+code" into it, and confirm hands the listener the code's digits
 * joined to the trimmed number. The soft keyboard is toggled as soon as the view is created, and
 * an empty number keeps the dialog open with a toast.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountryPicker;
import com.lantevik.app.measurecontrol.country.OnPick;
import com.lantevik.app.measurecontrol.databinding.DialogInputSharePhoneBinding;

public class InputSharePhoneDialog extends BaseDialogFragment implements View.OnClickListener {

    DialogInputSharePhoneBinding mBinding = null;
    /**
     * Set through setListener; while it is null, confirm just closes the dialog.
     */
    Listener listener = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_input_share_phone, container, false);
        InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, 0);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvCountry.setOnClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvCancel) {
            dismiss();
        } else if (v == mBinding.tvConfirm) {
            // Whitespace-only input counts as empty, so the dialog stays open and shows a toast.
            if (mBinding.etVFileName.getText().toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.Please_enter_shared_account), Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    // The plus sign is stripped and the rest joined to the number, e.g. "+86" and
                    // "12345" give "8612345". Before any pick, the label's layout text is used as
                    // is.
                    listener.onClickOK(mBinding.tvCountry.getText().toString().trim().replace("+","")+mBinding.etVFileName.getText().toString().trim());
                }
                dismiss();
            }

        } else if (v == mBinding.tvCountry) {
            // Only the label is updated; the code is read back from it at confirm time.
            CountryPicker countryPicker = CountryPicker.newInstance(null, new OnPick() {
                @Override
                public void onPick(Country country) {
                    String countryCode = Integer.toString(country.code);
                    mBinding.tvCountry.setText("+" + countryCode);
                }
            });
            // Shown through the parent fragment manager, the one that hosts this dialog.
            countryPicker.show(getParentFragmentManager(), "country");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses whenever the fragment detaches from its host.
        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Answers false to the base class's outside-touch setting.
        return false;
    }

    public interface Listener {
        void onClickOK(String account);
    }
}
