package com.puff.jdbc.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the com.puff data layer (no registry serves it): one data source of puffdb.properties,
 * connected through DriverManager.
 */
public class DataBase {

	private final String url;
	private final String user;
	private final String password;
	private final DBType dbType;

	DataBase(String url, String user, String password, DBType dbType) {
		this.url = url;
		this.user = user;
		this.password = password;
		this.dbType = dbType;
	}

	public DBType getDbType() {
		return dbType;
	}

	public Connection getConnection() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}
}
