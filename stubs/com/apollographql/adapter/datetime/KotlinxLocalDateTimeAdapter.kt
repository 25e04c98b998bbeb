// Stand-in for com.apollographql.adapters:apollo-adapters-kotlinx-datetime
// (KotlinxLocalDateTimeAdapter), not served for this build: reads and writes a
// kotlinx.datetime.LocalDateTime as an ISO-8601 string.
package com.apollographql.adapter.datetime

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import kotlinx.datetime.LocalDateTime

object KotlinxLocalDateTimeAdapter : Adapter<LocalDateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDateTime {
        return LocalDateTime.parse(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalDateTime) {
        writer.value(value.toString())
    }
}
