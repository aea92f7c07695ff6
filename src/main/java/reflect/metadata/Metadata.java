package reflect.metadata;

import java.util.List;

import collections.EmptyListsKt;

/**
 * Describes a named element with indexed children, annotations and flags.
 */
public interface Metadata {
    String getName();

    /**
     * No annotations unless an implementation overrides this.
     */
    default List getAnnotations() {
        List annotations = EmptyListsKt.emptyList();
        return annotations;
    }

    List getAnnotationsAt(int index);

    Metadata getElement(int index);

    int getOrdinal();

    TypeRef getTypeRef();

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
