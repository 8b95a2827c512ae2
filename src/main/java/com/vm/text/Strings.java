package com.vm.text;

public final class Strings {

	/** True for null or only whitespace. */
	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
