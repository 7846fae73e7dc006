/*
 * Counts the children of a map info element: operation 0 returns the number of schemas, and any
 * other code returns the number of maps, boxed as an Integer.
 */
package app.xlsx.accessors;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoSizeSupplier implements Supplier {
  public final CTMapInfoImpl mapInfo;

  public final int operation;

  public MapInfoSizeSupplier(final CTMapInfoImpl aMapInfo, final int anOperation) {
    operation = anOperation;
    mapInfo = aMapInfo;
  }

  @Override
  public final Object get() {
    final int operation = this.operation;

    switch (operation) {
      case 0:
        return mapInfo.sizeOfSchemaArray();
    }

    // Codes other than 0 pass through the switch, which has no default, and reach this line.
    return mapInfo.sizeOfMapArray();
  }
}
