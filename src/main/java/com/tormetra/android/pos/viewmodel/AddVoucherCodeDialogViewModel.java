/*
 * Checks a voucher code entered in a dialog and reports the result through two LiveData streams.
 * onVouchercode receives the accepted code, or null for an empty entry that is allowed, and
 * onError receives a message. An empty code counts as an error only when the voucher code handling
 * setting equals 3. A non-empty code must consist only of ASCII letters and digits.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;

import javax.inject.Inject;

public class AddVoucherCodeDialogViewModel extends ViewModel {

    private final MutableLiveData<String> onVouchercode = new MutableLiveData<>();
    private final MutableLiveData<String> onError = new MutableLiveData<>();

    private final SettingsDao settingsDao;

    @Inject
    public AddVoucherCodeDialogViewModel(SettingsDao settingsDao) {
        this.settingsDao = settingsDao;
    }

    public MutableLiveData<String> getOnError() {
        return onError;
    }

    public MutableLiveData<String> getOnVouchercode() {
        return onVouchercode;
    }

    public void onVoucher(String voucherCode){
        // The handling setting is read on each call, so a settings change applies to the next
        // entry; voucherCode must not be null.
        if(settingsDao.getVouchercodeHandling() == 3 && voucherCode.isEmpty()) {
            onError.postValue("Gutscheinnummer darf nicht leer sein.");
        }else{
            if(voucherCode.isEmpty()){
                onVouchercode.postValue(null);
            }else{
                if(isVouchercodeValid(voucherCode)){
                    onVouchercode.postValue(voucherCode);
                }else{
                    onError.postValue("Gutscheinnummer darf nur aus Zahlen und Buchstaben bestehen.");
                }
            }
        }
    }

    /**
     * String.matches requires the whole code to match, so AB12 passes, while AB-12 or a code
     * containing a space fails.
     */
    private boolean isVouchercodeValid(String voucherCode){
        String regex = "[A-Za-z\\d]+";//Vouchercode hat nur Buchstaben(klein/groß) und ziffern
        return voucherCode.matches(regex);
    }

    public int getTitle(){
        return R.string.shop_voucher_title;
    }
}
