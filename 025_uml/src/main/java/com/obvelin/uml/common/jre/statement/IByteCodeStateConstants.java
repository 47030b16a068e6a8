/*
 * Holds a single state constant, NONE, equal to zero.
 */
package com.obvelin.uml.common.jre.statement;

public interface IByteCodeStateConstants {
	public static final int NONE 					= 0;
}
