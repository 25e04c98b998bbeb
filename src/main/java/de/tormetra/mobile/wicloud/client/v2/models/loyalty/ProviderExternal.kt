/*
 * Holds only a list of CardProviderCustomerExternal entries, with no provider id or name.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class ProviderExternal(val cardProviderCustomers: List<CardProviderCustomerExternal>)
