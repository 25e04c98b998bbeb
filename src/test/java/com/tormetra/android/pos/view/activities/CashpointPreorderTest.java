package com.tormetra.android.pos.view.activities;

import static com.tormetra.android.pos.view.activities.CashpointFixture.CHEESE_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.PEAR_PU;
import static com.tormetra.android.pos.view.activities.CashpointFixture.BOOTH;
import static com.tormetra.android.pos.view.activities.CashpointFixture.eur;
import static com.tormetra.android.pos.view.activities.CashpointFixture.findByText;
import static com.tormetra.android.pos.view.activities.CashpointFixture.layout;
import static com.tormetra.android.pos.view.activities.CashpointFixture.text;
import static com.tormetra.android.pos.view.activities.CashpointFixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sewoo.port.android.BluetoothPort;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.android.pos.helper.PreorderHolder;
import com.tormetra.android.pos.pojo.PreorderBoothListItem;
import com.tormetra.android.pos.view.adapter.BasketListItemAdapter;
import com.tormetra.android.pos.repository.PreorderRepository;
import com.tormetra.android.pos.view.fragments.CashPointFragment;
import com.tormetra.android.pos.view.fragments.PreorderCashpointFragment;
import com.tormetra.android.pos.view.fragments.ProductorderCashpointFragment;
import com.tormetra.android.pos.view.fragments.dialog.ScaleDialogFragment;
import com.tormetra.android.print.Constants;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.sewoo.SewooHelper;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.android.wiegen.connect.IScaleService;
import com.tormetra.android.signage.nearby.NearbyService;
import com.tormetra.android.wiegen.connect.ScaleServiceStandIn;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Preorder;
import com.tormetra.base.pojo.Preorderitem;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Selfpicker;
import com.tormetra.base.pojo.Selfpickerpack;
import com.tormetra.base.pojo.Packingunit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;

