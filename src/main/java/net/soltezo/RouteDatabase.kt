/*
 * Records failed routes in a set, and forget removes a route again. Each method is synchronized on
 * the RouteDatabase instance.
 */
package net.soltezo

import me.r

class RouteDatabase {
  val failedRoutes = mutableSetOf<r>()

  @Synchronized fun forget(route: r) {
    failedRoutes.remove(route)
  }

  @Synchronized fun recordFailure(failedRoute: r) {
    failedRoutes.add(failedRoute)
  }

  @Synchronized fun isFailed(route: r): Boolean {
    return failedRoutes.contains(route)
  }
}
