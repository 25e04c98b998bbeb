/*
 * Connects the counter screen to its view model: the displayed number follows the view model's
 * LiveData, and the two buttons call the view model's decrement and increment. Observation needs
 * both a view model and a lifecycle owner; executeBindings moves the observer when the view model
 * changes and observes at most once per view model. Clicks go straight to the view model, which is
 * expected to update the LiveData that then refreshes the text.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.CounterFragmentViewModel;

/**
 * Binding of counter_fragment (written by hand in the generator's form): the counter shows the
 * view model's value (LiveData, with the lifecycle owner) and its buttons count up and down.
 */
public class CounterFragmentBinding extends ViewDataBinding {

    public final Button counterMinusBtn;
    public final Button counterPlusBtn;
    public final TextView counterValue;

    private CounterFragmentViewModel mViewmodel;
    private CounterFragmentViewModel mObserved;
    /**
     * Kept as one instance so removeObserver can find the same observer that observe registered.
     */
    private final Observer<Integer> counterObserver = value -> showCounterValue(value);

    protected CounterFragmentBinding(View root) {
        super(null, root, 1);
        counterMinusBtn = root.findViewById(R.id.counter_minus_btn);
        counterPlusBtn = root.findViewById(R.id.counter_plus_btn);
        counterValue = root.findViewById(R.id.counter_value);
    }

    private void showCounterValue(Integer value) {
        // A null value empties the text; 5 is shown as "5".
        counterValue.setText(value == null ? null : String.valueOf(value));
    }

    public static CounterFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached and added by hand so bind receives the fragment layout's root.
        View view = inflater.inflate(R.layout.counter_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static CounterFragmentBinding bind(View view) {
        return new CounterFragmentBinding(view);
    }

    public void setViewmodel(CounterFragmentViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        // Takes effect on the scheduled pass, where the observer is moved.
        requestRebind();
    }

    public CounterFragmentViewModel getViewmodel() {
        return mViewmodel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewmodel) {
            setViewmodel((CounterFragmentViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        CounterFragmentViewModel viewmodel = mViewmodel;
        // Without a lifecycle owner nothing is observed and the text stays as it was; observation
        // can start on a later pass once an owner exists.
        LifecycleOwner owner = getLifecycleOwner();
        // Switching view models first detaches from the old LiveData, so values from the old model
        // no longer reach the text.
        if (mObserved != null && mObserved != viewmodel) {
            mObserved.getCounterValueField().removeObserver(counterObserver);
            mObserved = null;
        }
        // The mObserved check stops a second observe call for the same view model on every rebind.
        if (viewmodel != null && owner != null && mObserved == null) {
            viewmodel.getCounterValueField().observe(owner, counterObserver);
            mObserved = viewmodel;
        }
        // The listeners capture the current view model, so they are set anew on each pass; with no
        // view model the buttons lose their listeners.
        counterMinusBtn.setOnClickListener(viewmodel == null ? null : v -> viewmodel.onDecrement());
        counterPlusBtn.setOnClickListener(viewmodel == null ? null : v -> viewmodel.onIncrement());
    }
}
