/*
 * Base edit part for free-standing text labels. The figure shows the label model's display name at
 * the model's location, is sized to its preferred size, and can be dragged but not resized.
 * refreshVisuals pushes the model's text, font and colours into the figure, writes the resulting
 * size back to the model and then updates the parent's layout constraint to match. The context
 * menu adds a reset entry, which refreshes the label from the model, and a default-font entry;
 * opening the part also resets the label.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Font;

public abstract class LabelEditPart2 extends AbstractModelEditPart {

	public void createEditPolicies() {
		// These policies are installed before super.createEditPolicies(), so any policy the
		// superclass installs under the same role replaces them.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new NonResizableEditPolicy());
		installEditPolicy("LayoutEditPolicy", new GuideSnapEditPolicy());
		super.createEditPolicies();
	}

	/**
	 * Creates a figure for this edit part.
	 */
	public IFigure createFigure() {
		DiagramLabel2 label = new DiagramLabel2();
		label.setLayoutManager(new XYLayout());

		LabelObjectEditModel model = getLabelModel();
		label.setText(getDisplayText());
		label.setFont(model.getFont());
		label.setBackgroundColor(model.getBackgroundColor());
		label.setForegroundColor(model.getForegroundColor());
		// A location is applied only when the model has one. The size always comes from the text's
		// preferred size and is never read from the model here.
		Point loc = model.getLocation2();
		if (loc != null)
			label.setLocation(loc);
		Dimension size = label.getPreferredSize();
		if (size != null)
			label.setSize(size);
		return label;
	}

	public String getDisplayText() {
		return getLabelModel().getDisplayName();
	}

	public void onDirectEdit() {
		Label label = (Label) getFigure();
		// The manager edits the label figure in place; the value of getEditorLabel, null by
		// default, is passed as its last argument.
		LabelDirectEditManager mgr = new LabelDirectEditManager(this,
				TextCellEditor.class, new LabelCellEditorLocator(label), label,
				getEditorLabel());
		mgr.show();
	}

	public String getEditorLabel() {
		return null;
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		IAction action = null;
		// The remove entry and its separator are added only while showsRemoveAction() returns
		// true, which is the default here.
		if (showsRemoveAction()) {
			Action removeAction = new Action(Messages
					.getMessage(355), null) {
				public void run() {
					resetLabel();
				}
			};
			removeAction
					.setToolTipText(Messages.getMessage(355));
			menu.add(removeAction);
			menu.add(new Separator());
		}
		action = new Action(Messages.getMessage(1040),
				null) {
			public void run() {
				applyDefaultFont();
			}
		};
		// The default-font entry is placed before the menu item with id group.show instead of
		// being appended at the end.
		menu.insertBefore("group.show", action);
	}

	public boolean showsRemoveAction() {
		return true;
	}

	public void onOpen() {
		// Opening the part has the same effect as the reset menu entry.
		resetLabel();
	}

	public void resetLabel() {
		getLabelModel().refreshLabel();
	}

	public void applyDefaultFont() {
		FontChooser.chooseFont((GraphicalEditModel) getModel(), UMLPreferences
				.getStyleRenderer().getNameFont());
	}

	public void refreshVisuals() {
		LabelObjectEditModel model = getLabelModel();
		Label label = (Label) getFigure();
		label.setText(getDisplayText());
		Font f = model.getFont();
		// A model without its own font falls back to the preference name font.
		if (f == null)
			f = UMLPreferences.getStyleRenderer().getNameFont();
		label.setFont(f);
		// Text and font have to be set first, because the preferred size depends on both.
		label.setSize(label.getPreferredSize());
		label.setFont(f);
		label.setBackgroundColor(model.getBackgroundColor());
		label.setForegroundColor(model.getForegroundColor());
		// A copy is taken so that the size written to the model and the bounds passed on below do
		// not share the figure's live rectangle.
		Rectangle bounds = label.getBounds().getCopy();
		model.setSize(bounds.getSize());

		FigureUtil.applyBounds(label, bounds);
		// Runs last so that the parent's constraint uses the bounds just applied.
		updateLayoutConstraint();
	}

	public void updateLayoutConstraint() {
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null) {
			// The constraint is the label's own bounds. Nothing happens when there is no parent.
			parent.setLayoutConstraint(this, getFigure(), getFigure()
					.getBounds().getCopy());
		}
	}

	public LabelObjectEditModel getLabelModel() {
		return (LabelObjectEditModel) getModel();
	}

}
