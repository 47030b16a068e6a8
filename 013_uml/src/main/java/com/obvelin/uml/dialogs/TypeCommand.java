/*
 * Abstract base for commands on a Java type and an associated supertype, bound to the type's
 * compilation unit. The command is skipped once the type no longer exists.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public abstract class TypeCommand extends ModelCommand {
	IType type;
	IType superType;

	public TypeCommand(IType type, IType superType) {
		super(type.getCompilationUnit());
		this.type = type;
		this.superType = superType;
	}

	@Override
	public boolean isSkipped() {
		return !JavaModelUtil.exists((IJavaElement) type);
	}
}
