/*
 * Client-side TSE kinds; mapToTSEType turns the mutation's UNKNOWN__ into UNKNOWN.
 */
package de.tormetra.mobile.wicloud.client.v2.models.cashdesk

enum class CustomerTSEType {
    FISKALY_CLOUD,
    HARDWARE,
    HYBRID,
    UNKNOWN
}
