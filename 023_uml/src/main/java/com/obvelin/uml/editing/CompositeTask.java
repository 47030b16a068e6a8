/*
 * Bundles two AssociationEndCommand2 steps into one ModelOperation that reports pending work only
 * when it is enabled, both steps are dirty and the first step is a self link. Opening it clears
 * the second step's dirty flag. The edit context comes from whichever step is still dirty,
 * preferring the first. The other lifecycle callbacks do nothing.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.ModelOperation;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class CompositeTask implements ModelOperation {
	/**
	 * Set through setDirty, not through the steps; while false, isDirty returns false whatever
	 * state the steps are in.
	 */
	public boolean enabled = true;
	public AssociationEndCommand2 firstStep;
	public AssociationEndCommand2 secondStep;

	public CompositeTask(AssociationEndCommand2 firstStep,
			AssociationEndCommand2 secondStep) {
		super();
		this.firstStep = firstStep;
		this.secondStep = secondStep;
	}

	public boolean isDirty() {
		// All four conditions must hold; for example, both steps dirty but the first not a self
		// link gives false.
		return enabled && firstStep.isDirty() && secondStep.isDirty()
				&& firstStep.isSelfLink();
	}

	public void setDirty(boolean enabled) {
		this.enabled = enabled;
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#reportError(java.lang.Exception)
	 */
	public void reportError(Exception e) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#reconcile(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void reconcile(IProgressMonitor monitor) throws JavaModelException {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#open(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void open(IProgressMonitor monitor) throws JavaModelException {
		// Only the second step's flag is cleared, so the first keeps its state and getEditContext
		// can still pick it.
		secondStep.setDirty(false);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#save(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void save(IProgressMonitor monitor) throws JavaModelException {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#close(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void close(IProgressMonitor monitor) {
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.diagram.ModelOperation#getEditContext()
	 */
	public CompilationUnitRewriter getEditContext() {
		// Checked in order, so the first step wins when both are dirty; callers get null when
		// neither is and must handle it.
		if (firstStep.isDirty()) {
			return firstStep.getEditContext();
		} else if (secondStep.isDirty()) {
			return secondStep.getEditContext();
		}
		return null;
	}

}
