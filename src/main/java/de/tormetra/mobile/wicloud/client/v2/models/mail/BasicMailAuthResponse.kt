/*
 * Pairs a nullable BasicMailAuth with the WicloudError of the call.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class BasicMailAuthResponse(
    val data: BasicMailAuth?,
    val error: WicloudError
)
