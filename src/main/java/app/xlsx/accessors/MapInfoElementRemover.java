/*
 * Removes a schema or a map from a map info element by index: operation 0 removes a schema, and
 * any other code removes a map, the same split that MapInfoSizeSupplier and MapInfoListSetter use.
 */
package app.xlsx.accessors;

import java.util.function.Consumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoElementRemover implements Consumer {
  public final CTMapInfoImpl mapInfo;

  public final int operation;

  public MapInfoElementRemover(final CTMapInfoImpl aMapInfo, final int anOperation) {
    operation = anOperation;
    mapInfo = aMapInfo;
  }

  @Override
  public final void accept(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        mapInfo.removeSchema(index);
        break;

      default:
        mapInfo.removeMap(index);
    } // switch
  }
}
