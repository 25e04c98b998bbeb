/*
 * Carries a provider's nullable id and name, plus a non-null list of CardProviderCustomerExternal1
 * entries.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class ProviderData(val id: String?,
                        val name: String?,
                        val cardProviderCustomers: List<CardProviderCustomerExternal1>)
