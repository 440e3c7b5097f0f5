/*
 * Lets an implementer hand out its BaseState through one getBase call.
 */
package core.state

/**
 * StateProvider
 *
 * 状态提供类
 */
interface StateProvider {

    fun getBase(): BaseState
}
