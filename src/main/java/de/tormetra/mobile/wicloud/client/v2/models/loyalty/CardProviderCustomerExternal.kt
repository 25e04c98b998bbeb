/*
 * Customer ID with optional coupon template references for the customer and employee card types.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CardProviderCustomerExternal(
    val customerID: String,
    val customerCardTypeCouponTemplate: CustomerCardTypeCouponTemplateExternal?,
    val employeeCardTypeCouponTemplate: EmployeeCardTypeCouponTemplateExternal?
)
