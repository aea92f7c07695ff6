/*
 * Helpers for resolving serializers: a class's own serializer, the serializers of its type
 * arguments, and a generic class's serializer built from those, with arrays handled apart. Each
 * answers null for a miss instead of throwing. The one exception is the type argument lookup when
 * failOnMissing is set.
 */
@file:JvmName("SerializerLookupSupport")

package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * The serializer the compiler plugin generated for the class (or a built-in one), or null.
 */
@OptIn(InternalSerializationApi::class)
fun serializerForClassOrNull(type: KClass<Any>): KSerializer<Any>? = type.serializerOrNull()

/**
 * Serializers for each type argument, looked up in [module]. A missing one throws when
 * [failOnMissing] is set, otherwise the whole answer is null.
 */
fun serializersForTypeArguments(
    module: SerializersModule,
    types: List<KType>,
    failOnMissing: Boolean,
): List<KSerializer<Any?>>? =
    if (failOnMissing) {
        types.map { module.serializer(it) }
    } else {
        // The return inside map leaves the whole function. For example, a String type followed by
        // an unregistered type gives null, not a list with a gap.
        types.map { module.serializerOrNull(it) ?: return null }
    }

/**
 * The serializer of a generic class with the given type argument serializers, or null when the
 * class has none. Arrays take their element class from [elementClassifier].
 */
@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
fun parametrizedSerializerOrNull(
    type: KClass<Any>,
    serializers: List<KSerializer<Any?>>,
    elementClassifier: () -> KClassifier?,
): KSerializer<Any>? {
    if (type.java.isArray) {
        // A classifier that is not a KClass, such as a type parameter, gives null. serializers
        // must hold the element's serializer at index 0.
        val element = elementClassifier() as? KClass<Any> ?: return null
        return ArraySerializer(element, serializers[0] as KSerializer<Any>) as KSerializer<Any>
    }
    return try {
        // Only SerializationException is turned into null; any other exception reaches the caller.
        EmptySerializersModule().serializer(type, serializers, false) as KSerializer<Any>
    } catch (e: SerializationException) {
        null
    }
}
