/*
 * Checks that clearCache of the wicloud client empties Apollo's normalized cache. A WicloudFixture
 * on the test application supplies an in-memory cache.
 */
package de.tormetra.mobile.wicloud.client.v2

import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.exception.CacheMissException

import de.tormetra.mobile.wicloud.client.v2.auth.GetDeviceSessionQuery
import de.tormetra.mobile.wicloud.client.v2.caching.CachingMode

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stub.wicloud.WicloudFixture

@RunWith(RobolectricTestRunner::class)
class WicloudClientV2CacheTest {

    @Test
    fun clearCacheEmptiesTheNormalizedCache() = runBlocking {
        WicloudFixture(RuntimeEnvironment.getApplication(), "wicloud-test", CachingMode.InMemory(1_000_000, 60_000)).use { wicloud ->
            val store = wicloud.factory.clientWithSigning.apolloStore
            // The data is built by hand with the typename of every level, so the store can
            // normalise it and read back an equal object without any network.
            val session = GetDeviceSessionQuery.Data(GetDeviceSessionQuery.Auth("AuthQuery", GetDeviceSessionQuery.Device("DeviceQuery",
                GetDeviceSessionQuery.DeviceSession("Device", "device-1", GetDeviceSessionQuery.Customer("Customer", "customer-1"), "wicash"))))
            store.writeOperation(GetDeviceSessionQuery(), session)
            assertEquals(session, store.readOperation(GetDeviceSessionQuery()))

            wicloud.client.clearCache()

            assertThrows(CacheMissException::class.java) { store.readOperation(GetDeviceSessionQuery()) }
            // assertThrows returns the exception. Without this line, use and runBlocking would
            // yield that exception instead of Unit as the test method's result.
            Unit
        }
    }
}
