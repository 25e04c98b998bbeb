/*
 * Runs the regular sale from the basket screen. Every action reads the current sale again from
 * basketRepository instead of keeping it. The numpad keys and a successful card payment both end
 * in afterPayment. That method either reports the open amount or calls finishSale, which hands the
 * sale to CheckoutHelper and builds the closing dialog in onCheckout from the result. Voucher
 * codes take an asynchronous path: the customer card's coupons are fetched, checked by
 * VoucherValidator, then a product may be chosen, and the coupon is redeemed through
 * VoucherBasketHelper. The order field and the views come from the base fragment; rows and totals
 * are drawn from order.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.CashpointOrderHolder;
import com.tormetra.android.pos.helper.CheckoutHelper;
import com.tormetra.android.pos.helper.CustomerDisplayHelper;
import com.tormetra.android.pos.helper.PaymentHelper;
import com.tormetra.android.pos.helper.VoucherBasketHelper;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.payment.PaymentService;
import com.tormetra.android.pos.payment.PaymentServiceProviderFactory;
import com.tormetra.android.pos.payment.PaymentServiceResult;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.android.pos.view.fragments.dialog.AddVoucherCodeDialog;
import com.tormetra.android.pos.voucher.SelectProductForMultiproductVoucherFragment;
import com.tormetra.android.pos.voucher.VoucherValidator;
import com.tormetra.android.pos.wicloud.model.coupon.Coupon;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.view.adapter.ProductorderBasketListItemAdapter;
import com.tormetra.android.pos.view.fragments.dialog.AddDiscountDialog;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.pojo.Paymentserviceprovider;
import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The basket of the regular sale: its items, total, count and VAT, the numpad with the discount key
 * and the payment keys (cash; coupon where the till takes coupons). A key pays the typed amount (none
 * typed: the open amount); once the sale is paid it is finished (CheckoutHelper) and the change is
 * shown. The special functions pay by card (the till's card terminal), redeem a coupon of the
 * customer's card by its code and show the X-bon. The finish
 * button shows once a paid sale waits to be closed ("finish_basket", or the basket shown again holds
 * a recorded sale) and starts a new basket. The customer display follows the basket.
 */
