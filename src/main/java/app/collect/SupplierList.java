/*
 * Marker interface joining a raw List with KMappedMarker; it declares no members.
 */
package app.collect;

import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface SupplierList extends List, KMappedMarker {
}
