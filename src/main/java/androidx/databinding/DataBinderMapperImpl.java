/*
 * The package-private constructor adds a single child mapper; MergedDataBinderMapper does every
 * lookup, so this class holds no logic of its own.
 */
package androidx.databinding;

/**
 * The root mapper that the data-binding compiler writes into the app: DataBindingUtil creates it,
 * and it hands every lookup to the app module's mapper, which collects the library modules'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brivetia.DataBinderMapperImpl());
  }
}