/**
 * Preorders, self-pickers and the scale at the cash point (behind the licence check: the session is
 * created here): a preorder taken and finished, one sold later, a self-picker bundle with its labels,
 * a product weighed on the scale stand-in, the scale's hints, and their refusals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CashpointPreorderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ScaleServiceStandIn scale = new ScaleServiceStandIn();
    private WiSQLiteOpenHelper db;
    private CashpointActivity activity;

    @Before
    public void setUp() {
        CashpointFixture.insert(app);
        // the app's own Nearby service, which the cash point's customer display binds
        NearbyService nearby = Robolectric.buildService(NearbyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NearbyService.class),
                new ComponentName(app, NearbyService.class), nearby.onBind(null));
        db = SyncApp.getSqlHelper(app);
        Booth booth = db.select(Booth.class, BOOTH);
        booth.setPreorderproductview_id(10L);
        db.update(booth);
        PreorderHolder.getInstance().setPreorder(null);
    }

    @After
    public void tearDown() {
        PreorderHolder.getInstance().setPreorder(null);
    }

    private void start() {
        activity = Robolectric.buildActivity(CashpointActivity.class).setup().get();
        layout(activity);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private void tap(String productName) {
        View parent = findByText(root(), productName);
        assertNotNull(productName + " shown", parent);
        while (!parent.isClickable()) {
            parent = (View) parent.getParent();
        }
        parent.performClick();
        layout(activity);
    }

    private Fragment cashPoint() {
        return activity.getSupportFragmentManager().findFragmentByTag(CashPointFragment.FRAGTAG);
    }

    private View dialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", dialog);
        return dialog.requireView();
    }

    private PreorderRepository preorders() {
        return new PreorderRepository(app);
    }

    private static long day(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(PreorderHelper.startOfDay(System.currentTimeMillis()));
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return day.getTimeInMillis();
    }

    private Preorder savedPreorder(String buyer, boolean packed, long packingunitId, double quantity, double unitprice) {
        Preorder preorder = new Preorder();
        preorder.setBuyerinfo(buyer);
        preorder.setBuyer_gender_id(2);
        preorder.setLocation_id(BOOTH);
        preorder.setDeliverydate(day(0) + 3_600_000L);
        preorder.setPacked(packed);
        Preorderitem item = new Preorderitem();
        item.setPackingunit_id(packingunitId);
        item.setQuantity(quantity);
        item.setUnitprice(unitprice);
        preorder.setOrderItems(new ArrayList<>(Collections.singletonList(item)));
        preorders().savePreorder(preorder);
        return preorder;
    }

    @Test
    public void preorderTakenForBuyerDateAndBoothAndFinished() {
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_new_preorder);
        layout(activity);
        View form = dialog("com.tormetra.android.pos.view.fragments.dialog.NewPreorderDialog");
        ((EditText) form.findViewById(R.id.preorder_buyer)).setText("Müller");
        form.findViewById(R.id.preorder_gender_male).performClick();
        form.findViewById(R.id.preorder_date_btn).performClick();
        layout(activity);
        Calendar inThreeDays = Calendar.getInstance();
        inThreeDays.setTimeInMillis(day(3));
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.updateDate(inThreeDays.get(Calendar.YEAR), inThreeDays.get(Calendar.MONTH), inThreeDays.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout(activity);
        form.findViewById(R.id.preorder_ok_btn).performClick();
        layout(activity);

        assertTrue(cashPoint() instanceof PreorderCashpointFragment);
        assertEquals("Herr Müller", text(root(), R.id.basketRowOneValue));
        assertEquals(new java.text.SimpleDateFormat("dd.MM.yyyy").format(day(3)), text(root(), R.id.basketRowTwoValue));
        assertEquals("Hofladen", text(root(), R.id.basketRowThreeValue));
        type(((CashPointFragment) cashPoint()).getBasketFragment(), "4");
        tap("Birnen");
        assertEquals(1, ((ListView) activity.findViewById(R.id.basket_item_list_view)).getAdapter().getCount());

        activity.findViewById(R.id.finish_order_btn).performClick();
        layout(activity);
        assertTrue(cashPoint() instanceof ProductorderCashpointFragment);
        assertNull(PreorderHolder.getInstance().getPreorder());
        List<Preorder> saved = preorders().getPreorders(BOOTH, day(3), day(4));
        assertEquals(1, saved.size());
        assertEquals("Herr Müller", saved.get(0).getDisplayName());
        Preorderitem item = saved.get(0).getOrderItems().get(0);
        assertEquals(PEAR_PU, (long) item.getPackingunit_id());
        assertEquals(4.0, item.getQuantity(), 0);
        assertEquals(0.80, item.getUnitprice(), 0);
    }

    @Test
    public void preorderSoldLaterAtTheCashPointAtItsOrderedPrice() {
        Preorder preorder = savedPreorder("Schmidt", true, PEAR_PU, 2, 0.75);
        savedPreorder("Weber", false, PEAR_PU, 1, 0.80);
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_preorders_of_today);
        layout(activity);
        ListView list = dialog("com.tormetra.android.pos.view.fragments.dialog.PreorderListDialog").findViewById(R.id.preorder_list);
        assertEquals(2, list.getAdapter().getCount());
        int weber = list.getAdapter().getItem(0).toString().contains("Frau Weber") ? 0 : 1;
        assertTrue(list.getAdapter().getItem(weber).toString().contains("Status: nicht abgepackt"));

        // not packed yet: refused
        list.performItemClick(list, weber, weber);
        layout(activity);
        assertEquals(activity.getString(R.string.preorder_not_saleable), ShadowToast.getTextOfLatestToast());
        assertTrue(basketItems().isEmpty());

        list.performItemClick(list, 1 - weber, 1 - weber);
        layout(activity);
        List<Productorderitem> items = basketItems();
        assertEquals(1, items.size());
        assertTrue(items.get(0).isFrompreorder());
        assertEquals(preorder.getOrderItems().get(0).getId(), (long) items.get(0).getPreorderitem_id());
        assertEquals(eur(1.50), text(root(), R.id.basketRowOneValue));

        // the sale closed records the preorder as picked up
        Productorder sale = new Productorder();
        sale.setOrderItems(items);
        preorders().setDelivered(sale);
        assertTrue(preorders().getPreorder(preorder.getId()).isSold());
    }

    private List<Productorderitem> basketItems() {
        BasketListItemAdapter<?> adapter = ((CashPointFragment) cashPoint()).getBasketFragment().getmAdapter();
        List<Productorderitem> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((Productorderitem) adapter.getItem(i));
        }
        return items;
    }

    @Test
    public void selfpickerBundleCreatedAndItsLabelsPrinted() throws Exception {
        Selfpickerpack pack = new Selfpickerpack();
        pack.setId(95);
        pack.setLabel("Korb 2 kg");
        pack.setTara(0.25);
        db.insert(pack);
        ReflectionHelpers.setStaticField(SewooHelper.class, "INSTANCE", null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice sewoo = adapter.getRemoteDevice("00:12:6F:00:00:02");
        shadowOf(sewoo).setName("SEWOO LK-P30");
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(Collections.singletonList(sewoo)));
        BluetoothPort.getInstance().disconnect();
        BluetoothPort.getInstance().clearCapture();
        start();

        // no printer set: the bundle is kept, its label is not printed
        createBundle("Erdbeerfeld Nord", "2");
        assertEquals(activity.getString(R.string.selfpicker_print_failed), ShadowToast.getTextOfLatestToast());

        PrintUtils.setActivePrinter(app, Constants.Printer.SEWOO);
        PrintUtils.setActiveMode(app, Constants.Mode.BLUETOOTH);
        createBundle("Erdbeerfeld Nord", "2");
        String paper = "";
        for (int i = 0; i < 300 && !paper.contains("\u001dVB\u0000"); i++) {
            layout(activity);
            paper = new String(BluetoothPort.getInstance().captured(), Charset.forName("windows-1252"));
        }
        Selfpicker bundle = db.select(Selfpicker.class, "boxnumber = ?", new String[]{"2"}).get(0);
        assertEquals(0.50, bundle.getTara(), 0);
        assertTrue(paper.contains("Erdbeerfeld Nord"));
        assertTrue(paper.contains("Gebinde-Nr.: 2"));
        assertTrue(paper.contains("Tara Gebinde: 0,500 kg"));
        assertEquals(2, paper.split("\u001dk\u0049\n\\{BSP000002", -1).length - 1);
    }

    private void createBundle(String customer, String count) {
        shadowOf(activity).clickMenuItem(R.id.menu_new_selfpicker);
        layout(activity);
        View form = dialog("com.tormetra.android.pos.view.fragments.dialog.NewSelfpickerDialog");
        assertEquals("Selbstpflücker", text(form, R.id.selfpicker_title));
        ((EditText) form.findViewById(R.id.selfpicker_customer)).setText(customer);
        ((EditText) form.findViewById(R.id.selfpicker_count)).setText(count);
        form.findViewById(R.id.selfpicker_ok_btn).performClick();
        layout(activity);
    }

    @Test
    public void productWeighedOnTheScaleWithTareAndUnitPrice() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(IScaleService.PACKAGE, "ScaleService"), scale);
        start();
        scale.put(0.55);
        tap("Käse");
        View dialog = dialog("enter_amount_fragment");
        assertEquals("Bitte Käse auf die Waage legen (kg).", text(dialog, R.id.scale_hint));
        dialog.findViewById(R.id.scale_next_btn).performClick();
        layout(activity);
        assertEquals("Käse", text(dialog, R.id.scale_product_label));
        assertEquals(eur(12) + " je kg", text(dialog, R.id.scale_unitprice));
        assertEquals("0,05", ((EditText) dialog.findViewById(R.id.scale_tare)).getText().toString());
        dialog.findViewById(R.id.scale_weigh_btn).performClick();
        layout(activity);
        assertEquals("0,500 kg x " + eur(12) + "/kg = " + eur(6), text(dialog, R.id.scale_result));
        dialog.findViewById(R.id.scale_accept_btn).performClick();
        layout(activity);

        assertEquals(0.05, scale.weighed().get(0).getTarevalue(), 0);
        Productorderitem item = basketItems().get(0);
        assertEquals(0.5, item.getQuantity(), 1e-9);
        assertEquals(0.05, item.getTare(), 0);
        assertEquals(6.0, item.getWeighingPrice(), 0);
        assertEquals(eur(6.00), text(root(), R.id.basketRowOneValue));
    }

    private View scaleDialog(long packingunitId, Long selfpickerId, Long preorderitemId) {
        ScaleDialogFragment.newInstance(packingunitId, selfpickerId, preorderitemId)
                .show(activity.getSupportFragmentManager(), ScaleDialogFragment.FRAGTAG);
        layout(activity);
        return dialog(ScaleDialogFragment.FRAGTAG);
    }

    @Test
    public void scaleHintsForAPreorderQuotaAndASelfpickerBundle() {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(IScaleService.PACKAGE, "ScaleService"), scale);
        Preorder preorder = savedPreorder("Schmidt", true, CHEESE_PU, 0.5, 12.0);
        Selfpicker bundle = new com.tormetra.android.pos.repository.SelfpickerRepository(app).createSelfpicker(0.5);
        start();

        View quota = scaleDialog(CHEESE_PU, null, preorder.getOrderItems().get(0).getId());
        assertEquals("Bitte Käse auf die Waage legen: bestellt 0,5 kg.", text(quota, R.id.scale_hint));
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ScaleDialogFragment.FRAGTAG)).dismiss();
        layout(activity);

        scale.put(1.3);
        View selfpicker = scaleDialog(CHEESE_PU, bundle.getId(), null);
        assertEquals("Bitte Käse im Gebinde auf die Waage legen (kg, Tara Gebinde 0,5 kg).", text(selfpicker, R.id.scale_hint));
        selfpicker.findViewById(R.id.scale_next_btn).performClick();
        layout(activity);
        selfpicker.findViewById(R.id.scale_weigh_btn).performClick();
        layout(activity);
        // the bundle's tare and the container's default tare come off
        assertEquals(0.55, scale.weighed().get(0).getTarevalue(), 1e-9);
        assertEquals("0,750 kg x " + eur(12) + "/kg = " + eur(9), text(selfpicker, R.id.scale_result));
    }

    @Test
    public void scaleRefusesAMissingPackingUnitOrProduct() {
        Packingunit loose = new Packingunit();
        loose.setId(99);
        loose.setName("kg");
        loose.setScale(true);
        db.insert(loose);
        start();
        scaleDialog(12345, null, null);
        assertEquals("Die Verpackungseinheit wurde nicht gefunden.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ScaleDialogFragment.FRAGTAG)).dismiss();
        layout(activity);
        scaleDialog(99, null, null);
        assertEquals("Das Produkt wurde nicht gefunden.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void preorderRefusedForADateInThePastOrWithoutBuyer() {
        start();
        PreorderHelper helper = EntryPointAccessors.fromApplication(app, CashpointActivity.PreorderEntryPoint.class).preorderHelper();
        PreorderBoothListItem booth = helper.getBoothListItems(day(1)).get(0);
        assertEquals("Hofladen", booth.getBoothName());
        assertEquals("Das Lieferdatum liegt in der Vergangenheit.", helper.validate("Müller", day(-1), booth));
        assertNull(helper.newPreorder("Müller", 1, null, day(-1), booth, null));
        assertEquals("Bitte den Namen des Käufers eingeben.", helper.validate(" ", day(1), booth));
        assertNull(PreorderHolder.getInstance().getPreorder());
    }
}
