/*
 * Provides static entry points that delegate every reflection request to one factory, chosen when
 * the object initializes. The factory is ReflectionFactoryImpl if that class can be loaded and
 * instantiated, and a plain n otherwise. All requests go through it: class and package wrappers,
 * function and property references, and rendering lambdas and functions as strings.
 */
package ud

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1

object m {
    // Falls back to the plain factory when Kotlin reflection is not on the classpath
    @JvmField
    val a: n = run {
        try {
            // Each caught failure yields null, which the elvis operator below turns into n(). A
            // class that loads but is not an n falls back the same way, because the
            // ClassCastException is caught.
            Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as n
        } catch (e: ClassCastException) {
            null
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: InstantiationException) {
            null
        } catch (e: IllegalAccessException) {
            null
        }
    } ?: n()

    /**
     * This shared empty array holds no ae.c entries.
     */
    @JvmField
    val b = emptyArray<ae.c>()

    @JvmStatic
    fun a(f: FunctionReference): ae.e_2 = a.a(f)

    @JvmStatic
    fun b(jClass: Class<*>): ae.c = a.b(jClass)

    /**
     * c passes an empty module name, while d lets the caller supply one.
     */
    @JvmStatic
    fun c(jClass: Class<*>): ae.d = a.c(jClass, "")

    @JvmStatic
    fun d(jClass: Class<*>, moduleName: String): ae.d = a.c(jClass, moduleName)

    @JvmStatic
    fun e(p: MutablePropertyReference0): ae.g = a.d(p)

    @JvmStatic
    fun f(p: MutablePropertyReference1): ae.h = a.e(p)

    @JvmStatic
    fun g(p: PropertyReference0): ae.j = a.f(p)

    @JvmStatic
    fun h(p: PropertyReference1): ae.k = a.g(p)

    /**
     * Renders reflection object [lambda] to string.
     */
    @JvmStatic
    fun i(lambda: Lambda<*>): String = a.h(lambda)

    /**
     * Renders reflection object [function] to string.
     */
    @JvmStatic
    fun j(function: h<*>): String = a.i(function)
}
