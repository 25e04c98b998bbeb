package com.tormetra.android.pos.law;

import android.content.Context;
import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.security.AndroidEnctyptionHelper;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Location;
import com.tormetra.databylaw.dto.v1.DataByLawDto;
import com.tormetra.dfka2dsfinvk.v3.dfka.DataWriter;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeDeserializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeSerializer;
import com.tormetra.sign.helper.SimpleSignHelper;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.PublicKey;

/**
 * Keeps the records the law asks the till to retain ("data by law"): for a cash book, its DFKA
 * cash point closing signed with the device key as a DataByLawDto, written as JSON to
 * files/databylaw/ until it is uploaded.
 */
public class CashpointDataByLawManager {

    private static final String LOGTAG = CashpointDataByLawManager.class.getName();

    public static final String DIRECTORY = "databylaw";

    private static CashpointDataByLawManager INSTANCE;

    private final Context context;
    private final ObjectMapper mapper;

    private CashpointDataByLawManager(Context context) {
        this.context = context;
        SimpleModule module = new SimpleModule();
        module.addSerializer(OffsetDateTime.class, new OffsetDateTimeSerializer());
        module.addDeserializer(OffsetDateTime.class, new OffsetDateTimeDeserializer());
        mapper = new ObjectMapper().registerModule(module);
    }

    public static synchronized CashpointDataByLawManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CashpointDataByLawManager(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * The file the record of the cash book is kept in.
     */
    public File getFile(long cashbookId) {
        return new File(new File(context.getFilesDir(), DIRECTORY), "cashbook-" + cashbookId + ".json");
    }

    /**
     * Signs the cash book's record and writes it; throws when the device has no key or the file
     * cannot be written.
     */
    public File save(Cashbook cashbook) throws Exception {
        PublicKey publicKey = AndroidEnctyptionHelper.getPublicKey();
        if (publicKey == null) {
            throw new IllegalStateException("Kein Schlüsselpaar zur Signierung vorhanden");
        }
        WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(context);
        Cashdesk cashdesk = sqlHelper.select(Cashdesk.class, cashbook.getCashdesk_id());
        Location location = sqlHelper.select(Location.class, cashbook.getLocation_id());

        DataByLawDto dto = new DataByLawDto();
        dto.setClientObjectId(cashbook.getId());
        dto.setVersion(1);
        dto.setDescription(cashbook.getCorrectionText() != null ? "Kassenbuch (" + cashbook.getCorrectionText() + ")" : "Kassenbuch");
        dto.setCreated(toDateTime(System.currentTimeMillis()));
        dto.setPrincipalId(cashbook.getPrincipal_id());
        dto.setCustomerName(cashbook.getPrincipalname());
        dto.setCashdeskId(cashbook.getCashdesk_id());
        if (cashdesk != null) {
            dto.setCashdeskNumber(cashdesk.getCashdesknumber());
            dto.setCashdeskserial(cashdesk.getCashdeskserial());
        }
        dto.setCashdeskversion(cashbook.getAppversion());
        dto.setCashbookId(cashbook.getId());
        dto.setLocationId(cashbook.getLocation_id());
        dto.setLocationName(location != null ? location.getName() : null);
        dto.setStarttime(toDateTime(cashbook.getStarttime()));
        dto.setEndtime(cashbook.getEndtime() != null ? toDateTime(cashbook.getEndtime()) : null);
        dto.setStartreceiptnumber(cashbook.getStartreceiptnumber());
        dto.setEndreceiptnumber(cashbook.getEndreceiptnumber());
        dto.setZbonnumber(cashbook.getZbonnumber());
        dto.setPractisemode(cashbook.isPractisemode());
        ByteArrayOutputStream dfka = new ByteArrayOutputStream();
        new DataWriter().writeDfka(dfka, new CashbookDfkaBuilder(context).build(cashbook, cashbook.getZbonnumber()));
        dto.setData(dfka.toByteArray());
        dto.setSignatureCreated(System.currentTimeMillis());
        dto.setSignatureHashversion(dto.getCurrentHashversion());
        dto.setPublickey(Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP));
        dto.setSignature(new SimpleSignHelper().sign(new AndroidEnctyptionHelper(), dto));

        File file = getFile(cashbook.getId());
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        mapper.writeValue(file, dto);
        WiLog.i(LOGTAG, "save: cashbook " + cashbook.getId() + " -> " + file);
        return file;
    }

    private static OffsetDateTime toDateTime(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
