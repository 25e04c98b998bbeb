package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.model.CashdeskCreationResult;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Cashdesknumberstate;

import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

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

    private long getHighestCashdesknumber() {
        Cashdesk highest = getSqlHelper().selectHighest(Cashdesk.class, "cashdesknumber", null, null);
        return highest != null ? highest.getCashdesknumber() : 0;
    }
}
