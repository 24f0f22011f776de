package com.puff.jdbc.core;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the com.puff data layer (no registry serves it): one result row, read by column
 * label in any letter case.
 */
public class Record {

	private final Map<String, Object> columns = new HashMap<String, Object>();

	public void set(String label, Object value) {
		columns.put(label.toLowerCase(Locale.ROOT), value);
	}

	private Object get(String label) {
		return columns.get(label.toLowerCase(Locale.ROOT));
	}

	public String getString(String label) {
		Object value = get(label);
		return value == null ? null : value.toString();
	}

	public Long getLong(String label) {
		Object value = get(label);
		return value == null ? null : ((Number) value).longValue();
	}

	public BigDecimal getBigDecimal(String label) {
		Object value = get(label);
		return value == null ? null : new BigDecimal(value.toString());
	}
}
