package com.obvelin.uml.database;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The source text the tag pages parse for a type's tags: its compilation unit's, or for a binary
 * type the source attached to its class file (null when none is attached).
 */
public class SourceLoader {

	public static String getSource(IType type) throws JavaModelException {
		ICompilationUnit unit = type.getCompilationUnit();
		return unit != null ? unit.getSource() : type.getClassFile().getSource();
	}
}
