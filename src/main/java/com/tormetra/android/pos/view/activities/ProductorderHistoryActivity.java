/*
 * Lists this till's sales since local midnight and shows the selected sale's items, so it can be
 * reprinted or cancelled, or the customer's loyalty card taken for it. Cancelling puts two loads
 * of the sale into the CancellationOrderHolder singleton: the cancelled order, and the result
 * order that the cancellation basket reduces through this activity's callbacks. Once a reason is
 * chosen, card payments are reversed one by one. record then chains, in order: recording the
 * negated sale, recording what remains, unusing coupons and cancelling coins. Finally the main
 * thread saves the record, prints and reloads. Failures after the reversals are gathered as
 * problems for the final message.
 */
package com.tormetra.android.pos.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.dao.SettingsDao;
import com.tormetra.android.pos.helper.CancellationHelper;
import com.tormetra.android.pos.helper.CancellationOrderHolder;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.helper.PaymentHelper;
import com.tormetra.android.pos.helper.ProductorderHelper;
import com.tormetra.android.pos.payment.PaymentService;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.repository.PackingunitRepository;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.repository.PersonMobileRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.pos.repository.ProductordercancellationRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.repository.SelfpickerRepository;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.view.fragments.BasketFragment;
import com.tormetra.android.pos.view.fragments.CancellationBasketFragment;
import com.tormetra.android.pos.view.fragments.dialog.CancellationReasonDialog;
import com.tormetra.android.pos.view.fragments.dialog.LoyaltyCardScanDialog;
import com.tormetra.android.pos.view.fragments.enteramount.CancellationEnterAmountFragment;
import com.tormetra.android.pos.wicloud.model.coupon.FailedCoupon;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.android.log.WiLog;
import com.tormetra.base.pojo.Cancellationreason;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productordercancellation;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;
import com.tormetra.pos.calc.PosCalculator;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;
import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Today's sales of this till with their items: a receipt is printed again as a copy, or the sale
 * is cancelled (storno) in the cancellation basket - whole or in part, with a reason. The
 * cancellation is recorded like a sale (receipt number, TSE, data by law) as an order of the
 * cancellation type with the negative amounts; what is left of the sale is recorded as a new sale.
 * Card payments are reversed on the card terminal first; coupons redeemed in what is cancelled are
 * unused again, and the coins the sale collected are cancelled on the customer's loyalty card when
 * the card was scanned for the cancellation.
 */
