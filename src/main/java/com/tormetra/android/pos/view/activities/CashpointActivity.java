/*
 * Routes every tap on the cash point's product grid to a sale basket, to a preorder, or to a
 * dialog that asks for a quantity, weight, tare or price. It then receives the result of each
 * dialog through the listener callbacks and adds the item through DataManager or PreorderHelper.
 * PreorderHolder's singleton decides which cash point fragment is shown and whether taps and
 * removals go to the preorder. All amount dialogs share one fragment tag, so dismissEnterAmount
 * closes whichever of them is open. onCreate must fill the helper fields from the entry point
 * before any callback runs. Cash transits and shift changes are booked through view models, and
 * the open cash book is then written as a data-by-law record.
 */
package com.tormetra.android.pos.view.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.common.gui.YesNoDialogListener;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.helper.CustomerDisplayHelper;
import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.android.pos.helper.PreorderHolder;
import com.tormetra.android.pos.helper.ZbonHelper;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.print.OnlinereceiptRepository;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.pojo.NavigationItem;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.GoodsissueRepository;
import com.tormetra.android.pos.repository.LocationRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductviewRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.repository.ZbonPrintRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.scale.WeighHelper;
import com.tormetra.android.pos.scale.WeighRepository;
import com.tormetra.android.pos.view.fragments.BasketFragment;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.NewBasketCheckFragment;
import com.tormetra.android.pos.view.fragments.PreorderCashpointFragment;
import com.tormetra.android.pos.view.fragments.ProductorderBasketFragment;
import com.tormetra.android.pos.view.fragments.ProductorderCashpointFragment;
import com.tormetra.android.pos.view.fragments.dialog.LoyaltyCardScanDialog;
import com.tormetra.android.pos.view.fragments.enteramount.CashtransitEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.enteramount.CountingProtocolEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.XBonFragment;
import com.tormetra.android.pos.view.fragments.enteramount.ManualPriceEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.enteramount.ProductEnterAmountFragment;
import com.tormetra.android.pos.view.fragments.dialog.NewPreorderDialog;
import com.tormetra.android.pos.view.fragments.dialog.NewSelfpickerDialog;
import com.tormetra.android.pos.view.fragments.dialog.PreorderListDialog;
import com.tormetra.android.pos.view.fragments.dialog.ScaleDialogFragment;
import com.tormetra.android.pos.view.fragments.enteramount.TareEnterAmountFragment;
import com.tormetra.android.pos.viewmodel.CashpointActivityViewModel;
import com.tormetra.android.pos.viewmodel.ShiftChangeViewModel;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.android.wiegen.dto.WeighingResult;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.base.pojo.system.Businesscasetype;

import java.util.List;

import javax.inject.Inject;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * The cash point: basket and product grid (CashPointFragment). A product tapped goes into the basket
 * with the quantity typed on the numpad (1 without one); a weighed product asks for its weight
 * (with tare and piece counting), a product with a manual price for its price, one with a manual
 * tare for the tare first. While a paid sale waits to be closed, a product tapped asks whether to
 * close it first. A product tapped while a preorder is taken goes into the preorder; a product
 * weighed (kg) goes to the scale when one is attached. Its menu also puts cash into the till or
 * takes it out (also salary and exchange money) and changes the shift (the cash counted leaves with
 * its wallet, then the next person logs in).
 */
