/*
 * Maps between Kotlin and Java class objects. getJavaObjectType reads the underlying jClass so
 * that a primitive such as int can be swapped for its wrapper.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the boxed Java class for primitive types, the class itself otherwise.
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    val thisJClass = (this as ClassBasedDeclarationContainer).jClass
    // Reference classes come back unchanged, so String stays String.
    if (!thisJClass.isPrimitive) return thisJClass as Class<T>
    return when (thisJClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> thisJClass
    } as Class<T>
}

/**
 * kotlin is the standard Class.kotlin extension, which wraps this Java class as a KClass.
 */
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = kotlin
