/*
 * Holds the root Query object type, plus one argument definition for each argument of the
 * getServiceAuth and getTSEConfig fields.
 */
package com.tormetra.android.pos.wicloud.fiscal.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Query {
    companion object {
        val type: ObjectType = ObjectType.Builder("Query").build()

        /**
         * Names follow the pattern __field_argument, so the two organisationId definitions stay
         * distinct even though both carry the same GraphQL name.
         */
        val __getServiceAuth_organisationId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "organisationId",
        ).build()

        val __getServiceAuth_service: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "service",
        ).build()

        /**
         * getTSEConfig takes three arguments: cashdeskserial, location and organisationId.
         */
        val __getTSEConfig_cashdeskserial: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "cashdeskserial",
        ).build()

        val __getTSEConfig_location: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "location",
        ).build()

        val __getTSEConfig_organisationId: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(
            name = "organisationId",
        ).build()
    }
}
