// Stands in for the app's backend (the real server can't be had here): request parsing, routing,
// the {code,msg,data} envelope BaseObserver reads, and shaping of answers to the app's entity classes.
package backend

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

typealias Row = MutableMap<String, Any?>
typealias Rows = List<Map<String, Any?>>

/** A refusal the app sees as code "0" (or [code]) with [message] as msg. */
class Fail(message: String, val code: String = "0") : Exception(message)

/** One request: merged parameters (query, form, JSON body, multipart fields), uploaded files, the caller. */
class Req(val path: String, val p: Map<String, Any?>, val files: Map<String, ByteArray>, val user: Row?, val store: Store) {
    val me: Row get() = user ?: throw Fail("请先登录", "10001")
    val myId: Int get() = num(me["id"]).toInt()
    /** The company an account belongs to: the admin's own id, an employee's parent_id. */
    val company: Int get() = if (num(me["user_type"]).toInt() == 3) myId else num(me["parent_id"]).toInt()
    val isAdmin: Boolean get() = num(me["user_type"]).toInt() == 3
    fun s(k: String): String = str(p[k])
    fun i(k: String): Int = num(p[k]).toInt()
    fun has(k: String): Boolean = s(k).isNotEmpty()
    fun need(k: String, what: String = k): String = s(k).ifEmpty { throw Fail("请填写$what") }
}

class Route(val entity: String?, val public: Boolean, val handler: Req.() -> Any?)

/** Routes by path, case-insensitively, on the last two segments (the app's base URL ends in api/home/). */
class Routes {
    val map = LinkedHashMap<String, Route>()
    fun post(path: String, entity: String? = null, public: Boolean = false, h: Req.() -> Any?) {
        map[path.lowercase()] = Route(entity, public, h)
    }
    fun find(path: String): Route? = map[path.trim('/').split('/').takeLast(2).joinToString("/").lowercase()]
}

fun str(v: Any?): String = when (v) {
    null -> ""
    is Double -> if (v % 1 == 0.0) v.toLong().toString() else v.toString()
    is Float -> if (v % 1 == 0f) v.toLong().toString() else v.toString()
    is List<*> -> v.joinToString(",") { str(it) }
    else -> v.toString()
}

fun num(v: Any?): Double = when (v) {
    is Number -> v.toDouble()
    is Boolean -> if (v) 1.0 else 0.0
    else -> str(v).trim().toDoubleOrNull() ?: 0.0
}

fun now(): Long = System.currentTimeMillis() / 1000
fun money(v: Double): String = String.format("%.2f", v)
fun ids(v: Any?): List<Int> = when (v) {
    is List<*> -> v.map { num(it).toInt() }
    else -> str(v).split(',', '|').mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
}

/** Lists page, filter, sort and search as the app's list parameters say. */
object Lists {
    private val control = setOf("page", "limit", "order", "sort", "keywords", "keyword", "search", "key_word", "rbac_type", "page_size")
    private val searchKeys = listOf("keywords", "keyword", "search", "key_word")

    /** Keeps rows whose fields equal the request's parameters of the same names (a list means any of). */
    fun filter(rows: Rows, r: Req, skip: Set<String> = emptySet()): Rows {
        var out = rows
        for ((k, v) in r.p) {
            if (k in control || k in skip || v == null || str(v).isEmpty() || str(v) == "-1") continue
            val wanted = if (v is List<*>) v.map { str(it) } else listOf(str(v))
            out = out.filter { row -> !row.containsKey(k) || str(row[k]) in wanted || wanted.any { w -> str(row[k]).split(',').contains(w) } }
        }
        val kw = searchKeys.map { r.s(it) }.firstOrNull { it.isNotEmpty() }
        if (kw != null) out = out.filter { row -> row.values.any { it !is Collection<*> && it !is Map<*, *> && str(it).contains(kw, true) } }
        return out
    }

