/*
 * Adapts an association-end tab to a model operation, forwarding open, reconcile and save to the
 * tab's perform, prepare and commit together with a wrapped association-end command. That command
 * is built only when the tab's classifier is modifiable, and close and reportError do nothing.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.ModelOperation;
import com.obvelin.uml.dialogs.AssociationEndBuilder;
import com.obvelin.uml.dialogs.AssociationEndCommand;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class AssociationEndCommand2 implements ModelOperation {

	public ModelOperation command;
	
	public boolean enabled = true;
	
	public AssociationEndTabItem tab;
	
	public AssociationEndCommand2(AssociationEndTabItem tab) {
		this.tab = tab;
		// The command exists only when the classifier can be modified; otherwise it stays null and
		// isDirty returns false.
		if (tab.isClassifierModifiable()) {
			command = new AssociationEndCommand(tab.getBuilder());
		}
	}

	/**
	 * Same as the first constructor, except the given rewriter is handed to the wrapped command.
	 */
	public AssociationEndCommand2(AssociationEndTabItem tab, CompilationUnitRewriter _builder) {
		this.tab = tab;
		if (tab.isClassifierModifiable()) {
			command = new AssociationEndCommand(tab.getBuilder(), _builder);
		}
	}

	public void close(IProgressMonitor monitor) {
	}

	
	public void save(IProgressMonitor monitor) throws JavaModelException {
		// The command is passed as is, so commit receives null when the classifier was not
		// modifiable.
		tab.commit(command, monitor);
	}

	public void reportError(Exception exception) {

	}

	public boolean isDirty() {
		if (command == null||!enabled) {
			return false;
		}
		return true;
	}

	public void open(IProgressMonitor monitor) throws JavaModelException {
		tab.perform(command, monitor);
	}

	public void reconcile(IProgressMonitor monitor) throws JavaModelException {
		tab.prepare(command, monitor);
	}
	
	/**
	 * Sets the enabled flag rather than a dirty flag; passing false makes isDirty return false
	 * even when a command exists.
	 */
	public void setDirty(boolean enabled) {
		this.enabled = enabled;
	}

	public AssociationEndBuilder getBuilder() {
		return tab.getBuilder();
	}
	
	public boolean isSelfLink() {
		return tab.isSelfLink();
	}

	/**
	 * Requires a non-null command, which is true whenever isDirty returns true.
	 */
	public CompilationUnitRewriter getEditContext() {
		return command.getEditContext();
	}

}
