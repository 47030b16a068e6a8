/*
 * Contributes commands and menu entries for dependency links, with the diagram's filtered
 * dependency list feeding both paths. When the model is locked, createCommand applies that
 * collection and returns null instead of delegating. Otherwise it uses the inherited command. The
 * menu adds a collection action over the same dependencies and, when the link's source part is a
 * package, a DependencyAction for the model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import java.util.Collection;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class DependencyEditPolicy extends WireLayoutBase implements
		LinkActionProvider {

	@Override
	public Command createCommand() {
		// A locked model gets no command object; the related dependencies are applied directly.
		if (DiagramUtil.isLocked(getModel())) {
			applyCollection(getRelatedElements());
			return null;
		}
		return super.createCommand();
	}

	@Override
	public void contributeMenu(IMenuManager manager) {
		super.contributeMenu(manager);
		Action action = createCollectionAction(getRelatedElements());
		if (action != null) {
			manager.insertAfter("group-tools", action);
		}
		if (isSourceLinked()) {
			manager.insertAfter("group-tools", new DependencyAction(
					(DependencyEditModel) getModel()));
		}
		addOpenSourceMenu(manager);
	}

	private boolean isSourceLinked() {
		// The cast requires the edit part to be a DependencyEditPart; any other type throws
		// ClassCastException.
		DependencyEditPart part = (DependencyEditPart) getEditPart();
		if (part.getSource() instanceof PackageEditPart) {
			return true;
		}
		return false;
	}

	private Collection getRelatedElements() {
		DiagramEditModel diagramEditable = (DiagramEditModel) getModel()
				.getDiagram();
		return OptionsUtil.getFilteredDependencies(diagramEditable
				.getDependencies());
	}
}
