package com.obvelin.uml.dialogs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Brings a compilation unit's Java model in step with its underlying source before its types
 * are read.
 */
public class JavaSourceSynchronizer {

	public static final JavaSourceSynchronizer SYNCHRONIZER = new JavaSourceSynchronizer();

	public void synchronize(ICompilationUnit unit, IProgressMonitor monitor) throws JavaModelException {
		unit.makeConsistent(monitor);
	}
}
