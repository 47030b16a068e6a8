/*
 * Edit part for a point label that cannot be edited as text. Its figure is a PointLabel built from
 * the label model's text, font, colors, stored location and preferred size; without a model font
 * it uses the preferred name font. While the label is not highlighted, the context menu puts an
 * edit action first. That action sets the highlight and refreshes the grandparent edit part.
 * refreshVisuals keeps the figure's highlight in step with the model.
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

/**
 * PointLabel EditPart
 * 
 * 
 */
public class PointLabelEditPart extends AbstractLabelEditPart {

	public final Action editAction = new Action(Messages.getString(768), null) {
		public void run() {
			// The grandparent is refreshed so that the highlight change shows up in the diagram.
			PointLabelEditPart.this.getLabelModel().setHighlighted(true);
			PointLabelEditPart.this.getParent().getParent().refresh();
		}
	};

	/**
	 * default locator
	 */
	public Locator locator = new ElementLocator(this, 4);

	public IFigure createFigure() {
		PointLabel label = new PointLabel();
		LabelEditModel model = getLabelModel();
		label.setHighlighted(model.isHighlighted());
		label.setText(getLabelText());
		Font f = model.getFont();
		if (f == null) {
			f = UMLPreferences.getDefault().getNameFont();
		}
		label.setFont(f);
		label.setBackgroundColor(model.getBackgroundColor());
		label.setForegroundColor(model.getForegroundColor());

		// The location is applied only when the model holds one; otherwise the figure keeps its
		// default.
		Point p = model.getLocation2();
		if (p != null) {
			label.setLocation(p);
		}
		Dimension d = label.getPreferredSize();
		if (d != null) {
			label.setSize(d);
		}
		return label;
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("LayoutEditPolicy", new MoveElementsEditPolicy());

	}

	@Override
	public void onOpen() {
	}

	@Override
	public boolean isTextEditable() {
		return false;
	}

	@Override
	public void fillContextMenu(IMenuManager manager) {
		super.fillContextMenu(manager);
		// The edit action is offered only while the label is not highlighted. It goes before the
		// first existing item, followed by a separator, or is appended to an empty menu.
		if (!getLabelModel().isHighlighted()) {
			IContributionItem[] items = manager.getItems();
			if (items.length > 0) {
				String id = items[0].getId();
				manager.insertBefore(id, getEditAction());
				manager.insertBefore(id, new Separator());
			} else {
				manager.add(getEditAction());
				manager.add(new Separator());
			}

		}
	}

	public LabelEditModel getLabelModel() {
		return (LabelEditModel) getModel();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		((PointLabel) getFigure()).setHighlighted(getLabelModel().isHighlighted());
	}

	public Action getEditAction() {
		return editAction;
	}

	public void updateLayoutConstraint() {
		GraphicalEditPart edit = (GraphicalEditPart) getParent();
		if (edit == null) {
			return;
		}
		// Setting the constraint needs both a parent and a locator; the locator defaults to an
		// ElementLocator on this part.
		if (locator != null) {
			edit.setLayoutConstraint(this, getFigure(), locator);
		}
	}

}
