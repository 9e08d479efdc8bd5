// Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the androidx data-binding
// adapters (not served).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    public static void setBackground(View view, Drawable drawable) {
        // Unlike the library, no setBackgroundDrawable fallback below API 16.
        view.setBackground(drawable);
    }
}
