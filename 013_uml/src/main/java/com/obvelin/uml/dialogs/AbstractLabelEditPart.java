/*
 * Base edit part for free-standing text labels backed by a LabelObjectEditModel. It builds a
 * BaseLineFigure from the model's text, font, colours and location. On each refresh it fits the
 * figure to its preferred size, writes that size back to the model and gives the parent the
 * figure's bounds as its layout constraint. Direct editing opens a LabelDirectEditManager over the
 * figure, while opening the part or choosing the edit menu entry calls the model's edit method.
 * Subclasses can change the menu through showsEditAction, the starting edit text through
 * getInitialText, and the constraint through updateConstraint.
 */
package com.obvelin.uml.dialogs;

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
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.graphics.Font;

/**
 * Base editpart for all label edit parts
 * 
 */
public abstract class AbstractLabelEditPart extends ModelEditPart {

    /**
     * Constructor
     */
    public AbstractLabelEditPart() {
        super();
    }

    /**
     * Create and install edit policies
     */
    protected void createEditPolicies() {
        // These are installed before the superclass's policies, so if the superclass fills the
        // same role, its policy replaces these.
        installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,
                new NonResizableEditPolicy());
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new SnapXYLayoutEditPolicy());
        super.createEditPolicies();
    }

    /**
     * Creates the label figure from the model.
     * 
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure() {
        Label result;
        result = new BaseLineFigure();
        result.setLayoutManager(new XYLayout());
        LabelObjectEditModel model = getLabelModel();
        result.setText(getText());
        result.setFont(model.getFont());
        result.setBackgroundColor(model.getBackgroundColor());
        result.setForegroundColor(model.getForegroundColor());
        Point location = model.getLocation();
        if (location != null) {
            result.setLocation(location);
        }
        
        // The preferred size follows from the text and font set above, so the new figure is sized
        // to fit them.
        Dimension dimension = result.getPreferredSize();
        if (dimension != null) {
            result.setSize(dimension);
        }
        return result;
    }

    public String getText() {
        return getLabelModel().getText();
    }

    /**
     * Used to open direct editor
     */
    protected void onDirectEdit() {
        // The figure is cast to Label, which BaseLineFigure is. Because getInitialText returns
        // null here, the manager starts from the label's own text.
        LabelDirectEditManager manager = new LabelDirectEditManager(this,
                TextCellEditor.class, new LabelCellEditorLocator(
                        (org.eclipse.draw2d.Label) getFigure()),
                (org.eclipse.draw2d.Label) getFigure(), getInitialText());
        manager.show();
    }

    /**
     * Null makes the edit manager fall back to the figure's current text, and subclasses may
     * return other starting text.
     */
    protected String getInitialText() {
        return null;
    }

    /**
     * Adds custom actions
     */
    public void buildContextMenu(IMenuManager menu) {

        // Add standard actions
        super.buildContextMenu(menu);

        Action action = null;

        // Add actions only if property is true
        if (showsEditAction()) {
            // Messages.getString(355) supplies both the entry's text and its tooltip.
            action = new EditLabelAction(this, Messages.getString(355), null);
            action.setToolTipText(Messages.getString(355));
            menu.add(action);
            menu.add(new Separator());
        }
        // The reset font entry is added whether or not the edit entry is. insertBefore needs an
        // item with id "group.show" to be in the menu already.
        action = new ResetFontAction(this, Messages.getString(1040), null);
        menu.insertBefore("group.show", action);
    }
    
    /**
     * Returns whether to have edit action or not.
     * @return boolean
     */
    protected boolean showsEditAction() {
        return true;
    }

    /**
     * Used to open editor
     */
    public void onOpen() {
        // Opening the part runs the same model edit as the edit menu entry, through applyEdit.
        applyEdit();
    }

    public void applyEdit() {
        getLabelModel().edit();
    }

    public void resetFont() {
        // Hands the model and the preference default font to FontUtil.resetFont.
        FontUtil.resetFont((GraphicalEditModel) getModel(), UMLPreferences
                .getDefault().getDefaultFont());
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        LabelObjectEditModel model = getLabelModel();
        Label label = (Label) getFigure();
        label.setText(getText());
        Font font = model.getFont();
        // A model without a font is drawn with the preference default font.
        if (font == null) {
            font = UMLPreferences.getDefault().getDefaultFont();
        }
        label.setFont(font);
        // The size is taken after the text and font are set, so the label grows or shrinks to fit
        // them; longer text gives a wider size.
        Dimension size = label.getPreferredSize();
        label.setSize(size);
        label.setFont(font);

        label.setBackgroundColor(model.getBackgroundColor());
        label.setForegroundColor(model.getForegroundColor());
        // The copied bounds are used both for the model's size and for FigureUtil.updateBounds.
        Rectangle bounds = label.getBounds().getCopy();
        // The fitted size is written back, so the model keeps the size the label actually needs.
        model.setSize(bounds.getSize());
        FigureUtil.updateBounds(label, bounds);
        // This runs last, after the bounds are updated, so the parent's constraint uses the final
        // bounds.
        updateConstraint();
    }

    /**
     * SimpleLabelEditPart overrides this to pass a locator instead of bounds.
     */
    protected void updateConstraint() {
        // The constraint is the label's own current bounds. A part without a parent sets nothing.
        GraphicalEditPart editPart = (GraphicalEditPart) getParent();
        if (editPart != null) {
            editPart.setLayoutConstraint(this, this.getFigure(), this
                    .getFigure().getBounds().getCopy());
        }
    }

    /**
     * The model must be a LabelObjectEditModel.
     */
    protected LabelObjectEditModel getLabelModel() {
        return (LabelObjectEditModel) getModel();
    }
}
