package app.collect;

import java.util.List;

import app.marker.CollectionMarker;

/**
 * Raw List, so element types go unchecked, tagged with CollectionMarker.
 */
public interface SupplierList extends List, CollectionMarker {
}
