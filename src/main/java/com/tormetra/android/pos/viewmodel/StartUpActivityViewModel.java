/*
 * Runs the startup checks of the point-of-sale app and reports what the screen should show through
 * LiveData fields. init() records whether startup came from the main activity, shows the spinner
 * and calls proceedStartUp(). That method starts nearby advertising and refreshes cached
 * preferences: the cashdesk number, the country-based TSE flag and the wiuuid. It then updates the
 * booth config and, when an SCU is used, requests its configuration. For stock booths reached from
 * the main activity it reviews the day's stock, and it finally warns when free storage drops below
 * 15 percent.
 */
package com.tormetra.android.pos.viewmodel;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.helper.SignageRequestHeaderProvider;
import com.tormetra.android.pos.law.wicash.WicashDfkaDataChecker;
import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.BoothconfigRepository;
import com.tormetra.android.pos.repository.CashdeskRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.LocationStockRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.TransferRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.util.PrefUtils;
import com.tormetra.android.pos.wicloud.di.WicloudApiServiceFactory;
import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Transfer;
import com.tormetra.base.pojo.Transferamount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class StartUpActivityViewModel extends AndroidViewModel {

    @Inject
    PrefUtils prefUtils;

    @Inject
    WicloudApiServiceFactory wicloudApiServiceFactory;

    @Inject
    PrincipalRepository principalRepository;

    @Inject
    TransferRepository transferRepository;

    @Inject
    DataManager dataManager;

    @Inject
    BoothRepository boothRepository;

    @Inject
    BoothconfigRepository boothconfigRepository;

    @Inject
    WicashPreferencesRepository preferencesRepository;

    @Inject
    CashdeskRepository cashdeskRepository;

    @Inject
    CustomerRepository customerRepository;

    @Inject
    VatRepository vatRepository;

    @Inject
    LocationStockRepository locationStockRepository;

    /**
     * The activity observes these LiveData fields. Each value asks it to show a spinner, a dialog,
     * a fragment or another activity, so the view model never touches views itself.
     */
    private final MutableLiveData<Boolean> showWaitSpinner = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showRegisterDeviceDialog = new MutableLiveData<>();

    @Inject
    LicenceRepository licenceRepository;

    private final MutableLiveData<Long> showTransferTabFragment = new MutableLiveData<>();

    private final MutableLiveData<String> showCheckStockDialog = new MutableLiveData<>();

    private final MutableLiveData<Boolean> showTimerecordActivity = new MutableLiveData<>();

    private final MutableLiveData<Integer> showMemoryWarningDialog = new MutableLiveData<>();

    /**
     * Only init() sets this flag. A direct call to proceedStartUp() keeps whatever value the last
     * init() left.
     */
    private boolean fromMainActivity = false;

    @Inject
    public StartUpActivityViewModel(Application application) {
        super(application);
    }

    /**
     * setValue needs the main thread and shows the spinner at once. proceedStartUp() then posts
     * false, which replaces it on the next main-thread cycle.
     */
    public void init(boolean fromMainActivity) {
        this.fromMainActivity = fromMainActivity;
        showWaitSpinner.setValue(true);
        proceedStartUp();
    }

    /**
     * The steps run in a fixed order. checkSettingsByPrincipal() may store a new wiuuid, and the
     * SCU request below reads it, so that request must come after it. checkMemory() runs last on
     * every path.
     */
    public void proceedStartUp(){
        showRegisterDeviceDialog.postValue(false);
        showWaitSpinner.postValue(false);

        startNearByConnector();
        checkAndSetCashdesknumberInPrefs();

        checkSettingsByPrincipal();

        updateBoothconfig();

        prefUtils.setWicloudDeviceIdInPrefs();

        if(preferencesRepository.isScuUsed()){
            // The location id is stored as a number but sent to the SCU call as its decimal
            // string.
            String locationId = String.valueOf(preferencesRepository.getLocationId());
            String wiuuid = preferencesRepository.getWiuuid();
            String cashdeskSerialNumber = preferencesRepository.getCashdeskSerialnumber();
            wicloudApiServiceFactory.getWicloudApiService().getSCUConfig(locationId, wiuuid, cashdeskSerialNumber);
        }

        // When no booth matches the stored location id, neither the stock review nor the
        // time-record screen is triggered.
        if(fromMainActivity) {
            Booth booth = boothRepository.getBoothByLocationId(preferencesRepository.getLocationId());
            if(booth != null) {
                if (booth.isStock()) {
                    reviewStock();
                } else {
                    showTimerecordActivity.postValue(true);
                }
            }
        }

        checkMemory();

    }

    private void checkMemory() {
        long availableStorage = getAvailableStorage();
        long totalStorage = getTotalStorage();
        // Multiplying by 100 in long arithmetic before dividing keeps the integer division from
        // collapsing to 0. For example, 7,000,000,000 free of 64,000,000,000 bytes gives
        // 700,000,000,000 / 64,000,000,000 = 10, and 10 is posted.
        int percentage = (int) (availableStorage*100L/totalStorage);
        if(percentage < 15){
            showMemoryWarningDialog.postValue(percentage);
        }
    }

    /**
     * Reads the file system holding the app data directory. It reports bytes available to apps,
     * which can be less than raw free space.
     */
    public long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    private List<String> checkBaseData(){
        if(preferencesRepository.isTSEUsed()) {
            WicashDfkaDataChecker  dfkaDataChecker = new WicashDfkaDataChecker(principalRepository, boothRepository, preferencesRepository, customerRepository, vatRepository);
            return dfkaDataChecker.check(null);
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * The country lookup needs every link in principal, customer, billing address and country to
     * be present. Otherwise the ISO code stays "UNKNOWN" and the abbreviation stays empty. Both
     * are still written, so a missing link overwrites earlier settings. TSE use is switched on
     * only when the ISO code equals Locale.GERMANY's three-letter code "DEU". Any other value,
     * "UNKNOWN" included, sets it to false.
     */
    private void checkSettingsByPrincipal() {
        Principal principal = principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId());

        String isoCountryCode = "UNKNOWN";
        String isoCountryCodeAbbr = "";

        if(principal != null && principal.getCustomer() != null && principal.getCustomer().getBillingaddress() != null && principal.getCustomer().getBillingaddress().getCountry() != null){
            isoCountryCode = principal.getCustomer().getBillingaddress().getCountry().getIsoabbreviation();
            isoCountryCodeAbbr = principal.getCustomer().getBillingaddress().getCountry().getAbbreviation();
        }
        WiLog.d("[TSE]", "ISO Country Code: " + isoCountryCode);

        preferencesRepository.setIsoCountryCodeAbbr(isoCountryCodeAbbr);
        boolean callTse = (isoCountryCode.equals(Locale.GERMANY.getISO3Country()));
        preferencesRepository.setUseTse(callTse);

        // The stored wiuuid is replaced only by a valid one. Otherwise the previous value stays in
        // the preferences.
        if(principal != null && principal.isWiUUIDValid()){
            preferencesRepository.setWiuuid(principal.getWiuuid());
        }

    }

    public MutableLiveData<Boolean> getShowTimerecordActivity() {
        return showTimerecordActivity;
    }

    /**
     * Each startup pass creates a new connector. It starts the connector's service before
     * advertising the cashbox.
     */
    private void startNearByConnector(){
        NearbyBasketConnector nearbyBasketConnector = new NearbyBasketConnector(getApplication(), new SignageRequestHeaderProvider());
        nearbyBasketConnector.startService();
        nearbyBasketConnector.startAdvertisingCashbox();
    }

    public MutableLiveData<Boolean> getShowWaitSpinner() {
        return showWaitSpinner;
    }

    public MutableLiveData<Boolean> getShowRegisterDeviceDialog() {
        return showRegisterDeviceDialog;
    }

    public MutableLiveData<String> getShowCheckStockDialog() {
        return showCheckStockDialog;
    }

    /**
     * A cashdesk number of 0 counts as unset. Once a non-zero number is stored it is never
     * refreshed here. If no cashdesk matches the stored id, the number stays 0 and the lookup is
     * tried again on the next startup.
     */
    private void checkAndSetCashdesknumberInPrefs() {

        if(preferencesRepository.getCashdesknumber() != 0){
            return;
        }

        Cashdesk cashdesk = cashdeskRepository.getById(preferencesRepository.getCashdeskId());
        if(cashdesk != null){
            preferencesRepository.setCashdesknumber(cashdesk.getCashdesknumber());
        }
    }

    private void updateBoothconfig(){
        // The booth found by the stored booth id is passed on as is, even when the lookup returns
        // null.
        Booth booth = boothRepository.getBooth(preferencesRepository.getBoothId());
        boothconfigRepository.updateBoothConfig(booth);
    }

    /**
     * An open stock control transfer from today takes priority over everything else. Otherwise the
     * last check time is compared with midnight UTC of the current day. Example: last check 23:00
     * UTC yesterday and now 08:00 UTC gives lastCheckTime < startOfCurrentDay. The off-hour
     * transfers since 23:00 are then closed, the check time is stamped and a new stock control
     * transfer is created. A last check at 06:00 UTC today instead only posts the already-checked
     * message.
     */
    public void reviewStock() {

        long lastCheckTime = preferencesRepository.getUpdateLastCheckTransferTime();

        Calendar startOfDayCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        DatetimeUtils.rollToFirstMillisecondOfDay(startOfDayCal);
        long startOfCurrentDay = startOfDayCal.getTimeInMillis();

        Transfer todayTransfer = transferRepository.getStockControlTransferFromToday(preferencesRepository.getLocationId());

        // An end of null or 0 both count as not finished.
        if(todayTransfer != null && (todayTransfer.getEnd() == null || todayTransfer.getEnd() == 0)){
            //today's stock control transfer has not been finished yet => show it again
            showStockControlTransfer(todayTransfer);
            return;
        }

        if (lastCheckTime < startOfCurrentDay) {
            //read in the transfers from off hours
            readTransfersIn(lastCheckTime);
            // The check time is stamped before the new transfer is created. So even when that
            // transfer turns out empty and is closed at once, the review does not repeat later the
            // same day.
            updateLastCheckTransferTime();
            Transfer transfer = transferRepository.createTransfer(locationStockRepository.getStockHash(), preferencesRepository.getLocationId(), DatetimeUtils.currentTimeMillisUTC(), 9L, false, true); //transfertype 9 == Bestandskontrolle
            showStockControlTransfer(transfer);
        } else {
            showCheckStockDialog.postValue("Der Start-Lagerbestand wurde heute bereits kontrolliert. Sie werden nun eingeloggt.");
        }

    }

    public MutableLiveData<Long> getShowTransferTabFragment() {
        return showTransferTabFragment;
    }

    /**
     * A transfer with at least one amount is opened in the transfer tab by posting its id. An
     * empty or missing amount list ends the transfer at once, using the confirm type looked up
     * from its transfer type, and posts the no-stock message. A null transfer only posts the
     * message.
     */
    private void showStockControlTransfer(Transfer transfer) {
        if (transfer != null && transfer.getTransferamountList() != null && !transfer.getTransferamountList().isEmpty()) {
            showTransferTabFragment.postValue(transfer.getId());
        } else {
            if (transfer != null) {
                transferRepository.endTransferById(transfer.getId(), transferRepository.getTransferconfirmtypeIdByTransfertypeId(transfer.getTransfertype_id()), true);
            }
            showCheckStockDialog.postValue("Es wurden keine Lagerprodukte mit Bestand gefunden. Sie werden nun eingeloggt.");
        }
    }

    // take over each amount as quota and close the off-hour transfers
    private void readTransfersIn(long lastCheckTime) {

        // The repository's list is cast through a raw List to a list of Transfer.
        List<Transfer> transfers = (List<Transfer>) (List) transferRepository.getOffHourTransfers(lastCheckTime);

        for (Transfer transfer : transfers) {
            List<Transferamount> transferamounts = transfer.getTransferamountList();
            // Every amount is saved with its quota equal to its amount before the transfer itself
            // is closed. The inventory handling below then receives the transfer object whose
            // amounts already carry those quotas.
            for (Transferamount transferamount : transferamounts) {
                transferamount.setQuota(transferamount.getAmount());
                transferRepository.syncSave(transferamount);
            }
            transfer.setEnd(DatetimeUtils.currentTimeMillisUTC());
            transferRepository.syncSave(transfer);
            dataManager.handleInventoryOperationsFromTransfer(transfer);
        }
    }

    /**
     * Public, so the stamp can also be set from outside the stock review.
     */
    public void updateLastCheckTransferTime() {
        preferencesRepository.updateLastCheckTransferTime();
    }

    public MutableLiveData<Integer> getShowMemoryWarningDialog() {
        return showMemoryWarningDialog;
    }

}
