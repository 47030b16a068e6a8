/*
 * Models a diagram wire that joins a source and a target GraphicalEditModel. Each side is attached
 * through its own WireEndEditModel child, and the wire also carries an optional label, a contained
 * list of bendpoints, a router type, an anchor type and a primary flag. The sourceWire and
 * targetWire fields link it both ways to another wire. Reflective eGet/eSet/eUnset/eIsSet map
 * numeric feature IDs onto the typed accessors, and the setters raise EMF notifications when
 * listeners exist. connectSource/connectTarget register the wire with its end models, and
 * disconnect/delete undo that. A connection policy is created lazily from the schema's diagram
 * context, and isConnectableTo, canConnect, canReconnect and resetConnection share it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.common.geometry.RectangleHelper;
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
import org.eclipse.draw2d.PositionConstants;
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

/**
 * Feature IDs used in the switches: 31 source, 32 target, 33 targetEnd, 34 label, 35 bendpoints,
 * 36 sourceEnd, 37 routerType, 38 anchorType, 39 primary, 40 sourceWire, 41 targetWire; any other
 * ID goes to the superclass.
 */
public class WireEditModelImpl2 extends AbstractAggregateEditModel implements WireEditModel {

	public RouterType savedRouter = RouterType.DEFAULT_LITERAL;
	private boolean routerSaved = false;
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' reference.
	 * @see #getSource()
	 */
	public GraphicalEditModel source = null;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * @see #getTarget()
	 */
	public GraphicalEditModel target = null;

	/**
	 * The cached value of the '{@link #getTargetEnd() <em>Target End</em>}' reference.
	 * @see #getTargetEnd()
	 */
	public WireEndEditModel targetEnd = null;

	/**
	 * The cached value of the '{@link #getLabel() <em>Label</em>}' reference.
	 * @see #getLabel()
	 */
	public WireLabelEditModel label = null;

	/**
	 * The cached value of the '{@link #getBendpoints() <em>Bendpoints</em>}' containment reference list.
	 * @see #getBendpoints()
	 */
	public EList bendpoints = null;

	/**
	 * The cached value of the '{@link #getSourceEnd() <em>Source End</em>}' reference.
	 * @see #getSourceEnd()
	 */
	public WireEndEditModel sourceEnd = null;

	/**
	 * The default value of the '{@link #getRouterType() <em>Router Type</em>}' attribute.
	 * @see #getRouterType()
	 */
	public static final RouterType DEFAULT_ROUTER_TYPE = RouterType.DEFAULT_LITERAL;

	/**
	 * The cached value of the '{@link #getRouterType() <em>Router Type</em>}' attribute.
	 * @see #getRouterType()
	 */
	public RouterType routerType = DEFAULT_ROUTER_TYPE;

	/**
	 * The default value of the '{@link #getAnchorType() <em>Anchor Type</em>}' attribute.
	 * @see #getAnchorType()
	 */
	public static final AnchorType DEFAULT_ANCHOR_TYPE = AnchorType.FIXED_AT_EDGE_LITERAL;

	/**
	 * The cached value of the '{@link #getAnchorType() <em>Anchor Type</em>}' attribute.
	 * @see #getAnchorType()
	 */
	public AnchorType anchorType = DEFAULT_ANCHOR_TYPE;

	/**
	 * The default value of the '{@link #isPrimary() <em>Primary</em>}' attribute.
	 * @see #isPrimary()
	 */
	public static final boolean DEFAULT_PRIMARY = true;

	/**
	 * The cached value of the '{@link #isPrimary() <em>Primary</em>}' attribute.
	 * @see #isPrimary()
	 */
	public boolean primary = DEFAULT_PRIMARY;

	/**
	 * The cached value of the '{@link #getSourceWire() <em>Source Wire</em>}' reference.
	 * @see #getSourceWire()
	 */
	public WireEditModel sourceWire = null;

	/**
	 * The cached value of the '{@link #getTargetWire() <em>Target Wire</em>}' reference.
	 * @see #getTargetWire()
	 */
	public WireEditModel targetWire = null;


	/**
	 * Distance, in node-local units, by which adjustRouting pushes apart the two ends of a
	 * self-connection that share a point; on a north edge, x=50 becomes source x=20 and target
	 * x=80.
	 */
	private static final int BENDPOINT_OFFSET = 30;

