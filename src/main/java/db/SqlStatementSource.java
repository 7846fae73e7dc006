/*
 * Supplies an SQL string and binds its arguments onto a SqliteStatement.
 */
package db;

public interface SqlStatementSource {
    void bind(SqliteStatement statement);

    String getSql();
}
