package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Callback over two association-end steps.
 */
public class CompositeTask implements ModelCommandCallback {
	public boolean enabled = true;
	public AssociationEndCommand2 firstStep;
	public AssociationEndCommand2 secondStep;

	public CompositeTask(AssociationEndCommand2 firstStep,
			AssociationEndCommand2 secondStep) {
		super();
		this.firstStep = firstStep;
		this.secondStep = secondStep;
	}

	public boolean isComplete() {
		// Complete needs both steps executable and the first step to be a self link.
		return firstStep.isExecutable() && secondStep.isExecutable()
				&& firstStep.isSelfLink();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#onError(java.lang.Exception)
	 */
	public void onError(Exception e) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#prepare(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void prepare(IProgressMonitor monitor) throws JavaModelException {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) throws JavaModelException {
		// Running only disables the second step; no other work is done here.
		secondStep.setEnabled(false);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#finish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void finish(IProgressMonitor monitor) throws JavaModelException {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#cancel(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void cancel(IProgressMonitor monitor) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.editing.ModelCommandCallback#getResult()
	 */
	public CompilationUnitEditor2 getResult() {
		// The first step's result wins when both are executable; null when neither is.
		if (firstStep.isExecutable()) {
			return firstStep.getResult();
		} else if (secondStep.isExecutable()) {
			return secondStep.getResult();
		}
		return null;
	}

}
