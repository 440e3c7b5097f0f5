/*
 * Marker interface that extends BaseMarkerInterface with no members.
 */
package markers

interface ExtendedMarkerInterface : BaseMarkerInterface