    /** Newest first by the field named in "order" (or create_time); "asc" turns it round. */
    fun sort(rows: Rows, r: Req): Rows {
        val o = r.s("order").ifEmpty { r.s("sort") }
        val field = if (o.isEmpty() || o == "asc" || o == "desc") "create_time" else o
        val sorted = rows.sortedWith(compareByDescending<Map<String, Any?>> { num(it[field]) }.thenByDescending { num(it["id"]) })
        return if (o == "asc") sorted.reversed() else sorted
    }

    /** One page of rows, with the counters the app's list entities declare. */
    fun page(rows: Rows, r: Req, extra: Map<String, Any?> = emptyMap()): Row {
        val limit = (r.i("limit").takeIf { it > 0 } ?: r.i("page_size").takeIf { it > 0 } ?: 15)
        val page = r.i("page").coerceAtLeast(1)
        val slice = rows.drop((page - 1) * limit).take(limit)
        val last = ((rows.size + limit - 1) / limit).coerceAtLeast(1)
        return (mutableMapOf<String, Any?>("list" to slice, "data" to slice, "total" to rows.size, "count" to rows.size,
            "current_page" to page, "last_page" to last, "per_page" to limit, "page" to page, "limit" to limit) + extra).toMutableMap()
    }

    fun query(rows: Rows, r: Req, extra: Map<String, Any?> = emptyMap()): Row = page(sort(filter(rows, r), r), r, extra)
}

/**
 * Gives an answer the exact fields of the app's entity class (looked up by name, so this server builds
 * without the app): every declared field is present, typed as declared, filled from [v] where it has
 * that name. Without the class (not compiled) the value goes out as it is.
 */
object Shape {
    fun of(cls: String?, v: Any?): Any? {
        if (cls == null) return v
        val c = try { Class.forName(cls) } catch (e: Throwable) { return v }
        return shape(c, v, 0)
    }

    private fun raw(t: Type): Class<*>? = when (t) {
        is Class<*> -> t
        is ParameterizedType -> t.rawType as Class<*>
        else -> null
    }

    private fun shape(t: Type, v: Any?, depth: Int): Any? {
        val c = raw(t) ?: return v
        return when {
            c == String::class.java || CharSequence::class.java == c -> str(v)
            c == Boolean::class.javaPrimitiveType || c == Boolean::class.javaObjectType -> v == true || str(v) == "1" || str(v) == "true"
            c == Int::class.javaPrimitiveType || c == Int::class.javaObjectType || c == Long::class.javaPrimitiveType ||
                c == Long::class.javaObjectType || c == Short::class.javaObjectType || c == Short::class.javaPrimitiveType -> num(v).toLong()
            c.isPrimitive || Number::class.java.isAssignableFrom(c) -> num(v)
            c.isArray -> (v as? List<*> ?: emptyList<Any?>()).map { shape(c.componentType, it, depth + 1) }
            Collection::class.java.isAssignableFrom(c) -> {
                val e = (t as? ParameterizedType)?.actualTypeArguments?.get(0)
                (v as? Collection<*> ?: emptyList<Any?>()).map { if (e == null) it else shape(e, it, depth + 1) }
            }
            Map::class.java.isAssignableFrom(c) || c == Any::class.java || c.name.startsWith("com.google.gson.") -> v
            c.isEnum || c.name.startsWith("java.") || c.name.startsWith("android.") -> v
            depth > 8 -> v
            else -> {
                // A missing object is shaped as an empty one at the same depth (nested menus run 8 levels deep).
                val src = v as? Map<*, *> ?: return if (v == null) shape(c, emptyMap<String, Any?>(), depth) else v
                val out = LinkedHashMap<String, Any?>()
                var k: Class<*>? = c
                while (k != null && k != Any::class.java) {
                    for (f in k.declaredFields) {
                        if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                        val name = f.getAnnotation(SerializedName::class.java)?.value ?: f.name
                        if (name !in out) out[name] = shape(f.genericType, src[name], depth + 1)
                    }
                    k = k.superclass
                }
                out
            }
        }
    }
}
