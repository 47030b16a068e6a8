/*
 * Supplies an Eclipse class file handle and its raw bytecode; reading the bytecode may throw
 * IOException.
 */
package com.obvelin.uml.common.jre;

import java.io.IOException;

import org.eclipse.jdt.core.IClassFile;

public interface IClassContentProvider {
	IClassFile getClassfile();
	byte[] getBytecodes() throws IOException;
}
