/*
 * Binds a stereotype edit model on a profile diagram to a UML Stereotype. Editing goes through a
 * StereotypeDialog. A new stereotype is created in the diagram's profile and bound, while an
 * existing one is changed by running the dialog's command on the diagram's command stack. Each
 * refresh also reconciles the model's attribute children with the stereotype's attributes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class ProfileStereotypeEditor extends AbstractElementBinding implements
		EditModelContainer {

	public ProfileStereotypeEditor(ProfileStereotypeEditModel editModel, String fileName,
			IProject project, EditContext context) {
		super(editModel, fileName, project, context);
	}

	public ProfileStereotypeEditor(ProfileStereotypeEditModel editModel,
			Stereotype stereotype, IProject project, EditContext context) {
		super(editModel, stereotype, project, context);
	}

	/**
	 * Returns true only when the dialog closes with OK and a change was made; cancel, or OK with
	 * no command, returns false.
	 */
	@Override
	public boolean applyModelChanges(GraphicalEditModel editModel, boolean isNew) {
		StereotypeDialog dialog = new StereotypeDialog(UMLPlugin.getActiveShell(),
				(ProfileDiagramEditModel) editModel,
				(ProfileStereotypeEditModel) this.model, isNew);
		dialog.setName(this.model.getDisplayName());
		dialog.setIconPath(StereotypeIcons
				.getModelIconLocation((ProfileStereotypeEditModel) this.model));

		if (dialog.open() == IDialogConstants.OK_ID) {
			if (isNew) {
				Stereotype stereotype = ProfileUtil.createStereotype(
						(Profile) ((DiagramEditModel) editModel).getSourceObject(), dialog
								.getName(), dialog.getIconPath());
				assignElement(stereotype);
				// Refreshes after binding, so the attribute children are built from the new
				// stereotype.
				refresh();
			} else {
				Command cmd = dialog.getCommand();
				// A null command means the dialog produced no change, so nothing runs.
				if (cmd == null) {
					return false;
				}
				CommandStackRegistry.execute(editModel, cmd);
			}
			return true;
		}
		return false;
	}

	@Override
	public void refresh() {
		super.refresh();
		addAdapter();
	}

	/**
	 * Example: the children show attributes a and b, and the stereotype has b and c. Then a is
	 * only recolored, b is matched and dropped from the list, and a child is created for c.
	 * Children with equal display names collapse to one map entry.
	 */
	private void addAdapter() {
		Map<String, GraphicalEditModel> attributesOnDiagram = new HashMap<String, GraphicalEditModel>();
		for (Object o : model.getChildEditModels()) {
			GraphicalEditModel stereotypeAttributeEditModel = (GraphicalEditModel) o;
			if (stereotypeAttributeEditModel instanceof ProfileStereotypeAttributeEditModel) {
				attributesOnDiagram.put(stereotypeAttributeEditModel
						.getDisplayName(), stereotypeAttributeEditModel);
			}
		}
		Stereotype stereotype = (Stereotype) getElement();
		List<String> attributesOnStereotype = ProfileUtil
				.getAttributeNames(stereotype);
		for (String s : attributesOnDiagram.keySet()) {
			// remove both tests for the name and takes it out, so the list must be modifiable;
			// afterwards it holds only attributes that have no child yet.
			if (!attributesOnStereotype.remove(s)) {//Can't find on stereotype.
				GraphicalEditModel model = attributesOnDiagram.get(s);
				model.updateColors();
			}
		}
		if (attributesOnStereotype.isEmpty()) {
			return;
		}

		EditModelFactory2 factory = getContext().getEditModelFactory();
		Map<String, Property> attributeMap = ProfileUtil
				.getAttributeMap(stereotype);
		for (String string : attributesOnStereotype) {
			ProfileStereotypeAttributeEditModel attri = factory
					.createProfileStereotypeAttribute();
			Property attribute = attributeMap.get(string);
			attri.addElementTo(new ProfileStereotypeAttributeEditPart(attri, attribute, model
					.getProject(), getContext()), model);
			attri.layout2();
			model.addChild(attri);
		}

	}
}
