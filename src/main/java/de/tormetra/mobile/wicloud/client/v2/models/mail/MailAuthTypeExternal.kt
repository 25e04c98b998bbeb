/*
 * Authentication kinds a MailAuthExternal profile can have in its type field.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

enum class MailAuthTypeExternal {
    BASIC,
    MSOAUTH2CODE
}
