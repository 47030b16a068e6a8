/*
 * Holds the edit-model state of one diagram wire between a source and a target graphical element,
 * and the behavior that keeps that wire attached, routed and labelled. The wire keeps its own end
 * objects (WireEndEditModel children) whose locations are stored relative to their element;
 * attachSource/attachTarget and detachSource/detachTarget add or remove the wire in the elements'
 * wire lists. A route calculator is created on first use from the enclosing schema's session and
 * then answers every connect and route query. Changes are reported as EMF notifications under
 * feature IDs 31–41, when listeners exist, and many setters also fire named property changes. Two
 * wires can be linked through sourceWire/targetWire, which are kept as inverse references of each
 * other, and a wire whose source and target are the same element gets Manhattan routing and
 * separated ends in connectEnds and adjustEnds.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelAnchorType;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireBendpoint;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.widgets.Display;

public class WireConnectionRouter extends EditModelElement implements WireEditModel {

	/**
	 * adjustEnds stores the type in use before a loop here; routerTypeSaved tells whether one is
	 * saved.
	 */
	protected RouterType savedRouterType = RouterType.DEFAULT_LITERAL;
	private boolean routerTypeSaved = false;

	/**
	 * Distance, in the element's coordinates, by which adjustEnds pushes each of two coinciding
	 * loop ends away from their shared point.
	 */
	private static final int BEND_OFFSET = 30;

	/**
	 * Field initializers run after super() and before this body, so routerType is still
	 * DEFAULT_ROUTER_TYPE when it is replaced here by the literal RouterType.get(1) returns; if
	 * that literal is the default, setRouterType returns early and fires nothing.
	 */
	protected WireConnectionRouter() {
		super();
		setRouterType(RouterType.get(1));
	}

	@Override
	public void refreshEnds() {
		// Refresh is handed to both connected elements, and only when both elements and both ends
		// exist; a half-connected wire is left as it is.
		GraphicalEditModel sourceModel = getSourceModel();
		GraphicalEditModel targetModel = getTargetModel();
		if (sourceModel == null || targetModel == null)
			return;
		if (getSourceEnd() == null || getTargetEnd() == null)
			return;
		sourceModel.refreshEnds();
		targetModel.refreshEnds();
	}

	@Override
	public void dispose() {
		// The onDisposing hook runs while the wire is still fully set up, before the inherited
		// dispose tears it down; setContext calls the same hook.
		onDisposing();
		super.dispose();
	}

	/**
	 * Empty hook for subclasses; it is called from both dispose and setContext, so an override
	 * must tolerate being run more than once.
	 */
	protected void onDisposing() {
	}

	public void setLabelText(String text) {
		// The label is created only on the first call: it comes from the controller's factory,
		// becomes a child of this wire and gets the DEFAULT anchor, and later calls only change
		// its text.
		if (label == null) {
			setLabel(getController().getEditModelFactory().createWireLabel());
			addChild(label);
			label.setLabelAnchor(LabelAnchorType.DEFAULT);
		}
		label.setText(text);
	}

	public void updateLabelLocation(PointList points) {
		// A missing or hidden label is not repositioned, so its stored location stays whatever it
		// was last set to.
		if (label == null || !label.isVisible())
			return;
		LabelAnchorType.updateLocation(label, points);
	}

	public void showLabel() {
		if (label == null)
			return;
		boolean visible = label.isVisible();
		label.setVisible(true);
		if (!visible)
			label.dispose();
	}

	/**
	 * Returns one of the attached diagram elements.
	 * 
	 * @return The diagram element which is attached to this router. If not
	 *         attached, returns null.
	 */
	@Override
	public GraphicalEditModel getConnectedEditModel() {
		// Reads the fields directly without proxy resolution and prefers the source element; the
		// target is consulted only when no source is set.
		if (sourceModel != null)
			return sourceModel.getConnectedEditModel();
		if (targetModel != null)
			return targetModel.getConnectedEditModel();
		return null;
	}

	protected void placeLabelAlong(LabelEditModel label, Point line0, Point line1) {
		// Places the label centre on the segment line0→line1 at fraction getPosition() of its
		// length, then moves it sideways by getOffset() along the segment's perpendicular and
		// shifts it by half the label size to get its top-left corner.
		Dimension ld = label.getSize();

		double distRatio = label.getOffset();
		double along = label.getPosition();

		// Example: line0 (0,0), line1 (100,0), position 0.5, offset 10, label 20x10 gives delta
		// (100,0), a point on the line at (50,0), a perpendicular (0,-100) scaled to length 10 as
		// (0,-10), and a location of (40,-15) that the clamp below turns into (40,0).
		Point delta = line1.getTranslated(line0.getNegated());
		Point newLine1 = line0.getTranslated(delta.getScaled(along));
		// Transposing swaps x and y, and negating the new y gives a vector at right angles to the
		// segment with the same length, which the next line rescales to exactly the offset
		// distance.
		Point line = delta.getTransposed().scale(1, -1);
		line.scale(distRatio / line.getDistance(new Point()));
		Point location = newLine1.translate(line).translate(-ld.width / 2, -ld.height / 2);

		// The label is written only when the computed location differs from its current one; the
		// comparison uses the value before it is clamped at zero.
		if (!location.equals(label.getLocation())) {
			// Do not allow setting negative location values
			if (location.x < 0)
				location.x = 0;
			if (location.y < 0)
				location.y = 0;
			label.setLocation(location);
		}
	}

	@Override
	protected EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_EDIT_MODEL;
	}

	protected static final RouterType DEFAULT_ROUTER_TYPE = RouterType.DEFAULT_LITERAL;

	protected RouterType routerType = DEFAULT_ROUTER_TYPE;

	public RouterType getRouterType() {
		return routerType;
	}

	@Override
	public void initialize(ModelSession session, IProject project, IProgressMonitor monitor) {
		// A wire without both elements cannot be kept, so it is unhooked from whichever element it
		// has and deleted before any initialization.
		if (getSourceModel() == null || getTargetModel() == null) {
			detachSource();
			detachTarget();
			delete();
			return;
		}

		// For a wire that is not valid, each end location is clamped to its element's size on the
		// upper side only, e.g. an end at (100,20) on an 80x40 element becomes (80,20); both ends
		// must exist at this point.
		if (!isValid()) {
			Dimension blockSize = getSourceModel().getSize();
			Point terminalLocation = getSourceEnd().getLocation();
			if (terminalLocation.x > blockSize.width)
				terminalLocation.x = blockSize.width;
			if (terminalLocation.y > blockSize.height)
				terminalLocation.y = blockSize.height;
			getSourceEnd().setLocation(terminalLocation);

			blockSize = getTargetModel().getSize();
			terminalLocation = getTargetEnd().getLocation();
			if (terminalLocation.x > blockSize.width)
				terminalLocation.x = blockSize.width;
			if (terminalLocation.y > blockSize.height)
				terminalLocation.y = blockSize.height;
			getTargetEnd().setLocation(terminalLocation);
		}

		super.initialize(session, project, monitor);
	}

	public void attachSource() {
		if (getSourceModel() == null)
			return;

		// The element receives getSourceOwner() rather than this, so a subclass can register
		// another wire object in the element's source list.
		getSourceModel().addSourceWire(getSourceOwner());
		refreshView();
	}

	/**
	 * Hook that decides which wire object is added to and removed from the source element's wire
	 * list; attachSource and detachSource both use it, so they stay symmetric.
	 */
	protected WireEditModel getSourceOwner() {
		return this;
	}

	protected WireEditModel getTargetOwner() {
		return this;
	}

	public void attachTarget() {
		if (getTargetModel() == null)
			return;

		getTargetModel().addTargetWire(getTargetOwner());
		refreshView();
	}

	public void detachSource() {
		if (getSourceModel() == null)
			return;

		getSourceModel().removeSourceWire(getSourceOwner());
		// After leaving the source element's list, a WireCleanupTask for this wire is queued on
		// the SWT display thread with asyncExec, so it runs later and not inside this call;
		// detachTarget queues nothing.
		Display.getDefault().asyncExec(new WireCleanupTask(this));
	}

	public void detachTarget() {
		if (getTargetModel() == null)
			return;

		getTargetModel().removeTargetWire(getTargetOwner());
	}

	@Override
	public boolean canConnect(GraphicalEditModel element) {
		return checkConnection(element);
	}

	public boolean checkConnection(GraphicalEditModel element) {
		// The calculator is created once, from the schema of the first element checked, and is
		// reused by canRoute, validateRoute and resetRoute afterwards.
		if (routeCalculator == null) {
			SchemaEditModel schema = getSchemaModel(element);
			if (schema == null)
				return false;

			routeCalculator = schema.getController().getSession().createRouteCalculator(this, null, schema.getRoutingContext());
		}

		// With no enclosing schema found, checkConnection answers false, whereas canRoute answers
		// true in the same situation.
		return ((RouteCalculator) routeCalculator).accepts(element);
	}

	public void resetRoute() {
		if (routeCalculator != null)
			((RouteCalculator) routeCalculator).reset();
		refreshView();
	}

	public void addBendpoint(int index, WireBendpoint point) {
		getBendpoints().add(index, point);
		// The event carries no old or new value, so listeners learn only that the bendpoint list
		// changed and must reread it.
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void removeBendpoint(int index) {
		getBendpoints().remove(index);
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void setBendpoint(int index, WireBendpoint point) {
		getBendpoints().set(index, point);
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void setBendpoints(Collection points) {
		// getBendpoints() is called first so the list exists; the loop below adds through the
		// field directly and relies on that.
		getBendpoints().clear();
		Iterator it = points.iterator();
		while (it.hasNext())
			bendpoints.add(it.next());
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void setRouterType(RouterType newRouterType) {
		// Identity check: setting the same literal again fires neither the EMF notification nor
		// the property change.
		if (routerType == newRouterType)
			return;
		RouterType oldRouterType = routerType;
		// Null is mapped to DEFAULT_ROUTER_TYPE, so routerType is never null and the getName()
		// calls below are valid.
		routerType = newRouterType == null ? DEFAULT_ROUTER_TYPE : newRouterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldRouterType, routerType));
		// Listeners receive the router type names, not the literals.
		firePropertyChange("Wire.router", oldRouterType.getName(), routerType.getName());
	}

	protected static final AnchorType DEFAULT_ANCHOR_TYPE = AnchorType.FIXED_AT_EDGE_LITERAL;

	protected AnchorType anchorType = DEFAULT_ANCHOR_TYPE;

	public AnchorType getAnchorType() {
		return anchorType;
	}

	public void setAnchorType(AnchorType newAnchorType) {
		// Unlike setRouterType there is no equality check, and no property change is fired, only
		// the EMF notification when listeners exist.
		AnchorType oldAnchorType = anchorType;
		anchorType = newAnchorType == null ? DEFAULT_ANCHOR_TYPE : newAnchorType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldAnchorType, anchorType));
	}

	protected static final boolean DEFAULT_PRIMARY = true;

	protected boolean primary = true;

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean newPrimary) {
		boolean oldPrimary = primary;
		primary = newPrimary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldPrimary, primary));
	}

	protected WireEditModel sourceWire = null;

	public WireEditModel getSourceWire() {
		return sourceWire;
	}

	/**
	 * Changes only this side of the link and adds its notification to the chain (or starts one)
	 * for the caller to dispatch; it does not touch the other wire.
	 */
	public NotificationChain basicSetSourceWire(WireEditModel newSourceWire, NotificationChain msgs) {
		WireEditModel oldSourceWire = sourceWire;
		sourceWire = newSourceWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 40, oldSourceWire, newSourceWire);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSourceWire(WireEditModel newSourceWire) {
		// A real change first unlinks the old wire, whose targetWire (feature 41) pointed here,
		// then links the new wire's targetWire to this, collecting all notifications into one
		// chain that is dispatched once at the end.
		if (newSourceWire != sourceWire) {
			NotificationChain msgs = null;
			if (sourceWire != null)
				msgs = ((InternalEObject) sourceWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
			if (newSourceWire != null)
				msgs = ((InternalEObject) newSourceWire).eInverseAdd(this, 41, WireEditModel.class, msgs);
			msgs = basicSetSourceWire(newSourceWire, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, newSourceWire, newSourceWire));
	}

	protected WireEditModel targetWire = null;

	public WireEditModel getTargetWire() {
		return targetWire;
	}

	public NotificationChain basicSetTargetWire(WireEditModel newTargetWire, NotificationChain msgs) {
		WireEditModel oldTargetWire = targetWire;
		targetWire = newTargetWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 41, oldTargetWire, newTargetWire);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setTargetWire(WireEditModel newTargetWire) {
		if (newTargetWire != targetWire) {
			NotificationChain msgs = null;
			if (targetWire != null)
				msgs = ((InternalEObject) targetWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
			if (newTargetWire != null)
				msgs = ((InternalEObject) newTargetWire).eInverseAdd(this, 40, WireEditModel.class, msgs);
			msgs = basicSetTargetWire(newTargetWire, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, newTargetWire, newTargetWire));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Feature 40 (sourceWire) and 41 (targetWire) are inverse of each other: another wire
		// setting its targetWire to this calls in with 40, so otherEnd becomes this wire's
		// sourceWire after the previous sourceWire's targetWire has been cleared.
		switch (featureID) {
		case 40:
			if (sourceWire != null)
				msgs = ((InternalEObject) sourceWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
			return basicSetSourceWire((WireEditModel) otherEnd, msgs);
		// Mirror of the case above: another wire setting its sourceWire to this makes it this
		// wire's targetWire, after releasing the previous one.
		case 41:
			if (targetWire != null)
				msgs = ((InternalEObject) targetWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
			return basicSetTargetWire((WireEditModel) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 35:
			// Feature 35 is the contained bendpoint list, so a bendpoint leaving this wire is
			// removed from the list without further inverse handling.
			return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
		case 40:
			return basicSetSourceWire(null, msgs);
		case 41:
			return basicSetTargetWire(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 31:
			if (resolve)
				return getSourceModel();
			return basicGetSourceModel();
		case 32:
			if (resolve)
				return getTargetModel();
			return basicGetTargetModel();
		case 33:
			if (resolve)
				return getTargetEnd();
			return basicGetTargetEnd();
		case 34:
			if (resolve)
				return getLabel();
			return basicGetLabel();
		case 35:
			return getBendpoints();
		case 36:
			if (resolve)
				return getSourceEnd();
			return basicGetSourceEnd();
		case 37:
			return getRouterType();
		case 38:
			return getAnchorType();
		case 39:
			// Primitive feature values are returned boxed, as EMF reflective access expects an
			// Object.
			return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return getSourceWire();
		case 41:
			return getTargetWire();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setSourceModel((GraphicalEditModel) newValue);
			return;
		case 32:
			setTargetModel((GraphicalEditModel) newValue);
			return;
		case 33:
			setTargetEnd((WireEndEditModel) newValue);
			return;
		case 34:
			setLabel((WireLabelEditModel) newValue);
			return;
		case 35:
			// Reflective bendpoint assignment replaces the list contents with clear and addAll and
			// fires no "Wire.router.bendpoint" event, unlike setBendpoints.
			getBendpoints().clear();
			getBendpoints().addAll((Collection) newValue);
			return;
		case 36:
			setSourceEnd((WireEndEditModel) newValue);
			return;
		case 37:
			setRouterType((RouterType) newValue);
			return;
		case 38:
			setAnchorType((AnchorType) newValue);
			return;
		case 39:
			setPrimary(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setSourceWire((WireEditModel) newValue);
			return;
		case 41:
			setTargetWire((WireEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 31:
			setSourceModel((GraphicalEditModel) null);
			return;
		case 32:
			setTargetModel((GraphicalEditModel) null);
			return;
		case 33:
			setTargetEnd((WireEndEditModel) null);
			return;
		case 34:
			setLabel((WireLabelEditModel) null);
			return;
		case 35:
			getBendpoints().clear();
			return;
		case 36:
			setSourceEnd((WireEndEditModel) null);
			return;
		case 37:
			// Unsetting restores the declared defaults for the three attribute features, which
			// eIsSet compares against.
			setRouterType(DEFAULT_ROUTER_TYPE);
			return;
		case 38:
			setAnchorType(DEFAULT_ANCHOR_TYPE);
			return;
		case 39:
			setPrimary(DEFAULT_PRIMARY);
			return;
		case 40:
			setSourceWire((WireEditModel) null);
			return;
		case 41:
			setTargetWire((WireEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 31:
			return sourceModel != null;
		case 32:
			return targetModel != null;
		case 33:
			return targetEnd != null;
		case 34:
			return label != null;
		case 35:
			return bendpoints != null && !bendpoints.isEmpty();
		case 36:
			return sourceEnd != null;
		case 37:
			// Compared by identity with the default literal, so a wire holding DEFAULT_ROUTER_TYPE
			// counts as not set and its routerType is treated as unset.
			return routerType != DEFAULT_ROUTER_TYPE;
		case 38:
			return anchorType != DEFAULT_ANCHOR_TYPE;
		case 39:
			return primary != DEFAULT_PRIMARY;
		case 40:
			return sourceWire != null;
		case 41:
			return targetWire != null;
		}
		return super.eIsSet(featureID);
	}

	protected GraphicalEditModel sourceModel = null;

	public GraphicalEditModel getSourceModel() {
		// A proxy reference is resolved on read and the field is replaced by the result; listeners
		// get a RESOLVE notification only when resolution returned a different object.
		if (sourceModel != null && sourceModel.eIsProxy()) {
			InternalEObject oldSourceModel = (InternalEObject) sourceModel;
			sourceModel = (GraphicalEditModel) eResolveProxy(oldSourceModel);
			if (sourceModel != oldSourceModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 31, oldSourceModel, sourceModel));
			}
		}
		return sourceModel;
	}

	/**
	 * Returns the stored reference without proxy resolution, as eGet does when resolve is false.
	 */
	public GraphicalEditModel basicGetSourceModel() {
		return sourceModel;
	}

	/**
	 * No equality check here: onEndChanged, the EMF notification and the "Wire.router.source"
	 * property change run even when the same element is set again, whereas setTargetModel returns
	 * early in that case.
	 */
	public void setSourceModel(GraphicalEditModel newSourceModel) {
		GraphicalEditModel oldSourceModel = sourceModel;
		sourceModel = newSourceModel;
		onEndChanged();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldSourceModel, sourceModel));
		firePropertyChange("Wire.router.source", oldSourceModel, sourceModel);
	}

	@Override
	public void delete() {
		// Both ends are unhooked from their elements' wire lists before the inherited delete runs.
		detachSource();
		detachTarget();
		super.delete();
	}

	protected GraphicalEditModel targetModel = null;

	public GraphicalEditModel getTargetModel() {
		if (targetModel != null && targetModel.eIsProxy()) {
			InternalEObject oldTargetModel = (InternalEObject) targetModel;
			targetModel = (GraphicalEditModel) eResolveProxy(oldTargetModel);
			if (targetModel != oldTargetModel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 32, oldTargetModel, targetModel));
			}
		}
		return targetModel;
	}

	public GraphicalEditModel basicGetTargetModel() {
		return targetModel;
	}

	public void setTargetModel(GraphicalEditModel newTargetModel) {
		// Setting the current target again returns before onEndChanged or any event.
		if (newTargetModel == targetModel)
			return;
		GraphicalEditModel oldTargetModel = targetModel;
		targetModel = newTargetModel;
		onEndChanged();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldTargetModel, targetModel));
		firePropertyChange("Wire.router.target", oldTargetModel, targetModel);
	}

	protected WireEndEditModel targetEnd = null;

	public WireEndEditModel getTargetEnd() {
		if (targetEnd != null && targetEnd.eIsProxy()) {
			InternalEObject oldTargetEnd = (InternalEObject) targetEnd;
			targetEnd = (WireEndEditModel) eResolveProxy(oldTargetEnd);
			if (targetEnd != oldTargetEnd) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 33, oldTargetEnd, targetEnd));
			}
		}
		return targetEnd;
	}

	public WireEndEditModel basicGetTargetEnd() {
		return targetEnd;
	}

	/**
	 * With an automatic anchor type, the wire takes a non-null new end's anchor type before any
	 * other check. Replacing an existing end keeps the existing
	 * child and copies into it the location, the attachment and, if missing, the semantic element.
	 * The passed end is not added.
	 */
	public void setTargetEnd(WireEndEditModel newTargetEnd) {
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newTargetEnd != null)
			setAnchorType(newTargetEnd.getAnchorType());
		WireEndEditModel oldTargetEnd = targetEnd;
		// This return comes after the anchor synchronisation above, so an unchanged end can still
		// alter the wire's anchor type.
		if (targetEnd == newTargetEnd)
			return;
		if (targetEnd == null) {
			targetEnd = newTargetEnd;
			addChild(newTargetEnd);
		} else if (newTargetEnd == null) {
			removeChild(targetEnd);
			targetEnd = newTargetEnd;
		} else {
			// The replacement case keeps the existing child; the notification below then reports
			// the same object as old and new value.
			if (targetEnd.getSemanticElement() == null)
				targetEnd.setSemanticElement(newTargetEnd.getSemanticElement());
			targetEnd.setLocation(newTargetEnd.getLocation());
			targetEnd.setAttachment(newTargetEnd.getAttachment());
		}

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldTargetEnd, targetEnd));
		// The terminal change carries the end now held by the wire, which is null after removal
		// and the kept child after a replacement.
		fireTerminalChange("Wire.router.target.terminal", targetEnd);
	}

	protected WireLabelEditModel label = null;

	public WireLabelEditModel getLabel() {
		if (label != null && label.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject) label;
			label = (WireLabelEditModel) eResolveProxy(oldLabel);
			if (label != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 34, oldLabel, label));
			}
		}
		return label;
	}

	public WireLabelEditModel basicGetLabel() {
		return label;
	}

	public void setLabel(WireLabelEditModel newLabel) {
		WireLabelEditModel oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldLabel, label));
	}

	protected EList bendpoints = null;

	public EList getBendpoints() {
		if (bendpoints == null) {
			// The list is created on first access and owns its WireBendpoint items under feature
			// 35, so every access path must go through getBendpoints().
			bendpoints = new EObjectContainmentEList(WireBendpoint.class, this, 35);
		}
		return bendpoints;
	}

	protected WireEndEditModel sourceEnd = null;

	public WireEndEditModel getSourceEnd() {
		if (sourceEnd != null && sourceEnd.eIsProxy()) {
			InternalEObject oldSourceEnd = (InternalEObject) sourceEnd;
			sourceEnd = (WireEndEditModel) eResolveProxy(oldSourceEnd);
			if (sourceEnd != oldSourceEnd) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 36, oldSourceEnd, sourceEnd));
			}
		}
		return sourceEnd;
	}

	public WireEndEditModel basicGetSourceEnd() {
		return sourceEnd;
	}

	public void setSourceEnd(WireEndEditModel newSourceEnd) {
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newSourceEnd != null)
			setAnchorType(newSourceEnd.getAnchorType());
		WireEndEditModel oldSourceEnd = sourceEnd;
		if (sourceEnd == newSourceEnd)
			return;
		// The incoming end is marked as a source end before it is attached or its values are
		// copied; setTargetEnd makes no matching call.
		if (newSourceEnd != null)
			newSourceEnd.setSource(true);
		if (sourceEnd == null) {
			sourceEnd = newSourceEnd;
			addChild(newSourceEnd);
		} else if (newSourceEnd == null) {
			removeChild(sourceEnd);
			sourceEnd = newSourceEnd;
		} else {
			if (sourceEnd.getSemanticElement() == null)
				sourceEnd.setSemanticElement(newSourceEnd.getSemanticElement());
			sourceEnd.setLocation(newSourceEnd.getLocation());
			sourceEnd.setAttachment(newSourceEnd.getAttachment());
		}

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldSourceEnd, sourceEnd));
		fireTerminalChange("Wire.router.source.terminal", sourceEnd);
	}

	@Override
	public void applyTransform(IndexedValue trans) {
		// Each existing end is transformed before the wire itself, and a missing end is skipped.
		if (targetEnd != null) {
			targetEnd.applyTransform(trans);
		}
		if (sourceEnd != null) {
			sourceEnd.applyTransform(trans);
		}
		super.applyTransform(trans);
	}

	/**
	 * Moves the source endpoint of this connection router to the given
	 * relative position on its model element.
	 */
	public void moveSourceEnd(float sourceOffsetX, float sourceOffsetY) {
		// Requires an existing source end; the event reuses the "Wire.router.source" name of
		// setSourceModel, with null as old value and the end as new value.
		sourceEnd.setRelativeLocation(sourceOffsetX, sourceOffsetY);
		firePropertyChange("Wire.router.source", null, sourceEnd);
	}

	/**
	 * Moves the target endpoint of this connection router to the given
	 * relative position on its model element.
	 */
	public void moveTargetEnd(float targetOffsetX, float targetOffsetY) {
		targetEnd.setRelativeLocation(targetOffsetX, targetOffsetY);
		firePropertyChange("Wire.router.target", null, targetEnd);
	}

	/**
	 * @param sourceElement
	 *            The element for which we are looking for the associated
	 *            schema.
	 * @return The element itself if it is a schema, else the schema that
	 *         contains it.
	 */
	protected SchemaEditModel getSchemaModel(GraphicalEditModel sourceElement) {
		SchemaEditModel schemaModel = null;

		// Requires a non-null element; the result is null when the element is not a schema and has
		// no schema ancestor.
		if (sourceElement instanceof SchemaEditModel)
			schemaModel = (SchemaEditModel) sourceElement;
		else
			schemaModel = (SchemaEditModel) sourceElement.getAncestor(SchemaEditModel.class);

		return schemaModel;
	}

	@Override
	public Object getFirstElement() {
		Object result = super.getFirstElement();
		if (result != null)
			return result;
		// Falls back to the first entry of getModelElements() only when the inherited lookup found
		// nothing; an empty list gives null.
		List l = getModelElements();
		if (l.size() > 0) {
			return l.get(0);
		}
		return null;
	}

	protected EditContext getSchemaContext(GraphicalEditModel sourceElement) {
		SchemaEditModel schemaModel = null;
		if (sourceElement instanceof SchemaEditModel) {
			schemaModel = (SchemaEditModel) sourceElement;
		} else {
			schemaModel = (SchemaEditModel) sourceElement.getAncestor(SchemaEditModel.class);
		}
		// No schema means no controller, so null is returned instead of an EditContext.
		if (schemaModel == null)
			return null;
		return schemaModel.getController();
	}

	public boolean canRoute(GraphicalEditModel e1, GraphicalEditModel e2) {
		if (routeCalculator == null) {
			// The schema of e1 is tried first and that of e2 only if e1 has none.
			SchemaEditModel schemaModel = getSchemaModel(e1);
			if (schemaModel == null)
				schemaModel = getSchemaModel(e2);
			// Without any schema no calculator is created and routing is allowed.
			if (schemaModel == null)
				return true;

			routeCalculator = schemaModel.getController().getSession().createRouteCalculator(this, null, schemaModel.getRoutingContext());
		}

		return ((RouteCalculator) routeCalculator).canRoute(e1, e2);
	}

	public boolean validateRoute(GraphicalEditModel e1, GraphicalEditModel e2) {
		// Before a calculator exists every route counts as valid.
		if (routeCalculator == null)
			return true;
		return ((RouteCalculator) routeCalculator).validateRoute(e1, e2);
	}

	protected void onEndChanged() {

	}

	public boolean hasDistinctEnds() {
		// Identity comparison: a loop to the same element, or a wire with neither element set, has
		// no distinct ends.
		if (getSourceModel() == getTargetModel())
			return false;
		return true;
	}

	public GraphicalEditModel getOtherEnd(GraphicalEditModel block, boolean validate) {
		// Starts from the end opposite to block; for a wire A→B, block A gives B and any other
		// block gives A.
		GraphicalEditModel result = getSourceModel();
		if (result == block)
			result = getTargetModel();
		// With validate set, the element picked above must be non-null and valid before a linked
		// wire is consulted.
		if (!validate || result.isValid()) {
			WireEditModel other = getSourceWire();
			if (other == null)
				other = getTargetWire();
			// A linked wire, sourceWire preferred over targetWire, overrides the answer: its
			// source element is returned, or its target element when it has no source.
			if (other != null) {
				if (!validate || other.isValid()) {
					result = other.getSourceModel();
					if (result == null)
						result = other.getTargetModel();
				}
			}
		}
		return result;
	}

	public void connectEnds() {
		GraphicalEditModel source = getSourceModel();
		GraphicalEditModel destination = getTargetModel();

		Rectangle bounds = source.getBounds();
		// The source point comes from RectangleHelper.getIntersect on the source bounds toward the
		// destination's top-left corner, and is then made relative by subtracting the source
		// location, e.g. an absolute (110,30) on a source at (10,10) becomes (100,20).
		Point sourcePoint = RectangleHelper.getIntersect(bounds, destination.getBounds().getLocation());
		// The target end starts at its element's origin, (0,0) in relative coordinates.
		Point targetPoint = new Point(0, 0);

		// Make them relative to the source

		sourcePoint.translate(bounds.getLocation().negate());

		EditModelFactory2 factory = getController().getEditModelFactory();
		ModelSession session = getController().getSession();
		WireEndEditModel sourceTerminal = getSourceEnd();
		// Ends are created only when missing, so existing ends keep their locations; each location
		// is set after setSourceEnd/setTargetEnd has attached the new end to the wire.
		if (sourceTerminal == null) {
			sourceTerminal = factory.createWireEnd(this);
			sourceTerminal.initialize(session, project, UMLPlugin.progressMonitor);
			setSourceEnd(sourceTerminal);
			sourceTerminal.setLocation(sourcePoint);
		}

		WireEndEditModel targetTerminal = getTargetEnd();
		if (targetTerminal == null) {
			targetTerminal = factory.createWireEnd(this);
			targetTerminal.initialize(session, project, UMLPlugin.progressMonitor);
			setTargetEnd(targetTerminal);
			targetTerminal.setLocation(targetPoint);
		}

		// Default routing type is manhattan for loops
		if (source == destination) {
			// Different anchor offsets, (0,10) and (10,0), keep the two ends of a loop from
			// starting at the same point.
			sourceTerminal.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			sourceTerminal.setAnchorOffset(0, 10);
			targetTerminal.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			targetTerminal.setAnchorOffset(10, 0);
			setRouterType(RouterType.MANHATTAN_LITERAL);
		}

		// The wire is registered with both elements only after both ends exist, then
		// setContext(null) runs onDisposing and resets the label anchor.
		attachSource();
		attachTarget();

		// clear the context
		setContext((GraphicalEditModel) null);
	}

	@Override
	public void setContext(GraphicalEditModel context) {
		// Runs the onDisposing hook and puts an existing label back on the DEFAULT anchor before
		// the inherited context change.
		onDisposing();
		WireLabelEditModel label = getLabel();
		if (label != null) {
			label.setLabelAnchor(LabelAnchorType.DEFAULT);
		}
		super.setContext(context);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without its attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionRouterKind: "); //$NON-NLS-1$
		result.append(routerType);
		result.append(", anchorType: "); //$NON-NLS-1$
		result.append(anchorType);
		result.append(", primary: "); //$NON-NLS-1$
		result.append(primary);
		result.append(')');
		return result.toString();
	}

	/**
	 * This method will readjust the source and target endpoints if necessary.
	 * For a wire that starts and ends at the same element, coinciding
	 * endpoints are moved apart.
	 */
	protected void adjustEnds() {
		boolean adjusted = false;

		// Uses the fields directly and requires both ends to exist; source and target being the
		// same object counts as a loop.
		if (sourceModel == targetModel) {
			// Only the first loop call saves the current router type and forces Manhattan routing
			// with edge-fixed anchors; later calls leave the saved value alone.
			adjusted = !routerTypeSaved;
			if (adjusted) {
				savedRouterType = getRouterType();
				routerTypeSaved = true;
				setRouterType(RouterType.MANHATTAN_LITERAL);
				setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			Point sourceLocation = sourceEnd.getLocation();
			Point targetLocation = targetEnd.getLocation();
			// Coinciding ends are spread along the side getSide reports: codes 1 and 4 move them
			// apart in x, codes 8 and 16 in y, and any other code leaves both points equal.
			if (sourceLocation.equals(targetLocation)) {
				Dimension size = sourceModel.getSize();
				Rectangle modelBounds = new Rectangle(0, 0, size.width, size.height);
				Point p1 = sourceLocation;
				Point p2 = sourceLocation.getCopy();
				// Example: size 100x60 with both ends at (50,0) and side code 1 or 4 gives p1
				// (20,0) and p2 (80,0); at x 90 p2 would be 120 and is clamped to 100.
				switch (RectangleHelper.getSide(modelBounds, sourceLocation)) {
				case 1:
				case 4:
					p1.x -= BEND_OFFSET;
					if (p1.x < 0)
						p1.x = 0;
					p2.x += BEND_OFFSET;
					// The check is against size - 1 but the clamp writes the full size, so a
					// pushed end may sit exactly on the far edge.
					if (p2.x > size.width - 1)
						p2.x = size.width;
					break;
				case 8:
				case 16:
					p1.y -= BEND_OFFSET;
					if (p1.y < 0)
						p1.y = 0;
					p2.y += BEND_OFFSET;
					if (p2.y > size.height - 1)
						p2.y = size.height;
					break;
				}
				// Each end is detached and re-attached after its move so its element re-registers
				// the wire; each detachSource also queues another cleanup task.
				sourceEnd.setLocation(p1);
				detachSource();
				attachSource();
				targetEnd.setLocation(p2);
				detachTarget();
				attachTarget();
			}
		} else {
			// Once the wire stops being a loop, the router type saved on the first loop call is
			// restored and the saved state is cleared.
			adjusted = routerTypeSaved;
			if (adjusted) {
				setRouterType(savedRouterType);
				savedRouterType = RouterType.DEFAULT_LITERAL;
				routerTypeSaved = false;
			}
		}
		// Ends are invalidated only when the router type was switched or restored, not after
		// merely separating coinciding ends.
		if (adjusted) {
			sourceEnd.invalidate();
			targetEnd.invalidate();
		}
	}
}
