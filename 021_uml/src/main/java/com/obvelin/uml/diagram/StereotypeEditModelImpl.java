/*
 * Schema editor for a profile stereotype. applyModel opens a dialog for the stereotype's name and
 * icon. It then either creates a new stereotype in the parent profile or runs the dialog's command
 * on the parent. reset runs the superclass reset, then matches the attribute child models to the
 * attributes of the stereotype held as content.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeEditModelImpl extends AbstractSchemaEditor implements
		ExtendedEditModelProvider {
	/**
	 * 构造器 。
	 * 
	 * @param project
	 *            工程
	 * @param path
	 *            路径
	 * @param context
	 */
	public StereotypeEditModelImpl(ProfileStereotypeEditModel model,
			String path, IProject project, EditContext context) {
		super(model, path, project, context);
	}

	/**
	 * 构造器 。
	 * 
	 * @param project
	 *            工程
	 * @param context
	 */
	public StereotypeEditModelImpl(ProfileStereotypeEditModel model,
			Stereotype pack, IProject project, EditContext context) {
		super(model, pack, project, context);
	}

	public boolean applyModel(GraphicalEditModel parent, boolean create) {
		StereotypeAttributeDialog dialog = new StereotypeAttributeDialog(
				UMLPlugin.getActiveShell(),
				(ProfileDiagramEditModel) parent,
				(ProfileStereotypeEditModel) editModel, create);
		dialog.setStereotypeName(editModel.getName());
		dialog.setIconLocation(StereotypeIconUtil
				.getModelIconLocation((ProfileStereotypeEditModel) editModel));
		// Closing the dialog with anything but OK returns false and changes nothing.
		if (dialog.open() != Window.OK) {
			return false;
		}
		if (create) {
			// The parent must be a diagram model whose UML element is a Profile. The new
			// stereotype becomes this editor's content, and reset then builds its attribute
			// models.
			setContent(UmlUtil.createStereotype(
					(Profile) ((DiagramEditModel) parent).getUmlElement(),
					dialog.getStereotypeName(), dialog.getIconLocation()));
			reset();
		} else {
			Command command = dialog.getCommand();
			// When the dialog produced no command, the edit counts as not applied.
			if (command == null)
				return false;
			CommandExecutor.execute(parent, command);
		}
		return true;
	}

	public void reset() {
		super.reset();
		syncAttributes();
	}

	// Removes attribute models without a stereotype attribute and adds models
	// for the attributes that have none yet.
	private void syncAttributes() {
		// Keyed by name, so if two attribute models share a name, only the last one is tracked and
		// checked below.
		Map importedProps = new HashMap();
		for (Iterator iterator = editModel.getChildModels().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel value = (GraphicalEditModel) iterator
					.next();
			if (value instanceof ProfileStereotypeAttributeEditModel) {
				importedProps.put(value.getName(), value);
			}
		}

		Stereotype stereotype = (Stereotype) getContent();
		List defaultProps = UmlUtil.getAttributeNames(stereotype);
		for (Iterator iter = importedProps.keySet().iterator(); iter
				.hasNext();) {
			String name = (String) iter.next();
			// remove both tests for the name and consumes it, so after this loop defaultProps
			// holds only attributes without a model. For example, models {a, b} and attributes [a,
			// c] remove model b and leave [c] to add.
			if (!defaultProps.remove(name))
				((GraphicalEditModel) importedProps.get(name)).remove();
		}

		// When nothing is left to add, the factory and the attribute map are never fetched.
		if (defaultProps.isEmpty())
			return;

		DiagramFactory factory = getContext().getFactory();
		Map propsMap = UmlUtil.getAttributeMap(stereotype);
		for (Iterator iter = defaultProps.iterator(); iter.hasNext();) {
			String name = (String) iter.next();
			ProfileStereotypeAttributeEditModel prop = factory
					.createStereotypeAttributeModel();
			// Each new model gets an edit part bound to the stereotype property of that name, and
			// is initialized before it is added as a child.
			prop
					.attachProvider(new ProfileStereotypeAttributeEditPart(
							prop, (Property) propsMap.get(name), editModel
									.getProject(), getContext()), editModel);
			prop.initialize();
			editModel.addChild(prop);
		}
	}
	
}
