package stdlib.jvm

import kotlin.reflect.KClass

/**
 * Returns the Java class for this KClass, using the boxed wrapper class for primitive types.
 */
public val <T : Any> KClass<T>.javaObjectType: Class<T> get() {
    val clazz = this@javaObjectType.java
    return (if (!clazz.isPrimitive) clazz else when (clazz.name) {
        "boolean" -> Class.forName("java.lang.Boolean")
        "char" -> Character::class.java
        "byte" -> Class.forName("java.lang.Byte")
        "short" -> Class.forName("java.lang.Short")
        "int" -> Integer::class.java
        "float" -> Class.forName("java.lang.Float")
        "long" -> Class.forName("java.lang.Long")
        "double" -> Class.forName("java.lang.Double")
        "void" -> Void::class.java
        else -> clazz
    }) as Class<T>
}
