package com.puff.framework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the com.puff utilities (no registry serves them): opens a resource of the program.
 */
public class PathUtil {

	/** The resource at path inside the program's jar or class path. */
	public static InputStream fromJar(String path) {
		InputStream in = PathUtil.class.getClassLoader().getResourceAsStream(path.startsWith("/") ? path.substring(1) : path);
		if (in == null) {
			throw new IllegalArgumentException("资源不存在: " + path);
		}
		return in;
	}

	/** The file at path under the first folder of the class path: the folder itself, or the one holding the jar. */
	public static InputStream fromClassPath(String path) {
		File first = new File(System.getProperty("java.class.path").split(File.pathSeparator)[0]).getAbsoluteFile();
		try {
			return new FileInputStream(new File(first.isDirectory() ? first : first.getParentFile(), path));
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}
}
