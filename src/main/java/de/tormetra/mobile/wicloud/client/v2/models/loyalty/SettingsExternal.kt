/*
 * Groups one customer card type setting and one employee card type setting, both required.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class SettingsExternal(val cardTypeCustomer: CardTypeCustomerExternal,
                            val cardTypeEmployee: CardTypeEmployeeExternal)
