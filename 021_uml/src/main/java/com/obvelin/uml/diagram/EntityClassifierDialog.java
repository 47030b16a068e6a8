package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

/**
 * Type selection part for entity edit models. It only supplies label texts, and each label has two
 * message variants chosen by the exist flag.
 */
public class EntityClassifierDialog extends ClassifierCreationDialog {

	/**
	 * <p>Constructor for EntityClassifierDialog.</p>
	 *
	 * @param editModel a {@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel} object.
	 * @param title a {@link java.lang.String} object.
	 * @param selectedProject a {@link org.eclipse.core.resources.IProject} object.
	 * @param context a {@link com.obvelin.uml.diagram.EditContext} object.
	 */
	public EntityClassifierDialog(EntityEditModel editModel, String title,
			IProject selectedProject, EditContext context) {
		super(editModel, title, selectedProject, context);
	}

	/**
	 * <p>Constructor for EntityClassifierDialog.</p>
	 *
	 * @param editModel a {@link com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel} object.
	 * @param value a {@link org.eclipse.uml2.uml.Classifier} object.
	 * @param selectedProject a {@link org.eclipse.core.resources.IProject} object.
	 * @param context a {@link com.obvelin.uml.diagram.EditContext} object.
	 */
	public EntityClassifierDialog(EntityEditModel editModel,
			Classifier value, IProject selectedProject, EditContext context) {
		super(editModel, value, selectedProject, context);
	}

	/**
	 * <p>getNameLabel.</p>
	 *
	 * @param exist a boolean.
	 * @return a {@link java.lang.String} object.
	 */
	public String getNameLabel(boolean exist) {
		// True picks message 1112 and false picks 1115. getTypeLabel pairs 1111 with 1114 in the
		// same way.
		if (exist) {
			return Messages.getMessage(1112);
		} else {
			return Messages.getMessage(1115);
		}
	}

	/**
	 * <p>getTypeLabel.</p>
	 *
	 * @param exist a boolean.
	 * @return a {@link java.lang.String} object.
	 */
	public String getTypeLabel(boolean exist) {
		if (exist) {
			return Messages.getMessage(1111);
		} else {
			return Messages.getMessage(1114);
		}
	}
}
