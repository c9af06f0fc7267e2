/*
 * Converts Joda LocalDate and LocalDateTime values to and from JSON strings for Gson. Each
 * serializer writes the value's toString(), Joda's ISO-8601 form. The matching deserializer reads
 * that string back with parse, so a value written by one pair reads back equal. They take effect
 * only once registered on a GsonBuilder for the two types.
 */
package app.backup

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.lang.reflect.Type

/**
 * Joda dates as ISO-8601 strings in the backup's JSON.
 */
object GsonAdapters {
    class LocalDateSerializer : JsonSerializer<LocalDate> {
        override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
                JsonPrimitive(src.toString())
    }

    class LocalDateTimeSerializer : JsonSerializer<LocalDateTime> {
        override fun serialize(src: LocalDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
                JsonPrimitive(src.toString())
    }

    class LocalDateDeserializer : JsonDeserializer<LocalDate> {
        /**
         * A JSON object or array makes asString throw, and text that is not an ISO date makes
         * parse throw; neither error is caught here.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
                LocalDate.parse(json.asString)
    }

    class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime =
                LocalDateTime.parse(json.asString)
    }
}
