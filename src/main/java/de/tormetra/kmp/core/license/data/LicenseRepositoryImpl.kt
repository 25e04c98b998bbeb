/*
 * Turns the wicloud device-session query into a License and maps failures to DataError values.
 * fetchLicence is the only method here that calls the server and the only one that replaces
 * lastLicense. The read methods use that field alone, so before the first successful fetch they
 * answer NOT_FOUND.
 */
package de.tormetra.kmp.core.license.data

import com.apollographql.apollo.cache.normalized.FetchPolicy
import de.tormetra.kmp.core.data.logging.KermitLogger
import de.tormetra.kmp.core.domain.util.DataError
import de.tormetra.kmp.core.domain.util.Result
import de.tormetra.kmp.core.license.domain.LicenseRepository
import de.tormetra.kmp.core.license.domain.model.Customer
import de.tormetra.kmp.core.license.domain.model.License
import de.tormetra.kmp.core.license.domain.model.LicenseModule
import de.tormetra.kmp.core.license.domain.model.LicenseSetting
import de.tormetra.mobile.wicloud.client.v2.api.WicloudClientV2
import de.tormetra.mobile.wicloud.client.v2.models.auth.DeviceSessionWithLicenseQueryResponse
import kotlinx.coroutines.CancellationException
import kotlin.time.Clock

/**
 * Licence of this device from wicloud (GetDeviceSessionWithLicence). The Apollo client stores no
 * answers, so the last licence the server handed out is kept here: read calls answer from it, marked
 * as cached, with the time it was fetched. A fetch without a licence leaves it as it was.
 */
class LicenseRepositoryImpl(private val wicloudClient: WicloudClientV2) : LicenseRepository {

    @Volatile
    private var lastLicense: License? = null

    override suspend fun fetchLicence(): Result<License, DataError> {
        val response = try {
            wicloudClient.getDeviceSessionWithLicenceQuery(FetchPolicy.NetworkOnly)
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the general catch, so a cancelled coroutine stops
            // and is not reported as a failed fetch.
            throw e
        } catch (e: Exception) {
            KermitLogger.error("Lizenz konnte nicht abgerufen werden", e)
            return Result.Failure(e.message.toDataError())
        }
        val license = response.toLicense()
        if (license == null) {
            KermitLogger.warn("Keine Lizenz erhalten: ${response.error.errMsg}")
            return Result.Failure(response.error.errMsg.toDataError())
        }
        lastLicense = license
        return Result.Success(license)
    }

    override suspend fun readLicense(): Result<License, DataError> =
        lastLicense?.let { Result.Success(it.copy(isFromCache = true)) } ?: Result.Failure(DataError.Local.NOT_FOUND)

    override suspend fun getLicensedModules(): Result<List<LicenseModule>, DataError> =
        when (val result = readLicense()) {
            is Result.Success -> Result.Success(result.data.licenceModules)
            is Result.Failure -> result
        }

    /**
     * Reads lastLicense directly; if a key appears twice, the first setting wins, and a missing
     * key and a missing licence both give NOT_FOUND.
     */
    override suspend fun getSettingValue(key: String): Result<String, DataError> =
        lastLicense?.licenceSetting?.firstOrNull { it.key == key }?.let { Result.Success(it.value) }
            ?: Result.Failure(DataError.Local.NOT_FOUND)

    private fun DeviceSessionWithLicenseQueryResponse.toLicense(): License? {
        // A response with no device session, or with its error flag set, yields no licence, and
        // fetchLicence reports that as a failure.
        val session = deviceSession ?: return null
        if (error.hasError) return null
        val customer = session.customer
        // Settings of all active modules are flattened into one list. A customer without addresses
        // gets an empty country code, and a principal ID that is absent or not numeric becomes 0.
        return License(
            customer = Customer(customer.id, customer.name, customer.addresses.firstOrNull()?.countryCode.orEmpty()),
            name = customer.tag ?: customer.name,
            pricipalId = customer.principalID?.toLongOrNull() ?: 0L,
            licenceModules = session.activeModules.map { LicenseModule(it.productModule.name, it.usableFrom, it.usableTill) },
            licenceSetting = session.activeModules.flatMap { module ->
                module.settings.map { LicenseSetting(it.optionDefinition.name, it.value.toString(), it.updatedAt) }
            },
            deviceId = session.id,
            isFromCache = isFromCache,
            cacheAge = cacheAge ?: Clock.System.now()
        )
    }

    /**
     * Keywords are tested in order, so a message that holds both "timeout" and "network" becomes
     * REQUEST_TIMEOUT; "Unable to connect" gives NO_INTERNET, and any other text gives SERVER.
     */
    private fun String?.toDataError(): DataError = when {
        this == null -> DataError.Remote.UNKNOWN
        contains("timeout", ignoreCase = true) -> DataError.Remote.REQUEST_TIMEOUT
        contains("unauthorized", ignoreCase = true) -> DataError.Remote.UNAUTHORIZED
        contains("network", ignoreCase = true) || contains("connect", ignoreCase = true) -> DataError.Remote.NO_INTERNET
        else -> DataError.Remote.SERVER
    }
}
