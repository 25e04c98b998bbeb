/*
 * Tests the loyalty card controller against a WicloudFixture seeded with a provider. The provider
 * makes customer cards selectable and names coupon templates for customer and employee cards. The
 * newCard helper creates a customer card through the controller, and buy builds a one-unit receipt
 * line with a price and business case type. The tests cover card creation and lookup, the coin
 * flow of preview, collect, cancel and use with its resulting balance, and the failure when a card
 * spends coins it lacks.
 */
package com.tormetra.android.pos.wicloud.service.v2.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormetra.android.pos.exception.LoyaltyCardException;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCardType;
import com.tormetra.android.pos.wicloud.model.loyaltycard.Provider;
import com.tormetra.android.pos.wicloud.model.loyaltycard.TransactionInput;
import com.tormetra.base.pojo.system.Businesscasetype;

import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode;

import java.util.Arrays;
import java.util.List;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.wicloud.WicloudFixture;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyCardControllerV2ImplTest {

    private static final String CUSTOMER = WicloudFixture.CUSTOMER;

    private WicloudFixture wicloud;
    private LoyaltyCardControllerV2Impl loyalty;

    @Before
    public void setUp() throws Exception {
        wicloud = new WicloudFixture(RuntimeEnvironment.getApplication(), "wicloud-test", CachingMode.None.INSTANCE);
        wicloud.register();
        // Flags and template ids asserted in the first test: selectable true, customer cards get
        // template-c and employee cards template-e.
        wicloud.server.state().addProvider(CUSTOMER, "Treuepunkte", true, false, "template-c", "template-e");
        loyalty = new LoyaltyCardControllerV2Impl(wicloud.client);
    }

    @After
    public void tearDown() throws Exception {
        wicloud.close();
    }

    /**
     * Unlike the static helper in the coupon test, this is an instance method, so calls needing a
     * type witness write this.<T>await.
     */
    private <T> T await(java.util.function.Consumer<CompletableFuture<T>> call) {
        CompletableFuture<T> cf = new CompletableFuture<>();
        call.accept(cf);
        return cf.join();
    }

    private CustomerCard newCard(String number) {
        CustomerCard card = new CustomerCard();
        card.setType(CustomerCardType.CUSTOMER);
        card.setCardId(number);
        card.setGender(2);
        card.setYearOfBirth(1980);
        // Returns the server's copy of the card, with the id later calls need.
        return await(cf -> loyalty.createCustomerCard(cf, CUSTOMER, card));
    }

    private static TransactionInput buy(double amount, Businesscasetype type) {
        TransactionInput input = new TransactionInput();
        // Quantity is 1, and currencyAmount carries the line's price.
        input.setAmount(1);
        input.setCurrencyAmount(amount);
        input.setBusinesscasetypeId(type.getId());
        input.setReceiptItemText("Äpfel");
        return input;
    }

    @Test
    public void createsACardAndLooksItUpWithProvider() {
        CustomerCard created = newCard("4711");
        // Gender is echoed back as an Integer.
        assertEquals(Integer.valueOf(2), created.getGender());

        Provider provider = await(cf -> loyalty.getProvider(cf, CUSTOMER));
        CustomerCard found = await(cf -> loyalty.getCustomerCard(cf, CUSTOMER, "4711", false));

        assertTrue(provider.isCustomerCardSelectable());
        assertEquals("template-e", provider.getEmployeeCardCouponTemplateId());
        assertEquals(created.getId(), found.getId());
        assertEquals("template-c", found.getCouponTemplateId());
        // An unknown card number completes the future with null instead of failing it.
        assertNull(this.<CustomerCard>await(cf -> loyalty.getCustomerCard(cf, CUSTOMER, "0000", true)));
    }

    @Test
    public void coinsAreCollectedPreviewedCancelledAndUsed() {
        CustomerCard card = newCard("4712");
        // Of 12.5 for sales and 10 for a multi-purpose voucher purchase, only the sale earns
        // coins, rounded down: the expected result is 12, not 22.
        List<TransactionInput> buys = Arrays.asList(buy(12.5, Businesscasetype.UMSATZ), buy(10, Businesscasetype.MEHRZWECKGUTSCHEINKAUF));

        // The preview returns the coins the same lines would earn.
        assertEquals(Integer.valueOf(12), this.<Integer>await(cf -> loyalty.coinCalculation(cf, CUSTOMER, buys)));
        assertEquals(Integer.valueOf(12), this.<Integer>await(cf -> loyalty.collectCoins(cf, CUSTOMER, card.getId(), 1718000000000L, 3, 17, 7, null, buys)));
        // A 5.99 sale earns 5 coins, so rounding is down.
        assertEquals(Integer.valueOf(5), this.<Integer>await(cf -> loyalty.collectCoins(cf, CUSTOMER, card.getId(), 1718000100000L, 3, 18, 7, null,
                Arrays.asList(buy(5.99, Businesscasetype.UMSATZ)))));
        // The cancel names the second collection by the same two numbers, 3 and 18, it was booked
        // with.
        assertEquals(Boolean.TRUE, this.<Boolean>await(cf -> loyalty.cancelCoins(cf, CUSTOMER, card.getId(), 3, 18)));
        // The use call returns the 4 coins requested.
        assertEquals(Integer.valueOf(4), this.<Integer>await(cf -> loyalty.useCoins(cf, CUSTOMER, card.getId(), 4)));

        CustomerCard withHistory = await(cf -> loyalty.getCustomerCard(cf, CUSTOMER, "4712", true));
        // 12 + 5 collected, minus the cancelled 5 and the 4 used, leaves 8. This also shows the
        // earlier preview booked nothing.
        assertEquals(8, withHistory.getAvailableCoins());
        // Only the first collection remains in the history after the cancel.
        assertEquals(1, withHistory.getCollectedCoinGroups().size());
        assertEquals(1, withHistory.getUsedCoins().size());
    }

    @Test
    public void usingMoreCoinsThanAvailableFailsWithTheServersMessage() {
        CustomerCard card = newCard("4713");
        CompletableFuture<Integer> used = new CompletableFuture<>();
        // The card is new and has no coins, so even one coin is too many.
        loyalty.useCoins(used, CUSTOMER, card.getId(), 1);
        try {
            used.join();
            throw new AssertionError("expected a failure");
        } catch (CompletionException e) {
            assertTrue(e.getCause() instanceof LoyaltyCardException);
            // getErrorMessage pulls the server's text out of the CompletionException.
            assertTrue(loyalty.getErrorMessage(e).contains("Nicht genug Punkte"));
        }
    }
}
