package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.support.LabelCellEditorLocator;
import com.obvelin.uml.diagram.support.WrapLabelCellEditorLocator;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProjectsEditPartFactory implements EditPartFactory {

	/**
	 * @generated
	 */
	public static final String EXTERNAL_NODE_LABEL_TYPE = "External Node Labels";

	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			switch (ProjectsVisualIDRegistry.getVisualId(view)) {
			case 79:
				return new DiagramEditPart(view);
			case 1001:
				return new ProjectEditPart(view);
			case 4001:
				return new ProjectNameEditPart(view);
			case ProjectVersionEditPart.VISUAL_ID:
				return new ProjectVersionEditPart(view);
			case 4003:
				return new DependencyVersionRequirementEditPart(view);
			case 4004:
				return new DependencyExportedEditPart(view);
			case 4005:
				return new ExtensionPointEditPart(view);
			case 5001:
				return new ProjectLibraryEditPart(view);
			case 2001:
				return new LibraryEditPart(view);
			case 3001:
				return new DependencyEditPart(view);
			case 3002:
				return new ExtensionEditPart(view);
			}
		}
		return createFallbackEditPart(context, model);
	}

	/**
	 * @generated
	 */
	private EditPart createFallbackEditPart(EditPart context, Object model) {
		return null;
	}

	/**
	 * @generated
	 */
	public static CellEditorLocator createCellEditorLocator(
			ITextAwareEditPart source) {
		if (source.getFigure() instanceof WrapLabel) {
			return new WrapLabelCellEditorLocator(
					(WrapLabel) source.getFigure());
		} else {
			return new LabelCellEditorLocator((Label) source.getFigure());
		}
	}
}
