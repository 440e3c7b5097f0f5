/*
 * Adds a mutable enabled flag, true by default, to BaseState.
 */
package core.state

/**
 * SwitchableBase
 *
 * 可开关的状态
 */
abstract class SwitchableBase : BaseState() {

    var enabled: Boolean = true
}
