/*
 * Resolves kotlinx serializers for a KClass, optionally with type arguments and nullability, and
 * memoizes each result in caches from serial.support. Plain classes try the class's own serializer
 * first and fall back to PolymorphicSerializer when supportsPolymorphism allows it.
 * lookupSerializer and findTypeSerializer pick the nullable or non-null cache from isNullable.
 */
@file:JvmName("SerializersLookup")

package serialization

import kotlin.reflect.KClass
import kotlin.reflect.KType as TypeReference
import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.PolymorphicSerializer as TypeSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import serial.support.cacheOf
import serial.support.parametrizedCacheOf
import serial.support.supportsPolymorphism

/*
 * Поиск сериализаторов по классу и по классу с аргументами типа
 * с кешированием найденных значений.
 */

private fun findSerializerOrNull(type: KClass<Any>): ValueSerializer<*>? {
    // When no serializer is found, PolymorphicSerializer is used only if
    // supportsPolymorphism(type) holds; otherwise null is returned and cached.
    val builtinSerializer = serializerForClassOrNull(type)
    if (builtinSerializer == null) {
        if(supportsPolymorphism(type))
        return TypeSerializer(type)
        return null
    }
    return builtinSerializer
}

val serializerByClass = cacheOf { type: KClass<Any> ->
    findSerializerOrNull(type)
}

/**
 * The type-argument serializers come from EmptySerializersModule, so no module registrations are
 * available, and !! turns a null result into an exception.
 */
val listSerializerLookup = parametrizedCacheOf { type: KClass<Any>, types: List<TypeReference> ->
    parametrizedSerializerOrNull(type, serializersForTypeArguments(EmptySerializersModule(), types, true)!!) { types[0].classifier }
}

val nullableListSerializerLookup = parametrizedCacheOf { type: KClass<Any>, types: List<TypeReference> ->
    parametrizedSerializerOrNull(type, serializersForTypeArguments(EmptySerializersModule(), types, true)!!) { types[0].classifier }
        ?.nullable
}

/**
 * Uses the same fallback as findSerializerOrNull, with the result wrapped by nullable so that it
 * also accepts null.
 */
val serializerByNullableClass = cacheOf { type: KClass<Any> ->
    val op = serializerForClassOrNull(type)
    val orNull = if(op==null){
        if(supportsPolymorphism(type)) {
            TypeSerializer(type)
        }else{
            null
        }
    }else{
        op
    }
    orNull?.nullable
}

fun lookupSerializer(
    type: KClass<Any>,
    types: List<TypeReference>,
    isNullable: Boolean,
) = if (!isNullable) {
    listSerializerLookup.invoke(type, types)
} else {
    nullableListSerializerLookup.invoke(type, types)
}

fun findTypeSerializer(
    type: KClass<Any>,
    isNullable: Boolean,
): ValueSerializer<*>? = if (!isNullable) {
    serializerByClass.convert(type)
} else {
    serializerByNullableClass.convert(type)
}
