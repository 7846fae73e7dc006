/*
 * Gets or inserts the schema and map children of a map info element by index, using four codes: 0
 * gets a schema, 1 inserts one, 2 gets a map, and any other code inserts a map.
 */
package app.xlsx.accessors;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMapInfoImpl;

public final class MapInfoListFunction implements Function {
  public final CTMapInfoImpl mapInfo;

  public final int operation;

  public MapInfoListFunction(final CTMapInfoImpl aMapInfo, final int anOperation) {
    operation = anOperation;
    mapInfo = aMapInfo;
  }

  @Override
  public final Object apply(final Object anIndex) {
    final int operation = this.operation;
    final int index = (Integer) anIndex;

    switch (operation) {
      case 0:
        return mapInfo.getSchemaArray(index);

      // Unlike MapInfoElementRemover, where every nonzero code means maps, code 1 here still works
      // on schemas.
      case 1:
        return mapInfo.insertNewSchema(index);

      case 2:
        return mapInfo.getMapArray(index);

      default:
        return mapInfo.insertNewMap(index);
    } // switch
  }
}
