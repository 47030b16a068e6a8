/*
 * Edit policy for enumerations on profile diagrams. applyModelChanges opens a literals dialog. On
 * create, it builds a new Enumeration in the diagram's profile; on edit, it runs the dialog's
 * command on the model's command stack. Every refresh then brings the literal rows under the
 * enumeration model in line with the Enumeration's owned literals, matched by position.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Profile;

/**
 * Enumeration edit policy.
 */
public class EnumerationEditPolicy extends PrimitiveTypeEditPart implements
		ShapeCommandTarget {

	public EnumerationEditPolicy(EnumerationEditModel enumerationEditModel,
			String displayName, IProject project, EditContext diagramContext) {
		super(enumerationEditModel, displayName, project, diagramContext);
	}

	public EnumerationEditPolicy(EnumerationEditModel enumerationEditModel2,
			Enumeration umlElement, IProject project,
			EditContext diagramContext) {
		super(enumerationEditModel2, umlElement, project, diagramContext);
	}

	/**
	 * Returns true only when the dialog is confirmed and a change is applied; cancel, or an edit
	 * whose dialog yields no command, returns false. The model must be a ProfileDiagramEditModel
	 * whose source object is a Profile.
	 */
	@Override
	public boolean applyModelChanges(GraphicalEditModel model, boolean isCreate) {
		EnumerationEditModel enumerationEditModel = (EnumerationEditModel) this.model;
		EnumerationLiteralsDialog dialog = new EnumerationLiteralsDialog(
				UMLPlugin.getActiveShell(),
				(ProfileDiagramEditModel) model,
				enumerationEditModel, isCreate);
		if (dialog.open() == Dialog.OK) {
			if (isCreate) {
				assignElement(ProfileUtil
						.createEnumeration((Profile) ((DiagramEditModel) model)
								.getSourceObject(),
								dialog.getResultName(), dialog.getResultElements()));
				// A newly created enumeration gets the factory's classifier preference with
				// attributes shown, then refresh fills in the literal rows.
				ClassDiagramClassifierPreference preference = getContext()
						.getEditModelFactory().getClassifierPreference();
				preference.setShowAttributes(true);

				enumerationEditModel.setPreference(preference);
				refresh();
			} else {
				Command command = dialog.getCommand();
				// With no command there is nothing to execute, and false is returned.
				if (command == null) {
					return false;
				}
				CommandStackRegistry.execute(model, command);
			}
			return true;
		}
		return false;
	}

	/**
	 * Literal rows are synchronised after the superclass refresh, on every call.
	 */
	@Override
	public void refresh() {
		super.refresh();
		removeAdapter();
	}

	private void removeAdapter() {
		EditModelFactory2 factory = getContext().getEditModelFactory();
		Enumeration enumeration = (Enumeration) this.getElement();
		// The first child model of the model holds the literal rows; the list must not be empty.
		GraphicalEditModel attribute = (GraphicalEditModel) this.model
				.getChildEditModels().get(0);

		EList elements = attribute.getChildEditModels();
		EList literals = enumeration.getOwnedLiterals();
		int max = literals.size();

		// Reuses existing rows by position, creates missing ones and renames all of them. With 5
		// literals and 3 rows, 2 rows are created. With 3 literals and 5 rows, the last 2 go to
		// updateColors, which removes each from the list, so they are taken from the end.
		for (int index = 0; index < max; index++) {
			GraphicalEditModel literal = null;
			if (index < elements.size()) {
				literal = (GraphicalEditModel) elements.get(index);
			} else {
				// New rows come from the context's factory and are laid out before being added.
				literal = factory.createEnumerationLiteral();
				literal.layout2();

				attribute.addChild(literal);
			}
			literal.setDisplayName(((EnumerationLiteral) literals.get(index))
					.getName());
		}
		for (int index = elements.size() - 1; index >= max; index--) {
			((GraphicalEditModel) elements.get(index)).updateColors();
		}
	}
}
