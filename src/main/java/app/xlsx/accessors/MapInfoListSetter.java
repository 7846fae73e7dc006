/*
 * Replaces the schema or map at a given position in a map info element: operation 0 writes aValue
 * as a schema, and any other code writes it as a map.
 */
package app.xlsx.accessors;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMap;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSchema;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoListSetter implements BiConsumer {
  public final CTMapInfoImpl mapInfo;

  public final int operation;

  public MapInfoListSetter(final CTMapInfoImpl aMapInfo, final int anOperation) {
    operation = anOperation;
    mapInfo = aMapInfo;
  }

  @Override
  public final void accept(final Object anIndex, final Object aValue) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        // aValue must match the code's element type; a map passed with code 0 fails this cast
        // before the map info element is touched.
        final CTSchema schema = (CTSchema) aValue;

        mapInfo.setSchemaArray(index, schema);
        break;

      default:
        final CTMap map = (CTMap) aValue;

        mapInfo.setMapArray(index, map);
    } // switch
  }
}
