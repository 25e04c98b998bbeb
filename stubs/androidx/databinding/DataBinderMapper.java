// Stand-in for androidx.databinding.DataBinderMapper of the androidx.databinding runtime, which Maven Central does not serve.
package androidx.databinding;

import android.view.View;

/**
 * Finds the binding class of a layout; the app's DataBinderMapperImpl (in its own package) knows
 * its layouts.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
