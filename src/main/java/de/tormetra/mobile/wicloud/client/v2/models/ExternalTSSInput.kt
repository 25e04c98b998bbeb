/*
 * Requires dateCommissioning, serialNumber and type; bsiID and the untyped metaData may be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionTssType

data class ExternalTSSInput(
    val bsiID: String?,
    val metaData: Any?,
    val dateCommissioning: String,
    val serialNumber: String,
    val type: FiskalySubmissionTssType
)
