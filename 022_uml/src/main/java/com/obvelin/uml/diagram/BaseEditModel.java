/*
 * Models one end of a wire. Colours come from the parent wire, the anchor type is shared with the
 * containing wire, and a chop-box end works out its own location from the two connected figures.
 * The anchor type and visible flag are EMF features 31 and 32, and every accessor, reflective
 * method and notification here must use those same ids.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ConnectorLocator;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.Color;

public abstract class BaseEditModel extends DelegatingSchemaEditModel implements WireEndEditModel {
	
	/**
	 * Stored when setAnchorType gets null, and the value that eIsSet and eUnset compare against.
	 */
	public static final AnchorType	DEFAULT_ANCHOR_TYPE	= AnchorType.CHOP_BOX_LITERAL;

	public AnchorType	   anchorType	       = DEFAULT_ANCHOR_TYPE;
	
	public static final boolean	DEFAULT_VISIBLE	= false;
	
	/**
	 * Chooses the label anchor: true anchors labels to FIRST_PART and false to LAST_PART.
	 */
	public boolean visible = DEFAULT_VISIBLE;
	
	/**
	 * With a parent, both colours come from that parent, so an end matches its wire; only an end
	 * with no parent uses ColorDefaults.
	 */
	@Override
	public Color getBackgroundColor() {
		if(this.getParent()!=null){
			return this.getParent().getBackgroundColor();
		}
		return ColorDefaults.getBackgroundColor(this);
	}
	@Override
	public Color getForegroundColor() {
		if(this.getParent()!=null){
			return this.getParent().getForegroundColor();
		}
		return ColorDefaults.getForegroundColor(this);
	}

	public void refreshLocation() {
	}
	
	public void setPoints(PointList points) {
		
	}
	
	/**
	 * Despite its name, returns the opposite end of the parent wire: the target end when this is
	 * the source end, otherwise the source end, and null when there is no parent.
	 */
	public WireEndEditModel getWire() {
		WireEditModel wire = (WireEditModel) getParent();
		if (wire == null)
			return null;
		return wire.getSourceEnd() == this ? wire.getTargetEnd() : wire
				.getSourceEnd();
	}

	@Override
	public void setCenter(Point location) {
		super.setCenter(location);
		GraphicalEditModel parent = getParent();
		if (parent != null) {
			parent.unlock();
		}
	}
	
	/**
	 * For chop-box ends whose wire has both figures, the location is the point RectangleHelper
	 * finds between this end's figure bounds and the other figure's centre. That point is shifted
	 * by the negated top-left so it is relative to the figure: a point at 150,118 on bounds at
	 * 100,100 becomes 50,18. It is stored with setLocationDirect before it is returned; other
	 * cases use the inherited location.
	 */
	@Override
	public Point getLocation2(){
		if(getAnchorType()==AnchorType.CHOP_BOX_LITERAL){
			WireEditModel parent = (WireEditModel) getParent();
			if(parent!=null){
				GraphicalEditModel source = parent.getSource();
				GraphicalEditModel target = parent.getTarget();
				if(source!=null && target!=null){
					WireEndEditModel  sourceEnd = parent.getSourceEnd();
					WireEndEditModel  targetEnd = parent.getTargetEnd();
					Point result = null;
					if(this == sourceEnd){
						Rectangle bounds = source.getFigureBounds();
						result = RectangleHelper.getIntersect(bounds, target.getFigureBounds().getCenter()).getTranslated(bounds.getTopLeft().negate());
					}else if (this == targetEnd){
						Rectangle bounds = target.getFigureBounds();
						result = RectangleHelper.getIntersect(bounds, source.getFigureBounds().getCenter()).getTranslated(bounds.getTopLeft().negate());
					}
					this.setLocationDirect(result);
					return result;
				}
			}
		}
		return super.getLocation2();
	}
	
	/**
	 * The returned locator hands back the given location unchanged and ignores the wire figure and
	 * the index.
	 */
	public ConnectorLocator getLocator() {
		return new ConnectorLocator(){
			public Point locate(Point location, IFigure wireFigure, int index) {
				return location;
			}
			
		};
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_END_EDIT_MODEL;
	}

	/**
	 * The containing wire's anchor type wins unless it is AUTOMATIC. In that case this end's own
	 * value is written into the container, so a read can change the wire. With no container, the
	 * local field is returned.
	 */
	public AnchorType getAnchorType() {
		if (eContainer() != null) {
			WireEditModelImpl creation = (WireEditModelImpl) eContainer();
			AnchorType anchor = creation
					.getAnchorType();
			if (anchor != AnchorType.AUTOMATIC_LITERAL)
				return anchor;
			else
				creation
						.setAnchorType(anchorType);
		}
		return anchorType;
	}

	public void setAnchorType(AnchorType newValue) {
		if (eContainer() != null) {
			WireEditModelImpl creation = (WireEditModelImpl) eContainer();
			creation.setAnchorType(newValue);
		}
		AnchorType oldValue = anchorType;
		// A null value becomes CHOP_BOX through DEFAULT_ANCHOR_TYPE, and the notification carries
		// this normalised value under feature id 31.
		anchorType = (newValue == null ? DEFAULT_ANCHOR_TYPE : newValue);
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldValue, anchorType));
	}

	public boolean isVisible() { 
		return visible;
	}

	public void setVisible(boolean newValue) {
		boolean oldValue = visible;
		visible = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldValue, visible));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				return getAnchorType();
			case 32:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setAnchorType((AnchorType) newValue);
				return;
			case 32:
				setVisible(((Boolean) newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 32:
				setVisible(DEFAULT_VISIBLE);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Only the local fields are compared with their defaults, so an anchor type inherited from the
	 * container does not count as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 32:
				return visible != DEFAULT_VISIBLE;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anchorKind: ");
		result.append(anchorType);
		result.append(", attachSource: ");
		result.append(visible);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Builds the label with the controller's factory, anchors it by the visible flag in the same
	 * way as updateLabelAnchor, and adds it as a child before returning it.
	 */
	public LabelEditModel createLabel() {
		LabelEditModel label = getController().getEditModelFactory().createLabel();
		label
			.setAnchorType(isVisible()?LabelAnchorType.FIRST_PART : LabelAnchorType.LAST_PART);
		addChild(label);
		return label;
	}

	/**
	 * Applies the same visible-flag rule to an existing label; a null label is ignored.
	 */
	public void updateLabelAnchor(LabelEditModel lem) {
		if (lem != null){
			lem.setAnchorType(isVisible()?LabelAnchorType.FIRST_PART : LabelAnchorType.LAST_PART);
		}
	}

}
