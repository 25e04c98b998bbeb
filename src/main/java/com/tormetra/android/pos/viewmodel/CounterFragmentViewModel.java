/*
 * Keeps a whole-number count in LiveData that the dialog's buttons raise and lower, and that
 * callers read back as a Double.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * The piece counter of the amount dialogs (e.g. how many containers are on the scale). It never goes
 * below 0.
 */
public class CounterFragmentViewModel extends ViewModel {

    /**
     * Starting at 0 gives getCounterValue and onIncrement a value even before init is called.
     */
    private final MutableLiveData<Integer> counterValueField = new MutableLiveData<>(0);

    @Inject
    public CounterFragmentViewModel() {
    }

    /**
     * Starts counting at 0.
     */
    public void init() {
        counterValueField.setValue(0);
    }

    public LiveData<Integer> getCounterValueField() {
        return counterValueField;
    }

    public Double getCounterValue() {
        Integer value = counterValueField.getValue();
        return value == null ? 0.0 : value.doubleValue();
    }

    public void onIncrement() {
        Integer value = counterValueField.getValue();
        // A null value counts as 0, so incrementing from null gives 1.
        counterValueField.setValue(value == null ? 1 : value + 1);
    }

    public void onDecrement() {
        Integer value = counterValueField.getValue();
        // At 0 nothing is set and observers get no update; e.g. 1 drops to 0, and a further press
        // leaves it at 0.
        if (value != null && value > 0) {
            counterValueField.setValue(value - 1);
        }
    }
}
