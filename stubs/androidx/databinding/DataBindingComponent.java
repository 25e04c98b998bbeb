// Stand-in for androidx.databinding.DataBindingComponent of the androidx.databinding runtime, which Maven Central does not serve.
package androidx.databinding;

/**
 * The binding adapters' holder; the app binds without one.
 */
public interface DataBindingComponent {
}