	/**
	 * Goes through setRouterType, so the field default is replaced by RouterType.get(1) and,
	 * unless the two are identical, an EMF notification and a "Wire.router" property change are
	 * produced during construction.
	 */
	public WireEditModelImpl2() {
		super();
		setRouterType(RouterType.get(1));
	}
	/**
	 * Refreshes the two end models only when both ends are attached and both wire-end children
	 * exist; in every other case nothing is refreshed.
	 */
	public void refresh() {
		GraphicalEditModel source0 = getSource();
		GraphicalEditModel target0 = getTarget();
		if (source0 != null && target0 != null) {
			if (getSourceEnd() == null || getTargetEnd() == null) {
				return;
			}
			source0.refresh();
			target0.refresh();
		}
	}
	/**
	 * resetState has no body in this class; dispose and detach both call it before their
	 * superclass step.
	 */
	public void dispose() {
		resetState();
		super.dispose();
	}
	public void resetState() {
	}
	/**
	 * The label is created on first use through the diagram factory and added as a child with the
	 * default anchor; later calls reuse it and only change text and update it.
	 */
	public void setLabelText(String str) {
		if (label == null) {
			DiagramFactory factory = getDiagramContext().getDiagramFactory();
			setLabel(factory.createWireLabel());
			addChild(label);
			label.setAnchorType(LabelAnchorType.DEFAULT);
		}
		label.setText(str);
		label.update();
	}
	/**
	 * Automatic layout applies only while the label has not been positioned; after showLabel marks
	 * it positioned, the route no longer moves it.
	 */
	public void layoutLabel(PointList routePoints) {
		if (label != null && !label.isPositioned()) {
			LabelAnchorType.layout(label, routePoints);
		}
	}
	/**
	 * update runs only on the transition from unpositioned to positioned, so repeated calls do no
	 * further work.
	 */
	public void showLabel() {
		if (label != null) {
			boolean wasPositioned = label.isPositioned();
			label.setPositioned(true);
			if (!wasPositioned) {
				label.update();
			}
		}
	}
	/**
	 * Delegates to the source model, falls back to the target model, and returns null for a wire
	 * with neither end.
	 */
	public GraphicalEditModel getPrimaryModel() {
		if (source != null) {
			return source.getPrimaryModel();
		}
		if (target != null) {
			return target.getPrimaryModel();
		}
		return null;
	}
	/**
	 * Places the label part way along the vector from gridPoint to centroid, offset sideways by
	 * radius, and centres it. With gridPoint (0,0), centroid (100,0), ratio 0.5, radius 10 and
	 * size 20x10, the steps give (50,0), then (50,-10), then (40,-15), and clamping yields (40,0).
	 */
	public void placeLabel(LabelEditModel label, Point gridPoint, Point centroid) {
		Dimension size = label.getSize();
		double radius = label.getRadius();
		double ratio = label.getRatio();
		Point ptLabel;
		// diff is the vector from gridPoint to centroid.
		Point diff = centroid.getTranslated(gridPoint.getNegated());
		ptLabel = gridPoint.getTranslated(diff.getScaled(ratio));
		// Swapping x and y and then negating the new y turns (dx,dy) into (dy,-dx), a
		// perpendicular to diff.
		Point pt2 = diff.getTransposed().scale(1.0, -1.0);
		// Scales the perpendicular to a length of radius, so the sideways offset does not depend
		// on how far apart the two points are.
		pt2.scale(radius / pt2.getDistance(new Point()));
		ptLabel.translate(pt2);
		// Shifts by half the label size so the computed point becomes the label's centre rather
		// than its top-left corner.
		ptLabel.translate(-size.width / 2, -size.height / 2);
		// Leaves the label untouched when the computed point already equals its location;
		// otherwise negative coordinates are clamped to 0 before setting.
		if (!ptLabel.equals(label.getLocation())) {
			if (ptLabel.x < 0) {
				ptLabel.x = 0;
			}
			if (ptLabel.y < 0) {
				ptLabel.y = 0;
			}
			label.setLocation(ptLabel);
		}
	}

