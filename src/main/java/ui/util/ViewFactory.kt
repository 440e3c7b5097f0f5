/*
 * Contract for objects that create a View from a given Context.
 */
package ui.util

import android.content.Context
import android.view.View

interface ViewFactory {

    fun createView(context: Context):View
}