@AndroidEntryPoint(BasketFragment.class)
public class ProductorderBasketFragment extends Hilt_ProductorderBasketFragment<Productorder, Productorderitem>
        implements AddVoucherCodeDialog.AddVoucherCodeDialogListener,
        SelectProductForMultiproductVoucherFragment.SelectProductForMultiproductVoucherListener {

    /**
     * The tag is the class name, used to find this fragment again.
     */
    public static final String FRAGTAG = ProductorderBasketFragment.class.getName();

    /**
     * The current sale and customer card are read from here on each action, not cached in the
     * fragment.
     */
    @Inject
    BasketRepository basketRepository;

    @Inject
    DataManager dataManager;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PaymentHelper paymentHelper;

    @Inject
    CheckoutHelper checkoutHelper;

    @Inject
    CustomerDisplayHelper customerDisplayHelper;

    @Inject
    PaymentServiceProviderRepository paymentServiceProviderRepository;

    @Inject
    PaymentServiceProviderFactory paymentServiceProviderFactory;

    @Inject
    CouponRepository couponRepository;

    @Inject
    VoucherValidator voucherValidator;

    @Inject
    VoucherBasketHelper voucherBasketHelper;

    @Override
    public String getFragtag() {
        return FRAGTAG;
    }

    @Override
    protected String getBasketTitle() {
        return getString(R.string.basket_title);
    }

    @Override
    protected boolean getShowNumpad() {
        return true;
    }

    /**
     * false keeps the special buttons on the numpad.
     */
    @Override
    protected boolean getShowNumpadWithoutSpecialBtns() {
        return false;
    }

    /**
     * A sale recorded (it has its receipt number) before the cash point was opened again still
     * waits to be closed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check runs after super.onCreateView, so order has to be available at this point. A
        // receipt number marks a sale that is already recorded.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (order.getReceiptnumber() != null) {
            showFinishOrderBtn();
        }
        return view;
    }

    @Override
    protected void showFinishOrderBtn() {
        finishOrderBtn.setVisibility(View.VISIBLE);
        finishOrderBtn.setText(R.string.basket_finish_buy);
        finishOrderBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                // The button's only action is to start a new basket; nothing is checked first.
                dataManager.newBasket();
            }
        });
    }

    @Override
    protected void setRowLabels() {
        basketRowOneLabel.setText(R.string.basket_total);
        basketRowTwoLabel.setText(R.string.basket_item_count);
        basketRowThreeLabel.setText(R.string.basket_vat);
    }

    @Override
    protected void setRowValues(View v) {
        // A null total or VAT shows as 0. The item count is the number of order lines, not the sum
        // of their quantities.
        Double total = order.getTotal();
        Double vatamount = order.getVatamount();
        basketRowOneValue.setText(currencyFormatter.format(total != null ? total : 0.0));
        basketRowTwoValue.setText(String.valueOf(order.getOrderItems().size()));
        basketRowThreeValue.setText(currencyFormatter.format(vatamount != null ? vatamount : 0.0));
    }

    @Override
    public void onRefreshBasket(boolean isOrderStorno) {
        // The base refresh runs first, then the three row values are redrawn.
        super.onRefreshBasket(isOrderStorno);
        setRowValues(getView());
        Productorder basket = basketRepository.getProductorder();
        // The customer display follows the basket only while the sale is unpaid.
        if (!paymentHelper.isPaid(basket)) {
            customerDisplayHelper.showBasket(basket, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The display is started again on every resume.
        customerDisplayHelper.start();
    }

    @Override
    public LongSparseArray<Paymenttype> getActivePaymenttypes() {
        return paymentRepository.getActivePaymenttypes();
    }

    /**
     * The coupon key works where the till takes coupons (payment type 8).
     */
    @Override
    public boolean isCouponProductSet() {
        return paymentRepository.getPaymenttype(PaymentRepository.PAYMENTTYPE_COUPON) != null;
    }

    /**
     * The cash key (1) and the coupon key (8).
     */
    @Override
    public void numPadEnter(Double value, long paymenttypeId) {
        // value is the numpad amount and may be null; pay passes it on unchanged.
        pay(paymenttypeId, value);
    }

    /**
     * Adds a payment of the type to the basket's sale and finishes the sale once it is paid.
     */
    public void pay(long paymenttypeId, Double given) {
        Productorder basket = basketRepository.getProductorder();
        // The checks run in order: an empty basket, then an already paid one, then an amount that
        // addPayment refuses by returning null. Each case shows its own dialog and adds nothing.
        if (basket.getOrderItems().isEmpty()) {
            Dialog.info(requireContext(), getString(R.string.checkout_pay_title), getString(R.string.checkout_empty));
            return;
        }
        if (paymentHelper.isPaid(basket)) {
            Dialog.info(requireContext(), getString(R.string.checkout_pay_title), getString(R.string.checkout_already_paid));
            return;
        }
        if (paymentHelper.addPayment(basket, paymenttypeId, given) == null) {
            Dialog.info(requireContext(), getString(R.string.checkout_pay_title), getString(R.string.checkout_invalid_amount));
            return;
        }
        afterPayment(basket);
    }

    /**
     * The special functions of the basket: card payment, voucher code, X-bon.
     */
    private void showSpecialFunctions(View anchor) {
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.inflate(R.menu.basket_special_functions);
        // Every menu choice is consumed by returning true. X-bon works only when the parent is a
        // CashPointFragment; otherwise the choice does nothing.
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_card_payment) {
                payByCard();
            } else if (item.getItemId() == R.id.action_voucher_code) {
                AddVoucherCodeDialog.newInstance().show(getChildFragmentManager(), AddVoucherCodeDialog.FRAGTAG);
            } else if (item.getItemId() == R.id.action_xbon && getParentFragment() instanceof CashPointFragment) {
                ((CashPointFragment) getParentFragment()).getListener().viewZbon(null, false, true, null);
            }
            return true;
        });
        menu.show();
    }

    /**
     * Pays the typed amount (none typed: the open amount) on the card terminal of the till.
     */
    public void payByCard() {
        Productorder basket = basketRepository.getProductorder();
        // The dialog text tells the two refusals apart by checking emptiness again.
        if (basket.getOrderItems().isEmpty() || paymentHelper.isPaid(basket)) {
            Dialog.info(requireContext(), getString(R.string.card_payment_title),
                    getString(basket.getOrderItems().isEmpty() ? R.string.checkout_empty : R.string.checkout_already_paid));
            return;
        }
        Paymentserviceprovider provider = paymentServiceProviderRepository.getActiveProvider();
        PaymentService service = paymentServiceProviderFactory.getPaymentService(provider);
        // When the factory gives no service for the active provider, the seller is told that there
        // is no terminal.
        if (service == null) {
            Dialog.info(requireContext(), getString(R.string.card_payment_title), getString(R.string.card_payment_no_terminal));
            return;
        }
        Double typed = numPadFragment != null ? numPadFragment.getNumpadDisplayValue() : null;
        double open = paymentHelper.getOpenAmount(basket);
        // The typed amount counts only when it is above 0 and below the open amount; anything else
        // pays the whole open amount. Example: with 23.50 open, typing 10 pays 10; typing 30, 0 or
        // nothing pays 23.50.
        double amount = typed != null && typed > 0 && typed < open ? typed : open;
        // The spinner stays up until onCardPaymentResult.
        showWaitSpinner();
        service.pay(requireActivity(), basket, amount, result -> onCardPaymentResult(basket, provider, result));
    }

    private void onCardPaymentResult(Productorder basket, Paymentserviceprovider provider, PaymentServiceResult result) {
        // The fragment may have left the screen while the terminal was working. Then no dialog or
        // spinner is touched, but a paid result is still recorded.
        boolean added = isAdded();
        if (added) {
            hideWaitSpinner();
        }
        if (!result.paid) {
            if (added) {
                Dialog.info(requireContext(), getString(R.string.card_payment_title), result.message);
            }
            return;
        }
        // The payment is added with the amount the terminal reports, not the one requested. A null
        // result ends here, before any terminal data is attached.
        ProductorderPaymenttype payment = paymentHelper.addPayment(basket, PaymentRepository.PAYMENTTYPE_CARD, result.amount);
        if (payment == null) {
            return;
        }
        payment.setPaymentserviceprovider_id(provider.getId());
        payment.setPaymenttransactioncode(result.transactioncode);
        payment.setProvidercustomerreceipt(result.customerReceipt);
        payment.setCashlesslabel(result.cardLabel);
        // The single transaction is wrapped in a new ArrayList.
        payment.setPaymentservicetransactions(new ArrayList<>(Collections.singletonList(result.transaction)));
        if (!added) {
            // Off screen, a sale that is now paid is finished directly, with no spinner.
            // onCheckout then sends its broadcast and stops because the fragment is not added.
            if (paymentHelper.isPaid(basket)) {
                checkoutHelper.finish(basket, CashpointOrderHolder.getInstance().getActiveUserId(), basketRepository.getCustomerCard())
                        .thenAccept(this::onCheckout);
            }
            return;
        }
        afterPayment(basket);
    }

    /**
     * A voucher code taken by the voucher dialog: the coupon of the customer's card with that code
     * is checked against the basket and redeemed, for a coupon naming several of the basket's
     * products on the product the seller chooses.
     */
    @Override
    public void onVoucherCode(String code) {
        CustomerCard card = basketRepository.getCustomerCard();
        if (card == null) {
            Dialog.info(requireContext(), getString(R.string.shop_voucher_title), getString(R.string.voucher_no_card));
            return;
        }
        showWaitSpinner();
        // The result is handled on the main executor, so the dialogs are shown from the UI thread.
        // The isAdded check keeps requireContext from being called after the fragment has left.
        couponRepository.getCouponsByCustomerCard(card.getId()).whenCompleteAsync((coupons, error) -> {
            if (!isAdded()) {
                return;
            }
            hideWaitSpinner();
            // When fetching the coupons failed, result stays null and the error's message is shown
            // instead.
            VoucherValidator.Result result = error != null ? null : voucherValidator.validate(code, coupons, basketRepository.getProductorder());
            if (result == null || !result.isValid()) {
                Dialog.info(requireContext(), getString(R.string.shop_voucher_title), result != null ? result.error : String.valueOf(error.getMessage()));
            } else if (result.isMultiProduct()) {
                // A coupon that fits several products opens the product choice, which comes back
                // through onProductForVoucherSelected.
                SelectProductForMultiproductVoucherFragment.newInstance(result.coupon)
                        .show(getChildFragmentManager(), SelectProductForMultiproductVoucherFragment.FRAGTAG);
            } else {
                List<Productorderitem> fitting = result.getFittingItems();
                // A coupon that names sales units is redeemed on the first fitting item; any other
                // coupon is redeemed with no item.
                boolean forProducts = result.coupon.getPurposeSalesUnits() != null && !result.coupon.getPurposeSalesUnits().isEmpty();
                redeem(result.coupon, forProducts ? fitting.get(0) : null);
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    @Override
    public void onProductForVoucherSelected(Coupon coupon, Productorderitem item) {
        redeem(coupon, item);
    }

    @Override
    public List<Productorderitem> getBasketItems() {
        // The current sale's lines, read from the repository on each call.
        return basketRepository.getProductorder().getOrderItems();
    }

    private void redeem(Coupon coupon, Productorderitem item) {
        Productorderitem line = voucherBasketHelper.addVoucher(coupon, item);
        // The confirmation shows the coupon code and the unit price of the line that addVoucher
        // returns.
        Dialog.info(requireContext(), getString(R.string.shop_voucher_title),
                getString(R.string.voucher_redeemed, coupon.getCouponCode(), currencyFormatter.format(line.getUnitprice())));
    }

    private void afterPayment(Productorder basket) {
        if (numPadFragment != null) {
            // The numpad is cleared, so the next key does not reuse the amount just paid.
            numPadFragment.clearNumPad();
        }
        // For a partial payment, the display is updated and the remaining amount is shown.
        // Example: 23.50 due and 10 paid shows 13.50 open.
        if (!paymentHelper.isPaid(basket)) {
            customerDisplayHelper.showBasket(basket, null, null);
            Dialog.info(requireContext(), getString(R.string.checkout_pay_title),
                    getString(R.string.checkout_open, currencyFormatter.format(paymentHelper.getOpenAmount(basket))));
            return;
        }
        finishSale(basket);
    }

    private void finishSale(Productorder basket) {
        // The spinner stays up until onCheckout hides it.
        showWaitSpinner();
        checkoutHelper.finish(basket, CashpointOrderHolder.getInstance().getActiveUserId(), basketRepository.getCustomerCard())
                .thenAccept(this::onCheckout);
    }

    private void onCheckout(CheckoutHelper.Checkout checkout) {
        // The broadcast is sent before the isAdded check, so it goes out even when the fragment
        // has left the screen.
        dataManager.sendFinishBasketBroadcast(true);
        if (!isAdded()) {
            return;
        }
        hideWaitSpinner();
        // The message starts with the change, or with the no-change text when change is null. Each
        // problem the checkout reports adds its own line. Example: a change of 2 and a failed
        // print give two lines.
        StringBuilder message = new StringBuilder(checkout.change != null
                ? getString(R.string.checkout_change, currencyFormatter.format(checkout.change)) : getString(R.string.checkout_no_change));
        if (checkout.loyaltyCoins != null) {
            message.append("\n").append(checkout.loyaltyCoinsMissed ? getString(R.string.checkout_coins_missed)
                    : getString(R.string.checkout_coins, checkout.loyaltyCoins));
        }
        if (checkout.couponError != null) {
            message.append("\n").append(getString(R.string.checkout_coupon_failed, String.valueOf(checkout.couponError.getMessage())));
        }
        if (checkout.isTseFailed()) {
            message.append("\n").append(getString(R.string.checkout_tse_failed));
        }
        if (checkout.recordError != null) {
            message.append("\n").append(getString(R.string.checkout_record_failed, String.valueOf(checkout.recordError.getMessage())));
        }
        // A printer or mode that is not set gets its own hint; any other print error shows its
        // message.
        if (checkout.printError instanceof PrinterNotSetException || checkout.printError instanceof ModeNotSetException) {
            message.append("\n").append(getString(R.string.checkout_printer_not_set));
        } else if (checkout.printError != null) {
            message.append("\n").append(getString(R.string.checkout_print_failed, String.valueOf(checkout.printError.getMessage())));
        }
        Dialog.info(requireContext(), getString(R.string.checkout_paid_title), message.toString());
    }

    /**
     * Without an id the basket's sale.
     */
    @Override
    protected Productorder getOrder(Long orderId) {
        // orderId is ignored; the result is always the basket's sale.
        return basketRepository.getProductorder();
    }

    @Override
    protected List<Productorderitem> getDataset(Productorder order) {
        return order.getOrderItems();
    }

    @Override
    protected BasketListItemAdapter initListItemAdapter(Context context, int layout, List<Productorderitem> orderItems,
                                                        Bundle arguments, BasketListItemAdapter.BasketListItemAdapterListener listener) {
        return new ProductorderBasketListItemAdapter(context, layout, orderItems, arguments, listener);
    }

    /**
     * An empty basket has nothing to finish.
     */
    @Override
    protected void handleFinishBuyBtnVisibilty() {
        // The button is only ever hidden here; a non-empty basket leaves its visibility as it was.
        if (order == null || order.getOrderItems().isEmpty()) {
            hideFinishOrderBtn();
        }
    }

    @Override
    public boolean isFinishBuyBtnVisible() {
        // finishOrderBtn is null until the view exists, and then this returns false.
        return finishOrderBtn != null && finishOrderBtn.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void handleTitlebarButtonVisibility() {
        basketHistoryBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                mListener.showProductOrderHistoryFragment();
            }
        });
        specialFunctionsBtn.setVisibility(View.VISIBLE);
        specialFunctionsBtn.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                showSpecialFunctions(v);
            }
        });
        // The history and special-function buttons are wired here, and the cancellation and print
        // buttons are hidden.
        hideCancellationAndPrintBtn();
    }

    @Override
    public void showDiscountDialog() {
        // The discount dialog is shown as a child fragment.
        AddDiscountDialog.newInstance().show(getChildFragmentManager(), AddDiscountDialog.FRAGTAG);
    }
}