	/**
	 * The returned EClass defines the features addressed by the numeric IDs in the reflective
	 * switches below.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.WIRE_EDIT_MODEL;
	}

	public RouterType getRouterType() {
		return routerType;
	}

	/**
	 * A wire lacking either end model is disconnected and deleted, and the superclass
	 * initialisation is skipped. For a non-virtual wire, each end location is compared with its
	 * node's size and clamped to the width and height; a source of 100x50 with its end at (120,30)
	 * gets (100,30). Only the upper bound is enforced.
	 */
	public void initialize(ConnectionPolicyFactory factory, IProject project, IProgressMonitor monitor) {
		if (getSource() == null || getTarget() == null) {
			//Means a invalid wire.
			disconnectSource();
			disconnectTarget();
			delete();
			return;
		}
		if (!isVirtual()) {
			Dimension sourceDim = getSource().getSize();
			Point sourcePt = getSourceEnd().getLocation();
			if (sourcePt.x > sourceDim.width) {
				sourcePt.x = sourceDim.width;
			}
			if (sourcePt.y > sourceDim.height) {
				sourcePt.y = sourceDim.height;
			}
			getSourceEnd().setLocation(sourcePt);
			Dimension targetDim = getTarget().getSize();
			Point targetPt = getTargetEnd().getLocation();
			if (targetPt.x > targetDim.width) {
				targetPt.x = targetDim.width;
			}
			if (targetPt.y > targetDim.height) {
				targetPt.y = targetDim.height;
			}
			getTargetEnd().setLocation(targetPt);
		}
		super.initialize(factory, project, monitor);
	}

	/**
	 * Registers the wire in the source model's outgoing list and fires a model change; without a
	 * source nothing happens and no event is fired.
	 */
	public void connectSource() {
		if (getSource() == null) {
			return;
		}
		getSource().addSourceWire(asSourceWire());
		fireModelChanged();
	}

	/**
	 * Returns the object that is added to and removed from the source model's lists; connect and
	 * disconnect both use it, so the two operations act on the same entry.
	 */
	public WireEditModel asSourceWire() {
		return this;
	}

	public WireEditModel asTargetWire() {
		return this;
	}

	public void connectTarget() {
		if (getTarget() == null) {
			return;
		}
		getTarget().addTargetWire(asTargetWire());
		fireModelChanged();
	}

