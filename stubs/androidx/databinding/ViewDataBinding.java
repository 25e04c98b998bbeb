// Stand-in for androidx.databinding.ViewDataBinding of the androidx.databinding runtime, which Maven Central does not serve.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the binding classes: holds the root view and the lifecycle owner; a changed variable
 * asks for a rebind, which runs on the main thread (or at once on executePendingBindings).
 */
public abstract class ViewDataBinding extends BaseObservable {

    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = this::executePendingBindings;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
        requestRebind();
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        synchronized (this) {
            mPendingRebind = false;
        }
        mHandler.removeCallbacks(mRebindRunnable);
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return mPendingRebind;
    }

    /**
     * Removes the listeners this binding registered on the objects it observes; a binding that
     * observes nothing has none to remove.
     */
    public void unbind() {
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();
}
