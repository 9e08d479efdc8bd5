// Stand-in for androidx.databinding.adapters.ListenerUtil of the androidx data-binding adapters
// (not served).
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {

    private ListenerUtil() {
    }

    /** Keeps the listener in the view's tag under the id and returns the one kept there before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}
