package com.puff.framework.utils;

/**
 * Stand-in for the com.puff utilities (no registry serves them).
 */
public class StringUtil {

	public static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	public static boolean notBlank(String s) {
		return !blank(s);
	}
}
