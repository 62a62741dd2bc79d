/*
 * Wraps JDBC around one connection and one statement held in static fields, so the class serves
 * one query at a time. getConnection must run before read or write. Each read or write closes the
 * previous statement, and by the JDBC rules that also closes the ResultSet it returned, so a
 * caller must finish with its rows before the next call. free closes both.
 */
package com.ixvedex.dongmu.plm.sql.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * JDBC helper with one current connection and statement. The connection settings (tc.* for the
 * Teamcenter database, doc.* for the document system) come from db.properties beside this class;
 * a system property of the same name takes their place.
 */
public class SqlUtilT {

	private static final Properties SETTINGS = new Properties();
	private static Connection connection;
	private static PreparedStatement statement;

	static {
		// The settings file is loaded once, when the class is first used. An IOException leaves
		// SETTINGS empty, so only system properties can then supply values.
		try (InputStream in = SqlUtilT.class.getResourceAsStream("db.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String setting(String key) {
		// A system property wins over the file: a tc.url system property replaces the file's
		// tc.url. A key found in neither gives null.
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	public static Connection getConnection(String url, String user, String password) throws SQLException {
		// Because the earlier statement and connection are closed first, a connection obtained
		// before this call is closed even if a caller still holds it.
		free();
		connection = DriverManager.getConnection(url, user, password);
		return connection;
	}

	public static Connection getConnectionTC() throws SQLException {
		return getConnection(setting("tc.url"), setting("tc.user"), setting("tc.password"));
	}

	public static Connection getTCConnection() throws SQLException {
		return getConnectionTC();
	}

	public static Connection getConnectionTC10() throws SQLException {
		return getConnectionTC();
	}

	/** The rows of a query; null for a statement that gives none. */
	public static ResultSet read(String sql) throws SQLException {
		return read(sql, null);
	}

	public static ResultSet read(String sql, String[] params) throws SQLException {
		prepare(sql, params);
		// execute returns true only when the first result is a ResultSet, so an update statement
		// passed here runs and gives null.
		return statement.execute() ? statement.getResultSet() : null;
	}

	public static int write(String sql) throws SQLException {
		return write(sql, null);
	}

	public static int write(String sql, String[] params) throws SQLException {
		prepare(sql, params);
		return statement.executeUpdate();
	}

	public static int delete(String sql) throws SQLException {
		return write(sql);
	}

	private static void prepare(String sql, String[] params) throws SQLException {
		closeStatement();
		// This needs getConnection first, because the connection is null before that call and
		// after free.
		statement = connection.prepareStatement(sql);
		// Parameters bind by position as strings: params[0] fills the first placeholder. A null
		// params array binds nothing.
		for (int i = 0; params != null && i < params.length; i++) {
			statement.setString(i + 1, params[i]);
		}
	}

	public static void free(ResultSet rs) {
		try {
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private static void closeStatement() {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The field is cleared even when close fails, so the next prepare never reuses a closed
		// statement.
		statement = null;
	}

	/** Closes the statement and the connection. */
	public static void free() {
		closeStatement();
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The field is cleared even if close throws, so a later free or getConnection starts from
		// no connection.
		connection = null;
	}

	public static void freeAll() {
		free();
	}
}
