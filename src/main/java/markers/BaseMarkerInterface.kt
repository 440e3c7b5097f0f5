/*
 * Marker interface that adds no members to MarkerInterface.
 */
package markers

interface BaseMarkerInterface : MarkerInterface
