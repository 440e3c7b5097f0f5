/*
 * Serves as the base reflection factory, returning lightweight results without full Kotlin
 * reflection. Class and package requests get wrappers. Each reference method returns its argument
 * unchanged as the matching ae type. Every method is open so a subclass can replace it.
 */
package ud

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1

open class n {
    /**
     * Returns a Kotlin class wrapper corresponding to the given Java class.
     */
    open fun b(c: Class<*>): ae.c = ud.d(c)

    /**
     * Returns a Kotlin package wrapper corresponding to the given Java class.
     */
    open fun c(c: Class<*>, s: String): ae.d = l(c, s)

    open fun h(lambda: Lambda<*>): String = i(lambda)

    /**
     * Renders a function from the name of its first generic interface, dropping the
     * kotlin.jvm.functions. prefix. For example, kotlin.jvm.functions.Function1<...> becomes
     * Function1<...>. A class that implements no interface throws ArrayIndexOutOfBoundsException.
     */
    open fun i(function: h<*>): String {
        val interfaceName: String = function.javaClass.genericInterfaces[0].toString()
        return if (interfaceName.startsWith("kotlin.jvm.functions.")) {
            interfaceName.substring("kotlin.jvm.functions.".length)
        } else {
            interfaceName
        }
    }

    open fun a(reference: FunctionReference): ae.e_2 = reference

    open fun d(p: MutablePropertyReference0): ae.g = p

    open fun e(p: MutablePropertyReference1): ae.h = p

    open fun f(reference: PropertyReference0): ae.j = reference

    open fun g(reference: PropertyReference1): ae.k = reference
}
