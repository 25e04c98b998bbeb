/*
 * Converts the mail auth list query result into a MailAuthResponse, mapping each auth's fields and
 * type enum to MailAuthExternal. Only a null Data yields the "No data" error, because mail and
 * auths are read without null checks. An empty auths list yields success with an empty list, in
 * the original order.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import de.tormetra.mobile.wicloud.client.v2.mail.GetMailAuthsQuery
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthResponse
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToMailAuthResponse(data : GetMailAuthsQuery.Data?) = if(data == null) {
     MailAuthResponse(null, error = WicloudError(true, "No data"))
} else {
    MailAuthResponse(
        data = data.mail.auths.map { auth ->
            MailAuthExternal(
                id = auth.id,
                customerId = auth.customerID,
                profileName = auth.profileName,
                profileDesc = auth.profileDescription,
                type = mapToMailAuthTypeExternal(auth.type)
            )
        },
        error = WicloudError(false, null)
    )
}
