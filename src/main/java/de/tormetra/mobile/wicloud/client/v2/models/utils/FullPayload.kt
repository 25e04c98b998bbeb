/*
 * Builds a GraphQL JSON request body string from an operation name, a variables JSON fragment and
 * a query.
 */
package de.tormetra.mobile.wicloud.client.v2.models.utils

class FullPayload(
    val operationName:String,
    val vars:String = "",
    val query:String
) {
    fun getFullPayloadString():String {
        // vars is inserted unquoted, so it must already be JSON text; the name and query are
        // wrapped in quotes.
        return "{\"operationName\":\"${operationName}\",\"variables\":${vars},\"query\":\"${query}\"}"
    }
}
