/*
 * Closeable statement with typed binders; bindDouble takes the value before the index, unlike the
 * others.
 */
package db;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindDouble(double value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindText(int index, String value);
}
