package com.app.status;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens a JDBC connection to the category store with the settings of database.properties; the
 * system properties of the same names override them.
 */
public class ConnectionBase {
    private final Connection connection;

    public ConnectionBase() throws SQLException {
        Properties settings = new Properties();
        try (InputStream in = ConnectionBase.class.getResourceAsStream("/database.properties")) {
            settings.load(in);
        } catch (IOException e) {
            // A read failure becomes an SQLException, so callers handle one exception type.
            throw new SQLException("database.properties cannot be read", e);
        }
        connection = DriverManager.getConnection(setting(settings, "db.url"), setting(settings, "db.user"), setting(settings, "db.password"));
    }

    private static String setting(Properties settings, String name) {
        // A system property of the same name wins. The file's value is only the fallback, and the
        // result is null when neither source has the name.
        return System.getProperty(name, settings.getProperty(name));
    }

    public Connection getConnection() {
        return connection;
    }
}
