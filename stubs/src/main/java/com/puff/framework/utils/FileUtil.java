package com.puff.framework.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Stand-in for the com.puff utilities (no registry serves them): writes and reads whole files.
 */
public class FileUtil {

	public static void saveFile(File file, String content, String charset) {
		try {
			Files.write(file.toPath(), content.getBytes(charset));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String toString(String charset, InputStream in) {
		try (InputStream input = in) {
			return new String(input.readAllBytes(), charset);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
