/*
 * Same as CardProviderCustomerExternal plus a required settings object; both template fields may
 * still be null.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CardProviderCustomerExternal1(
    val customerID: String,
    val settings: SettingsExternal,
    val customerCardTypeCouponTemplate: CustomerCardTypeCouponTemplateExternal?,
    val employeeCardTypeCouponTemplate: EmployeeCardTypeCouponTemplateExternal?
)
