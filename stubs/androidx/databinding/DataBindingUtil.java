// Stand-in for androidx.databinding.DataBindingUtil of the androidx.databinding runtime, which Maven Central does not serve.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and binds it through the app's mapper, the class DataBinderMapperImpl in the
 * app's package (as the generator names it).
 */
public class DataBindingUtil {

    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) getMapper(inflater).getDataBinder(null, root, layoutId);
    }

    /**
     * Binds an inflated layout; its root carries the tag "layout/NAME_0" of its layout, as the
     * generator tags it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout: " + tag);
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return (T) getMapper(LayoutInflater.from(root.getContext())).getDataBinder(null, root, layoutId);
    }

    private static synchronized DataBinderMapper getMapper(LayoutInflater inflater) {
        if (sMapper == null) {
            String name = inflater.getContext().getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                sMapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper " + name, e);
            }
        }
        return sMapper;
    }
}
