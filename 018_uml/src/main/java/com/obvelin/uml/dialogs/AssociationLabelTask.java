/*
 * A ModelOperation step that AssociationDialog queues first in applyAssociation. When run, open
 * copies the name tab's label onto the edited Association and syncs its stereotypes with those
 * listed in that tab. Its other lifecycle hooks do nothing, and it offers no edit context. It
 * reads the dialog's package-private editModel and nameTab fields directly.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.DescriptionUtil;
import com.obvelin.uml.diagram.ModelOperation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.uml.Association;

class AssociationLabelTask implements ModelOperation {

	/**
	 * Reported by isDirty and replaced by setDirty; starts true.
	 */
	boolean enabled;

	final AssociationDialog owner;

	AssociationLabelTask(AssociationDialog owner) {
		super();
		this.owner = owner;
		this.enabled = true;
	}

	/*
	 * @see ModelOperation#reconcile(IProgressMonitor monitor)
	 */
	public void reconcile(IProgressMonitor monitor) {
	}

	/*
	 * @see ModelOperation#save(IProgressMonitor monitor)
	 */
	public void save(IProgressMonitor monitor) {
	}

	/*
	 * @see ModelOperation#close(IProgressMonitor monitor)
	 */
	public void close(IProgressMonitor monitor) {
	}

	/*
	 * @see ModelOperation#reportError(Exception t)
	 */
	public void reportError(Exception t) {
	}

	/*
	 * @see ModelOperation#getEditContext()
	 */
	public CompilationUnitRewriter getEditContext() {
		return null;
	}

	/*
	 * @see ModelOperation#isDirty()
	 */
	public boolean isDirty() {
		return enabled;
	}

	/*
	 * @see ModelOperation#setDirty(boolean aborting)
	 */
	public void setDirty(boolean aborting) {
		enabled = aborting;
	}

	/*
	 * @see ModelOperation#open(IProgressMonitor monitor)
	 */
	public void open(IProgressMonitor monitor) {
		Object element = owner.editModel.getSourceObject();
		// When the edit model does not yet hold an Association, nothing is written.
		if (element instanceof Association) {
			String m = owner.nameTab.getLabel();
			Association association = (Association) element;

			association.setName(m);
			DescriptionUtil.syncStereotypes(owner.getProject(), association, owner.nameTab.getStereotypes());
		}
	}
}
