/*
 * Contract for opening a SqliteDatabase from a DatabaseConfiguration.
 */
package db;

public interface DatabaseOpener {
    SqliteDatabase open(DatabaseConfiguration configuration);
}
