/*
 * Label edit part for a LabelEditModel that can be hidden. The figure carries the model's hidden
 * flag, and the context menu is headed by a toggle action that hides the label. The parent places
 * the label by an IndexedLabelLocator rather than by its bounds. It shows no edit menu entry, and
 * opening it does nothing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Font;

public class SimpleLabelEditPart extends AbstractLabelEditPart {
    /**
     * One action instance per edit part, reused on every menu build.
     */
    protected final Action toggleAction = new ToggleLabelAction(this, Messages.getString(768), null);

    /**
     * Given to the parent as the layout constraint; while it is null, no constraint is set.
     */
    protected Locator locator = new IndexedLabelLocator(this, 4);

    /**
     * @see AbstractLabelEditPart#createFigure()
     */
    protected IFigure createFigure() {
        BaseLineFigure result;
        result = new BaseLineFigure();
        LabelEditModel model = getLabelEditModel();
        // Unlike the base class, this figure gets no XYLayout, and a missing model font falls back
        // to the preference default.
        result.setHidden(model.isHidden());
        result.setText(getText());
        Font font = model.getFont();
        if (font == null) {
            font = UMLPreferences.getDefault().getDefaultFont();
        }
        result.setFont(font);
        result.setBackgroundColor(model.getBackgroundColor());
        result.setForegroundColor(model.getForegroundColor());
        Point location = model.getLocation();
        if (location != null) {
            result.setLocation(location);
        }
        Dimension dimension = result.getPreferredSize();
        if (dimension != null) {
            result.setSize(dimension);
        }
        return result;
    }

    /**
     * @see AbstractLabelEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installed after the superclass's policies, so it replaces the SnapXYLayoutEditPolicy the
        // base class sets for the layout role.
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new MoveChildrenEditPolicy());
    }

    /**
     * Adds custom actions
     */
    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);
        // A hidden label gets only the inherited entries, without the toggle.
        if (getLabelEditModel().isHidden()) {
            return;
        }
        IContributionItem[] items = menu.getItems();

        // The toggle and then a separator go ahead of the first existing item, so they head the
        // menu. An empty menu just receives them.
        if (items.length > 0) {
            String firstKey = items[0].getId();
            menu.insertBefore(firstKey, getToggleAction());
            menu.insertBefore(firstKey, new Separator());
        } else {
            menu.add(getToggleAction());
            menu.add(new Separator());
        }
    }

    /**
     * Has an empty implementation.
     */
    public void onOpen() {
        // Nothing to do;
    }

    /**
     * @see AbstractLabelEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        // The hidden flag is applied after the base refresh has set the text, font, size and
        // constraint.
        super.refreshVisuals();
        ((BaseLineFigure) getFigure()).setHidden(getLabelEditModel().isHidden());
    }

    /**
     * @see AbstractLabelEditPart#updateConstraint()
     */
    protected void updateConstraint() {
        GraphicalEditPart editPart = (GraphicalEditPart) getParent();
        // With no parent or no locator, no constraint is set.
        if (editPart != null && locator != null) {
            editPart.setLayoutConstraint(this, this.getFigure(), locator);
        }
    }

    protected LabelEditModel getLabelEditModel() {
        return (LabelEditModel) getModel();
    }

    protected Action getToggleAction() {
        return toggleAction;
    }
    
    protected boolean showsEditAction() {
        // Without the edit entry, the base menu adds only the reset font entry.
        return false;
    }

}
