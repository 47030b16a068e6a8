/*
 * Takes part in Eclipse delete refactorings as a sharable participant and passes every step to one
 * RefactoringParticipantHelper. The framework calls initialize with the first element and
 * addElement for each further element shared with this participant, then checkConditions and
 * createChange. Each call is forwarded unchanged, so the helper gathers all elements and builds
 * the change. The RefactoringArguments given to addElement are not passed on.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.editing.RefactoringParticipantHelper;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * 
 * @see RefactoringParticipantHelper
 */
public class DeleteParticipant extends
		org.eclipse.ltk.core.refactoring.participants.DeleteParticipant
		implements ISharableParticipant {

	/**
	 * Each participant owns one helper, and initialize and addElement must reach the same instance
	 * so that createChange sees every gathered element.
	 */
	public RefactoringParticipantHelper helper = new RefactoringParticipantHelper();

	/**
	 * Constructor for DeleteParticipant. 
	 */
	public DeleteParticipant() {
		super();
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.DeleteParticipant#initialize(java.lang.Object)
	 */
	public boolean initialize(Object element) {		
		// The result tells the refactoring framework whether this participant joins; on false it
		// is left out of the refactoring.
		return helper.initialize(element);
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#getName()
	 */
	public String getName() {
		return "Modelworks participant";
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.ISharableParticipant#addElement(Object, RefactoringArguments)
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		// Only the element reaches the helper; the delete arguments are not used.
		helper.addElement(element);
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#checkConditions(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		
		return helper.checkConditions(pm, context);
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createChange(IProgressMonitor pm) 
		throws CoreException, OperationCanceledException {
		
		// The change the helper builds from the elements it has collected; a CoreException from
		// the helper passes through to the framework.
		return helper.createChange(pm);
	}

}
