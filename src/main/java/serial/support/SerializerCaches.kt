/*
 * Builds memoizing lookups for kotlinx.serialization serializers, plus the errors thrown for
 * unregistered polymorphic subtypes. cacheOf and parametrizedCacheOf each capture a private map in
 * the lambda they return, so a cache lives as long as its Converter or Invoker. The two error
 * helpers always throw.
 */
@file:JvmName("SerializerCaches")

package serial.support

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

/**
 * A per-class cache of serializers: [factory] runs once per class, null answers included.
 */
fun cacheOf(factory: (KClass<Any>) -> KSerializer<*>?): Converter {
    val cache = ConcurrentRegistry()
    return Converter { key ->
        @Suppress("UNCHECKED_CAST")
        val holder = ConcurrentRegistry.getRegistry(cache).getOrPut(key.java) {
            // The holder wraps the factory's answer, so a null serializer is still a stored value
            // and the factory is not asked again.
            SerializerHolder(factory(key as KClass<Any>))
        } as SerializerHolder
        holder.serializer
    }
}

/**
 * A cache of serializers keyed by class and type arguments. The answer is a [Result]: the
 * serializer (or null), or the failure [factory] raised, which is cached as well.
 */
fun parametrizedCacheOf(factory: (KClass<Any>, List<KType>) -> KSerializer<*>?): Invoker {
    // Keyed by the Java class and the list of argument types, which compare by content. Two
    // lookups with equal type lists therefore hit the same entry.
    val cache = ConcurrentHashMap<Pair<Class<*>, List<KType>>, Result<KSerializer<*>?>>()
    return Invoker { host, arguments ->
        @Suppress("UNCHECKED_CAST")
        val types = arguments as List<KType>
        @Suppress("UNCHECKED_CAST")
        cache.getOrPut(host.java to types) { runCatching { factory(host as KClass<Any>, types) } }
    }
}

/** Interfaces are serialized polymorphically even without a registered serializer. */
fun supportsPolymorphism(type: KClass<*>): Boolean = type.java.isInterface

/** Thrown when a polymorphic name has no registered subtype serializer. */
fun subtypeNameNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
    // A null subclass name means no discriminator was read, and that case gets its own message.
    val scope = "in the polymorphic scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (subClassName == null) {
            "Class discriminator was missing and no default serializers were registered $scope."
        } else {
            "Serializer for subclass '$subClassName' is not found $scope.\n" +
                "Check if class with serial name '$subClassName' exists and serializer is registered in a corresponding SerializersModule.\n" +
                "To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'."
        }
    )
}

/** Thrown when a value's class has no registered subtype serializer. */
fun subtypeClassNotRegistered(subClass: KClass<*>, baseClass: KClass<*>): Nothing =
    subtypeNameNotRegistered(subClass.simpleName ?: "$subClass", baseClass)
