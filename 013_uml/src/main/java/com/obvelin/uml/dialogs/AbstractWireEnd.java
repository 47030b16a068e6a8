/*
 * Models one end of a wire in the diagram edit model, relying on the wire that holds it for
 * colours, the opposite end and label placement. The anchor type is shared with the containing
 * WireConnectionRouter. Reading it may copy this end's own value into the router, and writing it
 * updates the router before the local field. For chop-box anchors the location is recomputed on
 * each read from the bounds of the wire's source and target nodes rather than taken from storage.
 * The attachSource flag decides whether labels made here are anchored at the source or the target.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.Color;

public abstract class AbstractWireEnd extends EditModelElement implements WireEndEditModel {

    protected AbstractWireEnd() {
        super();
    }

    public void reset() {
    }

    public void updatePoints(PointList pointList) {
    }

    /**
     * Uses the parent's colour so the end matches its wire; only a detached end falls back to
     * ColorDefaults, and the background colour follows the same rule.
     */
    public Color getForegroundColor() {
        return parent() != null ? parent().getForegroundColor() : ColorDefaults
                .getForegroundColor(this);
    }

    public Color getBackgroundColor() {
        return parent() != null ? parent().getBackgroundColor() : ColorDefaults
                .getBackgroundColor(this);
    }

    /**
     * Compares by identity: returns the target end when this is the wire's source end and the
     * source end in every other case, or null when there is no parent wire.
     */
    public WireEndEditModel getOtherEnd() {
        WireEditModel wire = (WireEditModel) parent();
        if (wire == null) {
            return null;
        }
        if (wire.getSourceEnd() == this) {
            return wire.getTargetEnd();
        }
        return wire.getSourceEnd();
    }

    /**
     * The parent is refreshed only after the superclass has stored the point, so the refresh sees
     * the new location; a detached end just stores it.
     */
    public void setLocation(Point point) {
        super.setLocation(point);
        GraphicalEditModel top = parent();
        if (top != null) {
            top.refresh();
        }
    }

    /**
     * With a chop-box anchor, a parent wire and both nodes present, the point is derived from the
     * node bounds, cached through updateLocation and returned; any other anchor type, or a missing
     * wire or node, yields the stored location from the superclass.
     */
    public Point getLocation() {
        if (getAnchorType() == AnchorType.CHOP_BOX_LITERAL) {
            WireEditModel wire = (WireEditModel) parent();
            if (wire != null) {
                GraphicalEditModel source = wire.getSource();
                GraphicalEditModel target = wire.getTarget();
                if (source != null && target != null) {
                    WireEndEditModel sourceEnd = wire.getSourceEnd();
                    WireEndEditModel targetEnd = wire.getTargetEnd();
                    Point point = null;
                    // Where the line towards the opposite center leaves this end's bounds,
                    // relative to the bounds' top-left corner
                    if (this == sourceEnd) {
                        Rectangle bounds = source.getBounds();
                        // Translating by the negated top-left makes the point relative to the
                        // node: an intersection at (110, 45) on bounds whose top-left is (10, 20)
                        // becomes (100, 25).
                        point = RectangleHelper.getIntersect(bounds, target
                                .getBounds().getCenter()).getTranslated(
                                bounds.getTopLeft().negate());
                    } else if (this == targetEnd) {
                        Rectangle bounds = target.getBounds();
                        point = RectangleHelper.getIntersect(bounds, source
                                .getBounds().getCenter()).getTranslated(
                                bounds.getTopLeft().negate());
                    }
                    updateLocation(point);
                    return point;
                }
            }
        }
        return super.getLocation();
    }

    /**
     * Builds a new locator on every call; that locator returns the proposed point unchanged.
     */
    public ConnectorLocator getConnectorLocator() {
        return new WireEndConnectorLocator(this);
    }

    protected EClass eStaticClass() {
        return EditmodelPackage.Literals.WIRE_END_EDIT_MODEL;
    }

    /**
     * Chop box replaces a null argument to setAnchorType, is what eUnset restores, and is the
     * baseline eIsSet compares against.
     */
    protected static final AnchorType DEFAULT_ANCHOR_TYPE = AnchorType.CHOP_BOX_LITERAL;

    protected AnchorType anchorType = DEFAULT_ANCHOR_TYPE;

    /**
     * A containing router whose anchor type is not AUTOMATIC_LITERAL overrides this end's field.
     * When the router reports automatic, this end's own value is written into the router before
     * being returned, so a plain read can change the router.
     */
    public AnchorType getAnchorType() {
        if (eContainer() != null) {
            WireConnectionRouter wire = (WireConnectionRouter) eContainer();
            AnchorType anchorType = wire.getAnchorType();
            if (anchorType != AnchorType.AUTOMATIC_LITERAL) {
                return anchorType;
            }
            wire.setAnchorType(this.anchorType);
        }
        return this.anchorType;
    }

    /**
     * Passes the raw value, null included, to the router first, then stores it locally with null
     * replaced by chop box and notifies under feature ID 31, the ID eGet maps to the anchor type.
     */
    public void setAnchorType(AnchorType newAnchorType) {
        if (eContainer() != null) {
            ((WireConnectionRouter) eContainer())
                    .setAnchorType(newAnchorType);
        }
        AnchorType oldAnchorType = anchorType;
        anchorType = newAnchorType == null ? DEFAULT_ANCHOR_TYPE : newAnchorType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 31, oldAnchorType,
                    anchorType));
    }

    protected static final boolean DEFAULT_ATTACH_SOURCE = false;

    protected boolean attachSource = DEFAULT_ATTACH_SOURCE;

    public boolean isAttachSource() {
        return attachSource;
    }

    /**
     * Changing the flag does not re-anchor labels already created; applyLabelAnchor applies the
     * current flag to an existing label.
     */
    public void setAttachSource(boolean newAttachSource) {
        boolean oldAttachSource = attachSource;
        attachSource = newAttachSource;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 32,
                    oldAttachSource, attachSource));
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 31:
                // Goes through getAnchorType, so the value reported may be the router's rather
                // than this end's own field.
                return getAnchorType();
            case 32:
                return isAttachSource() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 31:
                setAnchorType((AnchorType) newValue);
                return;
            case 32:
                setAttachSource(((Boolean) newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 31:
                setAnchorType(DEFAULT_ANCHOR_TYPE);
                return;
            case 32:
                setAttachSource(DEFAULT_ATTACH_SOURCE);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 31:
                // Checks only the local field, so it can report unset while getAnchorType returns
                // a different value taken from the router.
                return anchorType != DEFAULT_ANCHOR_TYPE;
            case 32:
                return attachSource != DEFAULT_ATTACH_SOURCE;
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (anchorKind: ");
        result.append(anchorType);
        result.append(", attachSource: ");
        result.append(attachSource);
        result.append(')');
        return result.toString();
    }

    /**
     * Creates the label through the root's factory, anchors it at the source when attachSource is
     * true and at the target otherwise, and adds it to this end before returning it.
     */
    protected LabelEditModel createLabel() {
        LabelEditModel label = getRoot().getFactory().createLabelEditModel();
        label.setLabelAnchorType(isAttachSource() ? LabelAnchorType.SOURCE_LITERAL
                : LabelAnchorType.TARGET_LITERAL);
        addLabel(label);
        return label;
    }

    protected void applyLabelAnchor(LabelEditModel label) {
        // A null label is ignored.
        if (label != null) {
            label.setLabelAnchorType(isAttachSource() ? LabelAnchorType.SOURCE_LITERAL
                    : LabelAnchorType.TARGET_LITERAL);
        }
    }
}
