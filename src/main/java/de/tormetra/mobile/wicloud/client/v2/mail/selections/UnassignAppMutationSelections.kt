/*
 * Describes the field tree of the unassign-app mutation as Apollo compiled selections: the root
 * selects a non-null mail object, and inside it the __typename plus the non-null Boolean
 * unassignApp result. The three arguments are bound to the operation variables appname, appscope
 * and mailAuthId, so those variables must be supplied under exactly these names.
 */
package de.tormetra.mobile.wicloud.client.v2.mail.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.mail.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.mail.type.MailMutation

public object UnassignAppMutationSelections {
  /**
   * Declared before __root because object properties initialize in declaration order and __root
   * reads this list.
   */
  private val __mail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "unassignApp",
      type = GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(MailMutation.__unassignApp_appname)
        .value(CompiledVariable("appname")).build(),
      CompiledArgument.Builder(MailMutation.__unassignApp_appscope)
        .value(CompiledVariable("appscope")).build(),
      CompiledArgument.Builder(MailMutation.__unassignApp_mailauthID)
        .value(CompiledVariable("mailAuthId")).build()
    ))
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mail",
      type = MailMutation.type.notNull()
    )
    .selections(__mail)
    .build()
  )
}
