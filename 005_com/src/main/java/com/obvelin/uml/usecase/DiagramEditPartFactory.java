/*
 * Maps each diagram view to an edit part by switching on the visual ID the registry computes for
 * it. A model that is not a View, or an ID not listed, gives null. It also supplies the cell
 * editor locator that label parts use for in-place editing.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Text;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

/**
 * Creates the edit part of a use case diagram view from the visual ID of the view.
 */
public class DiagramEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		if (model instanceof View) {
			View view = (View) model;
			// Each case constant is a part's VISUAL_ID or visualId field, and the literals below
			// sit beside them. All these values must stay distinct, or the switch does not
			// compile.
			switch (UMLUseCaseVisualIDRegistry.getVisualID(view)) {
			case UseCaseDiagramEditPart.VISUAL_ID:
				return new UseCaseDiagramEditPart(view);
			case ActorEditPart2.VISUAL_ID:
				return new ActorEditPart2(view);
			case ActorNameEditPart.VISUAL_ID:
				return new ActorNameEditPart(view);
			case ActorEditPart.VISUAL_ID:
				return new ActorEditPart(view);
			case ModelNameEditPart.VISUAL_ID:
				return new ModelNameEditPart(view);
			case UseCaseEditPart.visualId:
				return new UseCaseEditPart(view);
			case UseCaseNameEditPart.VISUAL_ID:
			// The literal 4004 also gets a UseCaseNameEditPart, so two visual IDs share one part
			// class; likewise 4008 and 4009 share ExtendLabelEditPart below.
			case 4004:
				return new UseCaseNameEditPart(view);
			case UseCaseNodeEditPart.VISUAL_ID:
				return new UseCaseNodeEditPart(view);
			case ModelNodeNameEditPart.VISUAL_ID:
				return new ModelNodeNameEditPart(view);
			case PackageEditPart.VISUAL_ID:
				return new PackageEditPart(view);
			case SubjectEditPart.visualId:
				return new SubjectEditPart(view);
			case ChildFigureEditPart.VISUAL_ID:
				return new ChildFigureEditPart(view);
			case DependencyEditPart.VISUAL_ID:
				return new DependencyEditPart(view);
			case ExtendLabelEditPart.VISUAL_ID:
			case 4008:
			case 4009:
				return new ExtendLabelEditPart(view);
			case SolidArrowConnectionEditPart.VISUAL_ID:
				return new SolidArrowConnectionEditPart(view);
			case DashedArrowConnectionEditPart.VISUAL_ID:
				return new DashedArrowConnectionEditPart(view);
			case UmlConnectionEditPart.VISUAL_ID:
				return new UmlConnectionEditPart(view);
			}
		}
		// Null tells the caller that no part exists for this model.
		return null;
	}

	/**
	 * Places the cell editor of a direct edit over the text of the part's label.
	 */
	public static CellEditorLocator createCellEditorLocator(final ITextAwareEditPart source) {
		return new CellEditorLocator() {

			public void relocate(CellEditor cellEditor) {
				Text text = (Text) cellEditor.getControl();
				Label label = (Label) source.getFigure();
				// A copy is taken because translateToAbsolute changes the rectangle in place, and
				// the label's own text bounds must not move.
				Rectangle rect = label.getTextBounds().getCopy();
				label.translateToAbsolute(rect);
				Point size = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				// The editor covers the text bounds and grows to the control's preferred size. For
				// example, text bounds of 40x15 with a preferred size of 60x19 give a 60x19 editor
				// at the label's absolute x and y.
				text.setBounds(rect.x, rect.y, Math.max(rect.width, size.x), Math.max(rect.height, size.y));
			}
		};
	}
}
