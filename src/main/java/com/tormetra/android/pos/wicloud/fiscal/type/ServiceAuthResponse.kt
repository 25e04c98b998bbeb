/*
 * Declares the GraphQL object type ServiceAuthResponse, built without any implemented interfaces.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.ObjectType

class ServiceAuthResponse {
    companion object {
        val type: ObjectType = ObjectType.Builder("ServiceAuthResponse").build()
    }
}
