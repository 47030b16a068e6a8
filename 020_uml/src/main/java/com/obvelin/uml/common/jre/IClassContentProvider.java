/*
 * Supplies one class's content, both as a JDT class-file handle and as raw bytecode.
 */
package com.obvelin.uml.common.jre;

import org.eclipse.jdt.core.IClassFile;

public interface IClassContentProvider {

    public IClassFile getClassfile();

    public byte[] getBytecodes();
}
