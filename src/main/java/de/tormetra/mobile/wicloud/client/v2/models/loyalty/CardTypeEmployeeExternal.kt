/*
 * The same two required flags as CardTypeCustomerExternal: supported and selectable.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CardTypeEmployeeExternal(
    val supported: Boolean,
    val selectable: Boolean
)
