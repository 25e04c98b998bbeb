/*
 * Shared base for the loyalty card view models: holds both repositories, the provider once set,
 * and one error stream that every failure path posts to. postError comes in three forms: resource
 * ids become a resource error, text becomes an error under a fixed title, and a throwable is
 * reduced to a message after unwrapping the java9 backport's CompletionException. The two
 * selectable checks answer false until applyProvider has stored a provider.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.error.IShowableError;
import com.tormetra.android.pos.error.ShowableError;
import com.tormetra.android.pos.error.ShowableRessourceError;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;

import java9.util.concurrent.CompletionException;

public abstract class LoyaltyCardViewModelBase extends ViewModel {

    /**
     * Null until applyProvider runs, so both card type checks report false before a provider
     * lookup.
     */
    protected Provider provider;
    MutableLiveData<IShowableError> onError = new MutableLiveData<>();
    protected final static String ERROR_TITLE = "Fehler Bonuskarte";
    protected LoyaltyCardRepository lcRepo;
    protected CouponRepository couponRepo;

    public LoyaltyCardViewModelBase(LoyaltyCardRepository loyaltyCardRepository, CouponRepository couponRepository) {
        lcRepo = loyaltyCardRepository;
        couponRepo = couponRepository;
    }

    protected void applyProvider(Provider provider) {
        this.provider = provider;
    }

    public MutableLiveData<IShowableError> getOnError() {
        return onError;
    }

    protected void postError(int errorTextId, int errorTitleId) {
        onError.postValue(new ShowableRessourceError(errorTextId, errorTitleId));
    }

    /**
     * Recursion strips nested wrappers: a CompletionException around another around an exception
     * with message m posts m. Only the backport's CompletionException is unwrapped; any other
     * throwable, including one from java.util.concurrent, posts its own message.
     */
    protected void postError(Throwable e){
        // Unwrap async failures to show the underlying cause
        if(e instanceof CompletionException){
            Throwable cause = e.getCause();
            if(cause != null){
                postError(cause);
            } else {
                postError(e.getMessage());
            }
        } else {
            postError(e.getMessage());
        }
    }

    /**
     * Every text error gets the same fixed title.
     */
    protected void postError(String message) {
        onError.postValue(new ShowableError(ERROR_TITLE, message));
    }

    public boolean isEmployeeCardTypeSelectable(){
        return provider != null && provider.isEmployeeCardSelectable();
    }

    public boolean isCustomerCardTypeSelectable() { return provider != null && provider.isCustomerCardSelectable(); }
}
