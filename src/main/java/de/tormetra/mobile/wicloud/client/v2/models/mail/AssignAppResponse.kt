/*
 * mailAuth defaults to null, so a response can be built from the error alone.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

import de.tormetra.mobile.wicloud.client.v2.models.mail.mapping.MailAuthAppExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

data class AssignAppResponse(
    val mailAuth: MailAuthAppExternal? = null,
    val error: WicloudError
)
