package com.tormetra.android.pos.wicloud.view;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the settings and the RegisterDeviceDialog (activity scope): the dialog reports here
 * when the device is registered at wicloud.
 */
public class RegisterDeviceDialogViewModel extends ViewModel {

    private final MutableLiveData<Boolean> onRegistrationDone = new MutableLiveData<>();

    public LiveData<Boolean> getOnRegistrationDone() {
        return onRegistrationDone;
    }

    /**
     * The device is registered; may come from any thread.
     */
    public void onRegistrationDone() {
        onRegistrationDone.postValue(true);
    }
}
