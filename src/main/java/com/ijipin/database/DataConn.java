/*
 * Loads database.properties from the classpath root once, when the class initializes, and
 * registers the PostgreSQL driver. Each instance then opens one connection from the url, user and
 * password properties. Callers use it through getConnection and release it with close.
 */
package com.ijipin.database;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 数据库连接，连接参数取自 database.properties
 */
public class DataConn {

    private static Properties config = new Properties();

    static {
        try {
            // The leading slash makes the lookup start at the classpath root, not at this class's
            // package.
            InputStream in = DataConn.class.getResourceAsStream("/database.properties");
            config.load(in);
            in.close();
            Class.forName("org.postgresql.Driver");
        } catch (Exception e) {
            // Any load or driver failure makes class initialization fail, so every later use of
            // DataConn throws.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Connection conn = null;

    public DataConn() throws SQLException {
        conn = DriverManager.getConnection(config.getProperty("url"), config.getProperty("user"),
                config.getProperty("password"));
    }

    public Connection getConnection() {
        return conn;
    }

    //可重复调用
    public void close() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
        }
        // Clearing the field makes a second close skip conn.close, and getConnection then returns
        // null.
        conn = null;
    }
}
