/*
 * Closeable database handle exposing its StatementCache and a write-ahead logging switch.
 */
package db;

import app.sqlite.StatementCache;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    StatementCache getStatementCache();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
