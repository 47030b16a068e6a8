/*
 * Abstract edit part for a classifier node. It installs connection, drag, direct-edit and
 * link-handle policies, and opens an inline label editor for the classifier's name.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.model.IModelClassifier;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.Label;

public abstract class ClassifierEditPart2 extends BaseDiagramElementPart
		implements IModelClassifier {
	
	public ClassifierEditPart2() {
		setAnchorProvider(new AnchorEditPart(this));
	}

	/**
	 * True while the classifier edit model is expanded; onDirectEdit opens its editor only when
	 * this is false.
	 */
	public boolean isNameEditable() {
		return ((ClassifierEditModel)getModel()).isExpanded();
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("GraphicalNodeEditPolicy", new ConnectionEditPolicy5());
		installEditPolicy("PrimaryDrag Policy", new NonResizablePolicy());
		installEditPolicy("DirectEditPolicy", new SchemaDirectEditPolicy());
		installEditPolicy("Connection ", new LinkHandleEditPolicy());
	}

	/**
	 * Cached TextCellEditor class used for direct editing.
	 */
	public static Class textCellEditorClass;

	/**
	 * Does nothing for locked, non-editable or read-only models. The editor class is loaded by
	 * name once and kept in the static field shared by every instance, and a missing class
	 * surfaces as NoClassDefFoundError. The edited text starts from the real name derived from the
	 * display name.
	 */
	public void onDirectEdit() {
		ClassifierEditModel classifierEdit = (ClassifierEditModel) getModel();
		if (classifierEdit.isLocked() || !classifierEdit.isEditable() || classifierEdit.isReadOnly()) {
			return;
		}
		if(!isNameEditable()) {
			Label classifierLabel = (Label) ((ShadowedContainerFigure) getFigure()).getCenterFigure();
			String name = UMLModelHelper.getRealName(classifierEdit.getDisplayName());
			Class textclass = textCellEditorClass;
			if (textclass == null) {
				try {
					textclass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				textCellEditorClass = textclass;
			}
			LabelDirectEditManager f1 = new LabelDirectEditManager(this, textclass, new LabelCellEditorLocator(classifierLabel), classifierLabel, name);
			f1.show();	
		}
	}
}
