/*
 * Tests of the sync service that drive one or two Device objects against a SyncServer created and
 * started before each test with the shared AUTH and profile version 7, and stopped after it. Each
 * test then inspects the device's local tables and, where the row matters, the server's stored
 * rows or recorded requests. Most tests begin with a sync(true) run, which the later checks show
 * registers the device and fetches an id range, and continue with sync(false) runs that exchange
 * rows. A second Device on the same server shares that server's state, which is how rows travel
 * from one device to another.
 */
package com.tormetra.android.synclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormetra.android.synclog.pojo.DeviceRegistration;
import com.tormetra.base.pojo.Processing;
import com.tormetra.base.pojo.Processingprotocol;
import com.tormetra.base.pojo.TimerecordMobile;
import com.tormetra.base.pojo.simple.TimerecordRaw;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.sync.SyncServer;

/** The sync service against the sync server stand-in: registration, id ranges, select and save between devices. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    /**
     * The same value is handed to the server and to every Device that should be accepted; the last
     * test passes a different one to get a refusal.
     */
    private static final String AUTH = "cG9zOnNlY3JldA==";

    private SyncServer server;

    @Before
    public void startServer() throws Exception {
        // The 7 given here comes back to the device as the string "7" in SyncConf's profile
        // version.
        server = new SyncServer(AUTH, 7).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registersTheDeviceAndGetsAnIdRange() {
        Device device = new Device(server.getUrl(), AUTH);

        // The first run is made with true; every check below depends on it having finished.
        SyncState state = device.sync(true);

        assertTrue(state.getLastsuccessendutc() > 0);
        assertFalse(state.isActive());
        // The device's configuration row lives under id 1.
        SyncConf conf = device.db.select(SyncConf.class, 1L);
        // A fresh server numbers devices from 1, so the first device registered is "device-1" with
        // device id 1.
        assertEquals("device-1", conf.getDeviceuid());
        assertEquals("7", conf.getProfileversion());
        DeviceRegistration registration = SyncUtils.getDeviceRegistration(device.db);
        assertEquals("device-1", registration.getUid());
        assertEquals(1L, registration.getDevice_id());
        assertFalse(registration.isRegister());
        List<IdRange> ranges = SyncUtils.getAllIdRanges(device.db);
        assertEquals(1, ranges.size());
        // The first range starts at 1000000, and since no id has been used yet the free count
        // equals the whole range size.
        assertEquals(1000000L, ranges.get(0).getNext());
        assertEquals(SyncServer.RANGE_SIZE, SyncUtils.getFreeIdsCount(device.db));
    }

    @Test
    public void rowsSavedOnOneDeviceArriveOnAnother() throws Exception {
        Device a = new Device(server.getUrl(), AUTH);
        Device b = new Device(server.getUrl(), AUTH);
        a.sync(true);
        b.sync(true);

        // Saved with true the row takes its id from the fetched range; saved with false it gets a
        // negative id, as the next assertion requires.
        Note fromRanges = a.note("Kassensturz");
        SyncUtils.save(a.db, fromRanges, true);
        Note local = a.note("offline erfasst");
        SyncUtils.save(a.db, local, false);
        assertTrue("without ids from the ranges a local row gets a negative id", local.getId() < 0);

        SyncState state = a.sync(false);
        assertTrue(state.getLastsuccessendutc() >= state.getLaststartutc());
        // After the run the row is no longer found under its old negative id, so it now sits under
        // an id from a range.
        assertNull("the negative id was switched to one of the ranges", a.db.select(Note.class, local.getId()));
        assertTrue(a.db.select(Note.class, fromRanges.getId()).isSynced());

        b.sync(false);
        List<Note> arrived = b.db.select(Note.class);
        // Both of A's rows reach B, and their ids at or above 1000000 show both came from ranges.
        assertEquals(2, arrived.size());
        for (Note note : arrived) {
            assertTrue(note.getId() >= 1000000L);
            assertTrue(note.isSynced());
        }
        assertEquals("Kassensturz", b.db.select(Note.class, fromRanges.getId()).getText());
    }

    @Test
    public void aRefusedIdIsSwitchedAndSavedAgain() throws Exception {
        Device a = new Device(server.getUrl(), AUTH);
        Device b = new Device(server.getUrl(), AUTH, false);
        a.sync(true);
        b.sync(true);
        Note first = a.note("A");
        SyncUtils.save(a.db, first, true);
        a.sync(false);
        // a row of B that took the same id (e.g. from a range handed out twice)
        Note clash = b.note("B");
        // Inserted straight into B's table instead of through SyncUtils.save, so the row keeps A's
        // id and is sent as an insert.
        clash.setId(first.getId());
        clash.setLastAction("I");
        clash.setSynclogId(1);
        b.db.insert(clash);

        SyncState refused = b.sync(false);
        // The server refuses the clashing id; the run ends with error code 11 and leaves one
        // IdSwitch entry behind.
        assertEquals(11L, refused.getLasterrorcode());
        assertTrue(refused.getLasterrorendutc() >= refused.getLaststartutc());
        assertEquals(1, b.db.select(IdSwitch.class).size());

        // The following run carries out the switch: the IdSwitch table is emptied and B's row
        // reaches the server under a new id.
        b.sync(false);
        assertTrue(b.db.select(IdSwitch.class).isEmpty());
        JSONObject saved = null;
        for (Note note : b.db.select(Note.class)) {
            if ("B".equals(note.getText())) {
                assertTrue(note.getId() != first.getId());
                saved = server.getRow(Note.class.getName(), note.getId());
            }
        }
        assertNotNull("B's row arrived under its new id", saved);
        // A's row on the server is left untouched under the original id.
        assertEquals("A", server.getRow(Note.class.getName(), first.getId()).getString("text"));
    }

    @Test
    public void timeRecordsAndProcessingsAreBookedAndSent() throws Exception {
        Device device = new Device(server.getUrl(), AUTH);
        device.sync(true);
        TimerecordRaw raw = new TimerecordRaw(42, 1000L);
        raw.setEnd(5000L);
        // The raw record ends at 5000; the booked TimerecordMobile must carry that end and the
        // person id 42 given to the constructor.
        device.db.insertWithNextPositiveId(raw);
        Processing processing = new Processing();
        processing.setCreator_person_id(42);
        processing.setStart(1000L);
        // The processing is only queued on the device; the sync run books it, and that leaves one
        // protocol entry of type "I".
        device.processingsToBook.add(processing);

        device.sync(false);

        TimerecordRaw booked = device.db.select(TimerecordRaw.class, raw.getId());
        assertTrue(booked.isStartbooked() && booked.isEndbooked());
        TimerecordMobile timerecord = device.db.select(TimerecordMobile.class, booked.getTimerecordmobile_id());
        assertEquals(5000L, timerecord.getEnd());
        assertTrue(timerecord.isSynced());
        assertEquals(42L, server.getRow(TimerecordMobile.class.getName(), timerecord.getId()).getLong("person_id"));
        List<Processingprotocol> protocol = device.db.select(Processingprotocol.class);
        assertEquals(1, protocol.size());
        assertEquals("I", protocol.get(0).getOperationtype());
        assertEquals(processing.getId(), protocol.get(0).getProcessing_id());
        assertNotNull(server.getRow(Processing.class.getName(), processing.getId()));
        assertNotNull(server.getRow(Processingprotocol.class.getName(), protocol.get(0).getId()));
    }

    @Test
    public void aChangedLocationRegistersTheDeviceAgain() {
        Device device = new Device(server.getUrl(), AUTH);
        device.sync(true);
        // A new location id of 5 makes the check return 0 and mark the registration for renewal;
        // the next run registers again, keeps the uid and makes two register requests in all.
        assertEquals(0, SyncService.checkDeviceRegistration(device.db, "pos", "1.0", 5L, false));
        assertTrue(SyncUtils.getDeviceRegistration(device.db).isRegister());

        device.sync(false);

        DeviceRegistration registration = SyncUtils.getDeviceRegistration(device.db);
        assertFalse(registration.isRegister());
        assertEquals(Long.valueOf(5), registration.getLocationid());
        assertEquals("device-1", registration.getUid());
        assertEquals(2, server.getRequests().stream().filter(r -> r.endsWith("/device/register")).count());
    }

    @Test
    public void aResetTypeIsDownloadedAgain() {
        Device a = new Device(server.getUrl(), AUTH);
        Device b = new Device(server.getUrl(), AUTH);
        a.sync(true);
        b.sync(true);
        SyncUtils.save(a.db, a.note("Tagesabschluss"), true);
        a.sync(false);
        b.sync(false);
        assertEquals(1, b.db.select(Note.class).size());

        // Resetting the type with true also empties the local Note table, so the next run must
        // download the row again to pass.
        SyncUtils.resetSyncSelectType(b.db, Note.class, true);
        assertTrue(b.db.select(Note.class).isEmpty());
        b.sync(false);

        assertEquals(1, b.db.select(Note.class).size());
    }

    @Test
    public void serverDownEndsTheRunWithAnError() {
        Device device = new Device(server.getUrl(), AUTH);
        // Stopped before the very first run, so registration cannot happen at all.
        server.stop();

        SyncState state = device.sync(true);

        assertEquals(0, state.getLastsuccessendutc());
        assertTrue(state.getLasterrorendutc() > 0);
        // Either error code 1 or 12 is accepted for a server that cannot be reached.
        assertTrue(state.getLasterrorcode() == 1L || state.getLasterrorcode() == 12L);
        assertNull(device.db.select(SyncConf.class, 1L).getDeviceuid());
    }

    @Test
    public void aWrongPasswordRegistersNothing() {
        // A different authorisation from the server's; no uid and no id range may be stored.
        Device device = new Device(server.getUrl(), "d3Jvbmc=");

        SyncState state = device.sync(true);

        assertEquals(0, state.getLastsuccessendutc());
        assertTrue(state.getLasterrorendutc() > 0);
        assertNull(device.db.select(SyncConf.class, 1L).getDeviceuid());
        assertTrue(SyncUtils.getAllIdRanges(device.db).isEmpty());
    }
}
