/*
 * Input record where only serialNumber and type are required; every other field is nullable, and
 * metaData is typed Any? so it takes any value.
 */
package de.tormetra.mobile.wicloud.client.v2.models

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionClientType

data class ExternalSubmissionClientInput(
    val firstTransaction: String?,
    val serialNumber: String,
    val metaData: Any?,
    val softwareVersion: String?,
    val type: FiskalySubmissionClientType,
    val model: String?,
    val software: String?,
    val establishmentID: String?,
    val dateDecommissioning: String?,
    val decommissioningReason: String?
)
