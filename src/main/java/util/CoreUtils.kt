/*
 * Collects stateless helpers: argument checks, integer clamping, Hilt entry point lookup,
 * conversions between Kotlin and Java class objects, small list builders, object description text,
 * animator padding and power-of-two rounding. None of them keeps state, so they can be called in
 * any order.
 */
package util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context

import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

import java.util.Collections

import kotlin.math.max
import kotlin.reflect.KClass

object CoreUtils {
    fun checkArgument(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgumentWithMessage(value: Boolean, message: String?) {
        if (!value) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Checks min before max, so when min is above max, any value below min gives min and all other
     * values give max; clampInt(5, 0, 3) gives 3.
     */
    fun clampInt(value: Int, min: Int, max: Int): Int {
        if (value < min) {
            return min
        }
        if (value > max) {
            return max
        }
        return value
    }

    // Resolves the given entry point from the application-level component.
    fun <T> getFromApplication(context: Context, entryPoint: Class<T>): T {
        return EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)
    }

    fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> = kClass.java

    fun <T : Any> getBoxedJavaClass(kClass: KClass<T>): Class<T> {
        val javaClass = kClass.java
        // A primitive class such as int becomes its wrapper class, Integer, so the result suits
        // APIs that need object types.
        return (if (javaClass.isPrimitive) {
            when(javaClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                else -> kClass.java
            }
        } else {
            kClass.java
        }) as Class<T>
    }

    fun <T : Any> getKotlinClass(cls: Class<T>): KClass<T> = cls.kotlin

    // Appends "SimpleName{identityHash" for the object, or "null".
    fun appendObjectDescription(obj: Any?, sb: StringBuilder) {
        if (obj == null) {
            sb.append("null")
            return
        }
        val objectSimpleName = obj::class.java.simpleName
        val name: String =
            if (objectSimpleName.isNotEmpty()) {
                objectSimpleName
            } else {
                val objectName = obj::class.java.name
                val lastDot = objectName.lastIndexOf('.')
                if (lastDot > 0) objectName.substring(lastDot + 1) else objectName
            }
        sb.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)))
    }

    inline val <T> List<T>.lastIndex: Int
        get() = size - 1

    fun <T> listOfElements(vararg elements: T): List<T> = if (elements.isEmpty()) emptyList() else elements.asList()

    fun <T> mutableListOfElements(vararg elements: T): MutableList<T> = if (elements.isEmpty()) mutableListOf() else ArrayList(elements.asList())

    fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

    /**
     * Sizes 0 and 1 become the standard empty and singleton lists, and longer lists come back as
     * the same instance.
     */
    fun <T> normalizeList(elements: List<T>): List<T> = when(elements.size) {
        0 -> emptyList()
        1 -> singletonListOf(elements[0])
        else -> elements
    }

    // Prepends an empty animator lasting as long as the longest one so the set runs for the full span.
    fun playTogetherWithPadding(set: AnimatorSet, animations: MutableList<Animator>) {
        // Each animator ends at its startDelay plus its duration, so one with delay 100 and
        // duration 200 and another with delay 0 and duration 250 give 300.
        val maxDuration = animations.fold(0L) { acc: Long, animator: Animator ->
            max(acc, animator.startDelay + animator.duration)
        }
        val paddingAnimator = ValueAnimator.ofInt(0, 0).apply { duration = maxDuration }
        animations.add(0, paddingAnimator)
        set.playTogether(animations)
    }

    /**
     * shl binds looser than minus, so this is 1 shl (32 minus the leading zeros of n - 1); for n =
     * 5, n - 1 is 4 with 29 leading zeros, giving 1 shl 3 = 8.
     */
    fun nextPowerOfTwo(n: Int): Int = 1 shl 32 - Integer.numberOfLeadingZeros(n - 1)

    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
