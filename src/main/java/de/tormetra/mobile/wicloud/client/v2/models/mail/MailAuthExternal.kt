package de.tormetra.mobile.wicloud.client.v2.models.mail

/**
 * profileDesc is the only nullable field; every other value is required.
 */
data class MailAuthExternal(
    val id: String, /* The authentification id */
    val customerId: String, /* The customer id */
    val profileName: String, /* The profile name */
    val profileDesc: String?, /* The profile description */
    val type: MailAuthTypeExternal /* The authentification type */
)
