package com.tormetra.android.pos.repository;

import android.content.Context;

import android.os.Build;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.model.CashdeskCreationResult;
import com.tormetra.android.pos.pojo.AddTseUsingWrapper;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Cashdesknumberstate;
import com.tormetra.base.pojo.Tseusing;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2;
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientType;
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionTssType;
import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput;
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput;
import de.tormetra.mobile.wicloud.client.v2.models.cashdesk.RegisterCashdeskResponse;
import java9.util.concurrent.CompletableFuture;

/**
 * The cash desk of this till: its number, serial number and receipt number state.
 */
@Singleton
public class CashdeskRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = CashdeskRepository.class.getName();

    /**
     * Serial numbers are letters, digits, '.', '_' and '-', at most 50 characters.
     */
    private static final Pattern SERIAL_PATTERN = Pattern.compile("[A-Za-z0-9._-]{1,50}");

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public CashdeskRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    /**
     * null for 0 or an unknown id.
     */
    public Cashdesk getById(long cashdeskId) {
        return cashdeskId > 0 ? getSqlHelper().select(Cashdesk.class, cashdeskId) : null;
    }

    /**
     * The cash desk of this till as the preferences name it.
     */
    public Cashdesk getCashdesk() {
        return getById(preferencesRepository.getCashdeskId());
    }

    /**
     * When the cash desk of this till was first saved (its synclog insert time); 0 without one.
     */
    public long getCashdeskSyncLogInserted() {
        Cashdesk cashdesk = getCashdesk();
        return cashdesk != null ? cashdesk.getSynclogInserted() : 0;
    }

    public Boolean isSerialValid(String serialnumber) {
        return serialnumber != null && SERIAL_PATTERN.matcher(serialnumber).matches();
    }

    /**
     * Sets up the cash desk of the registered device after the first sync: the cash desk the back
     * office keeps for the device, or a new one numbered after the highest known (or by the
     * device's number), with its receipt number state and its serial number (device uid and cash
     * desk number). Its id, number and serial go to the preferences.
     */
    public CashdeskCreationResult initCashDesk(DeviceRegistration deviceRegistration) {
        if (deviceRegistration == null || deviceRegistration.getDevice_id() <= 0 || isNullOrEmpty(deviceRegistration.getUid())) {
            return CashdeskCreationResult.error(CashdeskCreationResult.INVALID_DEVICE);
        }
        long deviceId = deviceRegistration.getDevice_id();
        List<Cashdesk> cashdesks = getSqlHelper().select(Cashdesk.class, "device_id = ?", new String[]{String.valueOf(deviceId)});
        Cashdesk cashdesk;
        if (isNullOrEmpty(cashdesks)) {
            cashdesk = new Cashdesk();
            cashdesk.setDevice_id(deviceId);
            Long numericalorder = deviceRegistration.getNumericalorder();
            cashdesk.setCashdesknumber(numericalorder != null && numericalorder > 0 ? numericalorder : getHighestCashdesknumber() + 1);
            cashdesk.setDescription("Kasse " + cashdesk.getCashdesknumber());
        } else {
            cashdesk = cashdesks.get(0);
        }

        if (cashdesk.getCashdesknumberstate_id() != 0) {
            if (getSqlHelper().select(Cashdesknumberstate.class, cashdesk.getCashdesknumberstate_id()) == null) {
                return CashdeskCreationResult.error(CashdeskCreationResult.INVALID_STATE_ID);
            }
        } else {
            Cashdesknumberstate state = new Cashdesknumberstate();
            SyncUtils.save(getSqlHelper(), state, true);
            if (state.getId() == 0 || getSqlHelper().select(Cashdesknumberstate.class, state.getId()) == null) {
                return CashdeskCreationResult.error(CashdeskCreationResult.STATE_CREATION_FAILED);
            }
            cashdesk.setCashdesknumberstate_id(state.getId());
        }

        if (isNullOrEmpty(cashdesk.getCashdeskserial())) {
            String serial = deviceRegistration.getUid() + "-" + cashdesk.getCashdesknumber();
            if (!isSerialValid(serial)) {
                WiLog.w(LOGTAG, "initCashDesk: no valid serial number from " + serial);
                return CashdeskCreationResult.error(CashdeskCreationResult.SERIALNUMBER_BUILD_FAILED);
            }
            cashdesk.setCashdeskserial(serial);
        }

        if (cashdesk.getCashdesknumber() <= 0 || cashdesk.isInactive() || !isSerialValid(cashdesk.getCashdeskserial())) {
            return CashdeskCreationResult.error(CashdeskCreationResult.VALIDATION_FAILED);
        }

        SyncUtils.save(getSqlHelper(), cashdesk, true);
        preferencesRepository.setCashdeskId(cashdesk.getId());
        preferencesRepository.setCashdesknumber(cashdesk.getCashdesknumber());
        preferencesRepository.setCashdeskSerialnumber(cashdesk.getCashdeskserial());
        WiLog.i(LOGTAG, "initCashDesk: cashdesk " + cashdesk.getId() + " number " + cashdesk.getCashdesknumber());
        return CashdeskCreationResult.success();
    }

    /**
     * Registers the cash desk (customer, serial number, number) at wicloud, off the main thread.
     * The cash desk notes the outcome: state 1 when wicloud took it, -1 with the error otherwise.
     * The answer carries wicloud's error only when there is one.
     */
    public CompletableFuture<RegisterCashdeskResponse> reportCashdeskForSubmission() {
        return CompletableFuture.supplyAsync(() -> {
            String customerTag = preferencesRepository.getCustomerTag();
            if (isNullOrEmpty(customerTag)) {
                throw new IllegalStateException("Keine Kundenkennung vorhanden");
            }
            RegisterCashdeskResponse response = getWicloudClient().registerCashdeskJava(customerTag,
                    preferencesRepository.getCashdeskSerialnumber(), String.valueOf(preferencesRepository.getCashdesknumber()));
            boolean error = response.getWicloudError() != null && response.getWicloudError().getHasError();
            if (!error && response.getWicloudError() != null) {
                // the screens take any error object for an error
                response = new RegisterCashdeskResponse(response.getCustomerID(), response.getCreatedAt(), response.getUpdatedAt(),
                        response.getDeletedAt(), response.getTseType(), null);
            }
            Cashdesk cashdesk = getCashdesk();
            if (cashdesk != null) {
                cashdesk.setReportToWicloudState(error ? -1 : 1);
                cashdesk.setReportToWicloudError(error ? response.getWicloudError().getErrMsg() : null);
                getSqlHelper().update(cashdesk);
            }
            return response;
        });
    }

    /**
     * Sends the TSEs this cash desk uses (all, or only those not sent yet) to wicloud, off the main
     * thread. Each one taken is marked as sent. The map holds the taken ones under true, the
     * refused ones with wicloud's error under false.
     */
    public CompletableFuture<Map<Boolean, List<AddTseUsingWrapper>>> sendActiveExternalTSSData(boolean onlyNotSent) {
        return CompletableFuture.supplyAsync(() -> {
            Map<Boolean, List<AddTseUsingWrapper>> result = new HashMap<>();
            result.put(true, new ArrayList<>());
            result.put(false, new ArrayList<>());
            List<Tseusing> usings = getOpenTseUsings();
            if (usings != null) {
                for (Tseusing using : usings) {
                    if (onlyNotSent && using.isSendToWicloud()) {
                        continue;
                    }
                    String error = sendTseUsing(using);
                    if (error == null) {
                        using.setSendToWicloud(true);
                        SyncUtils.save(getSqlHelper(), using, true);
                    }
                    result.get(error == null).add(new AddTseUsingWrapper(using, error));
                }
            }
            return result;
        });
    }

    /**
     * Records the TSE that answered the ping as in use by this cash desk from now on, saved for the
     * sync, unless an open usage of its serial exists; an open usage of another TSE ends now.
     */
    public void recordTseUsing(ITSE tse) {
        String serial = tse.getSerial().join();
        OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        long nowRaw = now.toInstant().toEpochMilli();
        String nowText = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(now);
        boolean open = false;
        for (Tseusing using : getOpenTseUsings()) {
            if (serial.equals(using.getSerial())) {
                open = true;
            } else {
                using.setEndtimeraw(nowRaw);
                using.setEndtime(nowText);
                SyncUtils.save(getSqlHelper(), using, true);
            }
        }
        if (open) {
            return;
        }
        Tseusing using = new Tseusing();
        using.setSerial(serial);
        using.setEncoding(tse.getEncoding());
        using.setAlgorithm(tse.getSignatureAlgorithm().join());
        using.setLogtimeformat(tse.getLogtimeFormat().join());
        using.setCertificate(tse.getCertificate().join());
        using.setPublickey(tse.getPublicKey().join());
        using.setBsiCertificationId(tse.getBSICertificationId().join());
        using.setType(tse.getType().getName());
        using.setCashdesk_id(preferencesRepository.getCashdeskId());
        using.setCashdeskserial(tse.getCashdeskSerial() != null ? tse.getCashdeskSerial() : preferencesRepository.getCashdeskSerialnumber());
        using.setStarttimeraw(nowRaw);
        using.setStarttime(nowText);
        SyncUtils.save(getSqlHelper(), using, true);
        WiLog.i(LOGTAG, "recordTseUsing: TSE " + serial + " in use by cashdesk " + using.getCashdesk_id());
    }

    /**
     * The usages of this cash desk not ended yet.
     */
    private List<Tseusing> getOpenTseUsings() {
        return getSqlHelper().select(Tseusing.class, "cashdesk_id = ? AND endtimeraw IS NULL",
                new String[]{String.valueOf(preferencesRepository.getCashdeskId())});
    }

    /**
     * null when wicloud took the usage, its error otherwise.
     */
    private String sendTseUsing(Tseusing using) {
        try {
            ExternalTSSInput tss = new ExternalTSSInput(using.getBsiCertificationId(), null, using.getStarttime(),
                    using.getSerial(), toTssType(using.getType()));
            ExternalSubmissionClientInput client = new ExternalSubmissionClientInput(null, using.getCashdeskserial(), null,
                    using.getCashdeskversion(), FiskalySubmissionClientType.cashRegister, Build.MODEL, "Wicash", null, null, null);
            AddTSEUsingResponse response = getWicloudClient().addTSEUsingJava(tss, client);
            if (response.getData() && (response.getError() == null || !response.getError().getHasError())) {
                return null;
            }
            return response.getError() != null && response.getError().getErrMsg() != null ? response.getError().getErrMsg() : "nicht übernommen";
        } catch (RuntimeException e) {
            WiLog.e(LOGTAG, "sendTseUsing " + using.getId(), e);
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    private static FiskalySubmissionTssType toTssType(String type) {
        if ("cloud".equals(type)) {
            return FiskalySubmissionTssType.cloud;
        }
        if ("sd_card".equals(type)) {
            return FiskalySubmissionTssType.sdCard;
        }
        if ("usb_stick".equals(type)) {
            return FiskalySubmissionTssType.usbStick;
        }
        return FiskalySubmissionTssType.other;
    }

    private WicloudClientV2 getWicloudClient() {
        return WiKMPUiCore.INSTANCE.getWicloudClient();
    }

    private long getHighestCashdesknumber() {
        Cashdesk highest = getSqlHelper().selectHighest(Cashdesk.class, "cashdesknumber", null, null);
        return highest != null ? highest.getCashdesknumber() : 0;
    }
}
