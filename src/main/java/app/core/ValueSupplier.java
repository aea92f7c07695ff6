/*
 * Supplies the event store's schema version through a Dagger-style factory; one shared instance,
 * created when the nested holder class loads, boxes that version into an Integer on each get call.
 */
package app.core;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;

public final class ValueSupplier implements Factory {
  public static ValueSupplier getInstance() {
    return Holder.obtain();
  }

  public static int getValue() {
    return EventStoreModule_SchemaVersionFactory.schemaVersion();
  }

  @Override
  public Integer get() {
    return getValue();
  }

  public abstract static class Holder {
    public static final ValueSupplier instance;

    static {
      instance = new ValueSupplier();
    }

    public static ValueSupplier obtain() {
      return instance;
    }
  }
}
