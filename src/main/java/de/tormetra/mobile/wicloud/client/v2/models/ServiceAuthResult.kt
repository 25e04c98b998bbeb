/*
 * Result pairing an optional ServiceAuth with an error object that is always present.
 */
package de.tormetra.mobile.wicloud.client.v2.models

import de.tormetra.mobile.wicloud.client.v2.models.fiscal.ServiceAuth
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class ServiceAuthResult(
    val serviceAuth: ServiceAuth?,
    val error: WicloudError
)
