/*
 * Static binding helper that writes a package's expiry into a TextView: a fixed label for
 * permanent packages, otherwise a formatted local date.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.widget.TextView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

public class BindingAdapters {

    public static void setExpiryText(TextView view, PackageSummary.Package pkg) {
        // A null package leaves the view's current text unchanged.
        if (pkg != null) {
            if (pkg.isPermanent()) {
                view.setText(R.string.package_record_expirydate_permanent);
            } else {
                org.threeten.bp.format.DateTimeFormatter formatter = org.threeten.bp.format.DateTimeFormatter.ofPattern(view.getContext().getString(R.string.package_record_expirydate));
                // Uses the system default zone, so the shown wall-clock time follows the device
                // setting.
                String time = org.threeten.bp.LocalDateTime.ofInstant(pkg.getExpiryDate().toInstant(), org.threeten.bp.ZoneId.systemDefault()).format(formatter);
                view.setText(time);
            }
        }
    }

}