@AndroidEntryPoint(NavigationDrawerActivity.class)
public class CashpointActivity extends Hilt_CashpointActivity implements CashPointFragment.CashPointFragmentListener,
        ProductEnterAmountFragment.ProductEnterAmountFragmentListener,
        ManualPriceEnterAmountFragment.ManualPriceEnterAmountFragmentListener,
        TareEnterAmountFragment.TareEnterAmountFragmentListener,
        NewBasketCheckFragment.NewBasketCheckFragmentListener,
        NewPreorderDialog.NewPreorderDialogListener,
        ScaleDialogFragment.ScaleDialogListener, LoyaltyCardScanDialog.LoyaltyCardScanDialogListener,
        CashtransitEnterAmountFragment.CashtransitEnterAmountFragmentListener,
        CountingProtocolEnterAmountFragment.CountingProtocolEnterAmountFragmentListener {

    private static final String LOGTAG = CashpointActivity.class.getName();
    /**
     * Shared tag of the quantity, tare, price, scale, cash transit and counting dialogs, so one
     * lookup in dismissEnterAmount finds the dialog that is open.
     */
    private static final String ENTER_AMOUNT_TAG = "enter_amount_fragment";

    /**
     * The Hilt base class sets these fields when the activity is created, so they can be used from
     * onCreate on.
     */
    @Inject
    CashbookRepository cashbookRepository;
    @Inject
    PersonMobileRepository personMobileRepository;
    @Inject
    ProductviewRepository productviewRepository;
    @Inject
    CashdeskRepository cashdeskRepository;
    @Inject
    WicashPreferencesRepository preferencesRepository;
    @Inject
    PaymentServiceProviderFactory paymentServiceProviderFactory;
    @Inject
    PaymentServiceProviderRepository paymentServiceProviderRepository;
    @Inject
    PrincipalRepository principalRepository;
    @Inject
    LocationRepository locationRepository;
    @Inject
    GoodsissueRepository goodsissueRepository;
    @Inject
    LocationStockRepository locationStockRepository;
    @Inject
    ProductorderRepository productorderRepository;
    @Inject
    OnlinereceiptRepository onlinereceiptRepository;
    @Inject
    SettingsDao settingsDao;
    @Inject
    BoothRepository boothRepository;
    @Inject
    CustomerRepository customerRepository;
    @Inject
    VatRepository vatRepository;
    @Inject
    ZbonPrintRepository zbonPrintRepository;
    /**
     * Supplies the X-bon of the open cash book when viewZbon gets no bon.
     */
    @Inject
    ZbonHelper zbonHelper;
    @Inject
    BoothconfigRepository boothconfigRepository;
    /**
     * Basket changes go through this: adding products and manual-price items, changing quantities,
     * removing items and discounts, and starting a new basket.
     */
    @Inject
    DataManager dataManager;

    /**
     * Marker stored in the place of a navigation item's activity class name;
     * onNavigationItemClicked compares it to open the loyalty card scan instead of starting a
     * screen.
     */
    private static final String LOYALTY_CARD_SCAN = "loyalty_card_scan";

    /**
     * These four are not field-injected. onCreate takes them from PreorderEntryPoint, and they
     * stay null until then.
     */
    private PreorderHelper preorderHelper;
    private WeighRepository weighRepository;
    private BasketRepository basketRepository;
    private CustomerDisplayHelper customerDisplayHelper;

    /**
     * Checks scale results and copies an accepted result into the basket item.
     */
    private final WeighHelper weighHelper = new WeighHelper();

    /**
     * Gives the active user id and books cash transits. ViewModelProvider keeps the same instance
     * across recreation.
     */
    private CashpointActivityViewModel viewModel;

    /**
     * Preorders, the scale and the customer display, beside the fields the activity's injector sets.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface PreorderEntryPoint {
        /**
         * onCreate calls each accessor once and keeps the result in the field of the same name.
         */
        PreorderHelper preorderHelper();

        WeighRepository weighRepository();

        BasketRepository basketRepository();

        CustomerDisplayHelper customerDisplayHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cashpoint_title);
        // Read before the order holder is set, because the active user id comes from this view
        // model.
        viewModel = new ViewModelProvider(this).get(CashpointActivityViewModel.class);
        // The order holder singleton gets the active user before any cash point fragment is shown.
        CashpointOrderHolder.getInstance().setActiveUserId(viewModel.getActiveUserId());
        // The four helpers come from the application's singleton component through the application
        // context, not through the activity's injector.
        PreorderEntryPoint entryPoint = EntryPointAccessors.fromApplication(getApplicationContext(), PreorderEntryPoint.class);
        preorderHelper = entryPoint.preorderHelper();
        weighRepository = entryPoint.weighRepository();
        basketRepository = entryPoint.basketRepository();
        customerDisplayHelper = entryPoint.customerDisplayHelper();
        // The scale connects at creation; the check for an attached scale in addToBasket depends
        // on it.
        weighRepository.connect();
        // Only on a fresh start. After recreation the fragment manager restores the cash point
        // fragment, and replacing it again would throw its state away.
        if (savedInstanceState == null) {
            showCashPoint(PreorderHolder.getInstance().getPreorder() != null);
        }
    }

    /**
     * A second screen asking to pair with this cash box (NearbyBasketConnector) is accepted or
     * rejected by the seller.
     */
    private final BroadcastReceiver nearbyConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Read once and captured, so the yes and the no answer both go to the endpoint that
            // asked.
            String endpoint = intent.getStringExtra("endpoint");
            // The auth extra of the broadcast is put into the dialog text.
            Dialog.yesNo(CashpointActivity.this, getString(R.string.nearby_connection_title),
                    getString(R.string.nearby_connection_text, intent.getStringExtra("auth")), new YesNoDialogListener() {
                        @Override
                        public void onYes() {
                            customerDisplayHelper.answerConnection(endpoint, true);
                        }

                        @Override
                        public void onNo() {
                            customerDisplayHelper.answerConnection(endpoint, false);
                        }
                    });
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is started and unregistered in onStop. With
        // RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered.
        ContextCompat.registerReceiver(this, nearbyConnectionReceiver,
                new IntentFilter(NearbyBasketConnector.SHOW_NEARBY_CONNECTION_DIALOG), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, matching the registration in onStart; each onStart is
        // paired with one onStop.
        unregisterReceiver(nearbyConnectionReceiver);
        super.onStop();
    }

    /**
     * The sale's cash point, or the preorder's while one is taken.
     */
    private void showCashPoint(boolean preorder) {
        // Both fragments are put in with the same tag, so getCashPointFragment finds either one.
        // commit runs later, so the fragment cannot be found by tag at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, preorder ? new PreorderCashpointFragment() : new ProductorderCashpointFragment(),
                        CashPointFragment.FRAGTAG).commit();
    }

    private boolean isPreorderActive() {
        return PreorderHolder.getInstance().getPreorder() != null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu resources are inflated into the same menu, so preorder and cash management
        // items appear together.
        getMenuInflater().inflate(R.menu.menu_cashpoint_preorder, menu);
        getMenuInflater().inflate(R.menu.cashpoint_cash_management, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item handled here returns true; any other item goes to the base class.
        if (item.getItemId() == R.id.menu_new_preorder) {
            showNewPreorderDialog();
            return true;
        } else if (item.getItemId() == R.id.menu_preorders_of_today) {
            PreorderListDialog.newInstance().show(getSupportFragmentManager(), PreorderListDialog.FRAGTAG);
            return true;
        } else if (item.getItemId() == R.id.menu_new_selfpicker) {
            showNewSelfPickerDialog(getString(R.string.menu_new_selfpicker));
            return true;
        } else if (item.getItemId() == R.id.action_cashtransit) {
            // The title, description and button texts come from resources; the flags are passed as
            // they stand.
            showEnterAmount(CashtransitEnterAmountFragment.newInstance(getString(R.string.cashtransit_title),
                    getString(R.string.cashtransit_description), getString(R.string.cashtransit_book), null, false, true, true));
            return true;
        } else if (item.getItemId() == R.id.action_shift_change) {
            onShiftChange();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Null when no cash point fragment has been added yet, for example before the first replace
     * has run.
     */
    private CashPointFragment getCashPointFragment() {
        return (CashPointFragment) getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    /**
     * Falls back to an empty string when either fragment is missing, and parseNumpad treats that
     * as nothing typed.
     */
    private String getNumpadText() {
        CashPointFragment cashPointFragment = getCashPointFragment();
        BasketFragment basketFragment = cashPointFragment == null ? null : cashPointFragment.getBasketFragment();
        return basketFragment == null ? "" : basketFragment.getNumpadTextAsString();
    }

    /**
     * The number typed on the numpad; null when none is, NaN when it is no number.
     */
    private static Double parseNumpad(String numPadContent) {
        // Null means nothing was typed. Callers turn it into the quantity 1 or into a dialog that
        // asks for the amount.
        if (numPadContent == null || numPadContent.trim().isEmpty()) {
            return null;
        }
        try {
            // The decimal comma is accepted: "1,5" becomes "1.5" and then 1.5. "1,000" becomes
            // "1.000", which parses to 1.0.
            return Double.parseDouble(numPadContent.trim().replace(",", "."));
        } catch (NumberFormatException e) {
            // NaN marks text that is not a number. NaN fails every comparison (NaN <= 0 is false),
            // so callers have to test isNaN themselves.
            return Double.NaN;
        }
    }

    @Override
    public void onCashPointGridItemClicked(boolean finishBuyBtnVisible, String numPadContent, boolean isPreorderOptionSelected,
                                           Productviewgroupitem productviewgroupitem) {
        if (productviewgroupitem == null) {
            return;
        }
        // A tap goes to the preorder only when the preorder option is selected and PreorderHolder
        // holds a preorder. Otherwise it is handled as part of the sale.
        if (isPreorderOptionSelected && isPreorderActive()) {
            addToPreorder(productviewgroupitem, numPadContent);
            return;
        }
        // The check dialog gets only the item id and not the typed number. If the user says yes,
        // newBasketCheck adds the product as if nothing had been typed.
        if (finishBuyBtnVisible) {
            NewBasketCheckFragment.newInstance(productviewgroupitem.getId())
                    .show(getSupportFragmentManager(), NewBasketCheckFragment.FRAGTAG);
            return;
        }
        addToBasket(productviewgroupitem, numPadContent);
    }

    /**
     * The quantity typed (1 without one) into the preorder; a weighed product without one asks for
     * its quantity.
     */
    private void addToPreorder(Productviewgroupitem productviewgroupitem, String numPadContent) {
        Packingunit packingunit = productviewgroupitem.getPackingunit();
        Double typed = parseNumpad(numPadContent);
        // These checks run in order. A missing packing unit, text that is not a number, or a value
        // of zero or less each stop here with the invalid-amount error.
        if (packingunit == null || (typed != null && (typed.isNaN() || typed <= 0))) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_enter_amount_invalid));
        } else if (productviewgroupitem.getUnitprice() == null) {
            showError(getString(R.string.err_no_price_title), getString(R.string.err_no_price_text, productviewgroupitem.getLabel()));
        } else if (packingunit.isScale() && typed == null) {
            showEnterAmount(ProductEnterAmountFragment.newInstance(productviewgroupitem, packingunit, null, null, true));
        } else if (!packingunit.isScale() && typed != null && typed % 1 != 0) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_enter_amount_no_decimals));
        } else {
            // Nothing typed adds 1. For a scale product, "0,4" adds 0.4 directly.
            preorderHelper.addItem(productviewgroupitem, typed == null ? 1 : typed);
        }
    }

    private void addToBasket(Productviewgroupitem productviewgroupitem, String numPadContent) {
        Packingunit packingunit = productviewgroupitem.getPackingunit();
        if (packingunit == null) {
            // Unlike the other checks, this shows a fixed toast rather than an error dialog.
            Toast.makeText(this, "Packingunit konnte nicht aufgelöst werden", Toast.LENGTH_LONG).show();
            return;
        }
        Double typed = parseNumpad(numPadContent);
        // Zero is rejected: "0" parses to 0.0, which is <= 0.
        if (typed != null && (typed.isNaN() || typed <= 0)) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_enter_amount_invalid));
            return;
        }
        // The manual price is checked before the unit price, so a manual-price product without a
        // unit price still gets its price dialog. The raw trimmed text ("2,5") is passed on and
        // parsed again in the price callback.
        if (packingunit.isManualprice()) {
            String quantity = typed == null ? "1" : numPadContent.trim();
            showEnterAmount(ManualPriceEnterAmountFragment.newInstance("Preiseingabe - " + productviewgroupitem.getLabel(),
                    packingunit, productviewgroupitem, quantity, "Euro", false, false, null, null));
            return;
        }
        if (productviewgroupitem.getUnitprice() == null) {
            showError(getString(R.string.err_no_price_title), getString(R.string.err_no_price_text, productviewgroupitem.getLabel()));
            return;
        }
        // Piece weighing counts as weighed, so a number with decimals is accepted for such
        // products and nothing typed opens the weight dialog.
        boolean weighed = packingunit.isScale() || packingunit.isPieceweighing();
        // A typed number bypasses the scale. For example, "0,4" on a scale product skips this
        // branch and the next two, fails the no-decimals check because the product is weighed, and
        // adds 0.4.
        if (packingunit.isScale() && typed == null && weighRepository.isScaleAttached()) {
            // Shown under the shared tag so dismissEnterAmount can close it; the scale's result
            // arrives in onScaleResult.
            ScaleDialogFragment.newInstance(packingunit.getId(), null, null).show(getSupportFragmentManager(), ENTER_AMOUNT_TAG);
        } else if (packingunit.isManualtare()) {
            showEnterAmount(TareEnterAmountFragment.newInstance(productviewgroupitem, packingunit, null, false));
        } else if (weighed && typed == null) {
            showEnterAmount(ProductEnterAmountFragment.newInstance(productviewgroupitem, packingunit, null, null, false));
        } else if (!weighed && typed != null && typed % 1 != 0) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_enter_amount_no_decimals));
        } else {
            // Nothing typed adds 1, with no tare, self-picker or counter value.
            addProduct(productviewgroupitem, typed == null ? 1 : typed, null, null, null);
        }
    }

    private void addProduct(Productviewgroupitem productviewgroupitem, double amount, Double tare, Long selfpickerId, Double counterValue) {
        Productorderitem item = dataManager.addProductToBasket(productviewgroupitem, amount, tare, selfpickerId, counterValue);
        // When DataManager returns null, nothing was added, and the user sees the quantity error.
        if (item == null) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_quantity_text));
        }
    }

    private void showEnterAmount(DialogFragment fragment) {
        fragment.show(getSupportFragmentManager(), ENTER_AMOUNT_TAG);
    }

    /**
     * Does nothing when no fragment has the tag or it is not a dialog.
     */
    private void dismissEnterAmount() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ENTER_AMOUNT_TAG);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    private void showError(String title, String message) {
        Dialog.info(this, title, message);
    }

    @Override
    public void onProductEnterAmountPositivBtnClicked(Double amount, Double tare, Long selfpickerId, boolean isPreorder,
                                                      Double counterValue, Productviewgroupitem productviewgroupitem) {
        // The dialog is closed first. For a preorder, only the product and amount are used, and
        // tare, self-picker and counter value are dropped.
        dismissEnterAmount();
        if (isPreorder) {
            preorderHelper.addItem(productviewgroupitem, amount);
        } else {
            addProduct(productviewgroupitem, amount, tare, selfpickerId, counterValue);
        }
    }

    /**
     * The scale's net weight goes into the basket with the tare, at the scale's unit price, and the
     * item keeps the scale's result.
     */
    @Override
    public void onScaleResult(long packingunitId, WeighingResult weighingResult, Double tare, Long selfpickerId, Long preorderitemId) {
        Productviewgroupitem productviewgroupitem = productviewRepository.getProductviewgroupitemByPackingunitId(packingunitId, true);
        // An unknown packing unit, or a result the weigh helper rejects, ends the call without a
        // message.
        if (productviewgroupitem == null || !weighHelper.isValid(weighingResult)) {
            return;
        }
        // The basket gets the gross amount with the tare beside it. For example, 0.480 net plus a
        // 0.020 tare is added as 0.500 with tare 0.020; no tare adds the net weight.
        double gross = weighingResult.getWeight() + (tare != null ? tare : 0);
        Productorderitem item = dataManager.addProductToBasket(productviewgroupitem, gross, tare, selfpickerId, null);
        if (item != null) {
            // The scale's unit price replaces the product's price after the item is created.
            // Recalculation comes last, so the totals use the scale price and the copied result.
            item.setUnitprice(weighingResult.getUnitPrice());
            weighHelper.applyWeighingResult(item, weighingResult);
            dataManager.recalculateAndNotify(false);
        }
    }

    @Override
    public void onManualPriceEnterAmountFragmentPositivBtnClicked(Double amount, Productviewgroupitem productviewgroupitem,
                                                                 String packingunitQuantityString, Double tare, Long selfpickerId,
                                                                 Long preorderId, Long preorderItemId) {
        // The quantity text is parsed the same way as the numpad: "2,5" gives 2.5, and null or
        // non-numeric text falls back to 1.
        Double quantity = parseNumpad(packingunitQuantityString);
        dataManager.addManualPriceItem(productviewgroupitem, quantity == null || quantity.isNaN() ? 1 : quantity, amount, tare, selfpickerId);
    }

    @Override
    public void onTareEnterAmountPositivBtnClicked(Double tare, Productviewgroupitem productviewgroupitem, Long selfpickerId) {
        // The tare dialog leads into the weight dialog with the tare and self-picker, and its
        // result passes the tare on to addProduct.
        showEnterAmount(ProductEnterAmountFragment.newInstance(productviewgroupitem, productviewgroupitem.getPackingunit(),
                selfpickerId, tare, false));
    }

    /**
     * Yes closes the waiting sale and puts the product into a new basket; no leaves both.
     */
    @Override
    public void newBasketCheck(boolean completePrevious, long pvgiId) {
        // No leaves the waiting sale and drops the tap. Yes starts a new basket and adds the
        // product as if nothing had been typed.
        if (completePrevious) {
            dataManager.newBasket();
            Productviewgroupitem productviewgroupitem = productviewRepository.getProductviewgroupitemById(pvgiId);
            if (productviewgroupitem != null) {
                addToBasket(productviewgroupitem, null);
            }
        }
    }

    /**
     * A number typed before tapping an item becomes the item's quantity.
     */
    @Override
    public void onBasketItemClick(boolean showNumpad, int position) {
        // Taps on basket items are ignored while a preorder is held.
        if (isPreorderActive()) {
            return;
        }
        // The numpad is read when the item is tapped. With nothing typed, the tap changes nothing
        // here.
        Double quantity = parseNumpad(getNumpadText());
        if (quantity == null) {
            return;
        }
        if (quantity.isNaN()) {
            showError(getString(R.string.err_quantity_title), getString(R.string.err_enter_amount_invalid));
            return;
        }
        // The position and the parsed number go to DataManager unchanged; "3" gives 3.0.
        dataManager.changeQuantity(position, quantity);
    }

    @Override
    public void removeBasketItem(int position, boolean isActivePreorderGroup) {
        // Removal goes to the preorder only when the item is in the preorder group and a preorder
        // is held. Otherwise the sale basket item at that position is removed.
        if (isActivePreorderGroup && isPreorderActive()) {
            preorderHelper.removeItem(position);
            return;
        }
        dataManager.removeBasketItem(position);
    }

    @Override
    public void removeDiscount(Productorderitem productorderitem) {
        dataManager.removeDiscount(productorderitem, this);
    }

    @Override
    public void numPadEnter(Double value) {
        CashPointFragment cashPointFragment = getCashPointFragment();
        // Only the sale basket can pay. The entered value is paid in cash, and with any other
        // basket fragment nothing happens.
        if (cashPointFragment != null && cashPointFragment.getBasketFragment() instanceof ProductorderBasketFragment) {
            ((ProductorderBasketFragment) cashPointFragment.getBasketFragment()).pay(PaymentRepository.PAYMENTTYPE_CASH, value);
        }
    }

    @Override
    public void onFinishPreorderBtn() {
        // When finishPreorder returns null, the preorder view stays and no toast is shown.
        Preorder preorder = preorderHelper.finishPreorder();
        if (preorder != null) {
            Toast.makeText(this, getString(R.string.preorder_saved, preorder.getDisplayName()), Toast.LENGTH_LONG).show();
            // After saving, the sale's cash point replaces the preorder's.
            showCashPoint(false);
        }
    }

    /**
     * Without a bon the X-bon of the open cash book is made. issue prints it, preview shows it
     * (XBonFragment, where it can be printed).
     */
    @Override
    public void viewZbon(ZbonPrint object, boolean issue, boolean preview, String special) {
        ZbonPrint zbonPrint = object != null ? object : zbonHelper.getXbonPrint();
        if (zbonPrint == null) {
            showError(getString(R.string.xbon_title), getString(R.string.xbon_none));
            return;
        }
        // Any print exception is reported as an unset printer. The preview below is still shown
        // after a failed print.
        if (issue) {
            try {
                zbonPrintRepository.print(zbonPrint);
            } catch (Exception e) {
                WiLog.e(LOGTAG, "viewZbon: print", e);
                showError(getString(R.string.xbon_title), getString(R.string.checkout_printer_not_set));
            }
        }
        CashPointFragment cashPointFragment = getCashPointFragment();
        // The preview uses the cash point fragment's child manager, so nothing is shown while that
        // fragment is missing.
        if (preview && cashPointFragment != null) {
            XBonFragment.newInstance(zbonPrint).show(cashPointFragment.getChildFragmentManager(), XBonFragment.FRAGTAG);
        }
    }

    @Override
    public void showNewPreorderDialog() {
        NewPreorderDialog.newInstance().show(getSupportFragmentManager(), NewPreorderDialog.FRAGTAG);
    }

    /**
     * The preorder is held: the cash point shows its basket and the preorder product view.
     */
    @Override
    public void onPreorderCreated() {
        showCashPoint(true);
    }

    @Override
    public void showProductorderHistoryFragment(Bundle arguments) {
        startScreen("com.tormetra.android.pos.view.activities.ProductorderHistoryActivity",
                getString(R.string.navigation_history), arguments);
    }

    @Override
    public void onCloseView() {
    }

    @Override
    public void onBackToCashdesk() {
        // Back cancels only a held preorder and switches to the sale view; otherwise nothing
        // happens.
        if (isPreorderActive()) {
            preorderHelper.cancelPreorder();
            showCashPoint(false);
        }
    }

    @Override
    public void showNewSelfPickerDialog(String title) {
        NewSelfpickerDialog.newInstance(title).show(getSupportFragmentManager(), NewSelfpickerDialog.FRAGTAG);
    }

    @Override
    public void showPasswordDialog(boolean takePassword, boolean staySilent, String specialFunction, String message) {
        // Only logs; no dialog is shown.
        WiLog.i(LOGTAG, "showPasswordDialog: not part of this build");
    }

    /**
     * The drawer of the cash point also scans the customer's loyalty card for the sale.
     */
    @Override
    protected List<NavigationItem> getNavigationItems() {
        List<NavigationItem> items = super.getNavigationItems();
        // Index 0 puts the loyalty card scan first in the drawer.
        items.add(0, new NavigationItem(getString(R.string.navigation_loyalty_card_scan), LOYALTY_CARD_SCAN));
        return items;
    }

    @Override
    protected void onNavigationItemClicked(NavigationItem item) {
        if (LOYALTY_CARD_SCAN.equals(item.getActivityClassName())) {
            new LoyaltyCardScanDialog().show(getSupportFragmentManager(), LoyaltyCardScanDialog.FRAGTAG);
        } else {
            super.onNavigationItemClicked(item);
        }
    }

    @Override
    public void onLoyaltyCardRequested(CustomerCard customerCard) {
        WiLog.i(LOGTAG, "onLoyaltyCardRequested: " + customerCard.getCardId());
        // The scanned card is stored in the basket repository for the sale.
        basketRepository.setCustomerCard(customerCard);
        Toast.makeText(this, getString(R.string.loyalty_card_taken, customerCard.getCardId()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void putCashIntoCashdesk(double amount) {
        dismissEnterAmount();
        // A deposit is booked with the positive amount, so the toast below calls it a deposit
        // ("Einlage").
        bookCashtransit(amount, Cashtransit.Transittype.INSERTION, Businesscasetype.GELDTRANSIT);
    }

    @Override
    public void removeCashFromCashdesk(double amount, boolean isSalaryRemoval) {
        dismissEnterAmount();
        // The amount is negated, so 50 is booked as -50. The salary flag selects the salary
        // business case, and the toast says "Entnahme" with 50,00 €.
        bookCashtransit(-amount, Cashtransit.Transittype.REMOVAL, isSalaryRemoval ? Businesscasetype.LOHNZAHLUNG : Businesscasetype.GELDTRANSIT);
    }

    @Override
    public void saveExchangeMoney(double amount, String textOnPositivButton, boolean isWithdrawl) {
        // Booked with the amount as passed; the entry dialog is not dismissed here, unlike the two
        // methods above.
        bookCashtransit(amount, Cashtransit.Transittype.EXCHANGE_MONEY, Businesscasetype.GELDTRANSIT);
    }

    /**
     * Books the amount in the open cash book and writes the cash book's data-by-law record.
     */
    private void bookCashtransit(double amount, Cashtransit.Transittype transittype, Businesscasetype businesscasetype) {
        // The cash book returned by the booking is written straight away as a data-by-law record.
        saveDataByLaw(viewModel.bookCashtransit(amount, transittype, businesscasetype));
        // Exchange money is always labelled "Wechselgeld". Otherwise the sign picks the label, and
        // the absolute value is formatted in euro: -50 shows "Entnahme" and 50,00 €.
        Toast.makeText(this, getString(R.string.cashtransit_booked, transittype == Cashtransit.Transittype.EXCHANGE_MONEY
                        ? "Wechselgeld" : amount < 0 ? "Entnahme" : "Einlage",
                WiposUtils.getCurrencyFormatter(getResources().getConfiguration()).format(Math.abs(amount))), Toast.LENGTH_LONG).show();
    }

    private void saveDataByLaw(Cashbook cashbook) {
        // A failure does not undo the booking; it is logged with the cash book id, and the user
        // gets a toast.
        try {
            CashpointDataByLawManager.getInstance(this).save(cashbook);
        } catch (Exception e) {
            WiLog.e(LOGTAG, "saveDataByLaw: cashbook " + cashbook.getId(), e);
            Toast.makeText(this, R.string.cashbook_data_by_law_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Where the settings ask for it, the cash is counted (or the wallet code taken) first.
     */
    private void onShiftChange() {
        // ViewModelProvider returns the same instance that changeShift uses later.
        ShiftChangeViewModel shiftChangeViewModel = new ViewModelProvider(this).get(ShiftChangeViewModel.class);
        // With counting needed, the counting dialog's result goes through
        // onCashcountingPositivBtnClicked to changeShift. Otherwise the shift changes at once with
        // no amount and no wallet code.
        if (shiftChangeViewModel.isCountingNeeded()) {
            showEnterAmount(CountingProtocolEnterAmountFragment.newInstance(this,
                    CountingProtocolEnterAmountFragment.CountingProtocolEnterAmountFragmentModes.SHIFT_CHANGE, null,
                    getString(R.string.shift_change_title), getString(R.string.shift_change_title),
                    getString(R.string.shift_change_description), settingsDao.getCashCountAtShiftChange(), null));
        } else {
            changeShift(null, null);
        }
    }

    @Override
    public void onCashcountingPositivBtnClicked(Double amount, String walletcode) {
        dismissEnterAmount();
        changeShift(amount, walletcode);
    }

    private void changeShift(Double amount, String walletcode) {
        Long userId = viewModel.getActiveUserId();
        // With no active user, 0 is passed as the user id.
        new ViewModelProvider(this).get(ShiftChangeViewModel.class).changeShift(userId == null ? 0L : userId, amount, walletcode);
        // The open cash book of this cash desk, if there is one, is written as a data-by-law
        // record after the change.
        Cashbook cashbook = cashbookRepository.getOpenCashbook(preferencesRepository.getCashdeskId());
        if (cashbook != null) {
            saveDataByLaw(cashbook);
        }
        // When no amount was counted, the dialog shows 0,00 €.
        String counted = WiposUtils.getCurrencyFormatter(getResources().getConfiguration()).format(amount == null ? 0d : amount);
        // Logout is passed to the info dialog as its callback rather than called here.
        Dialog.info(this, getString(R.string.shift_change_title), getString(R.string.shift_change_done, counted), this::logout);
    }
}
