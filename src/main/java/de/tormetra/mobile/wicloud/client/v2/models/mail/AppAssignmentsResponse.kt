/*
 * Holds the mail auth app entries together with the WicloudError from the same call. The list
 * itself is non-null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.MailAuthAppExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class AppAssignmentsResponse(
    val mailAuthsApp: List<MailAuthAppExternal>,
    val error: WicloudError
)
