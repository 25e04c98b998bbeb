/*
 * Each test starts from a fresh database holding one person who carries TAG, the processing types
 * 3 and 4, and today's processing for that person and type 3. The tests book time records, breaks,
 * amounts, weighings and stock transfers through WibaseDatabaseController and its repositories.
 * They read the results back as raw rows, statistics, protocol entries and settings. Helpers
 * insert stocktypes with a tare weight and activate one for the processing, because weighings
 * subtract the active stocktype's tare.
 */
package com.tormetra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.core.wibase.R;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.dao.ProcessingDAO;
import com.tormetra.base.dao.TimerecordDAO;
import com.tormetra.base.db.WibaseDB;
import com.tormetra.base.pojo.Language;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Processingtype;
import com.tormetra.base.pojo.ResourceLangitem;
import com.tormetra.base.pojo.SettingMobile;
import com.tormetra.base.pojo.Stocktype;
import com.tormetra.base.pojo.simple.SimpleProcessing;
import com.tormetra.base.pojo.simple.SimpleProtocolEntry;
import com.tormetra.base.pojo.simple.SimpleStocktransfer;
import com.tormetra.base.pojo.simple.StocktypeActivation;
import com.tormetra.base.pojo.simple.StockuseStatistic;
import com.tormetra.base.pojo.simple.TimerecordRaw;
import com.tormetra.base.repository.ProcessingException;
import com.tormetra.base.repository.ProcessingRepository;
import com.tormetra.base.repository.TimerecordException;
import com.tormetra.base.repository.TimerecordRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;

