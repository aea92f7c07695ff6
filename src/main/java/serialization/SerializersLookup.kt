@file:JvmName("SerializersLookup")

package serialization

import modules.Serializers
import nullability.asNullable
import reflection.ClassReference
import reflection.TypeReference
import serial.support.cacheOf
import serial.support.parametrizedCacheOf
import serial.support.supportsPolymorphism

/*
 * Поиск сериализаторов по классу и по классу с аргументами типа
 * с кешированием найденных значений.
 */

private fun findSerializerOrNull(type: ClassReference): ValueSerializer<*>? {
    // A built-in serializer wins; TypeSerializer is used only when none exists and the class
    // supports polymorphism.
    val builtinSerializer = serializerForClassOrNull(type)
    if (builtinSerializer == null) {
        if(supportsPolymorphism(type))
        return TypeSerializer(type)
        return null
    }
    return builtinSerializer
}

val serializerByClass = cacheOf { type: ClassReference ->
    findSerializerOrNull(type)
}

val listSerializerLookup = parametrizedCacheOf { type: ClassReference, types: List<TypeReference> ->
    parametrizedSerializerOrNull(type, serializersForTypeArguments(Serializers.create(), types, true)!!) { types[0].classifier() }
}

val nullableListSerializerLookup = parametrizedCacheOf { type: ClassReference, types: List<TypeReference> ->
    parametrizedSerializerOrNull(type, serializersForTypeArguments(Serializers.create(), types, true)!!) { types[0].classifier() }
        ?.asNullable()
}

/**
 * This does the same lookup as findSerializerOrNull, then wraps the result with asNullable.
 */
val serializerByNullableClass = cacheOf { type: ClassReference ->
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
    orNull?.asNullable()
}

fun lookupSerializer(
    type: ClassReference,
    types: List<TypeReference>,
    isNullable: Boolean,
) = if (!isNullable) {
    listSerializerLookup.invoke(type, types)
} else {
    nullableListSerializerLookup.invoke(type, types)
}

fun findTypeSerializer(
    type: ClassReference,
    isNullable: Boolean,
): ValueSerializer<*>? = if (!isNullable) {
    serializerByClass.convert(type)
} else {
    serializerByNullableClass.convert(type)
}
