package de.tormetra.mobile.wicloud.client.v2.models.mail

/**
 * Pairs a MailAuthExternal profile with its tenant, client and redirect settings.
 */
data class MSOAuth2CodeMailAuthExternal (
    val mailAuth: MailAuthExternal, /* The MailAuth object */
    val tenantId: String, /* The tenantId */
    val clientId: String, /* The clientId */
    val clientSecret: String, /* The clientSecret */
    val redirectURI: String /* The redirectURI */
)
