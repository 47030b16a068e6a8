package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.AssociationEndTabItem;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Lets an association end tab act as a command callback. Each phase hands the wrapped command to
 * the tab.
 */
public class AssociationEndCommand2 implements ModelCommandCallback{

	public ModelCommandCallback command;
	
	public boolean enabled = true;
	
	public AssociationEndTabItem tab;
	
	public AssociationEndCommand2(AssociationEndTabItem tab) {
		this.tab = tab;
		// The command exists only when the classifier can be modified; otherwise it stays null and
		// isExecutable returns false.
		if (tab.isClassifierModifiable()) {
			command = ModelServices.getCommandFactory().createAssociationEndCommand(tab.getBuilder());
		}
	}

	public AssociationEndCommand2(AssociationEndTabItem tab, CompilationUnitEditor2 _builder) {
		this.tab = tab;
		if (tab.isClassifierModifiable()) {
			command = ModelServices.getCommandFactory().createAssociationEndCommand(tab.getBuilder(), _builder);
		}
	}

	public void initialize(IProgressMonitor monitor) {
	}

	
	public void commit(IProgressMonitor monitor) throws JavaModelException {
		// The command is passed as is and may be null when the classifier is not modifiable.
		tab.commit(command, monitor);
	}

	public void handleError(Exception exception) {

	}

	public boolean isExecutable() {
		if (command == null||!enabled) {
			return false;
		}
		return true;
	}

	public void perform(IProgressMonitor monitor) throws JavaModelException {
		tab.perform(command, monitor);
	}

	public void prepare(IProgressMonitor monitor) throws JavaModelException {
		tab.prepare(command, monitor);
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public AssociationEndInterface getBuilder() {
		return tab.getBuilder();
	}
	
	public boolean isSelfLink() {
		return tab.isSelfLink();
	}

	/**
	 * Requires a non-null command, which is true whenever isExecutable returns true.
	 */
	public CompilationUnitEditor2 getResult() {
		return command.getResult();
	}

}
