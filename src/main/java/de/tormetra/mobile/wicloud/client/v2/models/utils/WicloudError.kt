/*
 * Pairs an error flag with an optional error message.
 */
package de.tormetra.mobile.wicloud.client.v2.models.utils

data class WicloudError(
    val hasError:Boolean,
    val errMsg:String?
)
