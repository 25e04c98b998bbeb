/*
 * Two mail transfer protocols; SMTPS is SMTP carried over TLS.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

enum class MailProtocolExternal {
    SMTP,
    SMTPS
}
