/*
 * Edit part for a diagram text label whose figure follows the label model's font, colours,
 * location and autoSize flag. That flag drives both the figure's selected state and the context
 * menu. A label with autoSize off gets a hide action that turns the flag back on and refreshes the
 * grandparent edit part. The figure's layout constraint is the labelLocator rather than a fixed
 * rectangle.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;

public class LabelEditPart extends LabelEditPart2 {
	/**
	 * Turning autoSize on and refreshing the grandparent edit part lets the owning element lay the
	 * label out again.
	 */
	public final Action hideAction = new Action(Messages.getMessage(768), null) {
		public void run() {
			getLabelEditModel().setAutoSize(true);
			getParent().getParent().refresh();
		}
	};

	public Locator labelLocator = new ElementLocator(this, 4);

	@Override
	public IFigure createFigure() {
		DiagramLabel2 label = new DiagramLabel2();
		LabelEditModel editModel = getLabelEditModel();

		label.setSelected(editModel.isAutoSize());
		label.setText(getDisplayText());

		Font font = editModel.getFont();
		// A label without its own font falls back to the preference name font.
		if (font == null)
			font = UMLPreferences.getStyleRenderer().getNameFont();
		label.setFont(font);
		label.setBackgroundColor(editModel.getBackgroundColor());
		label.setForegroundColor(editModel.getForegroundColor());

		Point location = editModel.getLocation2();
		if (location != null)
			label.setLocation(location);
		// The size is set from the preferred size after the text and font, because the preferred
		// size depends on both.
		Dimension preferredSize = label.getPreferredSize();
		if (preferredSize != null)
			label.setSize(preferredSize);
		return label;
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new MoveElementsEditPolicy());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// The hide action is offered only while autoSize is off; otherwise the menu keeps just the
		// inherited entries.
		if (getLabelEditModel().isAutoSize())
			return;
		IContributionItem[] items = menu.getItems();
		// The action and then a separator are inserted ahead of the first existing item, so they
		// appear at the top; an empty menu gets them appended.
		if (items.length > 0) {
			String id = items[0].getId();
			menu.insertBefore(id, getHideAction());
			menu.insertBefore(id, new Separator());
		} else {
			menu.add(getHideAction());
			menu.add(new Separator());
		}
	}

	public LabelEditModel getLabelEditModel() {
		return (LabelEditModel) getModel();
	}

	public Action getHideAction() {
		return hideAction;
	}

	@Override
	public boolean showsRemoveAction() {
		return false;
	}

	@Override
	public void onOpen() {
		// Nothing here
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		((DiagramLabel2) getFigure()).setSelected(getLabelEditModel().isAutoSize());
	}

	@Override
	public void updateLayoutConstraint() {
		GraphicalEditPart parent = (GraphicalEditPart) getParent();
		// Without a parent there is nothing to constrain; the locator, not a bounds rectangle,
		// positions the figure.
		if (parent != null && labelLocator != null) {
			parent.setLayoutConstraint(this, getFigure(), labelLocator);
		}
	}

}
