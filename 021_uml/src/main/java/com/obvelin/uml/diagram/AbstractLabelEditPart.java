/*
 * Base edit part for diagram labels whose model is a LabelObjectEditModel. It builds a PointLabel
 * figure from the model's text, font, colours and location. refreshVisuals later re-reads those
 * values, resizes the label to its preferred size, writes that size back to the model and passes
 * the bounds to the parent as the layout constraint. Direct editing opens a LabelDirectEditManager
 * over the figure. The context menu adds a reset-location action when isTextEditable is true, and
 * always adds a font action that goes through FontChooser.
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
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;

/**
 * 
 * Abstract class of all label edit part.
 * 
 */
public abstract class AbstractLabelEditPart extends AbstractModelEditPart {
	/**
	 * Cached TextCellEditor class, loaded on the first onDirectEdit and then shared by every label
	 * edit part; null until that first call.
	 */
	public static Class textCellEditorClass;

	/**
	 * Creates edit policies and associates these with roles.
	 */
	public void createEditPolicies() {
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
				new NonResizableEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new GuideSnapEditPolicy());
		// Runs after the two installs above, so a policy that the superclass installs under the
		// same role replaces the one set here.
		super.createEditPolicies();
	}

	public IFigure createFigure() {
		PointLabel label = new PointLabel();
		label.setLayoutManager(new XYLayout());
		LabelObjectEditModel model = getLabelModel();
		label.setText(getLabelText());
		// A null model font is passed on as is here, whereas refreshVisuals falls back to the
		// preference name font.
		label.setFont(model.getFont());
		label.setBackgroundColor(model.getBackgroundColor());
		label.setForegroundColor(model.getForegroundColor());
		Point location = model.getLocation2();
		if (location != null) {
			label.setLocation(location);
		}
		// Size is taken from the preferred size only after text and font are set, so the label
		// fits its text.
		Dimension size = label.getPreferredSize();
		if (size != null) {
			label.setSize(size);
		}
		return label;
	}

	public String getLabelText() {
		return getLabelModel().getText();
	}

	public void onDirectEdit() {
		Label l = (Label) getFigure();
		// The class is looked up by name once and stored in the static field, so later direct
		// edits skip the lookup.
		Class textClass = textCellEditorClass;
		if (textClass == null) {
			try {
				textClass = Class.forName("org.eclipse.jface.viewers.TextCellEditor");
				textCellEditorClass = textClass;
			} catch (ClassNotFoundException e) {
				// The checked lookup failure becomes an Error, so callers of onDirectEdit see no
				// checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// The locator and the manager both get the same label figure, so the cell editor is placed
		// over it; the validator string is null unless a subclass overrides getEditorValidator.
		LabelDirectEditManager dm = new LabelDirectEditManager(this, textClass,
				new LabelCellEditorLocator(l), l, getEditorValidator());
		dm.show();
	}

	public String getEditorValidator() {
		return null;
	}

	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		Object o = null;
		// Reset label location
		if (isTextEditable()) {
			// The reset action and its separator are added only when isTextEditable returns true;
			// the action's label and tooltip use the same message key.
			Action action = new Action(Messages.getString(355), null) {
				public void run() {
					resetModelLayout();
				}
			};
			action.setToolTipText(Messages.getString(355));
			menu.add(action);
			menu.add(new Separator());
		}
		// font change action
		Action action = new Action(Messages.getString(1040), null) {
			public void run() {
				changeFont();
			}
		};
		// JFace insertBefore throws IllegalArgumentException when no item with id group.show is in
		// the menu, so that group must already be present at this point.
		menu.insertBefore("group.show", action);
	}

	public boolean isTextEditable() {
		return true;
	}

	public void onOpen() {
		resetModelLayout();
	}

	public void resetModelLayout() {
		getLabelModel().refreshLabel();
	}

	public void changeFont() {
		Object editModel = getModel();
		// The preference name font is passed to the chooser together with the model.
		FontChooser.chooseFont((GraphicalEditModel) editModel, UMLPreferences
				.getDefault().getNameFont());
	}

	/**
	 * Refreshes the visual aspects of this, based upon the model (Spec). In
	 * particular, it sets the color and font of the label based upon the model.
	 */
	public void refreshVisuals() {
		LabelObjectEditModel tmodel = getLabelModel();
		Label label = (Label) getFigure();
		label.setText(getLabelText());
		Font currentFont = tmodel.getFont();
		// Falls back to the preference name font when the model has none.
		if (currentFont == null) {
			currentFont = UMLPreferences.getDefault().getNameFont();
		}
		label.setFont(currentFont);
		// The size is recomputed on every refresh, so a change of text or font resizes the label.
		label.setSize(label.getPreferredSize());
		label.setFont(currentFont);
		label.setBackgroundColor(tmodel.getBackgroundColor());
		label.setForegroundColor(tmodel.getForegroundColor());
		// The model size is taken from a copy of the bounds rather than from the figure's own
		// Rectangle.
		Rectangle bounds = label.getBounds().getCopy();
		tmodel.setSize(bounds.getSize());
		FigureUtil.applyBounds(label, bounds);
		// Must come after the size update so that the parent's constraint carries the new bounds.
		updateLayoutConstraint();
	}

	public void updateLayoutConstraint() {
		// With no parent there is nothing to constrain. Otherwise the constraint is a copy of the
		// label's own current bounds.
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		if (parent != null) {
			parent.setLayoutConstraint(this, getFigure(), getFigure()
					.getBounds().getCopy());
		}
	}

	public LabelObjectEditModel getLabelModel() {
		return (LabelObjectEditModel) getModel();
	}

}
