// Stand-in for androidx.databinding.DataBinderMapperImpl, the glue class the data-binding
// compiler generates into an app (no compiler runs here). It joins the app's mapper, found by
// name so that this source root builds without the app's classes.
package androidx.databinding;

/** The mapper DataBindingUtil asks: the app's mapper and its dependencies. */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String APP_MAPPER = "com.lantevik.app.measurecontrol.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the data-binding mapper " + APP_MAPPER, e);
        }
    }
}
