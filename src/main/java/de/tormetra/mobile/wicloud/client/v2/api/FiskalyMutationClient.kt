/*
 * Declares addTSEUsing, which takes an ExternalTSSInput and an ExternalSubmissionClientInput and
 * returns an AddTSEUsingResponse, in both a suspend form and a non-suspending Java form.
 */
package de.tormetra.mobile.wicloud.client.v2.api

import de.tormetra.mobile.wicloud.client.v2.models.AddTSEUsingResponse
import de.tormetra.mobile.wicloud.client.v2.models.ExternalSubmissionClientInput
import de.tormetra.mobile.wicloud.client.v2.models.ExternalTSSInput

interface FiskalyMutationClient {
    suspend fun addTSEUsing(tssInput: ExternalTSSInput, externalSubmissionClientInput: ExternalSubmissionClientInput): AddTSEUsingResponse
    fun addTSEUsingJava(tssInput: ExternalTSSInput, externalSubmissionClientInput: ExternalSubmissionClientInput): AddTSEUsingResponse
}
