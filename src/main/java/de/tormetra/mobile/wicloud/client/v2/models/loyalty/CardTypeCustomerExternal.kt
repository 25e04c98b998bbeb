/*
 * Two required flags, supported and selectable, with no defaults.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CardTypeCustomerExternal(
    val supported: Boolean,
    val selectable: Boolean
)
