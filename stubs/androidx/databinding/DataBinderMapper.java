// Stand-in for androidx.databinding.DataBinderMapper of the androidx data-binding runtime (not
// served). The app's mappers (com.lantevik.app.measurecontrol.DataBinderMapperImpl) extend it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns an inflated layout (its id and root tag) into the binding class generated for it. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/dialog_tip_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null when this mapper does not know it. */
    public abstract String convertBrIdToString(int id);

    /** Other mappers to ask as well, such as those of libraries. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
