package com.puff.jdbc.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the com.puff data layer (no registry serves it): start() reads the data sources of
 * puffdb.properties on the class path, each as name.url, name.user, name.password and name.dbType.
 */
public class DB {

	public static void start() throws IOException {
		Properties props = new Properties();
		try (InputStream in = DB.class.getClassLoader().getResourceAsStream("puffdb.properties")) {
			props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		for (String key : props.stringPropertyNames()) {
			if (key.endsWith(".url")) {
				String name = key.substring(0, key.length() - ".url".length());
				DbManager.put(name, new DataBase(props.getProperty(key), props.getProperty(name + ".user", ""),
						props.getProperty(name + ".password", ""), DBType.valueOf(props.getProperty(name + ".dbType"))));
			}
		}
	}
}
