// Stand-in for androidx.databinding.DataBindingComponent of the androidx data-binding runtime
// (not served). The app's bindings only pass it along; it has no members they call.
package androidx.databinding;

/** Holds the instances whose binding adapters a binding calls; none are used here. */
public interface DataBindingComponent {
}
