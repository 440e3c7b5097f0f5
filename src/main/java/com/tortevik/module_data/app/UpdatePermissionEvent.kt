/*
 * Empty event class with no state; only its type tells it apart.
 */
package com.tortevik.module_data.app

class UpdatePermissionEvent {
}
