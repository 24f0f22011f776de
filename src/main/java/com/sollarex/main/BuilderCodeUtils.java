/*
 * Supplies the generator's database-specific lookups: column metadata for a table, a mapping from
 * a column type to a target type, a choice of input widget from column length, and plain
 * configuration values. Both the type mapping and the configuration come from the "buildercode"
 * bundle, which is loaded once when the class initializes, so a missing bundle makes the class
 * fail to load.
 */
package com.sollarex.main;

import com.puff.framework.utils.StringUtil;
import com.puff.jdbc.core.DBType;
import com.puff.jdbc.core.Record;
import com.puff.jdbc.executor.SimpleExecutor;

import java.util.List;
import java.util.ResourceBundle;

public class BuilderCodeUtils {

	
	private static final ResourceBundle resourceBundle=ResourceBundle.getBundle("buildercode");
	
	
	/**
	 * Uses the named executor unless the name is empty or "default" in any case, then runs a query
	 * whose columns are aliased to column_name, data_type, data_length and column_comment, so
	 * callers read both databases the same way; other database types return null.
	 */
	protected static List<Record> getAll(String puffDBName, DBType dbType, String tableName, String dbbaseName) {
		String sql = null;
		SimpleExecutor executor = null;
		if (!StringUtil.empty(puffDBName) && !puffDBName.equalsIgnoreCase("default")) {
			executor = SimpleExecutor.getInstance(puffDBName);
		} else {
			executor = SimpleExecutor.getInstance();
		}
		if (dbType == DBType.MYSQL) {
			// The length is derived by stripping the type name and parentheses from COLUMN_TYPE
			// and casting what remains, so varchar(255) becomes "255" and then 255.
			sql = "SELECT column_name,data_type,CAST(replace(replace(replace(COLUMN_TYPE,DATA_TYPE,''),'(',''),')','') as SIGNED) as data_length,column_comment FROM information_schema.COLUMNS WHERE table_name = ? AND table_schema=?";
			return executor.queryListRecord(sql, tableName, dbbaseName);
		} else if (dbType == DBType.ORACLE) {
			// Reads the current user's dictionary views, so dbbaseName is not used; the table name
			// must match the stored case, which initData ensures by upper-casing it.
			sql = "select colstable.column_name column_name, colstable.data_type data_type,colstable.data_length as data_length, commentstable.comments column_comment from user_tab_cols colstable "
					+ " inner join user_col_comments commentstable "
					+ " on colstable.column_name = commentstable.column_name "
					+ " where colstable.table_name = commentstable.table_name "
					+ " and colstable.table_name =?";
			return executor.queryListRecord(sql, tableName);
		}
		return null;
	}

	protected static String typeConversion(DBType dbType, String type) {
		// The key is the lower-cased database type, a dot, and the upper-cased column type; if
		// dbType prints as MYSQL, "varchar" looks up "mysql.VARCHAR", and a missing key makes
		// getString throw.
		return resourceBundle.getString(dbType.toString().toLowerCase() + "." + type.toUpperCase());
	}
	
	/**
	 * Only the length decides: 40 gives "text" and 41 gives "textarea"; data_type is not
	 * consulted.
	 */
	protected static String viewType(String data_type, long data_length) {
		if(data_length<=40)
			return "text";
		else if (data_length >40) {
			return "textarea";
		}else{
			return "text";
		}
	}
	
	
	
	
	/**
	 * 获取配置文件的值，第二个参数为取值失败时的默认值
	 * @param key
	 * @return
	 */
	protected static String getResourceValue(String... key) {
		// With one argument any lookup failure yields an empty string; with two or more, the
		// second argument is returned instead.
		if(key.length==1){
			try {
				return resourceBundle.getString(key[0]);
			} catch (Exception e) {
				return "";
			}
			
		}
		try {
			return resourceBundle.getString(key[0]);
		} catch (Exception e) {
			return key[1];
		}
	}
}
