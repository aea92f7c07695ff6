/*
 * Describes a serializable type: a name, a kind, indexed elements with annotations and optional
 * flags, and an index lookup by name. Default methods report no annotations, not inline and not
 * deprecated, so implementers override them only when these differ.
 */
package reflect.metadata;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialKind;

public interface Metadata {
    String getName();

    default List getAnnotations() {
        return CollectionsKt.emptyList();
    }

    List getAnnotationsAt(int index);

    Metadata getElement(int index);

    int getOrdinal();

    SerialKind getTypeRef();

    default boolean isInline() {
        return false;
    }

    boolean isOptional(int index);

    String getStringAt(int index);

    int indexOf(String name);

    default boolean isDeprecated() {
        return false;
    }
}
