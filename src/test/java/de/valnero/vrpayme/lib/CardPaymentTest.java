/*
 * Runs operations of the payment library through two activities in Robolectric. VrPaymeAppActivity
 * is registered as the handler of vrpayme links. The library's CallbackActivity parses the answer
 * and hands it to a listener. ask() is the shared path: it sets the status to answer, launches the
 * request, and runs the app activity on the started intent. It then runs CallbackActivity on the
 * answer intent. The fields result and error hold the latest delivery.
 */
package de.valnero.vrpayme.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.valnero.vrpayme.standin.VrPaymeAppActivity;

/** Card payments through the vr:Pay me app stand-in: request, the app's answer, the POS callback. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    /**
     * DEVICE is passed where the builders take their key; an empty one is refused with
     * INVALID_API_KEY.
     */
    static final String DEVICE = "device-4711";
    final Application app = RuntimeEnvironment.getApplication();
    Object result;
    ResponseHandlerException error;

    @Before
    public void setUp() {
        // reset() is a static call before each test. The clearing and sync tests count on seeing
        // only the payments made in their own test.
        VrPaymeAppActivity.reset();
        ComponentName payApp = new ComponentName("de.valnero.vrpayme", VrPaymeAppActivity.class.getName());
        // The component and a filter for VIEW, DEFAULT and scheme vrpayme let the package manager
        // resolve the library's links to this activity. Without them launch throws
        // AppNotInstalledException, as requestsTheBuilderRefuses shows.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(payApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vrpayme");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(payApp, filter);
        CallbackActivity.setResultListener(new CallbackActivity.ResultListener() {
            @Override
            public void onResult(OperationType type, Object r) {
                result = r;
            }

            @Override
            public void onError(ResponseHandlerException e) {
                error = e;
            }
        });
    }

    /** Sends the request to the payment app, hands its answer to the POS callback, returns the result. */
    @SuppressWarnings("unchecked")
    <T> T ask(DeepLinkLauncher request, int answerStatus) throws Exception {
        VrPaymeAppActivity.answerNext(answerStatus);
        request.launch();
        // Started intents come out in start order: first the request to the payment app, then,
        // after that activity ran, its answer to the callback scheme.
        Intent toPayApp = shadowOf(app).getNextStartedActivity();
        assertEquals("vrpayme", toPayApp.getData().getScheme());
        Robolectric.buildActivity(VrPaymeAppActivity.class, toPayApp).setup();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(CallbackActivity.CALLBACK_SCHEME, answer.getData().getScheme());
        // Clearing result just before the callback runs makes a delivery of nothing return null
        // instead of the previous result.
        result = null;
        Robolectric.buildActivity(CallbackActivity.class, answer).setup();
        // The cast is unchecked, so the caller's declared type, e.g. CancellationResult, must
        // match what the listener received, or the caller gets a ClassCastException.
        return (T) result;
    }

    PaymentResult pay(int cents, int answerStatus) throws Exception {
        // Every payment carries the same tax, cashier, reference and id, so only the amount in
        // cents and the answered status vary; 398 shows in the receipt as "EUR 3,98".
        return ask(RequestBuilder.payment(app, DEVICE, CallbackActivity.CALLBACK_URI).amount(cents).tax(19f).cashier("Anna")
                .userReference("Bon 1042").id("order-1042"), answerStatus);
    }

    @Test
    public void cardPayment() throws Exception {
        PaymentResult paid = pay(398, 0);
        assertEquals(PaymentResultStatus.SUCCESS, paid.getStatus());
        assertEquals(398, paid.getAmount());
        assertEquals("order-1042", paid.getId());
        assertEquals("Bon 1042", paid.getUserReference());
        assertTrue(paid.getCustomerReceipt().contains("Betrag: EUR 3,98"));

        PaymentResult declined = pay(1250, PaymentResultStatus.FAILURE.code());
        assertEquals(PaymentResultStatus.FAILURE, declined.getStatus());
        assertTrue(declined.getCustomerReceipt().contains("Abbruch"));
    }

    @Test
    public void refund() throws Exception {
        RefundRequestBuilder refund = RequestBuilder.refund(app, DEVICE, CallbackActivity.CALLBACK_URI).amount(500).tax(7f).id("r-1");
        PaymentResult done = ask(refund, 0);
        assertEquals(PaymentResultStatus.SUCCESS, done.getStatus());
        assertTrue(done.getCustomerReceipt().contains("Gutschrift"));
        PaymentResult notReady = ask(refund, PaymentResultStatus.NOT_READY.code());
        assertEquals(PaymentResultStatus.NOT_READY, notReady.getStatus());
    }

    @Test
    public void cancellationOfAPaidAndOfAnUnknownTransaction() throws Exception {
        PaymentResult paid = pay(398, 0);
        CancellationResult cancelled = ask(RequestBuilder.cancellation(app, DEVICE, CallbackActivity.CALLBACK_URI)
                .identifier(paid.getIdentifier()).amount(398).id("c-1"), 0);
        assertEquals(CancellationResultStatus.SUCCESS, cancelled.getStatus());
        assertEquals("c-1", cancelled.getId());
        CancellationResult again = ask(RequestBuilder.cancellation(app, DEVICE, CallbackActivity.CALLBACK_URI)
                .identifier(paid.getIdentifier()).amount(398).id("c-2"), 0);
        assertEquals(CancellationResultStatus.FAILURE, again.getStatus());
    }

    @Test
    public void dayEndClearing() throws Exception {
        // The clearing answered with NO_CONNECTION must clear nothing. The later clearing still
        // lists both payments in order and sums them: 398 + 1250 = 1648 cents, shown as "EUR
        // 16,48".
        PaymentResult first = pay(398, 0), second = pay(1250, 0);
        DataClearingResult offline = ask(RequestBuilder.dataClearing(app, DEVICE, CallbackActivity.CALLBACK_URI).id("z-1"),
                DataClearingResultStatus.NO_CONNECTION.code());
        assertEquals(DataClearingResultStatus.NO_CONNECTION, offline.getStatus());
        DataClearingResult cleared = ask(RequestBuilder.dataClearing(app, DEVICE, CallbackActivity.CALLBACK_URI).id("z-2"), 0);
        assertEquals(DataClearingResultStatus.SUCCESS, cleared.getStatus());
        assertArrayEquals(new String[]{first.getIdentifier(), second.getIdentifier()}, cleared.getClearedIdentifiers());
        assertTrue(cleared.getDataClearingReceipt().contains("Summe: EUR 16,48"));
    }

    @Test
    public void syncRecoversTheLastPayment() throws Exception {
        // Before any payment, sync expects NO_OPERATION_FOUND and no payment. After one payment it
        // must return that payment, matched by identifier and amount.
        SyncResult nothing = ask(RequestBuilder.sync(app, DEVICE, CallbackActivity.CALLBACK_URI).id("s-1"), 0);
        assertEquals(SyncResultStatus.NO_OPERATION_FOUND, nothing.getStatus());
        assertNull(nothing.getPaymentResult());
        PaymentResult paid = pay(398, 0);
        SyncResult synced = ask(RequestBuilder.sync(app, DEVICE, CallbackActivity.CALLBACK_URI).id("s-2"), 0);
        assertEquals(SyncResultStatus.SYNC_OPERATION_SUCCEEDED, synced.getStatus());
        assertEquals(PaymentResultStatus.SUCCESS, synced.getPaymentResult().getStatus());
        assertEquals(paid.getIdentifier(), synced.getPaymentResult().getIdentifier());
        assertEquals(398, synced.getPaymentResult().getAmount());
    }

    @Test
    public void appStatus() throws Exception {
        AppStatusRequestBuilder status = RequestBuilder.appStatus(app, DEVICE, CallbackActivity.CALLBACK_URI).id("a-1");
        assertEquals(AppStatusResultStatus.APP_READY, ((AppStatusResult) ask(status, 0)).getStatus());
        assertEquals(AppStatusResultStatus.PROCESS_RUNNING,
                ((AppStatusResult) ask(status, AppStatusResultStatus.PROCESS_RUNNING.code())).getStatus());
    }

    @Test
    public void requestsTheBuilderRefuses() throws Exception {
        // Each row pairs a request that launch must refuse with the reason expected. The rows
        // cover an empty key, a callback not using the library's scheme, a tax of 8 where the
        // other tests use 19 and 7, and a cancellation without identifier.
        Object[][] cases = {
                {RequestBuilder.payment(app, "", CallbackActivity.CALLBACK_URI).amount(398).tax(19f), RequestBuilderException.ReasonType.INVALID_API_KEY},
                {RequestBuilder.payment(app, DEVICE, "https://pos.example/callback").amount(398).tax(19f), RequestBuilderException.ReasonType.INVALID_CALLBACK_SCHEME},
                {RequestBuilder.payment(app, DEVICE, CallbackActivity.CALLBACK_URI).amount(398).tax(8f), RequestBuilderException.ReasonType.INVALID_TAX},
                {RequestBuilder.cancellation(app, DEVICE, CallbackActivity.CALLBACK_URI).amount(398), RequestBuilderException.ReasonType.MISSING_IDENTIFIER},
        };
        for (Object[] c : cases) {
            try {
                ((DeepLinkLauncher) c[0]).launch();
                fail("accepted: " + c[1]);
            } catch (RequestBuilderException e) {
                assertEquals(c[1], e.getReason());
            }
        }
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("de.valnero.vrpayme", VrPaymeAppActivity.class.getName()));
        try {
            RequestBuilder.appStatus(app, DEVICE, CallbackActivity.CALLBACK_URI).launch();
            fail("no payment app installed");
        } catch (AppNotInstalledException expected) {
        }
    }

    @Test
    public void anAnswerWithoutVersionIsRejected() {
        // The callback is built directly on a URI without a version parameter, so only onError can
        // fire, with MALFORMED_URI.
        Robolectric.buildActivity(CallbackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wicashvrpayme://pos/payment?status=0&amount=398"))).setup();
        assertEquals(ResponseHandlerException.ReasonType.MALFORMED_URI, error.getReason());
    }
}
