/*
 * Gives indexed access to the cache field list of a cache fields element: code 0 returns the field
 * at the index, and any other code inserts a new field there and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;

public final class CacheFieldsFunction implements Function {
  public final CTCacheFieldsImpl cacheFields;

  public final int operation;

  public CacheFieldsFunction(final CTCacheFieldsImpl aCacheFields, final int anOperation) {
    operation = anOperation;
    cacheFields = aCacheFields;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    // The raw Function type hands the index over as Object, so it is unboxed from Integer here.
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return cacheFields.getCacheFieldArray(index);

      default:
        return cacheFields.insertNewCacheField(index);
    } // switch
  }
}
