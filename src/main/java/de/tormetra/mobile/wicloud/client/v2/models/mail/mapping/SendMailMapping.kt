/*
 * Converts the client's outgoing mail input into the generated GraphQL Mail input type. Subject
 * and content pass through unchanged. The content type is converted by constant name, so valueOf
 * throws IllegalArgumentException if MailContentType has no matching name.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail.mapping

import com.apollographql.apollo.api.Optional
import de.tormetra.mobile.wicloud.client.v2.mail.type.Mail
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailContentType
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailRecipient
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailContentType
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailInput
import de.tormetra.mobile.wicloud.client.v2.models.mail.ExternalMailRecipient

fun mapToMail(mail: ExternalMailInput): Mail = Mail(
    subject = mail.subject,
    contentType = mapToContentType(mail.contentType),
    content = mail.content,
    toRecipients = mapToRecipients(mail.toRecipients),
    ccRecipients = Optional.presentIfNotNull(mapNullableRecipients(mail.ccRecipients)),
    bccRecipients = Optional.presentIfNotNull(mapNullableRecipients(mail.bccRecipients))
)

private fun mapNullableRecipients(recipients: List<ExternalMailRecipient>?) : List<MailRecipient>? =
    (recipients?.map { MailRecipient(it.address, it.name)})

/**
 * To recipients are required; each entry's address and name are copied, keeping the list order.
 */
private fun mapToRecipients(recipients: List<ExternalMailRecipient>): List<MailRecipient> =
    recipients.map {
        MailRecipient(address = it.address, name = it.name)
    }

private fun mapToContentType(contentType: ExternalMailContentType): MailContentType {
    return MailContentType.valueOf(contentType.name)
}
