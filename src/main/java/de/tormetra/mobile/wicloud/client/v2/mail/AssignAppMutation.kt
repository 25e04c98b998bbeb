/*
 * Builds an Apollo GraphQL mutation that assigns an app name and scope to the mail auth entry
 * identified by mailAuthId. The variables adapter writes the three constructor values as the
 * operation's variables. The response adapter parses the reply into the nested Data, Mail,
 * AssignApp and Mailauth classes, which mirror the selection set in OPERATION_DOCUMENT. rootField
 * builds the root field from the generated selections.
 */
package de.tormetra.mobile.wicloud.client.v2.mail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.mail.adapter.AssignAppMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.adapter.AssignAppMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.mail.selections.AssignAppMutationSelections
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailAuthType

data class AssignAppMutation(
    val mailAuthId: String,
    val appname: String,
    val appscope: String
) : Mutation<AssignAppMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this instance so its three properties fill $mailAuthId, $appname and $appscope.
        AssignAppMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = AssignAppMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name="data",
        type=de.tormetra.mobile.wicloud.client.v2.mail.type.Mutation.type
    ).selections(AssignAppMutationSelections.__root).build()

    /**
     * Property names mirror the document's selection path mail.assignApp, which the response
     * adapter reads into these classes.
     */
    data class Data(
        val mail: Mail
    ) : Mutation.Data

    data class Mail(
        val __typename: String,
        val assignApp: AssignApp
    )

    data class AssignApp(
        val __typename: String,
        val mailauth: Mailauth,
        val appname: String,
        val appscope: String,
        val createdAt: String
    )

    data class Mailauth(
        val __typename: String,
        val id: String,
        val customerID: String,
        val profileName: String,
        val profileDescription: String?,
        val type: MailAuthType
    )

    companion object {
        const val OPERATION_ID: String =
      "65e1b3ad647ca777622dad854b5bd270932644b1f722901d582f3981cffd5f92"

        const val OPERATION_NAME: String = "assignApp"

        /**
         * The dollar signs are escaped so Kotlin does not interpolate them, and the server
         * receives the literal GraphQL variables.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation assignApp(\$mailAuthId: ID!, \$appname: String!, \$appscope: String!) { mail { __typename assignApp(mailauthID: \$mailAuthId, appname: \$appname, appscope: \$appscope) { __typename mailauth { __typename id customerID profileName profileDescription type } appname appscope createdAt } } }"
    }
}
