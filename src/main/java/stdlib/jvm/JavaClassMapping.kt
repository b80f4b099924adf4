package stdlib.jvm

import kotlin.reflect.KClass

/**
 * Returns the Java class for this KClass, using the boxed wrapper class for primitive types.
 */
public val <T : Any> KClass<T>.javaObjectType: Class<T> get() {
    val clazz = this@javaObjectType.java
    return (if (!clazz.isPrimitive) clazz else when (clazz.name) {
        "boolean" -> java.lang.Boolean::class.java
        "char" -> Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "int" -> Integer::class.java
        "float" -> java.lang.Float::class.java
        "long" -> java.lang.Long::class.java
        "double" -> java.lang.Double::class.java
        "void" -> Void::class.java
        else -> clazz
    }) as Class<T>
}
