/*
 * Gives indexed access to a cache field's mpMap entries: operation 0 returns the entry at the
 * index, and every other code inserts a new entry at that index and returns it.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;

public final class CacheFieldMpMapFunction implements Function {
  public final CTCacheFieldImpl cacheField;

  public final int operation;

  public CacheFieldMpMapFunction(final CTCacheFieldImpl aCacheField, final int anOperation) {
    operation = anOperation;
    cacheField = aCacheField;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return cacheField.getMpMapArray(index);

      // Any code other than 0 lands here, negative codes included.
      default:
        return cacheField.insertNewMpMap(index);
    } // switch
  }
}
