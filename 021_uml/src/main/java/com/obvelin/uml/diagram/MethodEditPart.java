/*
 * GEF edit part that shows a method edit model as a figure from the configured figure provider.
 * Direct editing opens a label editor built on JFace's TextCellEditor, except when the model is
 * read-only, immovable or locked. The context-menu, property-refresh and open actions all go
 * through the schema helper's marquee policy after pointing it at this part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelMethod;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IMenuManager;

public class MethodEditPart extends ModelEditPartBase implements IModelMethod {

	/**
	 * Caches the TextCellEditor class after its first reflective lookup; the cache is static, so
	 * all instances share it.
	 */
	public static Class textCellEditorClass;

	public IFigure createFigure() {
		// Without a model, no figure is built and null is returned.
		if (getModel() == null)
			return null;

		return UMLPreferences.getFigureProvider().createMethodFigure(
				(MethodEditModel) getModel());
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		// The role key is the same string as GEF's direct-edit role, so direct-edit requests reach
		// this policy.
		installEditPolicy("DirectEditPolicy", new SchemaDirectEditPolicy()); //$NON-NLS-1$
	}

	public void onDirectEdit() {
		MethodEditModel methodEditModel = (MethodEditModel) getModel();
		// Read-only, immovable and locked methods get no direct editor.
		if (methodEditModel.isReadOnly() || !methodEditModel.isMovable()
				|| methodEditModel
				.isLocked()) {
			return;
		}
		// The figure must be a draw2d Label. The editor is positioned over it and starts with the
		// model's display name.
		Label label = (Label) getFigure();

		Class cls = textCellEditorClass;
		if (cls == null) {
			try {
				cls = Class.forName("org.eclipse.jface.viewers.TextCellEditor"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException x) {
				// If the JFace class is missing, the error is rethrown as NoClassDefFoundError.
				throw new NoClassDefFoundError(x.getMessage());
			}
			textCellEditorClass = cls;
		}

		new LabelDirectEditManager(this, cls, new LabelCellEditorLocator(label),
				label, methodEditModel.getDisplayName()).show();
	}

	public void fillContextMenu(IMenuManager menuManager) {
		final ElementSelectionListener uiContext = getSchemaHelper()
				.getMarqueePolicy();
		// The marquee policy is shared, so this part must be set on it before each use.
		// onPropertyRefreshed and onOpen also reset it afterwards, but this method does not.
		uiContext.setEditPart(this);
		uiContext.buildMenu(menuManager);
	}

	public void onPropertyRefreshed(Object select) {
		final ElementSelectionListener uiContext = getSchemaHelper()
				.getMarqueePolicy();
		uiContext.setEditPart(this);
		uiContext.setTarget(select);
		uiContext.reset();
	}

	public void onOpen() {
		ElementSelectionListener uiContext = getSchemaHelper()
				.getMarqueePolicy();
		uiContext.setEditPart(this);
		uiContext.performDefault();
		uiContext.reset();

	}

	public void refreshVisuals() {
		super.refreshVisuals();
		MethodEditModel model = (MethodEditModel) getModel();
		// Selectable models keep their figure as it is. The figure provider redraws only models
		// that are not selectable (as 022's MethodEditPart).
		if (model.isSelectable()) {
			return;
		}
		UMLPreferences.getFigureProvider().refreshMethodFigure(getFigure(), model);
	}

}
