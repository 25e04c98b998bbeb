/*
 * Backs the card scan dialog with two lookups that differ in repository call and outcome:
 * showCardInfo fetches the card and posts it for display, while onCodeScanned uses the simple
 * lookup and posts the card as requested. Neither keeps state or shows progress; not-found cases
 * and failures go to the inherited error stream, as literal text in showCardInfo and as string
 * resources in onCodeScanned.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;

import javax.inject.Inject;

public class LoyaltyCardScanDialogViewModel extends LoyaltyCardViewModelBase{
    /**
     * Each stream carries the found card; nothing is posted on the not-found path.
     */
    MutableLiveData<CustomerCard> onShowCardInfo = new MutableLiveData<>();
    MutableLiveData<CustomerCard> onCardRequested = new MutableLiveData<>();

    @Inject
    public LoyaltyCardScanDialogViewModel(LoyaltyCardRepository loyaltyCardRepository, CouponRepository couponRepository) {
        super(loyaltyCardRepository, couponRepository);
    }

    public MutableLiveData<CustomerCard> getOnShowCardInfo() {
        return onShowCardInfo;
    }

    public MutableLiveData<CustomerCard> getOnCardRequested() {
        return onCardRequested;
    }

    public void showCardInfo(String cardId) {
        // Passes false where the activity view model passes true; the not-found message embeds the
        // given id.
        lcRepo.getCustomerCard(cardId, false)
            .thenApply(customerCard -> {
                if (customerCard != null) {
                    onShowCardInfo.postValue(customerCard);
                } else {
                    postError("Kundenkarte mit Code '" + cardId + "' nicht gefunden!");
                }
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });
    }

    public void onCodeScanned(String cardId) {
        lcRepo.getCustomerCardSimple(cardId)
            .thenApply(customerCard -> {
                if(customerCard == null){
                    postError(R.string.loyalty_card_error_customer_card_not_found_message, R.string.loyalty_card_error_title_restore);
                } else {
                    onCardRequested.postValue(customerCard);
                }
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });
    }
}
