/*
 * Builds and stores the records a cash book and its sales must keep. save() gathers the cash book
 * with its cash desk and location rows and embeds the DFKA closing as bytes. It signs the result
 * with the device key and writes it as JSON through a Jackson mapper that knows OffsetDateTime.
 * saveTransaction() and readTransactions() write and read one DFKA transaction file per receipt.
 * These files sit in a directory named after the cash book, beside that cash book's own JSON file
 * under files/databylaw. All paths come from the application context held by the single shared
 * instance.
 */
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
import com.tormetra.base.pojo.Productorder;
import com.tormetra.databylaw.dto.v1.DataByLawDto;
import com.tormetra.dfka2dsfinvk.v3.dfka.DataReader;
import com.tormetra.dfka2dsfinvk.v3.dfka.DataWriter;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeDeserializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeSerializer;
import com.tormetra.sign.helper.SimpleSignHelper;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.security.PublicKey;

/**
 * Keeps the records the law asks the till to retain ("data by law"): for a cash book, its DFKA
 * cash point closing signed with the device key as a DataByLawDto, written as JSON to
 * files/databylaw/ until it is uploaded; for each sale its DFKA (v3) transaction, kept by cash
 * book and receipt number.
 */
public class CashpointDataByLawManager {

    private static final String LOGTAG = CashpointDataByLawManager.class.getName();

    public static final String DIRECTORY = "databylaw";

    private static CashpointDataByLawManager INSTANCE;

    private final Context context;
    /**
     * Shared by every save; the registered module makes the DTO's OffsetDateTime fields (created,
     * start and end time) write in the serializer's format.
     */
    private final ObjectMapper mapper;

    private CashpointDataByLawManager(Context context) {
        this.context = context;
        SimpleModule module = new SimpleModule();
        module.addSerializer(OffsetDateTime.class, new OffsetDateTimeSerializer());
        module.addDeserializer(OffsetDateTime.class, new OffsetDateTimeDeserializer());
        mapper = new ObjectMapper().registerModule(module);
    }

    /**
     * Synchronized, so two threads calling this at once still share one instance; only the
     * application context is kept, whatever context the first caller passes.
     */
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
        // Example: cash book 42 gives <filesDir>/databylaw/cashbook-42.json, next to the directory
        // cashbook-42 that holds its transactions.
        return new File(new File(context.getFilesDir(), DIRECTORY), "cashbook-" + cashbookId + ".json");
    }

    /**
     * Signs the cash book's record and writes it; throws when the device has no key or the file
     * cannot be written.
     */
    public File save(Cashbook cashbook) throws Exception {
        // Checked before anything is read or built, so a till without a key fails at once and
        // writes nothing.
        PublicKey publicKey = AndroidEnctyptionHelper.getPublicKey();
        if (publicKey == null) {
            throw new IllegalStateException("Kein Schlüsselpaar zur Signierung vorhanden");
        }
        WiSQLiteOpenHelper sqlHelper = SyncApp.getSqlHelper(context);
        // Either row may be missing; the cash desk number, serial and location name are then left
        // unset or null below.
        Cashdesk cashdesk = sqlHelper.select(Cashdesk.class, cashbook.getCashdesk_id());
        Location location = sqlHelper.select(Location.class, cashbook.getLocation_id());

        DataByLawDto dto = new DataByLawDto();
        dto.setClientObjectId(cashbook.getId());
        dto.setVersion(1);
        // Example: correction text "Nachbuchung" gives "Kassenbuch (Nachbuchung)"; without one it
        // is plain "Kassenbuch".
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
        // A cash book that is not closed has no end time, and the DTO then keeps null instead of a
        // converted time.
        dto.setEndtime(cashbook.getEndtime() != null ? toDateTime(cashbook.getEndtime()) : null);
        dto.setStartreceiptnumber(cashbook.getStartreceiptnumber());
        dto.setEndreceiptnumber(cashbook.getEndreceiptnumber());
        dto.setZbonnumber(cashbook.getZbonnumber());
        dto.setPractisemode(cashbook.isPractisemode());
        ByteArrayOutputStream dfka = new ByteArrayOutputStream();
        // The DFKA closing is serialized into memory first so its bytes can be embedded in the DTO
        // and covered by the signature.
        new DataWriter().writeDfka(dfka, new CashbookDfkaBuilder(context).build(cashbook, cashbook.getZbonnumber()));
        dto.setData(dfka.toByteArray());
        dto.setSignatureCreated(System.currentTimeMillis());
        dto.setSignatureHashversion(dto.getCurrentHashversion());
        dto.setPublickey(Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP));
        // Signing comes last, after every other field (signature time, hash version, public key
        // included) is set, because the whole DTO is handed to the signer.
        dto.setSignature(new SimpleSignHelper().sign(new AndroidEnctyptionHelper(), dto));

        File file = getFile(cashbook.getId());
        // Creates databylaw on the first save; if it can neither be found nor created, this throws
        // before any file is touched.
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        // Replaces any earlier file of the same cash book id.
        mapper.writeValue(file, dto);
        WiLog.i(LOGTAG, "save: cashbook " + cashbook.getId() + " -> " + file);
        return file;
    }

    /**
     * Uses the device's default zone, so the offset written follows the device's time zone
     * setting.
     */
    private static OffsetDateTime toDateTime(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /**
     * The file the DFKA transaction of the sale is kept in.
     */
    public File getTransactionFile(long cashbookId, long receiptnumber) {
        // Example: cash book 42, receipt 7 gives databylaw/cashbook-42/transaction-7.json.
        return new File(new File(new File(context.getFilesDir(), DIRECTORY), "cashbook-" + cashbookId), "transaction-" + receiptnumber + ".json");
    }

    /**
     * Writes the sale's DFKA transaction (validated first: throws when it breaks a DFKA rule).
     */
    public File saveTransaction(Productorder order, Transaction transaction) throws IOException {
        // A second save for the same cash book and receipt number replaces the first file.
        File file = getTransactionFile(order.getCashbook_id(), order.getReceiptnumber());
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            throw new IOException("cannot create " + file.getParent());
        }
        // The stream is closed even when writeTransaction throws, and the exception reaches the
        // caller.
        try (OutputStream out = new FileOutputStream(file)) {
            new DataWriter().writeTransaction(out, transaction);
        }
        WiLog.i(LOGTAG, "saveTransaction: receipt " + order.getReceiptnumber() + " -> " + file);
        return file;
    }

    /**
     * The DFKA transactions kept for the cash book, by receipt number.
     */
    public List<Transaction> readTransactions(long cashbookId) throws IOException {
        // listFiles gives null when no transaction of the cash book was ever saved, and the result
        // is then an empty list.
        File[] files = new File(new File(context.getFilesDir(), DIRECTORY), "cashbook-" + cashbookId).listFiles();
        List<Transaction> transactions = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // An exception while reading any one file ends the call; no partial list is
                // returned.
                try (InputStream in = new FileInputStream(file)) {
                    transactions.add(new DataReader().readTransaction(in));
                }
            }
        }
        // Needed because listFiles has no defined order; by name "transaction-10" would even sort
        // before "transaction-9", by head number 9 comes first.
        transactions.sort((a, b) -> Long.compare(a.getHead().getNumber(), b.getHead().getNumber()));
        return transactions;
    }
}