@AndroidEntryPoint(NavigationDrawerActivity.class)
public class ProductorderHistoryActivity extends Hilt_ProductorderHistoryActivity implements BasketFragment.BasketFragmentListener,
        CancellationEnterAmountFragment.CancellationEnterAmountFragmentListener,
        CancellationReasonDialog.CancellationReasonDialogListener, LoyaltyCardScanDialog.LoyaltyCardScanDialogListener {

    private static final String LOGTAG = ProductorderHistoryActivity.class.getName();
    private static final String ENTER_AMOUNT_TAG = "cancellation_enter_amount";

    @Inject
    ProductordercancellationRepository productordercancellationRepository;
    @Inject
    ProductorderRepository productorderRepository;
    @Inject
    PackingunitRepository packingunitRepository;
    @Inject
    CancellationHelper cancellationHelper;
    @Inject
    ProductorderHelper productorderHelper;
    @Inject
    PersonMobileRepository personMobileRepository;
    @Inject
    BoothconfigRepository boothconfigRepository;
    @Inject
    PaymentServiceProviderRepository pspRepo;
    @Inject
    SettingsDao settingsDao;
    @Inject
    CashdeskRepository cashdeskRepository;
    @Inject
    ReceiptPrintRepository receiptPrintRepository;
    @Inject
    LoyaltyCardRepository loyaltyCardRepository;
    @Inject
    CouponRepository couponRepository;
    @Inject
    LicenceRepository licenceRepository;
    @Inject
    DataManager dataManager;
    @Inject
    SelfpickerRepository selfpickerRepository;

    /**
     * Recalculates the totals of the result, negated and remaining orders; its failures are only
     * logged.
     */
    private final PosCalculator posCalculator = new PosCalculator();
    private final PaymentHelper paymentHelper = new PaymentHelper();
    /**
     * Built in onCreate from the resources' configuration.
     */
    private NumberFormat currencyFormatter;
    private final DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * Kept in the same order as the list rows, so a row's position picks its sale.
     */
    private List<Productorder> orders = new ArrayList<>();
    /**
     * The sale shown in the detail view; the print and cancel buttons act on it, and loadOrders
     * shows it again after a reload.
     */
    private Productorder selectedOrder;
    private ListView orderListView;
    private ListView itemListView;
    private TextView detailTitle;
    private View detailButtons;
    private View cancellationFrame;
    /** The customer's loyalty card scanned for cancelling the selected sale, or null. */
    private CustomerCard customerCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_history);
        currencyFormatter = WiposUtils.getCurrencyFormatter(getResources().getConfiguration());
        // The history layout is inflated into the drawer base's content frame and attached at
        // once.
        getLayoutInflater().inflate(R.layout.productorder_history, findViewById(R.id.content_frame), true);
        orderListView = findViewById(R.id.history_order_list);
        itemListView = findViewById(R.id.history_item_list);
        detailTitle = findViewById(R.id.history_detail_title);
        detailButtons = findViewById(R.id.history_detail_buttons);
        cancellationFrame = findViewById(R.id.history_cancellation_frame);
        orderListView.setOnItemClickListener((parent, view, position, id) -> showOrder(orders.get(position)));
        Button printBtn = findViewById(R.id.history_print_btn);
        // The print and cancel buttons use selectedOrder, which showOrder sets when a row is
        // tapped.
        printBtn.setOnClickListener(v -> printOrder(selectedOrder.getId()));
        Button cancelBtn = findViewById(R.id.history_cancel_btn);
        // No register id is passed; the seller is the cash point's active user.
        cancelBtn.setOnClickListener(v -> onBeforeCancelOrder(selectedOrder.getId(), null, CashpointOrderHolder.getInstance().getActiveUserId()));
        findViewById(R.id.history_card_btn).setOnClickListener(v ->
                new LoyaltyCardScanDialog().show(getSupportFragmentManager(), LoyaltyCardScanDialog.FRAGTAG));
        loadOrders();
    }

    /**
     * Today's sales, the last first; a cancelled one is marked.
     */
    private void loadOrders() {
        // Start of today in local time: at 14:30, this becomes 00:00:00.000 of the same day, and
        // every sale from then on is loaded.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        orders = productorderRepository.getProductordersSince(today.getTimeInMillis());
        List<String> rows = new ArrayList<>();
        for (Productorder order : orders) {
            // A cancellation order gets its own row text, and a null total shows as 0.
            String row = getString(order.getProductordertype_id() == Productorder.PRODUCTORDERTYPE_CANCELLATION
                            ? R.string.history_row_cancellation : R.string.history_row, order.getReceiptnumber(),
                    timeFormatter.format(order.getDeliverydate()), currencyFormatter.format(order.getTotal() != null ? order.getTotal() : 0.0));
            // A sale that has a cancellation record gets the cancelled mark.
            if (productordercancellationRepository.getByCancelledOrder(order.getId()) != null) {
                row += " " + getString(R.string.history_cancelled);
            }
            rows.add(row);
        }
        orderListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        findViewById(R.id.history_empty).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // After a reload, the detail view is rebuilt from the order as it is stored now.
        if (selectedOrder != null) {
            showOrder(productorderRepository.getProductorderById(selectedOrder.getId()));
        }
    }

    private void showOrder(Productorder order) {
        // Selecting another sale drops the scanned card, so its coins are never cancelled for a
        // different sale; tapping the same sale keeps the card.
        if (selectedOrder == null || selectedOrder.getId() != order.getId()) {
            customerCard = null;
        }
        // Read again by id, so the detail view shows the stored sale rather than the list's copy.
        selectedOrder = productorderRepository.getProductorderById(order.getId());
        detailTitle.setText(getString(R.string.history_detail_title, selectedOrder.getReceiptnumber(),
                currencyFormatter.format(selectedOrder.getTotal() != null ? selectedOrder.getTotal() : 0.0)));
        List<String> rows = new ArrayList<>();
        for (Productorderitem item : selectedOrder.getOrderItems()) {
            rows.add(getString(R.string.history_item_row, NumberFormat.getNumberInstance().format(item.getQuantity()), item.getProductname(),
                    currencyFormatter.format(item.getTotal())));
        }
        itemListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        detailButtons.setVisibility(View.VISIBLE);
        // A cancellation order can't be cancelled itself, so its cancel and card buttons are
        // hidden.
        int cancellable = selectedOrder.getProductordertype_id() == Productorder.PRODUCTORDERTYPE_CANCELLATION ? View.GONE : View.VISIBLE;
        findViewById(R.id.history_cancel_btn).setVisibility(cancellable);
        findViewById(R.id.history_card_btn).setVisibility(cancellable);
    }

    /**
     * The card scanned (as at the cash point) is the one whose coins the cancellation of the
     * selected sale cancels.
     */
    @Override
    public void onLoyaltyCardRequested(CustomerCard customerCard) {
        WiLog.i(LOGTAG, "onLoyaltyCardRequested: " + customerCard.getCardId());
        // Kept until another sale is selected or the cancellation is recorded.
        this.customerCard = customerCard;
        Toast.makeText(this, getString(R.string.cancellation_card_taken, customerCard.getCardId()), Toast.LENGTH_LONG).show();
    }

    /**
     * Prints the sale's receipt again, marked as a copy, with the change as the original (from its payments).
     */
    @Override
    public void printOrder(long orderId) {
        Productorder order = productorderRepository.getProductorderById(orderId);
        // The change is worked out from the sale's payments, and no loyalty coins are passed; the
        // copy flag marks the receipt before it is printed.
        ReceiptPrint receipt = receiptPrintRepository.getReceiptPrint(order, productorderHelper.getTseData(order), paymentHelper.getChange(order), null, false);
        receipt.setCopy(true);
        try {
            receiptPrintRepository.print(receipt);
        } catch (Exception e) {
            WiLog.e(LOGTAG, "printOrder: receipt " + order.getReceiptnumber(), e);
            Dialog.info(this, getString(R.string.history_print_failed_title), getString(R.string.checkout_printer_not_set));
        }
    }

    /**
     * Opens the cancellation basket with the sale; a sale cancelled before is refused.
     */
    @Override
    public void onBeforeCancelOrder(long orderId, Long registerId, Long userId) {
        // Checked here and again in onCancellationReasonSelected, so that a sale is cancelled only
        // once.
        if (productordercancellationRepository.getByCancelledOrder(orderId) != null) {
            Dialog.info(this, getString(R.string.cancellation_title), getString(R.string.cancellation_already_cancelled));
            return;
        }
        // The sale is loaded twice. The first load becomes the cancelled order and the second the
        // result order that the basket reduces; onFinishCancellationBtn compares the two.
        CancellationOrderHolder.getInstance().setOrders(productorderRepository.getProductorderById(orderId),
                productorderRepository.getProductorderById(orderId));
        Bundle args = new Bundle();
        // The mode argument makes the basket work as the cancellation basket.
        args.putInt("basket_fragmentmode", BasketFragment.FRAGMENTMODE.CANCELLATION);
        CancellationBasketFragment fragment = new CancellationBasketFragment();
        fragment.setArguments(args);
        cancellationFrame.setVisibility(View.VISIBLE);
        // commitNow attaches the basket at once, before this method returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.history_cancellation_frame, fragment, fragment.getFragtag()).commitNow();
    }

    private void closeCancellation() {
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.history_cancellation_frame);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        cancellationFrame.setVisibility(View.GONE);
        // Clearing the holder ends the cancellation; the basket callbacks expect it to be set.
        CancellationOrderHolder.getInstance().setOrders(null, null);
    }

    private void refreshCancellationBasket() {
        Productorder result = CancellationOrderHolder.getInstance().getResultOrder();
        // A calculation failure is logged, and the basket is refreshed anyway.
        try {
            posCalculator.calculate(result);
        } catch (Exception e) {
            WiLog.e(LOGTAG, "refreshCancellationBasket", e);
        }
        // The basket reloads on this broadcast, and setPackage keeps it within this app.
        sendBroadcast(new Intent(DataManager.ACTION_UPDATE_BASKET).setPackage(getPackageName()));
    }

    /**
     * The items (the one tapped with those that go with it) leave the result order.
     */
    @Override
    public void cancelOrderItems(List<Productorderitem> itemsToCancel, double totalQuantity) {
        // The items are removed whole from the result order, and the totals are then recalculated.
        CancellationOrderHolder.getInstance().getResultOrder().getOrderItems().removeAll(itemsToCancel);
        refreshCancellationBasket();
    }

    /**
     * Asks how much of the item is cancelled.
     */
    @Override
    public void onPartialItemCancellation(int itemPosition) {
        Productorderitem item = CancellationOrderHolder.getInstance().getResultOrder().getOrderItems().get(itemPosition);
        Packingunit packingunit = packingunitRepository.getPackingunitById(item.getPackingunit_id());
        // Weighed goods (scale or piece weighing) allow decimals; without a packing unit, only
        // whole numbers are allowed.
        boolean decimals = packingunit != null && (packingunit.isScale() || packingunit.isPieceweighing());
        CancellationEnterAmountFragment.newInstance(item.getPackingunit_id(), itemPosition, item.getProductname(),
                item.getUnitabbreviation(), decimals).show(getSupportFragmentManager(), ENTER_AMOUNT_TAG);
    }

    /**
     * The amount cancelled of the item; more than it holds is refused, all of it removes it.
     */
    @Override
    public void onCancellationEnterAmountFragmentClicked(Integer position, Double amount) {
        Productorderitem item = CancellationOrderHolder.getInstance().getResultOrder().getOrderItems().get(position);
        double quantity = item.getQuantity() != null ? item.getQuantity() : 0;
        // No amount, an amount of 0 or less, or more than the item holds is refused; with a
        // quantity of 5, an amount of 6 is refused. The dialog stays open then, because it is
        // dismissed only after this check.
        if (amount == null || amount <= 0 || amount > quantity) {
            Dialog.info(this, getString(R.string.cancellation_title),
                    getString(R.string.cancellation_quantity_too_high, NumberFormat.getNumberInstance().format(quantity)));
            return;
        }
        androidx.fragment.app.Fragment enterAmount = getSupportFragmentManager().findFragmentByTag(ENTER_AMOUNT_TAG);
        if (enterAmount instanceof CancellationEnterAmountFragment) {
            ((CancellationEnterAmountFragment) enterAmount).dismiss();
        }
        // Cancelling the whole quantity, for example 5 of 5, removes the item together with the
        // items the helper finds belonging to it.
        if (amount == quantity) {
            cancelOrderItems(cancellationHelper.getItemsToCancel(item, CancellationOrderHolder.getInstance().getResultOrder().getOrderItems()), quantity);
            return;
        }
        // The special price shrinks with the quantity: 10.00 for 5, with 2 cancelled, gives 10.00
        // / 5 * 3 = 6.00.
        if (item.getSpecialprice() != null) {
            item.setSpecialprice(item.getSpecialprice() / quantity * (quantity - amount));
        }
        item.setQuantity(quantity - amount);
        refreshCancellationBasket();
    }

    @Override
    public void onBasketItemClick(int orderItemPosition) {
        // Item taps only matter while the cancellation basket is shown.
        if (cancellationFrame.getVisibility() == View.VISIBLE) {
            onPartialItemCancellation(orderItemPosition);
        }
    }

    /**
     * Asks for the reason (the cancellation basket shows the dialog).
     */
    @Override
    public void onFinishCancellationBtn() {
        Productorder canceled = CancellationOrderHolder.getInstance().getCanceledOrder();
        Productorder result = CancellationOrderHolder.getInstance().getResultOrder();
        // Nothing was cancelled when the result keeps every item and its total is within half a
        // cent of the sale's. A partial cancellation keeps the item count but lowers the total, so
        // it passes.
        if (result.getOrderItems().size() == canceled.getOrderItems().size() && sameTotal(result, canceled)) {
            Dialog.info(this, getString(R.string.cancellation_title), getString(R.string.cancellation_nothing_cancelled));
            return;
        }
        // The reason dialog later calls onCancellationReasonSelected with the chosen reason and
        // note.
        sendBroadcast(new Intent("show_cancellation_reason_dialog").setPackage(getPackageName()));
    }

    private static boolean sameTotal(Productorder a, Productorder b) {
        // Half a cent of tolerance absorbs floating point rounding, and a null total counts as 0.
        // By this test 12.30 and 12.3000001 are equal, while 12.30 and 12.29 are not.
        return Math.abs((a.getTotal() != null ? a.getTotal() : 0) - (b.getTotal() != null ? b.getTotal() : 0)) < 0.005;
    }

    @Override
    public List<Cancellationreason> getCancellationreasons() {
        return productordercancellationRepository.getCancellationreasons();
    }

    /**
     * Records the cancellation and what is left, keeps the cancellation with its reason and prints
     * the cancellation receipt (and the receipt of what is left).
     */
    @Override
    public void onCancellationReasonSelected(Cancellationreason cancellationreason, String note) {
        Productorder canceled = CancellationOrderHolder.getInstance().getCanceledOrder();
        // Checked again in case the sale was cancelled after the basket opened.
        if (productordercancellationRepository.getByCancelledOrder(canceled.getId()) != null) {
            Dialog.info(this, getString(R.string.cancellation_title), getString(R.string.cancellation_already_cancelled));
            return;
        }
        // Starts at the first payment, with no reversals yet.
        reverseCardPayments(cancellationreason, note, canceled.getPaymenttypes(), 0, new HashMap<>());
    }

    /**
     * Reverses the sale's card payments on the card terminal one by one; the cancellation is
     * recorded once all are reversed. A refusal of the terminal stops it: nothing is recorded.
     * reversals: the slip of each reversal as the terminal answered it (null: none), by payment id.
     */
    private void reverseCardPayments(Cancellationreason cancellationreason, String note, List<ProductorderPaymenttype> payments,
                                     int index, Map<Long, String> reversals) {
        // Every payment has been handled, and only now is anything recorded.
        if (index == payments.size()) {
            record(cancellationreason, note, reversals);
            return;
        }
        ProductorderPaymenttype payment = payments.get(index);
        // Non-card payments, and card payments without a transaction code, have nothing to reverse
        // and are skipped. With payments [cash, card], index 0 is skipped, index 1 goes to the
        // terminal, and index 2 records.
        if (payment.getPaymenttype_id() != PaymentRepository.PAYMENTTYPE_CARD || payment.getPaymenttransactioncode() == null) {
            reverseCardPayments(cancellationreason, note, payments, index + 1, reversals);
            return;
        }
        // The service of the active provider; without one, no card payment can be reversed and the
        // cancellation stops here.
        PaymentService service = new PaymentServiceProviderFactory(pspRepo).getPaymentService(pspRepo.getActiveProvider());
        if (service == null) {
            Dialog.info(this, getString(R.string.cancellation_title), getString(R.string.cancellation_no_terminal));
            return;
        }
        // The recursion continues from the terminal's callback, so reversals run one at a time; a
        // refusal shows the terminal's message and ends the chain.
        service.cancel(this, payment, result -> {
            if (!result.paid) {
                Dialog.info(this, getString(R.string.cancellation_title), result.message);
                return;
            }
            // The customer slip of the reversal is kept by payment id for the negated order.
            reversals.put(payment.getId(), result.customerReceipt);
            reverseCardPayments(cancellationreason, note, payments, index + 1, reversals);
        });
    }

    private void record(Cancellationreason cancellationreason, String note, Map<Long, String> reversals) {
        // The card is read now, because the field is cleared when the chain ends.
        CustomerCard card = customerCard;
        Productorder canceled = CancellationOrderHolder.getInstance().getCanceledOrder();
        Productorder result = CancellationOrderHolder.getInstance().getResultOrder();
        Long sellerId = CashpointOrderHolder.getInstance().getActiveUserId();
        // negated works on the sale loaded again by id, while the holder's cancelled order goes
        // into the record as it is.
        Productorder cancellation = negated(productorderRepository.getProductorderById(canceled.getId()), reversals);
        Productordercancellation record = new Productordercancellation();
        record.setCancelled_productorder_id(canceled.getId());
        record.setCancelled_cashdesk_id(canceled.getCashdesk_id() != null ? canceled.getCashdesk_id() : 0);
        record.setCancelled_receiptnumber(canceled.getReceiptnumber() != null ? canceled.getReceiptnumber() : 0);
        record.setCancellationreason_id(cancellationreason.getId());
        record.setCancellationreasonnote(note);
        record.setCancelledOrder(canceled);
        record.setCancellationOrder(cancellation);
        record.setResultOrder(result);
        List<String> problems = new ArrayList<>();
        // Carries the coin count from its stage to the final one.
        AtomicReference<Integer> coins = new AtomicReference<>();
        // recordSale runs first. handle turns an error into a problem so the chain goes on, and it
        // fills the record's cancellation fields from the order only after recordSale has ended.
        productorderHelper.recordSale(cancellation, sellerId)
                .handle((recorded, error) -> {
                    if (error != null) {
                        problems.add(String.valueOf(error.getMessage()));
                    }
                    record.setCancellation_productorder_id(cancellation.getId());
                    record.setCancellation_cashdesk_id(cancellation.getCashdesk_id());
                    record.setCancellation_receiptnumber(cancellation.getReceiptnumber());
                    return cancellation;
                })
                .thenCompose(c -> result.getOrderItems().isEmpty() ? CompletableFuture.completedFuture((Productorder) null)
                        : productorderHelper.recordSale(remaining(result, canceled, !reversals.isEmpty()), sellerId).handle((recorded, error) -> {
                            if (error != null) {
                                problems.add(String.valueOf(error.getMessage()));
                            }
                            // remaining is null when no items were left, and then no second sale
                            // is recorded. Otherwise it is the result order just recorded, paid in
                            // cash when any card payment was reversed; an error here is again only
                            // a problem.
                            return result;
                        }))
                .thenCompose(remaining -> unuseCoupons(record, problems).thenApply(done -> remaining))
                .thenCompose(remaining -> cancelCoins(card, canceled, problems).thenApply(cancelled -> {
                    // The number of coins cancelled, or null, for the cancellation receipt and the
                    // message.
                    coins.set(cancelled);
                    return remaining;
                }))
                .thenAcceptAsync(remaining -> {
                    // Runs on the main executor, because it touches views and shows dialogs.
                    if (remaining != null) {
                        record.setResult_productorder_id(remaining.getId());
                        record.setResult_cashdesk_id(remaining.getCashdesk_id());
                        record.setResult_receiptnumber(remaining.getReceiptnumber());
                    }
                    // The record is saved even when a stage failed; those failures only appear as
                    // problems in the message.
                    productordercancellationRepository.save(record);
                    print(cancellation, coins.get(), problems);
                    if (remaining != null) {
                        print(remaining, null, problems);
                    }
                    // Clearing the card, closing the basket and reloading end the cancellation and
                    // show the sale as cancelled in the list.
                    customerCard = null;
                    closeCancellation();
                    loadOrders();
                    String message = getString(R.string.cancellation_done, cancellation.getReceiptnumber());
                    if (coins.get() != null) {
                        message += "\n" + getString(R.string.cancellation_coins, coins.get());
                    }
                    for (String problem : problems) {
                        message += "\n" + problem;
                    }
                    Dialog.info(this, getString(R.string.cancellation_title), message);
                }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Unuses the coupons of the items cancelled at the coupon service; what fails is a problem.
     */
    private CompletableFuture<Void> unuseCoupons(Productordercancellation record, List<String> problems) {
        // handle turns any failure into a problem and completes with null, so the chain always
        // goes on. A service error gives one problem, and each coupon reported as failed gives one
        // with its reason.
        return couponRepository.unuseCoupons(record).handle((unused, error) -> {
            if (error != null) {
                WiLog.e(LOGTAG, "unuseCoupons: receipt " + record.getCancelled_receiptnumber(), error);
                problems.add(getString(R.string.cancellation_coupon_failed, message(error)));
            } else if (unused != null && unused.getFailed() != null) {
                for (FailedCoupon failed : unused.getFailed()) {
                    problems.add(getString(R.string.cancellation_coupon_failed, failed.getReason()));
                }
            }
            return null;
        });
    }

    /**
     * Cancels the coins the sale (its cash desk number and receipt number) collected on the card
     * scanned; completes with their number, or null without a card, when there were none or it failed
     * (a problem then).
     */
    private CompletableFuture<Integer> cancelCoins(CustomerCard card, Productorder canceled, List<String> problems) {
        // Without a scanned card, no coins are cancelled and no problem is added.
        if (card == null) {
            return CompletableFuture.completedFuture(null);
        }
        // A sale without a cash desk id uses 0, and an unknown cash desk sends cash desk number 0
        // along with the receipt number.
        Cashdesk cashdesk = cashdeskRepository.getById(canceled.getCashdesk_id() != null ? canceled.getCashdesk_id() : 0);
        long receiptnumber = canceled.getReceiptnumber() != null ? canceled.getReceiptnumber() : 0;
        return loyaltyCardRepository.cancelCoins(card, cashdesk != null ? cashdesk.getCashdesknumber() : 0, receiptnumber)
                .handle((cancelled, error) -> {
                    if (error != null) {
                        WiLog.e(LOGTAG, "cancelCoins: card " + card.getCardId(), error);
                        problems.add(getString(R.string.cancellation_coins_failed, message(error)));
                        return null;
                    }
                    // Zero coins cancelled is reported as a problem naming the card and the
                    // receipt number.
                    if (cancelled == 0) {
                        problems.add(getString(R.string.cancellation_no_coins, card.getCardId(), receiptnumber));
                        return null;
                    }
                    return cancelled;
                });
    }

    private static String message(Throwable error) {
        // Stages wrap errors in CompletionException, whose cause holds the readable message; a
        // null message comes out as "null".
        Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
        return String.valueOf(cause.getMessage());
    }

    /**
     * loyaltyCoins: the coins cancelled on the customer's card (printed on the cancellation
     * receipt), or null.
     */
    private void print(Productorder order, Integer loyaltyCoins, List<String> problems) {
        try {
            // No change is passed for these receipts.
            receiptPrintRepository.print(receiptPrintRepository.getReceiptPrint(order, productorderHelper.getTseData(order), null, loyaltyCoins, false));
        } catch (Exception e) {
            WiLog.e(LOGTAG, "print: receipt " + order.getReceiptnumber(), e);
            // A print failure becomes a problem, so the second receipt is still tried and the
            // saved record stays.
            problems.add(getString(R.string.checkout_printer_not_set));
        }
    }

    /**
     * The sale as a new order of the cancellation type with every quantity and payment negated; a
     * payment carries its reversal's slip from the card terminal (reversals, by payment id), or none.
     */
    private Productorder negated(Productorder order, Map<Long, String> reversals) {
        // The order passed in is changed in place, so record passes a fresh load rather than the
        // cancelled order.
        order.setId(0);
        order.setProductordertype_id(Productorder.PRODUCTORDERTYPE_CANCELLATION);
        for (Productorderitem item : order.getOrderItems()) {
            item.setId(0);
            // A quantity of 2 becomes -2 and a special price of 5.00 becomes -5.00, and each item
            // is flagged as cancelled.
            item.setQuantity(-item.getQuantity());
            if (item.getSpecialprice() != null) {
                item.setSpecialprice(-item.getSpecialprice());
            }
            item.setIs_canceled(true);
        }
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            // A reversed card payment gets its slip; other payments get null, because the map has
            // no entry for them.
            payment.setProvidercustomerreceipt(reversals.get(payment.getId()));
            payment.setProvidermerchantreceipt(null);
            payment.setId(0);
            // given equals the negated total: a total of 20.00 gives -20.00 for both the total and
            // given, so no change comes out.
            payment.setTotal(-payment.getTotal());
            payment.setGiven(payment.getTotal());
        }
        // Totals are recalculated from the negated items.
        calculate(order);
        return order;
    }

    /**
     * What is left of the sale as a new sale, paid as the sale was (its first payment type), in
     * cash when its card payment was reversed.
     */
    private Productorder remaining(Productorder result, Productorder canceled, boolean cardReversed) {
        result.setId(0);
        for (Productorderitem item : result.getOrderItems()) {
            item.setId(0);
        }
        // Totals come first, so that the single payment below covers the remaining total.
        calculate(result);
        List<ProductorderPaymenttype> payments = new ArrayList<>();
        // A sale without payments leaves the remaining sale without a payment too.
        if (!canceled.getPaymenttypes().isEmpty()) {
            ProductorderPaymenttype payment = new ProductorderPaymenttype();
            // Say a sale paid 30.00 by card has 10.00 cancelled: the card payment was reversed in
            // full, so the remaining 20.00 becomes a cash payment. For a sale paid in cash, the
            // first payment type is kept.
            payment.setPaymenttype_id(cardReversed ? PaymentRepository.PAYMENTTYPE_CASH : canceled.getPaymenttypes().get(0).getPaymenttype_id());
            payment.setCashdesk_id(result.getCashdesk_id() != null ? result.getCashdesk_id() : 0);
            payment.setCurrencyisocode(result.getCurrencyisocode());
            payment.setTotal(result.getTotal());
            payment.setGiven(result.getTotal());
            payments.add(payment);
        }
        result.setPaymenttypes(payments);
        return result;
    }

    private void calculate(Productorder order) {
        try {
            posCalculator.calculate(order);
        } catch (Exception e) {
            WiLog.e(LOGTAG, "calculate", e);
        }
    }

    /**
     * These basket listener methods do nothing here; the cancellation basket works through the
     * methods above.
     */
    @Override
    public void numPadEnter(Double value) {
    }

    @Override
    public void removeBasketItem(boolean isItemCountDecrease, int orderItemPosition) {
    }

    @Override
    public void removeDiscount(Productorderitem productorderitem) {
    }

    @Override
    public void onFinishPreorderBtn() {
    }

    @Override
    public void showProductOrderHistoryFragment() {
    }

    @Override
    public void triggerPendingNewProductviewgroupitem(Productviewgroupitem productviewgroupitem) {
    }
}
