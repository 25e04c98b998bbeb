/*
 * Drives the loyalty card screen: a scanned or chosen card code is looked up through the card
 * repository, and the result is kept in activeCard and announced through LiveData events that tell
 * the screen to show card details, start a new card or scan again. Repository calls return futures
 * whose callbacks use postValue, so observers receive results on the main thread, and every
 * failure path goes to the inherited error stream. saveCustomerCard and createCoupon dereference
 * activeCard, so onCodeScanned, applyActiveCard or loadCustomerCard must have set it first. The
 * progress flag is raised before a lookup and lowered on each outcome of the lookups that raise
 * it.
 */
package com.tormetra.android.pos.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.coupon.CouponTemplate;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class LoyaltyCardActivityViewModel extends LoyaltyCardViewModelBase {
    /**
     * Card the screen currently works on; null before any lookup, after discardActiveCard and
     * after applyActiveCard(null). Lookups replace it, while saveCustomerCard and createCoupon
     * change it in place.
     */
    private CustomerCard activeCard;
    /**
     * The two values recViewState alternates between; toggleRecView compares against these exact
     * strings.
     */
    public final String COUPONS_STATE = "coupons";
    public final String BONUS_STATE = "bonus";

    /**
     * onCardLoaded carries the loaded card; the Void streams below carry null and act only as
     * triggers, so observers react to the post itself.
     */
    MutableLiveData<CustomerCard> onCardLoaded = new MutableLiveData<>();
    MutableLiveData<Void> onNewCodeScan = new MutableLiveData<>();
    MutableLiveData<Void> onCreateNewCard = new MutableLiveData<>();
    MutableLiveData<Void> onShowCardInfo = new MutableLiveData<>();
    MutableLiveData<List<CouponTemplate>> onCouponTemplates = new MutableLiveData<>();
    MutableLiveData<Coupon> onCouponReadyForUse = new MutableLiveData<>();

    /**
     * True while a card lookup runs; every branch of the lookups that set it true sets it false
     * again.
     */
    MutableLiveData<Boolean> showProgressDialog = new MutableLiveData<>();

    /**
     * Holds BONUS_STATE from construction, so the first toggleRecView switches to COUPONS_STATE.
     */
    private MutableLiveData<String> recViewState = new MutableLiveData(BONUS_STATE);

    @Inject
    public LoyaltyCardActivityViewModel(LoyaltyCardRepository loyaltyCardRepository, CouponRepository couponRepository) {
        super(loyaltyCardRepository, couponRepository);
    }

    public CustomerCard getActiveCard() {
        return activeCard;
    }

    /**
     * Empty text when no card is active, so bindings can call it at any time.
     */
    public String getActiveCardTypeLabel(){
        return activeCard != null ? activeCard.getType().getLabel() : "";
    }

    /**
     * The repository maps the card's gender value to text; without a card a fixed fallback text is
     * returned.
     */
    public String getActiveGenderLabel(){
        return activeCard != null ? lcRepo.getGenderLabel(activeCard.getGender()) : "keine Angabe";
    }

    /**
     * Nested ternary: no card gives empty text, otherwise one of two fixed words chosen by the
     * practise-mode flag.
     */
    public String getActivePractisemodeLabel() {
        return activeCard != null ? activeCard.isPractisemode() ? "ja" : "nein" : "";
    }

    public MutableLiveData<Void> getOnNewCodeScan() {
        return onNewCodeScan;
    }

    public MutableLiveData<Void> getOnCreateNewCard() {
        return onCreateNewCard;
    }

    public MutableLiveData<Void> getOnShowCardInfo() {
        return onShowCardInfo;
    }

    public MutableLiveData<List<CouponTemplate>> getOnCouponTemplates() {
        return onCouponTemplates;
    }

    public MutableLiveData<Boolean> getShowProgressDialog() {
        return showProgressDialog;
    }

    /**
     * A known code becomes the active card and triggers card info; an unknown code gets a fresh
     * unsaved card carrying that code and triggers the creation flow. The outer callback returns
     * as soon as the provider request starts, so the progress flag stays up until that inner chain
     * ends on its own success or failure path.
     */
    public void onCodeScanned(String code) {
        showProgressDialog.postValue(true);
        lcRepo.getCustomerCard(code, true)
                .thenApply(customerCard -> {
                    if(customerCard == null) {
                        // Unknown card: prepare a new one with a type the provider allows
                        lcRepo.getProvider()
                                .thenApply(p -> {
                                    // The provider is stored first so the card type checks in the
                                    // base class answer for the new card's form.
                                    applyProvider(p);

                                    activeCard = new CustomerCard();
                                    activeCard.setCardId(code);
                                    // Customer type wins when both are selectable; if neither is,
                                    // no type is set here.
                                    if(p.isCustomerCardSelectable()) {
                                        activeCard.setType(CustomerCardType.CUSTOMER);
                                    } else if(p.isEmployeeCardSelectable()) {
                                        activeCard.setType(CustomerCardType.EMPLOYEE);
                                    }
                                    onCreateNewCard.postValue(null);
                                    showProgressDialog.postValue(false);
                                    return null;
                                })
                                .exceptionally(throwable -> {
                                    postError(throwable);
                                    showProgressDialog.postValue(false);
                                    return null;
                                });
                    } else {
                        activeCard = customerCard;
                        onShowCardInfo.postValue(null);
                        showProgressDialog.postValue(false);
                        onCardLoaded.postValue(customerCard);
                    }
                    return null;
                })
                .exceptionally(throwable -> {
                    postError(throwable);
                    showProgressDialog.postValue(false);
                    return null;
                });
    }

    /**
     * A null id clears the active card and asks the screen to scan again; otherwise the card is
     * fetched and, if found, made active, while an unknown id posts a not-found message that
     * contains the id.
     */
    public void applyActiveCard(String cardId) {
        if(cardId == null) {
            activeCard = null;
            onNewCodeScan.postValue(null);
        } else {
            showProgressDialog.postValue(true);
            lcRepo.getCustomerCard(cardId, true)
                    .thenApply(customerCard -> {
                        if (customerCard != null) {
                            activeCard = customerCard;
                            onShowCardInfo.postValue(null);
                            onCardLoaded.postValue(customerCard);
                            showProgressDialog.postValue(false);
                        } else {
                            postError("Kundenkarte mit Code '" + cardId + "' nicht gefunden!");
                        }
                        // Lowered again after both branches so the not-found path also hides the
                        // dialog; on the found path false is simply posted twice.
                        showProgressDialog.postValue(false);
                        return null;
                    })
                    .exceptionally(throwable -> {
                        showProgressDialog.postValue(false);
                        postError(throwable);
                        return null;
                    });
        }
    }

    public MutableLiveData<CustomerCard> getOnCardLoaded() {
        return onCardLoaded;
    }

    /**
     * Sets an already loaded card without a lookup or any event; null is ignored, so
     * discardActiveCard is the way to clear it.
     */
    public void applyActiveCard(CustomerCard customerCard) {
        if (customerCard != null) {
            activeCard = customerCard;
        }
    }

    public MutableLiveData<Coupon> getOnCouponReadyForUse() {
        return onCouponReadyForUse;
    }

    public MutableLiveData<String> getRecViewState() {
        return recViewState;
    }

    /**
     * Posting null clears the last coupon so an observer attaching later does not receive it
     * again.
     */
    public void resetOnCouponReadyForUse() {
        onCouponReadyForUse.postValue(null);
    }

    /**
     * Replaces the LiveData object instead of setting its value, so observers of the old instance
     * get no further updates and getRecViewState must be called again to observe the new one.
     */
    public void resetRecViewState() {
        recViewState = new MutableLiveData<>(BONUS_STATE);
    }

    /**
     * Also replaces the object; observers must re-read getOnError to see later errors.
     */
    public void resetOnError() {
        onError = new MutableLiveData<>();
    }

    /**
     * Same replacement as above; getOnCardLoaded must be called again afterwards.
     */
    public void resetOnCardLoaded() {
        onCardLoaded = new MutableLiveData<>();
    }

    /**
     * The card, view-mode and error streams become fresh objects, while the coupon stream is
     * cleared by posting null.
     */
    public void resetStates() {
        resetOnCardLoaded();
        resetRecViewState();
        resetOnCouponReadyForUse();
        resetOnError();
    }

    /**
     * Fills the active card, which must be non-null, from the creation form, zeroes its coins and
     * empties its lists, then sends it to the server and copies the returned id back. For employee
     * cards a second lookup by card code fetches the coupon template id; both requests start at
     * once and neither waits for the other.
     */
    public void saveCustomerCard(CustomerCardType customercardtype, Integer gender, Integer yearofbirth, Integer zip, boolean practisemode){
        activeCard.setType(customercardtype);
        activeCard.setGender(gender);
        activeCard.setYearOfBirth(yearofbirth);
        activeCard.setZip(zip);
        activeCard.setPractisemode(practisemode);
        activeCard.setAvailableCoins(0);
        activeCard.setCoupons(new ArrayList<>());
        activeCard.setCollectedCoinGroups(new ArrayList<>());
        activeCard.setUsedCoins(new ArrayList<>());

        lcRepo.createCustomercard(activeCard)
            .thenApply(customerCard -> {
                // activeCard can be discarded while the request runs, so it is checked again
                // before the id is copied.
                if(activeCard != null && customerCard != null) {
                    activeCard.setId(customerCard.getId());
                }
                onShowCardInfo.postValue(null);
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });

        if(activeCard.getType() == CustomerCardType.EMPLOYEE){
            lcRepo.getCustomerCardSimple(activeCard.getCardId())
                .thenApply(customerCard -> {
                    if(activeCard != null && customerCard != null && customerCard.getCouponTemplateId() != null){
                        activeCard.setCouponTemplateId(customerCard.getCouponTemplateId());
                    }
                    return null;
                })
                .exceptionally(throwable -> {
                    postError(throwable);
                    return null;
                });
        }
    }

    /**
     * Posts the fetched template list unchanged; failures go to the error stream.
     */
    public void couponTemplates(){
        couponRepo.couponTemplates()
            .thenApply(couponTemplates -> {
                onCouponTemplates.postValue(couponTemplates);
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });
    }

    /**
     * After the server creates the coupon it is added to the active card and the template's needed
     * coins are subtracted locally, e.g. 50 available coins and a template needing 20 leave 30;
     * then the coupon is posted for use.
     */
    public void createCoupon(CouponTemplate template, String cardType){
        couponRepo.createCoupon(template, cardType)
            .thenApply(coupon -> {
                activeCard.addCoupon(coupon);
                activeCard.setAvailableCoins(activeCard.getAvailableCoins() - template.getNeededCoins());
                onCouponReadyForUse.postValue(coupon);
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });
    }

    /**
     * Makes the card active through the history-free lookup, without raising the progress flag or
     * triggering card info; a missing card posts a resource-based not-found error.
     */
    public void loadCustomerCard(String cardId) {
        lcRepo.getCustomerCardWithoutHistory(cardId)
            .thenApply(customerCard -> {
                if(customerCard == null){
                    postError(R.string.loyalty_card_error_customer_card_not_found_message, R.string.loyalty_card_error_title_restore);
                } else {
                    activeCard = customerCard;
                    onCardLoaded.postValue(customerCard);
                }
                return null;
            })
            .exceptionally(throwable -> {
                postError(throwable);
                return null;
            });
    }

    /**
     * Clears the card without posting any event.
     */
    public void discardActiveCard() {
        activeCard = null;
    }

    /**
     * Flips between the two states based on the current value and leaves any other value as is;
     * getValue does not yet show a value that was posted but not delivered.
     */
    public void toggleRecView() {
        if(Objects.equals(recViewState.getValue(), BONUS_STATE)) {
            recViewState.postValue(COUPONS_STATE);
        } else if(Objects.equals(recViewState.getValue(), COUPONS_STATE)) {
            recViewState.postValue(BONUS_STATE);
        }
    }
}
