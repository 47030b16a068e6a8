package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.DescriptionUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Association;

/**
 * Command that copies the label tab's text and stereotypes onto the association. Its lifecycle
 * callbacks do nothing.
 */
class AssociationLabelTask implements EditCommand {

	boolean enabled;

	final AssociationDialog owner;

	AssociationLabelTask(AssociationDialog owner) {
		super();
		this.owner = owner;
		this.enabled = true;
	}

	/*
	 * @see EditCommand#onStart(IProgressMonitor monitor)
	 */
	public void onStart(IProgressMonitor monitor) {
	}

	/*
	 * @see EditCommand#onEnd(IProgressMonitor monitor)
	 */
	public void onEnd(IProgressMonitor monitor) {
	}

	/*
	 * @see EditCommand#onCancel(IProgressMonitor monitor)
	 */
	public void onCancel(IProgressMonitor monitor) {
	}

	/*
	 * @see EditCommand#onError(Exception t)
	 */
	public void onError(Exception t) {
	}

	/*
	 * @see EditCommand#getPostAction()
	 */
	public CompilationUnitRewriter getPostAction() {
		return null;
	}

	/*
	 * @see EditCommand#getEnabled()
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/*
	 * @see EditCommand#setEnabled(boolean aborting)
	 */
	public void setEnabled(boolean aborting) {
		// The argument is stored as given, so true enables the task.
		enabled = aborting;
	}

	/*
	 * @see EditCommand#applyChanges(IProgressMonitor monitor)
	 */
	public void applyChanges(IProgressMonitor monitor) {
		Object element = owner.editModel.getSourceObject();
		// Does nothing while the edited element is not yet an Association, as happens before
		// creation.
		if (element instanceof Association) {
			String m = owner.nameTab.getLabel();
			Association association = (Association) element;

			association.setName(m);
			DescriptionUtil.syncStereotypes(owner.getProject(), association, owner.nameTab.getStereotypes());
		}
	}
}
