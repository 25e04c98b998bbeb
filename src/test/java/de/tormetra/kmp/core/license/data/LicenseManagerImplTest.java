/*
 * Drives the licence calls that Java code reaches through the LicenseManagerExtKt functions,
 * against a WicloudServer that refuses every licence. Before each test a new server starts and the
 * core is started on its v2 URL. After each test the core stops before the server closes.
 */
package de.tormetra.kmp.core.license.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import de.tormetra.kmp.core.KmpCoreTestStart;
import de.tormetra.kmp.core.domain.licence.LicenceValidator;
import de.tormetra.kmp.core.license.domain.LicenseManager;
import de.tormetra.kmp.core.shared.ui.WiKMPUiCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import stub.wicloud.WicloudServer;

/** The licence as the app's Java side reads it (LicenseManagerExtKt), against the refusing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerImplTest {
    private WicloudServer wicloud;

    @Before
    public void start() throws Exception {
        wicloud = WicloudServer.start();
        KmpCoreTestStart.INSTANCE.start(wicloud.v2Url());
    }

    @After
    public void stop() throws Exception {
        KmpCoreTestStart.INSTANCE.stop();
        wicloud.close();
    }

    @Test
    public void refusedLicenceLeavesEveryModuleUnlicensed() {
        LicenseManager manager = WiKMPUiCore.INSTANCE.getLicenseManager();

        // The reads run straight after fetchLicense returns, without waiting. So they expect the
        // refused fetch to leave no licence, no licensed module and no setting. The validator
        // taken from Koin must also report the licence invalid.
        LicenseManagerExtKt.fetchLicense(manager);

        assertNull(LicenseManagerExtKt.readLicense(manager));
        assertFalse(LicenseManagerExtKt.isModuleLicensed(manager, "wicash_signage"));
        assertFalse(LicenseManagerExtKt.isModuleLicensed(manager, "wicash_timekeeping"));
        assertNull(LicenseManagerExtKt.getSettingString(manager, "sync_url"));
        assertFalse(((LicenceValidator) KoinJavaComponent.get(LicenceValidator.class)).isLicenceValid());
    }
}
