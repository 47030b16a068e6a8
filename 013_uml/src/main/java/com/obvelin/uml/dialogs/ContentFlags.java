package com.obvelin.uml.dialogs;

/**
 * 写入历史的标识。
 * 
 */
public interface ContentFlags {
	
	/**
	 * Symbolic constant (1) indicating that the content should be forcibly set.
	 */
	public static final int FORCE = 1;

	/**
	 * Keep history after this update.
	 */
	public static final int RECORD_HISTORY = 2;
}