/** The harvest and time-recording jobs of the database controller and its repositories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestSyncApp.class)
public class WibaseDatabaseControllerTest {

    /**
     * The chip tag shared by every person this test class creates.
     */
    private static final String TAG = "04A2B3C4";

    /**
     * The TestSyncApp instance set by the class-level Config.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private WibaseDatabaseController dbc;
    private WiSQLiteOpenHelper helper;
    private ProcessingRepository processings;
    private SimpleProcessing processing;

    /**
     * Runs before each test; TestSyncApp gives each test an empty database, so the ids 3, 4 and 7
     * are free.
     */
    @Before
    public void setUp() {
        dbc = WibaseDB.getDatabaseController(context);
        helper = dbc.getSqlHelper();
        helper.insert(person(7, "Anna", 3));
        helper.insert(processingtype(3, "Ernte"));
        helper.insert(processingtype(4, "Pause"));
        processings = new ProcessingRepository(new ProcessingDAO(dbc));
        // Creates today's processing for person 7 and processing type 3; as
        // activatesProcessingTypes shows, this also activates type 3.
        processing = processings.getOrCreateSimpleProcessingForToday(7, 3);
    }

    /**
     * Every person made here gets the same TAG, so the tag lookup tells them apart by the synclog
     * id passed in.
     */
    private static PersonMobile person(long id, String firstname, long synclogId) {
        PersonMobile p = new PersonMobile();
        p.setId(id);
        p.setFirstname(firstname);
        p.setLastname("Berger");
        p.setTag(TAG);
        p.setSynclogId(synclogId);
        return p;
    }

    private static Processingtype processingtype(long id, String description) {
        Processingtype t = new Processingtype();
        t.setId(id);
        t.setDescription(description);
        return t;
    }

    /**
     * The weight set here is the tare that weighings on this stocktype subtract.
     */
    private Stocktype stocktype(long id, String description, double tare) {
        Stocktype s = new Stocktype();
        s.setId(id);
        s.setDescription(description);
        s.setWeight(tare);
        helper.insert(s);
        return s;
    }

    private void activateStocktype(long pid, long stocktypeId) {
        StocktypeActivation activation = new StocktypeActivation();
        activation.setProcessing_id(pid);
        activation.setStocktype_id(stocktypeId);
        activation.setWeighing(true);
        // The activation starts at the processing's start, so it already applies to weighings
        // booked now.
        activation.setActivefrom(processing.getStart());
        helper.insertWithNextPositiveId(activation);
    }

    private List<TimerecordRaw> raws() {
        return helper.select(TimerecordRaw.class, "start");
    }

    /**
     * Reads the long value of one statistic row of the shared processing, selected by type and
     * attribute.
     */
    private long statistic(String type, String attribute) {
        return dbc.getSimpleStatistic(processing.getId(), type, attribute).getLongvalue();
    }

    @Test
    public void findsPersonsByChipTagAndBarcode() {
        helper.insert(person(8, "Anton", 9));
        // two persons carry the tag: the newer synced one wins
        assertEquals(8, dbc.getPersonMobileByTag(TAG).getId());
        // The person code of id 7 leads back to that person.
        assertEquals("Anna", dbc.getPersonMobileByBarcode(BarcodeUtils.createPersoncode(7)).getFirstname());
        assertNull(dbc.getPersonMobileByTag("FFFFFFFF"));
        assertNull(dbc.getPersonMobileByBarcode("no code"));
    }

    @Test
    public void booksATimeRecordWithBreak() {
        long pid = processing.getId();
        // The first call books the person in, which gives an open raw and one person present.
        assertTrue(dbc.editTimerecordByTag(pid, TAG));
        TimerecordRaw open = dbc.getLastIncompleteTimerecordRaw(TAG, null, null);
        assertEquals(7, open.getPerson_id());
        assertEquals(1, statistic("TIMERECORD", "present"));

        // A break ends the open raw and opens a break.
        dbc.editTimerecordForWorkbreakByTag(pid, TAG);
        assertNull(dbc.getLastIncompleteTimerecordRaw(TAG, null, null));
        assertEquals(1, dbc.getSimpleBreaks(pid).size());

        // Continuing removes the break and opens a new raw, so the two raws below are the parts
        // before and after the break.
        dbc.editTimerecordForWorkcontinueByTag(pid, TAG);
        assertNotNull(dbc.getLastIncompleteTimerecordRaw(TAG, null, null));
        assertTrue(dbc.getSimpleBreaks(pid).isEmpty());

        dbc.editTimerecordByTag(pid, TAG);
        List<TimerecordRaw> raws = raws();
        assertEquals(2, raws.size());
        for (TimerecordRaw raw : raws) {
            // Each raw is finished, and its end is not before its start.
            assertTrue(raw.isFinished() && raw.getEnd() >= raw.getStart());
        }
        assertEquals(0, statistic("TIMERECORD", "present"));
        // Four protocol entries are expected for these time records.
        assertEquals(4, dbc.getSimpleProtocolEntriesForTimerecords(processing, false, new ProtocolEntryResources(), false).size());
    }

    @Test
    public void bookingRulesForUnknownTagsAndMissingStarts() throws Exception {
        long pid = processing.getId();
        // a break without a start changes nothing
        dbc.editTimerecordForWorkbreakByTag(pid, TAG);
        assertTrue(raws().isEmpty());
        assertTrue(dbc.getSimpleBreaks(pid).isEmpty());

        // an unknown chip is booked in without a person
        dbc.editTimerecordByTag(pid, "FFFFFFFF");
        TimerecordRaw unknown = dbc.getLastIncompleteTimerecordRaw("FFFFFFFF", null, null);
        assertEquals(0, unknown.getPerson_id());

        TimerecordRepository timerecords = new TimerecordRepository(new ProcessingDAO(dbc), new TimerecordDAO(dbc));
        try {
            // Person 99 is not in the database, so starting a record for it throws.
            timerecords.startTimecordRaw(processing, 99, DatetimeUtils.currentTimeMillisUTC());
            fail("unknown person booked");
        } catch (TimerecordException expected) {
        }
        TimerecordRaw raw = timerecords.startTimecordRaw(processing, 7, DatetimeUtils.currentTimeMillisUTC());
        // The newly started raw is the open one of person 7.
        assertEquals(raw.getId(), timerecords.getLastIncompleteTimerecordRaw(7).getId());
        timerecords.endTimerecordRaw(processing, raw, DatetimeUtils.currentTimeMillisUTC());
        assertNull(timerecords.getLastIncompleteTimerecordRaw(7));
        try {
            // A raw that has already ended cannot be ended again.
            timerecords.endTimerecordRaw(processing, raw, DatetimeUtils.currentTimeMillisUTC());
            fail("ended twice");
        } catch (TimerecordException expected) {
        }
        // an open record older than 15 hours is not ended but left behind
        raw = timerecords.startTimecordRaw(processing, 7, DatetimeUtils.currentTimeMillisUTC() - 16L * 3600 * 1000);
        assertNull(timerecords.getLastIncompleteTimerecordRaw(7));
        try {
            timerecords.endTimerecordRaw(processing, raw, DatetimeUtils.currentTimeMillisUTC());
            fail("ended after 16 hours");
        } catch (TimerecordException expected) {
        }
    }

    @Test
    public void activatesProcessingTypes() throws Exception {
        long pid = processing.getId();
        // Asking again on the same day returns the same processing instead of creating another.
        assertEquals(pid, processings.getOrCreateSimpleProcessingForToday(7, 3).getId());
        assertEquals(3, dbc.getProcessingtypeLastActivated(pid).getId());

        // later than the first activation, which may fall in the same millisecond
        long now = DatetimeUtils.currentTimeMillisUTC() + 1000;
        dbc.activateProcessingtype(pid, 4, now);
        assertEquals("Pause", dbc.getProcessingtypeLastActivated(pid).getDescription());
        // Activating type 3 again a second later makes it the latest activation once more.
        dbc.activateProcessingtype(pid, 3, now + 1000);
        assertEquals(3, dbc.getProcessingtypeLastActivated(pid).getId());
        assertEquals(2, processings.getProcessingtypeActivations(pid).size());

        try {
            // An end time of 0 is refused with a ProcessingException.
            processings.maybeEndLastActiveSimpleProcessing(0);
            fail("ended at 0");
        } catch (ProcessingException expected) {
        }
        // Without an argument, the active processing is ended and true is returned; after that no
        // processing is active, so a second call returns false.
        assertTrue(processings.maybeEndLastActiveSimpleProcessing());
        assertNull(dbc.getActiveSimpleProcessing());
        assertFalse(processings.maybeEndLastActiveSimpleProcessing());
    }

    @Test
    public void booksAndCorrectsAmounts() {
        long pid = processing.getId();
        // Keeps the id of the five-piece booking so it can be corrected below.
        long pieces = dbc.addSimpleAmountByTag(pid, false, TAG, 5, 0);
        dbc.addSimpleAmountByTag(pid, false, TAG, 2, 0);
        assertEquals(7, statistic("AMOUNT_PIECE_CNT", "sum"));
        assertEquals(7, dbc.getSimpleAmountSum(pid, false, dbc.getPersonMobile(7), TAG, null));

        // Correcting the five-piece booking leaves 2 pieces in the statistic and the sum, and the
        // protocol lists only the remaining entry.
        dbc.correctSimpleAmount(pid, pieces);
        assertEquals(2, statistic("AMOUNT_PIECE_CNT", "sum"));
        assertEquals(2, dbc.getSimpleAmountSum(pid, false, dbc.getPersonMobile(7), TAG, null));
        List<SimpleProtocolEntry> entries = dbc.getSimpleProtocolEntries(processing, new long[]{Constants.SimpleProtocolEntryTypes.AMOUNT_PIECE}, false, false);
        assertEquals(1, entries.size());
        assertEquals(2, entries.get(0).getAmount());

        // on the scale the tare of the active stocktype is taken off the weight
        stocktype(11, "Kiste", 0.5);
        activateStocktype(pid, 11);
        // The 12.5 weighed, less the 0.5 tare of the active stocktype, gives 12.0.
        dbc.addSimpleAmountByTag(pid, true, TAG, 1, 12.5);
        assertEquals(12.0, dbc.getSimpleStatistic(pid, "AMOUNT_WEIGHT", "sum").getFloatvalue(), 0.001);
    }

    @Test
    public void correctingAWeighingTakesItsNetWeightOffTheStatistic() {
        long pid = processing.getId();
        stocktype(11, "Kiste", 0.5);
        activateStocktype(pid, 11);
        // The net weights are 10.0 and 12.0, so correcting the second brings the sum from 22.0
        // back to 10.0.
        dbc.addSimpleAmountByTag(pid, true, TAG, 1, 10.5);
        long weighed = dbc.addSimpleAmountByTag(pid, true, TAG, 1, 12.5);
        dbc.correctSimpleAmount(pid, weighed);
        assertEquals(10.0, dbc.getSimpleStatistic(pid, "AMOUNT_WEIGHT", "sum").getFloatvalue(), 0.001);
    }

    @Test
    public void listsProtocolEntriesOfAllTypes() {
        long pid = processing.getId();
        // One time-record booking and one amount booking, both for the person with TAG.
        dbc.editTimerecordByTag(pid, TAG);
        dbc.addSimpleAmountByTag(pid, false, TAG, 3, 0);
        ProtocolEntryResources resources = new ProtocolEntryResources();
        resources.setAmountPieceLabel("Stück");
        List<SimpleProtocolEntry> entries = dbc.getSimpleProtocolEntriesForAllTypes(processing, false, resources, false);
        // There is one entry for each booking, and each has a description.
        assertEquals(2, entries.size());
        for (SimpleProtocolEntry entry : entries) {
            assertEquals(7, entry.getPerson_id());
            assertNotNull(entry.getDescription());
        }
        // grouped: one line per person
        assertEquals(1, dbc.getSimpleProtocolEntriesForAllTypes(processing, false, resources, true).size());
    }

    @Test
    public void keepsStockTransfersWithLocalizedStocktype() {
        long pid = processing.getId();
        stocktype(11, "Kiste", 0.5);
        Language language = new Language();
        language.setId(2);
        // The abbreviation matches the default locale's language, so localized reads pick this
        // translation.
        language.setAbbreviation(Locale.getDefault().getLanguage());
        helper.insert(language);
        ResourceLangitem translation = new ResourceLangitem();
        // Item 11 is the stocktype id, and the attribute marks the stocktype description.
        translation.setItem(11);
        translation.setAttribute_id(Constants.LANGRESOURCE.STOCKTYPE_DESCRIPTION.getId());
        translation.setLanguage_id(2);
        translation.setLabel("Crate");
        helper.insertWithNextPositiveId(translation);

        SimpleStocktransfer transfer = new SimpleStocktransfer();
        transfer.setProcessing_id(pid);
        transfer.setStocktype_id(11);
        transfer.setAmount(4);
        transfer.setFinished(true);
        // Stores the base description Kiste, not the translation, as the next assertion reads
        // back.
        dbc.insertSimpleStocktransferDelocalized(transfer);
        assertEquals("Kiste", helper.select(SimpleStocktransfer.class, transfer.getId()).getStocktype_description());
        // true asks for localized descriptions, which gives the translation.
        List<SimpleStocktransfer> shown = dbc.getSimpleStocktransfers(pid, true);
        assertEquals("Crate", shown.get(0).getStocktype_description());
        // The transfer still counts as unbooked even though it is finished.
        assertEquals(1, dbc.getSimpleStocktransfersUnbooked(pid).size());

        // Deletes the processing's transfers; afterwards none are left, even in the list read
        // without localization.
        dbc.deleteSimpleStocktransfers(pid, true);
        assertTrue(dbc.getSimpleStocktransfers(pid, false).isEmpty());
    }

    @Test
    public void sumsStockUsePerStocktype() {
        long pid = processing.getId();
        stocktype(11, "Kiste", 0.5);
        stocktype(12, "Steige", 0.2);
        activateStocktype(pid, 11);
        // Two pieces weighed at 10.5 give a net 10.0, so the 0.5 tare is taken once per weighing,
        // not once per piece.
        dbc.addSimpleAmountByTag(pid, true, TAG, 2, 10.5);
        long corrected = dbc.addSimpleAmountByTag(pid, true, TAG, 1, 3.0);
        // The corrected weighing counts in neither the amount nor the weight.
        dbc.correctSimpleAmount(pid, corrected);

        StockuseStatistic statistic = dbc.getSummedStockuseStatistic(processing);
        assertEquals(2, statistic.getTotalAmount());
        assertEquals(10.0, statistic.getTotalWeight(), 0.001);
        // Stocktype 12 was never activated, and the first stocktype statistic is the one for
        // stocktype 11.
        assertEquals("Kiste", statistic.getStocktypeStatistics().iterator().next().getName());
    }

    @Test
    public void readsSettingsValues() {
        SettingMobile orange = new SettingMobile();
        // Option definitions 10 and 11 hold the orange and red sync warning intervals that are
        // read below.
        orange.setOptiondefinition_id(10);
        orange.setValue("900");
        helper.insertWithNextPositiveId(orange);
        SettingMobile red = new SettingMobile();
        red.setOptiondefinition_id(11);
        red.setValue("bald");
        helper.insertWithNextPositiveId(red);

        List<SettingMobile> settings = Settings.getSettings(dbc);
        // The value 900 is read as seconds: 900 × 1000 = 900,000 ms.
        assertEquals(900000L, Settings.getSyncWarnOrangeIntervalInMillis(settings));
        // a value that is no number falls back to 20 minutes, a missing one to the app resource
        assertEquals(1200000L, Settings.getSyncWarnRedIntervalInMillis(settings));
        // No setting for the sync interval exists, so the app's integer resource is returned.
        assertEquals(context.getResources().getInteger(R.integer.sync_serviceIntervalInMillis),
                Settings.getSyncTimeWiposFromSetting(dbc, context));
    }
}
