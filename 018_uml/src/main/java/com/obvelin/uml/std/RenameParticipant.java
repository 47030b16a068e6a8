/*
 * Joins the Eclipse LTK rename refactoring as a sharable participant and forwards each step to one
 * RefactoringDelegate. Because it is sharable, the framework gives the first renamed element to
 * initialize and any further ones to addElement on the same object, so checkConditions and
 * createChange act on what that delegate was given.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.dialogs.RefactoringDelegate;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class RenameParticipant extends org.eclipse.ltk.core.refactoring.participants.RenameParticipant implements ISharableParticipant {

	protected RefactoringDelegate delegate = new RefactoringDelegate();

	protected boolean initialize(Object element) {
		return delegate.initialize(element);
	}

	/**
	 * The refactoring arguments, which hold the new name, are dropped; only the element reaches
	 * the delegate.
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		delegate.addElement(element);
	}
	
	public String getName() {
		return "Acme participant";
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) {
		return delegate.checkConditions(pm, context);
	}

	public Change createChange(IProgressMonitor pm) {
		return delegate.createChange(pm);
	}
}
