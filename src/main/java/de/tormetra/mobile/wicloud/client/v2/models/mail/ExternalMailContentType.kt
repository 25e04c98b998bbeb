/*
 * Two values that say whether mail content is plain text or HTML.
 */
package de.tormetra.mobile.wicloud.client.v2.models.mail

enum class ExternalMailContentType{
    TEXT,
    HTML
}