	/**
	 * After the wire is removed from the source model, a task is queued on the SWT display thread.
	 * When it runs later, the task clears both linked-wire references if by then the wire has no
	 * container. Clearing them through the setters also clears the back-references on the linked
	 * wires.
	 */
	public void disconnectSource() {
		if (getSource() == null) {
			return;
		}
		getSource().removeSourceWire(asSourceWire());
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				if (eContainer() == null) {
					setTargetWire(null);
					setSourceWire(null);
				}
			}
		});

	}

	/**
	 * Unlike disconnectSource, this queues no cleanup and fires no model change.
	 */
	public void disconnectTarget() {
		if (getTarget() == null) {
			return;
		}
		getTarget().removeTargetWire(asTargetWire());
	}

	public boolean isConnectable(GraphicalEditModel connectionEnd) {
		return isConnectableTo(connectionEnd);
	}

	/**
	 * On first use the policy is built from the schema that owns connectionEnd, and false is
	 * returned if no schema is found. The policy is then cached in the inherited connectionPolicy
	 * field and reused for every later end, so the settings of whichever schema came first apply.
	 */
	public boolean isConnectableTo(GraphicalEditModel connectionEnd) {
		if (connectionPolicy == null) {
			SchemaEditModel schemaEditModel = getSchemaEditModel(connectionEnd);
			if (schemaEditModel == null) {
				return false;
			}
			connectionPolicy = schemaEditModel.getDiagramContext().getConnectionPolicyFactory().createConnectionPolicy(
					this, null, schemaEditModel.getSettings());
		}
		return ((GraphicalEditModelListener) connectionPolicy).isAccepted(connectionEnd);
	}

	/**
	 * The policy is reset only if one has already been created; the model-change event is fired in
	 * either case.
	 */
	public void resetConnection() {
		if (connectionPolicy != null) {
			((GraphicalEditModelListener) connectionPolicy).reset();
		}
		fireModelChanged();
	}

	/**
	 * The bendpoint events carry null old and new values, so listeners must re-read getBendpoints
	 * to see what changed.
	 */
	public void addBendpoint(int index, WireBendpoint point) {
		getBendpoints().add(index, point);
		firePropertyChange(
				"Wire.router.bendpoint", null, null);
	}

	public void removeBendpoint(int index) {
		getBendpoints().remove(index);
		firePropertyChange(
				"Wire.router.bendpoint", null, null);
	}

	public void setBendpoint(int index, WireBendpoint point) {
		getBendpoints().set(index, point);
		firePropertyChange(
				"Wire.router.bendpoint", null, null);
	}

	/**
	 * Clears the list and refills it in iteration order, then fires a single bendpoint event
	 * instead of one per element. getBendpoints is called first so that the field is non-null
	 * before the loop adds to it directly.
	 */
	public void setBendpoints(Collection list) {
		getBendpoints().clear();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			bendpoints.add(iter.next());
		}
		firePropertyChange(
				"Wire.router.bendpoint", null, null);
	}
    
	/**
	 * The identity check runs before null is mapped to DEFAULT_ROUTER_TYPE. The EMF notification
	 * uses feature 37, and the property event carries the router names rather than the literals.
	 */
	public void setRouterType(RouterType newRouterType) {
		if (routerType == newRouterType) {
			return;
		}
		RouterType oldRouterType = routerType;
		routerType = (newRouterType == null ? DEFAULT_ROUTER_TYPE : newRouterType);
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldRouterType, routerType));
		}
		firePropertyChange("Wire.router", oldRouterType.getName(), routerType.getName());
	}

	public AnchorType getAnchorType() {
		return anchorType;
	}

	/**
	 * Unlike setRouterType, this setter has no equality short-circuit and fires no property-change
	 * event, only the EMF notification (feature 38).
	 */
	public void setAnchorType(AnchorType newAnchorType) {
		AnchorType oldAnchorType = anchorType;
		anchorType = (newAnchorType == null ? DEFAULT_ANCHOR_TYPE : newAnchorType);
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldAnchorType, anchorType));
		}
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean newPrimary) {
		boolean oldPrimary = primary;
		primary = newPrimary;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldPrimary, primary));
		}
	}

	public WireEditModel getSourceWire() {
		return sourceWire;
	}

	/**
	 * Changes only this side of the sourceWire/targetWire pair and appends its notification to
	 * msgs, which the caller is expected to dispatch.
	 */
	public NotificationChain basicSetSourceWire(WireEditModel newSourceWire, NotificationChain msgs) {
		WireEditModel oldSourceWire = sourceWire;
		sourceWire = newSourceWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 40, oldSourceWire, newSourceWire);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * sourceWire (40) here is paired with targetWire (41) on the other wire. A.setSourceWire(B)
	 * clears the old partner's targetWire, makes B.targetWire = A, clears the sourceWire of
	 * whatever B pointed to before, and then dispatches all notifications together. Passing the
	 * current value only sends a SET notification whose old and new values are equal.
	 */
	public void setSourceWire(WireEditModel newSourceWire) {
		if (newSourceWire != sourceWire) {
			NotificationChain msgs = null;
			if (sourceWire != null)
				msgs = ((InternalEObject)sourceWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
			if (newSourceWire != null)
				msgs = ((InternalEObject)newSourceWire).eInverseAdd(this, 41, WireEditModel.class, msgs);
			msgs = basicSetSourceWire(newSourceWire, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, newSourceWire, newSourceWire));
	}

	public WireEditModel getTargetWire() {
		return targetWire;
	}

	public NotificationChain basicSetTargetWire(WireEditModel newTargetWire, NotificationChain msgs) {
		WireEditModel oldTargetWire = targetWire;
		targetWire = newTargetWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 41, oldTargetWire, newTargetWire);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirror of setSourceWire: targetWire (41) here is paired with sourceWire (40) on the other
	 * wire.
	 */
	public void setTargetWire(WireEditModel newTargetWire) {
		if (newTargetWire != targetWire) {
			NotificationChain msgs = null;
			if (targetWire != null)
				msgs = ((InternalEObject)targetWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
			if (newTargetWire != null)
				msgs = ((InternalEObject)newTargetWire).eInverseAdd(this, 40, WireEditModel.class, msgs);
			msgs = basicSetTargetWire(newTargetWire, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, newTargetWire, newTargetWire));
	}

	/**
	 * Called by the other wire while it sets its half of the pair; this side first detaches from
	 * any previous partner and then stores otherEnd without calling back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 40:
				if (sourceWire != null)
					msgs = ((InternalEObject)sourceWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
				return basicSetSourceWire((WireEditModel)otherEnd, msgs);
			case 41:
				if (targetWire != null)
					msgs = ((InternalEObject)targetWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
				return basicSetTargetWire((WireEditModel)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Feature 35 removes a bendpoint from this containment list, for example when it is added to
	 * another container; features 40 and 41 clear the link field without calling back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 35:
				return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
			case 40:
				return basicSetSourceWire(null, msgs);
			case 41:
				return basicSetTargetWire(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For single references, resolve chooses between the proxy-resolving getter and the raw field;
	 * primary is returned boxed.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 31:
				if (resolve) return getSource();
				return basicGetSource();
			case 32:
				if (resolve) return getTarget();
				return basicGetTarget();
			case 33:
				if (resolve) return getTargetEnd();
				return basicGetTargetEnd();
			case 34:
				if (resolve) return getLabel();
				return basicGetLabel();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
				return basicGetSourceEnd();
			case 37:
				return getRouterType();
			case 38:
				return getAnchorType();
			case 39:
				return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getSourceWire();
			case 41:
				return getTargetWire();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Values must match the feature's type, or the cast throws ClassCastException; feature 35
	 * replaces the whole bendpoint list with the given collection.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 31:
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				setTarget((GraphicalEditModel)newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel)newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection)newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel)newValue);
				return;
			case 37:
				setRouterType((RouterType)newValue);
				return;
			case 38:
				setAnchorType((AnchorType)newValue);
				return;
			case 39:
				setPrimary(((Boolean)newValue).booleanValue());
				return;
			case 40:
				setSourceWire((WireEditModel)newValue);
				return;
			case 41:
				setTargetWire((WireEditModel)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Goes through the typed setters with null or default values, so their side effects still
	 * happen: child removal, inverse link updates and events.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 31:
				setSource((GraphicalEditModel)null);
				return;
			case 32:
				setTarget((GraphicalEditModel)null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)null);
				return;
			case 34:
				setLabel((WireLabelEditModel)null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel)null);
				return;
			case 37:
				setRouterType(DEFAULT_ROUTER_TYPE);
				return;
			case 38:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 39:
				setPrimary(DEFAULT_PRIMARY);
				return;
			case 40:
				setSourceWire((WireEditModel)null);
				return;
			case 41:
				setTargetWire((WireEditModel)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Enum and boolean features count as set only when they differ from their defaults by
	 * identity; an empty bendpoint list counts as unset.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 31:
				return source != null;
			case 32:
				return target != null;
			case 33:
				return targetEnd != null;
			case 34:
				return label != null;
			case 35:
				return bendpoints != null && !bendpoints.isEmpty();
			case 36:
				return sourceEnd != null;
			case 37:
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

	/**
	 * If the stored reference is an unresolved proxy, it is resolved and cached; a RESOLVE
	 * notification is sent only when resolution yields a different object.
	 */
	public GraphicalEditModel getSource() {
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject)source;
			source = (GraphicalEditModel)eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 31, oldSource, source));
			}
		}
		return source;
	}

	public GraphicalEditModel basicGetSource() {
		return source;
	}

	/**
	 * Unlike setTarget, this always stores the value and fires events, even when it is unchanged.
	 * It does not register the wire with either model; connectSource and disconnectSource do that
	 * separately.
	 */
	public void setSource(GraphicalEditModel newSource) {
		GraphicalEditModel oldSource = source;
		source = newSource;
		onConnectionChanged();
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldSource, source));
		}
		firePropertyChange("Wire.router.source", oldSource, source);
	}
	/**
	 * Both ends are unregistered from their models before the superclass deletes the wire.
	 */
	public void delete() {
		disconnectSource();
		disconnectTarget();
		super.delete();
	}

	public GraphicalEditModel getTarget() {
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = (GraphicalEditModel)eResolveProxy(oldTarget);
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 32, oldTarget, target));
			}
		}
		return target;
	}

	public GraphicalEditModel basicGetTarget() {
		return target;
	}

	/**
	 * Returns early on an identical value; otherwise onConnectionChanged runs before the
	 * notification and the "Wire.router.target" event.
	 */
	public void setTarget(GraphicalEditModel newTarget) {
		if (newTarget == target) {
			return;
		}
		GraphicalEditModel oldTarget = target;
		target = newTarget;
		onConnectionChanged();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldTarget, target));
		firePropertyChange("Wire.router.target", oldTarget, target);
	}

	public WireEndEditModel getTargetEnd() {
		if (targetEnd != null && targetEnd.eIsProxy()) {
			InternalEObject oldTargetEnd = (InternalEObject)targetEnd;
			targetEnd = (WireEndEditModel)eResolveProxy(oldTargetEnd);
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
	 * The anchor type is adopted from the new end before the identity check, so while it is
	 * AUTOMATIC even a repeated call can change it. If no end exists, the new one becomes a child.
	 * If null is passed, the old child is removed. If both exist, the current end object is kept
	 * and receives the new end's location, side and, if missing, model object, so the argument
	 * itself is never attached.
	 */
	public void setTargetEnd(WireEndEditModel newTargetEnd) {
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newTargetEnd != null) {
			setAnchorType(newTargetEnd.getAnchorType());
		}
		WireEndEditModel oldTargetEnd = targetEnd;
		if (targetEnd == newTargetEnd) {
			return;
		}
		if (targetEnd == null) {
			targetEnd = newTargetEnd;
			addChild(targetEnd);
		} else if (newTargetEnd == null) {
			removeChild(targetEnd);
			targetEnd = newTargetEnd;
		} else {
			if (targetEnd.getModelObject() == null) {
				targetEnd.setModelObject(newTargetEnd.getModelObject());
			}
			targetEnd.setLocation(newTargetEnd.getLocation());
			targetEnd.setSourceSide(newTargetEnd.isSourceSide());
		}
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldTargetEnd, targetEnd));
		}
		fireStructureChange("Wire.router.target.terminal", targetEnd);
	}

	public WireLabelEditModel getLabel() {
		if (label != null && label.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject)label;
			label = (WireLabelEditModel)eResolveProxy(oldLabel);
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

	/**
	 * Only stores the reference and notifies; adding the label as a child is left to setLabelText.
	 */
	public void setLabel(WireLabelEditModel newLabel) {
		WireLabelEditModel oldLabel = label;
		label = newLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldLabel, label));
	}

	/**
	 * The list is created lazily with feature ID 35, which lets eInverseRemove's case 35 remove a
	 * bendpoint when it is moved to another container.
	 */
	public EList getBendpoints() {
		if (bendpoints == null) {
			bendpoints = new EObjectContainmentEList(WireBendpoint.class, this, 35);
		}
		return bendpoints;
	}

	public WireEndEditModel getSourceEnd() {
		if (sourceEnd != null && sourceEnd.eIsProxy()) {
			InternalEObject oldSourceEnd = (InternalEObject)sourceEnd;
			sourceEnd = (WireEndEditModel)eResolveProxy(oldSourceEnd);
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

	/**
	 * Same three cases as setTargetEnd, except that the incoming end is first marked as source
	 * side; in the copy branch that flag is then copied onto the kept end.
	 */
	public void setSourceEnd(WireEndEditModel newSourceEnd) {
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newSourceEnd != null) {
			setAnchorType(newSourceEnd.getAnchorType());
		}
		WireEndEditModel oldSourceEnd = sourceEnd;
		if (sourceEnd == newSourceEnd) {
			return;
		}
		if (newSourceEnd != null) {
			newSourceEnd.setSourceSide(true);
		}
		if (sourceEnd == null) {
			sourceEnd = newSourceEnd;
			addChild(sourceEnd);
		} else if (newSourceEnd == null) {
			removeChild(sourceEnd);
			sourceEnd = newSourceEnd;
		} else {
			if (sourceEnd.getModelObject() == null) {
				sourceEnd.setModelObject(newSourceEnd.getModelObject());
			}
			sourceEnd.setLocation(newSourceEnd.getLocation());
			sourceEnd.setSourceSide(newSourceEnd.isSourceSide());
		}
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldSourceEnd, sourceEnd));
		fireStructureChange("Wire.router.source.terminal", sourceEnd);
	}

	/**
	 * The visitor sees the target end, then the source end, then whatever the superclass visits.
	 */
	public void accept(ModelVisitor2 visitor) {
		if (targetEnd != null) {
			targetEnd.accept(visitor);
		}
		if (sourceEnd != null) {
			sourceEnd.accept(visitor);
		}
		super.accept(visitor);

	}

	/**
	 * Requires an existing source end. The event uses the same "Wire.router.source" name as
	 * setSource but carries the end model, not a graphical model, as its new value.
	 */
	public void setSourcePoint(float percentX, float percentY) {
		sourceEnd.setPercentLocation(percentX, percentY);
		firePropertyChange(
				"Wire.router.source", null, sourceEnd);
	}

	public void setTargetPoint(float percentX, float percentY) {
		targetEnd.setPercentLocation(percentX, percentY);
		firePropertyChange(
				"Wire.router.target", null, targetEnd);
	}

	/**
	 * Uses the end itself when it is a schema, otherwise its nearest SchemaEditModel ancestor; the
	 * result is null when neither exists.
	 */
	public SchemaEditModel getSchemaEditModel(GraphicalEditModel connectionEnd) {
		SchemaEditModel schemaEditModel;
		if (connectionEnd instanceof SchemaEditModel) {
			schemaEditModel = (SchemaEditModel) connectionEnd;
		} else {
			schemaEditModel = (SchemaEditModel) connectionEnd.getAncestor(SchemaEditModel.class);
		}
		return schemaEditModel;
	}

	/**
	 * Falls back to the first model element when the superclass has no default, and returns null
	 * when the list is empty.
	 */
	public Object getDefaultObject() {
		Object defaultObject = super.getDefaultObject();
		if (defaultObject != null) {
			return defaultObject;
		}
		List list = getModelElements();
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public EditContext getSchemaContext(GraphicalEditModel connectionEnd) {
		SchemaEditModel schemaEditModel;
		if (connectionEnd instanceof SchemaEditModel) {
			schemaEditModel = (SchemaEditModel) connectionEnd;
		} else {
			schemaEditModel = (SchemaEditModel) connectionEnd.getAncestor(SchemaEditModel.class);
		}
		return schemaEditModel == null ? null : schemaEditModel.getDiagramContext();
	}

	/**
	 * Looks for a schema from the source and then from the target. If neither has one, it returns
	 * true without creating a policy, unlike isConnectableTo, which returns false.
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (connectionPolicy == null) {
			SchemaEditModel schemaEditModel = getSchemaEditModel(source);
			if (schemaEditModel == null) {
				schemaEditModel = getSchemaEditModel(target);
			}
			if (schemaEditModel == null) {
				return true;
			}
			connectionPolicy = schemaEditModel
					.getDiagramContext().getConnectionPolicyFactory()
					.createConnectionPolicy(this,
							null, schemaEditModel.getSettings());
		}
		return ((GraphicalEditModelListener) connectionPolicy).canConnect(source, target);
	}

	/**
	 * Allows any reconnection until a policy has been created; after that it delegates to the
	 * policy's canDisconnect.
	 */
	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		if (connectionPolicy == null) {
			return true;
		}
		return ((GraphicalEditModelListener) connectionPolicy)
				.canDisconnect(source, target);
	}

	/**
	 * Has no body here; setSource and setTarget call it after storing the new value and before
	 * notifying.
	 */
	public void onConnectionChanged() {
	}

	/**
	 * Compares the resolved ends by identity, so a wire with neither end attached also reports
	 * false.
	 */
	public boolean hasDistinctEnds() {
		if (getSource() == getTarget()) {
			return false;
		}
		return true;
	}

	/**
	 * Picks the target when direction is the source, and the source otherwise. For wire W from A
	 * to B whose sourceWire is V from C to D, getOppositeModel(A, false) returns C, the end of V.
	 * getOppositeModel(A, true) returns B unless B is virtual, in which case C is returned only if
	 * V is itself virtual.
	 */
	public GraphicalEditModel getOppositeModel(GraphicalEditModel direction, boolean requiresPhysical) {
		GraphicalEditModel model;
		WireEditModel siblingWire = null;
		model = getSource();
		if (model == direction) {
			model = getTarget();
		}
		// Falls back to the end of a linked wire
		if (!requiresPhysical || model.isVirtual()) {
			siblingWire = getSourceWire();
			if (siblingWire == null) {
				siblingWire = getTargetWire();
			}
			if (siblingWire != null && (!requiresPhysical || siblingWire.isVirtual())) {
				GraphicalEditModel siblingModel = siblingWire.getSource();
				if (siblingModel == null) {
					siblingModel = siblingWire.getTarget();
				}
				return siblingModel;
			}
		}
		return model;
	}

	/**
	 * Needs both end models attached. The source end is placed at the point
	 * RectangleHelper.getIntersect finds on the source bounds toward the target's top-left corner,
	 * converted to source-local coordinates. For example, a source at (100,100) with an
	 * intersection at (150,100) gives (50,0). A new target end starts at local (0,0).
	 */
	public void createDefaultEnds() {
		GraphicalEditModel sourceModel = getSource();
		GraphicalEditModel targetModel = getTarget();
		Rectangle sourceRect = sourceModel.getBounds();
		Rectangle targetRect = targetModel.getBounds();
		Point srcPoint = RectangleHelper.getIntersect(
				sourceRect, targetRect.getLocation());
		Point srcTermPoint = new Point(0, 0);
		srcPoint.translate(sourceRect.getLocation().negate());

		DiagramFactory factory = getDiagramContext().getDiagramFactory();
		ConnectionPolicyFactory connectionPolicyFactory = getDiagramContext()
				.getConnectionPolicyFactory();
		WireEndEditModel sourceEnd = getSourceEnd();
		if (sourceEnd == null) {
			// The current end is null here, so setSourceEnd adopts this very object, and the
			// location set afterwards applies to the attached child.
			sourceEnd = factory.createWireEnd(this);
			sourceEnd.initialize(connectionPolicyFactory, project,
					UMLPlugin.progressMonitor);
			setSourceEnd(sourceEnd);
			sourceEnd.setLocation(srcPoint);
		}
		WireEndEditModel targetEnd = getTargetEnd();
		if (targetEnd == null) {
			targetEnd = factory.createWireEnd(this);
			targetEnd.initialize(connectionPolicyFactory, project,
					UMLPlugin.progressMonitor);
			setTargetEnd(targetEnd);
			targetEnd.setLocation(srcTermPoint);
		}
		// For a self-connection the fixed-edge anchors, the distinct offsets and the Manhattan
		// router are applied to the ends even when they existed before the call.
		if (sourceModel == targetModel) {
			sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			sourceEnd.setOffset(0, 10);
			targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			targetEnd.setOffset(10, 0);
			setRouterType(RouterType.MANHATTAN_LITERAL);
		}
		// Registration with both models happens only after both ends exist, and detach(null) then
		// runs as the final step.
		connectSource();
		connectTarget();
		detach(null);
	}

	/**
	 * The label anchor is reset to default before the superclass detaches the wire with the given
	 * replacement.
	 */
	public void detach(GraphicalEditModel replacement) {
		resetState();
		WireLabelEditModel label0 = getLabel();
		if (label0 != null) {
			label0.setAnchorType(LabelAnchorType.DEFAULT);
		}
		super.detach(replacement);
	}

	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionRouterKind: ");
		result.append(routerType);
		result.append(", anchorType: ");
		result.append(anchorType);
		result.append(", primary: ");
		result.append(primary);
		result.append(')');
		return result.toString();
	}

	/**
	 * Self-connections get a Manhattan route with fixed-at-edge anchors. savedRouter holds the
	 * router used before that, and routerSaved tells whether a router is saved. When the
	 * ends become different again, the saved router is restored and the slot is cleared. Ends are
	 * relocated only on a call where the router was switched.
	 */
	public void adjustRouting() {
		boolean refresh = false;
		// Compares the raw fields by identity without resolving proxies; also requires both wire
		// ends to exist.
		if (source == target) {
			refresh = !routerSaved;
			if (refresh) {
				savedRouter = getRouterType();
				routerSaved = true;
				setRouterType(RouterType.MANHATTAN_LITERAL);
				setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			Point sourcePoint = sourceEnd.getLocation();
			Point targetPoint = targetEnd.getLocation();
			// Separate the two ends of a self-connection lying on the same point
			if (sourcePoint.equals(targetPoint)) {
				// The target gets a copy of the shared point so that the two ends are moved apart
				// as separate objects.
				targetPoint = sourcePoint.getCopy();
				Dimension size = source.getSize();
				// The side is found on the node's local rectangle, and the ends are spread along
				// that edge. For a width of 100, a north point at x=10 gives source x=0 (from -20)
				// and target x=40; a point at x=90 gives target 120, which is clamped to 100. Any
				// other side leaves the points unchanged.
				int side = RectangleHelper.getSide(new Rectangle(0, 0, size.width, size.height), sourcePoint);
				switch (side) {
				case PositionConstants.NORTH:
				case PositionConstants.SOUTH:
					sourcePoint.x -= WireEditModelImpl2.BENDPOINT_OFFSET;
					if (sourcePoint.x < 0) {
						sourcePoint.x = 0;
					}
					targetPoint.x += WireEditModelImpl2.BENDPOINT_OFFSET;
					if (targetPoint.x > size.width - 1) {
						targetPoint.x = size.width;
					}
					break;
				case PositionConstants.WEST:
				case PositionConstants.EAST:
					sourcePoint.y -= WireEditModelImpl2.BENDPOINT_OFFSET;
					if (sourcePoint.y < 0) {
						sourcePoint.y = 0;
					}
					targetPoint.y += WireEditModelImpl2.BENDPOINT_OFFSET;
					if (targetPoint.y > size.height - 1) {
						targetPoint.y = size.height;
					}
					break;
				}
				sourceEnd.setLocation(sourcePoint);
				// Each end is re-registered with its model after its location changes;
				// connectSource and connectTarget also fire model changes.
				disconnectSource();
				connectSource();
				targetEnd.setLocation(targetPoint);
				disconnectTarget();
				connectTarget();
			}
		} else {
			// The saved router is restored only if one was saved; the anchor type set for the
			// self-connection is left unchanged.
			refresh = routerSaved;
			if (refresh) {
				setRouterType(savedRouter);
				savedRouter = RouterType.DEFAULT_LITERAL;
				routerSaved = false;
			}
		}
		if (refresh) {
			sourceEnd.relocate();
			targetEnd.relocate();
		}
	}
} //WireEditModelImpl2
