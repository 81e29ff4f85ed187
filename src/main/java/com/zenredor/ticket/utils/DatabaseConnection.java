package com.zenredor.ticket.utils;

import org.pridaren.wrapper.ConnectionHandle;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Hands out connections to the category store.
 */
public class DatabaseConnection {

    /**
     * Each call makes a new ConnectionHandle and returns that handle's connection.
     */
    public static Connection getConnection() throws SQLException {
        return new ConnectionHandle().getConnection();
    }
}
