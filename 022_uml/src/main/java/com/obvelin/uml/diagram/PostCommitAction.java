package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Runs after a compilation unit commit: the subclass looks the changed member up again (the
 * handles held before the commit may be stale) and selectMember writes the full javadoc, which was
 * generated with its annotations stripped, onto it.
 */
public abstract class PostCommitAction implements Runnable {

	public final String javadoc;

	public IType targetType;

	public IMember targetMember;

	public PostCommitAction(String javadoc) {
		this.javadoc = javadoc;
	}

	/**
	 * Nothing is written when the member is not found or the javadoc is empty.
	 */
	public void selectMember() throws JavaModelException {
		if (targetMember == null || !targetMember.exists() || javadoc == null || javadoc.length() == 0)
			return;
		CompilationUnitWrapper unit = new CompilationUnitWrapper(targetMember.getCompilationUnit());
		unit.setMerge(false);
		unit.setJavadoc(targetMember, javadoc);
		unit.commit(true, false, null);
	}
}
