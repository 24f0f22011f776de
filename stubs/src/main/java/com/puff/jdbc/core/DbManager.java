package com.puff.jdbc.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the com.puff data layer (no registry serves it): the data sources that DB.start()
 * read, by name.
 */
public class DbManager {

	private static final Map<String, DataBase> DATABASES = new ConcurrentHashMap<String, DataBase>();

	static void put(String name, DataBase dataBase) {
		DATABASES.put(name, dataBase);
	}

	public static DataBase getDataBase() {
		return getDataBase("default");
	}

	public static DataBase getDataBase(String name) {
		DataBase dataBase = DATABASES.get(name);
		if (dataBase == null) {
			throw new IllegalArgumentException("数据源不存在: " + name);
		}
		return dataBase;
	}
}
