/*
 * Converts the GraphQL results of the app-assignment query and the assign-app mutation into the
 * client's own models. Each result is wrapped in a response whose WicloudError marks success, or
 * marks a null payload. The query and the mutation produce separate generated Mailauth classes
 * with the same fields, so each one gets its own mapToMailAuthExternal overload. The auth type
 * enum is converted by name through mapToMailAuthTypeExternal.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import de.tormetra.mobile.wicloud.client.v2.mail.AssignAppMutation
import de.tormetra.mobile.wicloud.client.v2.mail.GetAppAssignmentsQuery
import de.tormetra.mobile.wicloud.client.v2.models.mail.AppAssignmentsResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.AssignAppResponse
import de.tormetra.mobile.wicloud.client.v2.models.mail.MailAuthExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

fun mapToMailAuthExternal(mailauth : AssignAppMutation.Mailauth) = MailAuthExternal(
    id = mailauth.id,
    customerId = mailauth.customerID,
    profileName = mailauth.profileName,
    profileDesc = mailauth.profileDescription,
    type = mapToMailAuthTypeExternal(mailauth.type)
)

/**
 * A null at any level of data.mail.appAssignments yields an error response with an empty list. An
 * empty assignments list instead yields a success response with an empty list. Assignments keep
 * their order.
 */
fun mapToAppAssignmentsResponse(data : GetAppAssignmentsQuery.Data?) : AppAssignmentsResponse = data?.mail?.appAssignments?.let { assignments ->
    val appAssignments = mutableListOf<MailAuthAppExternal>()

    assignments.map {
        appAssignments.add(
            MailAuthAppExternal(
                mailAuth = mapToMailAuthExternal(it.mailauth),
                appname = it.appname,
                appscope = it.appscope,
                createdAt = it.createdAt
            )
        )
    }

    AppAssignmentsResponse(
        mailAuthsApp = appAssignments,
        error = WicloudError(false, null)
    )
} ?: AppAssignmentsResponse(emptyList(), WicloudError(true, "Data is null"))


fun mapToMailAuthExternal(mailauth : GetAppAssignmentsQuery.Mailauth) = MailAuthExternal(
    id = mailauth.id,
    customerId = mailauth.customerID,
    profileName = mailauth.profileName,
    profileDesc = mailauth.profileDescription,
    type = mapToMailAuthTypeExternal(mailauth.type)
)

/**
 * A null at any level of data.mail.assignApp yields a response built from the error argument
 * alone, so mailAuth takes whatever default AssignAppResponse declares.
 */
fun mapToAssignAppResponse(data : AssignAppMutation.Data?) : AssignAppResponse = data?.mail?.assignApp?.let {
    AssignAppResponse(
        mailAuth = MailAuthAppExternal(
            mailAuth = mapToMailAuthExternal(it.mailauth),
            appname = it.appname,
            appscope = it.appscope,
            createdAt = it.createdAt
        ),
        error = WicloudError(false, null)
    )
} ?: AssignAppResponse(error = WicloudError(true, "Data is null"))
