package com.puff.jdbc.executor;

import com.puff.jdbc.core.DataBase;
import com.puff.jdbc.core.DbManager;
import com.puff.jdbc.core.Record;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.puff data layer (no registry serves it): runs SQL as prepared statements on
 * one data source.
 */
public class SimpleExecutor {

	private final DataBase dataBase;

	private SimpleExecutor(DataBase dataBase) {
		this.dataBase = dataBase;
	}

	public static SimpleExecutor getInstance() {
		return new SimpleExecutor(DbManager.getDataBase());
	}

	public static SimpleExecutor getInstance(String name) {
		return new SimpleExecutor(DbManager.getDataBase(name));
	}

	public List<Record> queryListRecord(String sql, Object... params) {
		try (Connection conn = dataBase.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			List<Record> records = new ArrayList<Record>();
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData meta = rs.getMetaData();
				while (rs.next()) {
					Record record = new Record();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						record.set(meta.getColumnLabel(i), rs.getObject(i));
					}
					records.add(record);
				}
			}
			return records;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}
