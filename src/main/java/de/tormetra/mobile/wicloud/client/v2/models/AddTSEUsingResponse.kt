/*
 * Pairs a Boolean result with an error object that is never null.
 */
package de.tormetra.mobile.wicloud.client.v2.models

import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class AddTSEUsingResponse(
    val data: Boolean,
    val error: WicloudError
)
