/*
 * Models a diagram wire between two graphical elements as an EMF object: it holds the source and
 * target elements, two end models, a label, a bendpoint list, router and anchor settings, and a
 * two-way link to a parent and a child wire. Reflective feature IDs 31 to 41 map eGet, eSet,
 * eUnset and eIsSet onto the typed accessors, and each setter posts an EMF notification when
 * listeners need one; several setters also fire "Wire.router…" property events. The connection
 * rules come from a delegate that isTargetAllowed or canConnect build through the controller's
 * factory on first use, and later calls reuse it. detach creates missing ends, lays out a self
 * loop and registers the wire with both elements. refreshSelfLoop uses savedRouterType and
 * routerTypeSaved to swap the router type while source and target are the same element and to
 * restore it afterwards.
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
 * A wire/connection between two GraphicalEditModels
 */
public class WireEditModelImpl extends DelegatingSchemaEditModel implements WireEditModel {

    /**
     * Element the wire starts from (feature 31); it may hold an unresolved proxy until getSource
     * resolves it.
     */
    public GraphicalEditModel sourceModel = null;
    
	/**
	 * Element the wire ends at (feature 32); getTarget resolves it when it is a proxy.
	 */
	public GraphicalEditModel targetModel = null;

	/**
	 * End model read and written through getTargetEnd and setTargetEnd and reported as feature 33.
	 */
	public WireEndEditModel sourceEnd = null;

	/**
	 * Label model (feature 34); setName creates it on first use, so it stays null until then or
	 * until setLabel runs.
	 */
	public WireLabelEditModel label = null;

	/**
	 * Containment list of WireBendpoint (feature 35); it is null until getBendpoints first creates
	 * it, so callers go through that getter.
	 */
	public EList bendpoints = null;

	/**
	 * End model read and written through getSourceEnd and setSourceEnd and reported as feature 36.
	 */
	public WireEndEditModel targetEnd = null;
	
	/**
	 * Router type kept aside while the wire is drawn as a self loop.
	 */
	public RouterType savedRouterType = RouterType.DEFAULT_LITERAL;
	/**
	 * True while savedRouterType holds the router type from before the self loop; it makes
	 * refreshSelfLoop save only once on entry and restore only once on exit.
	 */
	private boolean routerTypeSaved = false;

	/**
	 * The default router type.
	 */
	public static final RouterType DEFAULT_ROUTER_TYPE = RouterType.DEFAULT_LITERAL;

	/**
	 * The current router type.
	 */
	public RouterType routerType = DEFAULT_ROUTER_TYPE;

	/**
	 * The default anchor type.
	 */
	public static final AnchorType DEFAULT_ANCHOR_TYPE = AnchorType.FIXED_AT_EDGE_LITERAL;

	/**
	 * The current anchor type.
	 */
	public AnchorType anchorType = DEFAULT_ANCHOR_TYPE;

	/**
	 * The default value of the primary flag.
	 */
	public static final boolean DEFAULT_PRIMARY = true;

	/**
	 * The current value of the primary flag.
	 */
	public boolean primary = DEFAULT_PRIMARY;

	/**
	 * The source wire; its opposite reference is the target wire.
	 */
	public WireEditModel sourceWire = null;

	/**
	 * The target wire; its opposite reference is the source wire.
	 */
	public WireEditModel targetWire = null;

	/**
	 * The shift applied to the ends of a self loop (in pixels)
	 */
	private static final int BENDPOINT_OFFSET = 30;

	/**
	 * The field starts at DEFAULT_ROUTER_TYPE; RouterType.get(1) then goes through setRouterType,
	 * so any change from the default also sends its notifications.
	 */
	public WireEditModelImpl() {
		super();
		setRouterType(RouterType.get(1));
	}

	@Override
	public void deactivate() {
		// Both elements are deactivated only when both elements and both end models exist; if any
		// of the four is missing, nothing is deactivated.
		GraphicalEditModel sourceObject = getSource();
		GraphicalEditModel targetObject = getTarget();
		if (sourceObject == null || targetObject == null) {
			// Do nothing.
		} else if (getSourceEnd() == null || getTargetEnd() == null) {
			// Do nothing.
		} else {
			sourceObject.deactivate();
			targetObject.deactivate();
		}
	}

	@Override
	public void refresh() {
		// beforeRefresh runs before the superclass refresh, so an override can adjust state first.
		// Here it is empty.
		beforeRefresh();
		super.refresh();
	}

	public void beforeRefresh() {
	}

	public void setName(String name) {
		// The first call creates the label through the controller's factory, adds it as a child
		// and anchors it to the middle part. Later calls only update its text and refresh it.
		if (label == null) {
			setLabel(getController().getEditModelFactory().createWireLabel());
			addChild(label);
			label.setAnchorType(LabelAnchorType.MIDDLE_PART);
		}
		label.setDisplayName(name);
		label.refresh();
	}

	public void setPoints(PointList points) {
		// Only a label that is not auto-sized is moved along the new path. Auto-sized labels and a
		// missing label are left where they are.
		if (label != null && !label.isAutoSize())//manually modified location
		{
			LabelAnchorType.placeLabelAlongPath(label, points);
		}
	}

	public void reroute() {
		if (label != null) {
			// Forces the label back to auto-size. A refresh is needed only when the flag really
			// changed from false to true.
			boolean autoSize = label.isAutoSize();
			label.setAutoSize(true);
			if (!autoSize) {
				label.refresh();
			}
		}
	}

	@Override
	public GraphicalEditModel getOwner() {
		// Uses the source's owner, then the target's owner, and returns null when neither element
		// is set.
		if (sourceModel != null) {
			return sourceModel.getOwner();
		} else if (targetModel != null) {
			return targetModel.getOwner();
		}
		return null;
	}

	public void placeLabel(LabelEditModel labelModel, Point source,
			Point target) {
		// offsetX is the fraction along source→target and offsetY the distance off to the side.
		// Example: source (0,0), target (100,0), offsetX 0.5, offsetY 10, size 20x10 gives
		// p=(50,0), a perpendicular of (0,-10), p=(50,-10), and after centring (40,-15), which is
		// clamped to (40,0).
		Dimension dim = labelModel.getSize();

		// Retrieve anchor position and offset from the labelModel
		double offsetY = labelModel.getOffsetY();
		double offsetX = labelModel.getOffsetX();
		// d is the vector from source to target. Scaling it by offsetX gives the point on the
		// segment, so 0 means the source and 1 the target.
		Point d = target.getTranslated(source.getNegated());
		Point p = source.getTranslated(d.getScaled(offsetX));

		// add the offset perpendicular to the vector
		Point ortho = d.getTransposed().scale(1.0, -1.0);
		// Transposing (x,y) and then negating y gives (y,-x), which is perpendicular to d;
		// dividing by its length sets that length to offsetY. Source and target must differ for d
		// to have a length.
		ortho.scale(offsetY / ortho.getDistance(new Point()));
		p.translate(ortho);
		// Shifts by half the label size so the computed point becomes the label's centre.
		p.translate(-(dim.width / 2), -(dim.height / 2));

		// The comparison uses the unclamped point, so the clamping below, and the write, happen
		// only when the point differs from the stored location.
		if (!p.equals(labelModel.getLocation2())) {
			// ensure label is visible.
			if (p.x < 0)
				p.x = 0;
			if (p.y < 0)
				p.y = 0;
			labelModel.setLocation(p);
		}
	}

	@Override
	public EClass eStaticClass() {
		// Ties the numeric feature IDs used in the reflective methods to the wire edit model
		// class.
		return EditmodelPackage.Literals.WIRE_EDIT_MODEL;
	}

	/**
	 * Returns the router type.
	 */
	public RouterType getRouterType() {
		return routerType;
	}

	/**
	 * Clamps the wire ends into their hosts, or detaches the wire when a host
	 * is missing.
	 */
	@Override
	public void generateCode(CreationCommandFactory commandFactory,
			IProject project, IProgressMonitor monitor) {
		// A wire missing either element is unregistered from whichever element it still has and
		// recoloured. updateColors detaches again, and the superclass generation is skipped.
		if (getSource() == null || getTarget() == null) {
			detachSource();
			detachTarget();
			updateColors();
			return;
		}

		// Only a clean wire has its ends clamped. Each coordinate is capped at its element's width
		// or height; there is no lower bound. Example: element 100x50, end at (120,30) becomes
		// (100,30). Both end models must be non-null here.
		if (!isDirty()) {
			// validate anchorpoints

			// Validate source
			Dimension sourceBounds = getSource().getSize();
			Point srcLoc = getSourceEnd().getLocation2();
			if (srcLoc.x > sourceBounds.width)
				srcLoc.x = sourceBounds.width;
			if (srcLoc.y > sourceBounds.height)
				srcLoc.y = sourceBounds.height;
			getSourceEnd().setLocation(srcLoc);

			// Validate target
			Dimension targetBounds = getTarget().getSize();
			Point targetLoc = getTargetEnd().getLocation2();
			if (targetLoc.x > targetBounds.width)
				targetLoc.x = targetBounds.width;
			if (targetLoc.y > targetBounds.height)
				targetLoc.y = targetBounds.height;
			getTargetEnd().setLocation(targetLoc);
		}

		// Runs for both clean and dirty wires once both elements exist.
		super.generateCode(commandFactory, project, monitor);
	}

	/**
	 * Adds this wire to its source's out wires.
	 */
	public void attachSource() {
		// Does nothing without a source. Otherwise it adds the wire to the source's out wires and
		// then calls unlock.
		if (getSource() == null)
			return;
		getSource().addOutWire(asWireEditModel());
		unlock();
	}

	/**
	 * Returns this wire as seen from its source.
	 */
	public WireEditModel asWireEditModel() {
		// Used wherever the wire is added to or removed from a source's out wires.
		return this;
	}

	/**
	 * Returns this wire as seen from its target.
	 */
	public WireEditModel asWireTargetEditModel() {
		// Used wherever the wire is added to or removed from a target's in wires.
		return this;
	}

	public void attachTarget() {
		// Mirrors attachSource for the target's in wires.
		if (getTarget() == null) {
			return;
		}
		getTarget().addInWire(this.asWireTargetEditModel());
		unlock();
	}

	public void detachSource() {
		if (getSource() == null) {
			return;
		}
		// Removes the wire from the source's out wires at once. The parent and child wire links
		// are cleared later on the SWT display thread, and only if the wire has no container by
		// then. A wire that is put back into a container before that runnable runs keeps its
		// links.
		getSource().removeOutWire(asWireEditModel());
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (eContainer() == null) {
					setChildWire(null);
					setParentWire(null);
				}
			}
		});
	}

	public void detachTarget() {
		if (getTarget() == null) {
			return;
		}
		// Unlike detachSource, this only updates the target's in wires and leaves the parent and
		// child wire links alone.
		getTarget().removeInWire(asWireTargetEditModel());
	}

	/**
	 * Tells whether this wire may be created from the given element.
	 */
	@Override
	public boolean isAncestorOf(GraphicalEditModel target) {
		// Delegates wholly to isTargetAllowed.
		return isTargetAllowed(target);
	}

	public boolean isTargetAllowed(GraphicalEditModel target) {
		// The delegate is built only once, from the schema model found for the first target. A
		// target with no schema model returns false and leaves the delegate unbuilt.
		if (delegate == null) {
			SchemaEditModel model = getSchemaEditModel(target);
			// Edit model is dispose?
			if (model == null) {
				return false;
			}
			EditContext env = model.getController();
			delegate = env.getCreationCommandFactory().createSchema(
					this, null, model.getProject());
		}
		return ((GraphicalConnectionRules) delegate).canCreateFrom(target);
	}

	public void reconnect() {
		// Clears the delegate's rule state if a delegate exists, then calls unlock in every case.
		if (delegate != null) {
			((GraphicalConnectionRules) delegate).reset();
		}
		unlock();

	}

	/**
	 * Inserts a bendpoint at the given index.
	 */
	public void addBendpoint(int index, WireBendpoint point) {
		// Each bendpoint change fires the same "Wire.router.bendpoint" event with null values, so
		// listeners have to re-read the whole list. A bad index throws as the List contract says.
		getBendpoints().add(index, point);
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void removeBendpoint(int index) {
		getBendpoints().remove(index);
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void setBendpoint(int index, WireBendpoint bp) {
		getBendpoints().set(index, bp);
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	public void setBendpoints(Collection locations) {
		// getBendpoints() makes sure the list exists before the field is used directly below.
		// Points are added in the collection's iteration order, and one event is fired at the end.
		getBendpoints().clear();
		Iterator iter = locations.iterator();
		while (iter.hasNext())
			bendpoints.add(iter.next());
		firePropertyChange("Wire.router.bendpoint", null, null);
	}

	/**
	 * Sets a new router type; <code>null</code> stands for the default one.
	 * <p>
	 * This method is not responsible for inserting or removing anchorpoints
	 * from this routerType when it changes.
	 */
	public void setRouterType(RouterType newRouterType) {
		// Compares by identity. Because routerType is never null, a null argument while the type
		// is already the default still goes on: it sets the default again and fires an event whose
		// old and new names are equal.
		if (routerType == newRouterType)
			return;
		RouterType oldRouterType = routerType;
		routerType = newRouterType == null ? DEFAULT_ROUTER_TYPE
				: newRouterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					37,
					oldRouterType, routerType));

		firePropertyChange("Wire.router", oldRouterType.getName(), routerType
				.getName());
	}

	/**
	 * Returns the anchor type.
	 */
	public AnchorType getAnchorType() {
		return anchorType;
	}

	/**
	 * Sets the anchor type; <code>null</code> stands for the default one.
	 */
	public void setAnchorType(AnchorType newAnchorType) {
		// There is no same-value check, so every call notifies when listeners need it. Unlike
		// setRouterType, no property event is fired.
		AnchorType oldAnchorType = anchorType;
		anchorType = newAnchorType == null ? DEFAULT_ANCHOR_TYPE
				: newAnchorType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					38,
					oldAnchorType, anchorType));
	}

	/**
	 * Returns the primary flag.
	 */
	public boolean isOrthogonal() {
		return primary;
	}

	/**
	 * Sets the primary flag.
	 */
	public void setOrthogonal(boolean newPrimary) {
		// Stores the primary flag (feature 39); it is reported as a Boolean by eGet.
		boolean oldPrimary = primary;
		primary = newPrimary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					39, oldPrimary,
					primary));
	}

	/**
	 * Returns the source wire.
	 */
	public WireEditModel getParentWire() {
		return sourceWire;
	}

	public NotificationChain basicSetSourceWire(WireEditModel newSourceWire,
			NotificationChain msgs) {
		// Sets only this side of the link. The notification is added to the chain instead of being
		// sent, and the caller dispatches it.
		WireEditModel oldSourceWire = sourceWire;
		sourceWire = newSourceWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					40,
					oldSourceWire, newSourceWire);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the source wire and keeps its opposite reference in sync.
	 */
	public void setParentWire(WireEditModel newSourceWire) {
		// Keeps the link two-way. The old parent drops this wire as its child (feature 41), the
		// new parent takes it as its child, and the parent's own eInverseAdd releases its previous
		// child. Example: A.setParentWire(B) while A's parent is C clears C's child link, sets B's
		// child to A and then sets A's parent to B. Every notification goes out in one dispatch.
		if (newSourceWire != sourceWire) {
			NotificationChain msgs = null;
			if (sourceWire != null)
				msgs = ((InternalEObject) sourceWire).eInverseRemove(this,
						41,
						WireEditModel.class, msgs);
			if (newSourceWire != null)
				msgs = ((InternalEObject) newSourceWire).eInverseAdd(this,
						41,
						WireEditModel.class, msgs);
			msgs = basicSetSourceWire(newSourceWire, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					40,
					newSourceWire, newSourceWire));
	}

	/**
	 * Returns the target wire.
	 */
	public WireEditModel getChildWire() {
		return targetWire;
	}

	public NotificationChain basicSetTargetWire(WireEditModel newTargetWire,
			NotificationChain msgs) {
		// Child-side counterpart of basicSetSourceWire; the notification is queued on the chain,
		// not sent.
		WireEditModel oldTargetWire = targetWire;
		targetWire = newTargetWire;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					41,
					oldTargetWire, newTargetWire);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the target wire and keeps its opposite reference in sync.
	 */
	public void setChildWire(WireEditModel newTargetWire) {
		// Mirrors setParentWire: the old child drops this wire as its parent (feature 40), and the
		// new child adopts it before this side is set.
		if (newTargetWire != targetWire) {
			NotificationChain msgs = null;
			if (targetWire != null)
				msgs = ((InternalEObject) targetWire).eInverseRemove(this,
						40,
						WireEditModel.class, msgs);
			if (newTargetWire != null)
				msgs = ((InternalEObject) newTargetWire).eInverseAdd(this,
						40,
						WireEditModel.class, msgs);
			msgs = basicSetTargetWire(newTargetWire, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					41,
					newTargetWire, newTargetWire));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Called by the opposite wire. The link this side held before is released first, so each
		// wire keeps at most one parent and one child.
		switch (featureID) {
		case 40:
			if (sourceWire != null)
				msgs = ((InternalEObject) sourceWire).eInverseRemove(this,
						41,
						WireEditModel.class, msgs);
			return basicSetSourceWire((WireEditModel) otherEnd, msgs);
		case 41:
			if (targetWire != null)
				msgs = ((InternalEObject) targetWire).eInverseRemove(this,
						40,
						WireEditModel.class, msgs);
			return basicSetTargetWire((WireEditModel) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 35:
			// Removes the bendpoint from the list without calling back into it.
			return ((InternalEList) getBendpoints()).basicRemove(otherEnd,
					msgs);
		case 40:
			return basicSetSourceWire(null, msgs);
		case 41:
			return basicSetTargetWire(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// When resolve is true, the proxy-resolving getters are used; otherwise the raw fields are
		// returned. Cases 33 and 36 read the same field in both branches. IDs not listed here go
		// to the superclass.
		switch (featureID) {
		case 31:
			if (resolve)
				return getSource();
			return basicGetSource();
		case 32:
			if (resolve)
				return getTarget();
			return basicGetTarget();
		case 33:
			if (resolve)
				return getTargetEnd();
			return basicGetSourceEnd();
		case 34:
			if (resolve)
				return getLabel3();
			return basicGetLabel();
		case 35:
			return getBendpoints();
		case 36:
			if (resolve)
				return getSourceEnd();
			return basicGetTargetEnd();
		case 37:
			return getRouterType();
		case 38:
			return getAnchorType();
		case 39:
			return isOrthogonal() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return getParentWire();
		case 41:
			return getChildWire();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 31:
			setSource((GraphicalEditModel) newValue);
			return;
		case 32:
			setTarget((GraphicalEditModel) newValue);
			return;
		case 33:
			setTargetEnd((WireEndEditModel) newValue);
			return;
		case 34:
			setLabel((WireLabelEditModel) newValue);
			return;
		case 35:
			// Replaces the list contents instead of the list object, so the containment list stays
			// attached to this wire.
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
			setOrthogonal(((Boolean) newValue).booleanValue());
			return;
		case 40:
			setParentWire((WireEditModel) newValue);
			return;
		case 41:
			setChildWire((WireEditModel) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores each feature to its unset state: null for references, an empty list for
		// bendpoints and the declared defaults for the enums and the flag.
		switch (featureID) {
		case 31:
			setSource((GraphicalEditModel) null);
			return;
		case 32:
			setTarget((GraphicalEditModel) null);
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
			setRouterType(DEFAULT_ROUTER_TYPE);
			return;
		case 38:
			setAnchorType(DEFAULT_ANCHOR_TYPE);
			return;
		case 39:
			setOrthogonal(DEFAULT_PRIMARY);
			return;
		case 40:
			setParentWire((WireEditModel) null);
			return;
		case 41:
			setChildWire((WireEditModel) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Reads the raw fields without resolving proxies. An enum or flag counts as set only when
		// it differs from its default, and the bendpoints only when the list exists and is not
		// empty.
		switch (featureID) {
		case 31:
			return sourceModel != null;
		case 32:
			return targetModel != null;
		case 33:
			return sourceEnd != null;
		case 34:
			return label != null;
		case 35:
			return bendpoints != null && !bendpoints.isEmpty();
		case 36:
			return targetEnd != null;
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
	 * Returns the source element, resolving it if it is a proxy.
	 */
	public GraphicalEditModel getSource() {
		// A resolved proxy replaces the stored reference for good. RESOLVE is sent only when
		// resolution returned a different object.
		if (sourceModel != null && sourceModel.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject) sourceModel;
			sourceModel = (GraphicalEditModel) eResolveProxy(oldSource);
			if (sourceModel != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							31,
							oldSource, sourceModel));
			}
		}
		return sourceModel;
	}
	
	public GraphicalEditModel basicGetSource() {
		return sourceModel;
	}
	
	/**
	 * Unlike setTarget, this method has no same-value check. It always notifies and fires
	 * "Wire.router.source".
	 */
	public void setSource(GraphicalEditModel newSource) {
		GraphicalEditModel oldSource = sourceModel;
		sourceModel = newSource;
		// onEndpointsChanged sees the new source before any notification or property event goes
		// out.
		onEndpointsChanged();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, oldSource,
					sourceModel));
		firePropertyChange("Wire.router.source", oldSource, sourceModel);
	}
	
	@Override
	public void updateColors() {
		// Detaches from both elements before the superclass recolours the wire.
		detachSource();
		detachTarget();
		super.updateColors();
	}
	
	/**
	 * Returns the target element, resolving it if it is a proxy.
	 */
	public GraphicalEditModel getTarget() {
		// Resolves the target proxy the same way getSource does.
		if (targetModel != null && targetModel.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject) targetModel;
			targetModel = (GraphicalEditModel) eResolveProxy(oldTarget);
			if (targetModel != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							32,
							oldTarget, targetModel));
			}
		}
		return targetModel;
	}
	
	public GraphicalEditModel basicGetTarget() {
		return targetModel;
	}
	
	/**
	 * Sets the target element.
	 */
	public void setTarget(GraphicalEditModel newTarget) {
		// Unlike setSource, setting the same target again returns at once without any event.
		if (newTarget == targetModel)
			return;
		GraphicalEditModel oldTarget = targetModel;
		targetModel = newTarget;
		onEndpointsChanged();
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldTarget,
					targetModel));
		firePropertyChange("Wire.router.target", oldTarget, targetModel);
	}
	
	/**
	 * Returns the target end, resolving it if it is a proxy.
	 */
	public WireEndEditModel getTargetEnd() {
		// Resolves and returns the sourceEnd field, the one reported as feature 33.
		if (sourceEnd != null && sourceEnd.eIsProxy()) {
			InternalEObject oldSourceEnd = (InternalEObject) sourceEnd;
			sourceEnd = (WireEndEditModel) eResolveProxy(oldSourceEnd);
			if (sourceEnd != oldSourceEnd) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							33,
							oldSourceEnd, sourceEnd));
			}
		}
		return sourceEnd;
	}
	
	public WireEndEditModel basicGetSourceEnd() {
		return sourceEnd;
	}
	
	/**
	 * Sets the target end. When an end is already present, the new end's
	 * layout, location and visibility are copied into it.
	 */
	public void setTargetEnd(WireEndEditModel newSourceEnd) {
		// While the anchor type is automatic, a non-null new end's anchor type is adopted, even when
		// the end is unchanged.
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newSourceEnd != null) {
			AnchorType anchorType = newSourceEnd.getAnchorType();
			setAnchorType(anchorType);
		}

		// The old end is captured before the identity check, so the notification below reports the
		// true previous value.
		WireEndEditModel oldSourceEnd = sourceEnd;
		// never set the end to itself
		if (sourceEnd == newSourceEnd)
			return;
		else if (sourceEnd == null) {
			// The first end is adopted as the field and added as a child of this wire.
			sourceEnd = newSourceEnd;
			addChild(newSourceEnd);
		} else if (newSourceEnd == null) {
			containsObject(sourceEnd);
			sourceEnd = newSourceEnd;
		} else {
			// both ends exist: copy the relevant information instead of
			// attaching the new end
			if (sourceEnd.getLayout() == null)
				sourceEnd.setLayout(newSourceEnd.getLayout());
			sourceEnd.setLocation(newSourceEnd.getLocation2());
			sourceEnd.setVisible(newSourceEnd.isVisible());
		}
		// In the copy branch, old and new in this notification are the same kept object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, oldSourceEnd,
					sourceEnd));
		// Fires "Wire.router.target.terminal" carrying the end that is now stored.
		fireChange("Wire.router.target.terminal", sourceEnd);
	}
	
	/**
	 * Returns the label, resolving it if it is a proxy.
	 */
	public WireLabelEditModel getLabel3() {
		if (label != null && label.eIsProxy()) {
			InternalEObject oldLabel = (InternalEObject) label;
			label = (WireLabelEditModel) eResolveProxy(oldLabel);
			if (label != oldLabel) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							34, oldLabel,
							label));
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
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, oldLabel, label));
	}
	
	/**
	 * Returns the bendpoint list, creating it on first use.
	 */
	public EList getBendpoints() {
		if (bendpoints == null) {
			bendpoints = new EObjectContainmentEList(WireBendpoint.class, this,
					35);
		}
		return bendpoints;
	}
	
	/**
	 * Returns the source end, resolving it if it is a proxy.
	 */
	public WireEndEditModel getSourceEnd() {
		// Resolves and returns the targetEnd field, the one reported as feature 36.
		if (targetEnd != null && targetEnd.eIsProxy()) {
			InternalEObject oldTargetEnd = (InternalEObject) targetEnd;
			targetEnd = (WireEndEditModel) eResolveProxy(oldTargetEnd);
			if (targetEnd != oldTargetEnd) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							36,
							oldTargetEnd, targetEnd));
			}
		}
		return targetEnd;
	}
	
	public WireEndEditModel basicGetTargetEnd() {
		return targetEnd;
	}
	
	/**
	 * Sets the source end. When an end is already present, the new end's
	 * layout, location and visibility are copied into it.
	 */
	public void setSourceEnd(WireEndEditModel newTargetEnd) {
		// Same rule as setTargetEnd.
		if (getAnchorType() == AnchorType.AUTOMATIC_LITERAL && newTargetEnd != null) {
			AnchorType anchorType = newTargetEnd.getAnchorType();
			setAnchorType(anchorType);
		}

		WireEndEditModel oldTargetEnd = targetEnd;
		// never set the end to itself
		if (targetEnd == newTargetEnd)
			return;

		// A new end is made visible before it is stored or copied, so in the copy branch the kept
		// end always becomes visible.
		if (newTargetEnd != null)
			newTargetEnd.setVisible(true);

		if (targetEnd == null) {
			targetEnd = newTargetEnd;
			addChild(newTargetEnd);
		} else if (newTargetEnd == null) {
			containsObject(targetEnd);
			targetEnd = newTargetEnd;
		} else {
			// both ends exist: copy the relevant information instead of
			// attaching the new end
			if (targetEnd.getLayout() == null)
				targetEnd.setLayout(newTargetEnd.getLayout());
			targetEnd.setLocation(newTargetEnd.getLocation2());
			targetEnd.setVisible(newTargetEnd.isVisible());
		}

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36, oldTargetEnd,
					targetEnd));
		// Fires "Wire.router.source.terminal" carrying the end that is now stored.
		fireChange("Wire.router.source.terminal", targetEnd);
	}
	
	@Override
	public void addListener(ModelChangeEvent event) {
		// Registers the listener on each end model that exists before registering it on the wire
		// itself.
		if (sourceEnd != null) {
			sourceEnd.addListener(event);
		}
		if (targetEnd != null) {
			targetEnd.addListener(event);
		}
		super.addListener(event);
	}
	
	public void setRelativeLocation(float selfFactor, float selfDepth) {
		// Scales the end returned by getSourceEnd, which must exist, and fires
		// "Wire.router.source".
		targetEnd.scale2(selfFactor, selfDepth);
		firePropertyChange("Wire.router.source", null, targetEnd);
	}
	
	public void setRelativeOffset(float other, float otherDepth) {
		// Scales the end returned by getTargetEnd, which must exist, and fires
		// "Wire.router.target".
		sourceEnd.scale2(other, otherDepth);
		firePropertyChange("Wire.router.target", null, sourceEnd);
	}
	
	public SchemaEditModel getSchemaEditModel(GraphicalEditModel target) {
		SchemaEditModel schemaEditModel;
		// Returns the element itself when it is a schema model, otherwise its child of that type.
		// This can be null, and a null element throws.
		if (target instanceof SchemaEditModel) {
			schemaEditModel = (SchemaEditModel) target;
		} else {
			schemaEditModel = (SchemaEditModel) target
					.getChildOfType(SchemaEditModel.class);
		}
		return schemaEditModel;
	}
	
	/**
	 * Returns the object of the superclass implementation; when there is none,
	 * the first child of this model, or <code>null</code>.
	 */
	@Override
	public Object getSourceObject() {
		// Falls back to the first child only when the superclass yields null.
		Object o = super.getSourceObject();
		if (o != null) {
			return o;
		}
		List list = getChildren();
		if (list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	public EditContext getSchemaEnvironment(GraphicalEditModel target) {
		SchemaEditModel schemaEditModel;
		// Same lookup as getSchemaEditModel, but this returns that model's controller, or null
		// when no schema model is found.
		if (target instanceof SchemaEditModel) {
			schemaEditModel = (SchemaEditModel) target;
		} else {
			schemaEditModel = (SchemaEditModel) target
					.getChildOfType(SchemaEditModel.class);
		}
		if (schemaEditModel == null) {
			return null;
		}
		return schemaEditModel.getController();
	}
	
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target2) {
		// Looks for a schema model in the source first, then in the target. If neither has one,
		// the connection is allowed without building the delegate. Once the delegate exists, its
		// own rules decide.
		if (delegate == null) {
			SchemaEditModel schemaEditModel = getSchemaEditModel(source);
			if (schemaEditModel == null) {
				schemaEditModel = getSchemaEditModel(target2);
			}
			if (schemaEditModel == null) {
				return true;
			}
			EditContext controller = schemaEditModel.getController();
			delegate = controller.getCreationCommandFactory()
					.createSchema(this, null, schemaEditModel.getProject());
		}
		return ((GraphicalConnectionRules) delegate).canConnect(source, target2);
	}

	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target2) {
		// Everything may be reconnected until a delegate has been built.
		if(delegate == null){
			return true;
		}
		return ((GraphicalConnectionRules)delegate).canReconnect(source, target2);
	}
	
	/**
	 * Hook called by setSource and setTarget after the field changes and before notifications; it
	 * is empty here.
	 */
	public void onEndpointsChanged() {
		// do nothing
	}
	
	public boolean createInterfaceConnectionWires() {
		// Compares by identity, so a self loop, or two null elements, returns false.
		if (getSource() == getTarget()) {
			return false;
		}
		return true;
	}
	
	public GraphicalEditModel attachTo(GraphicalEditModel child,
			boolean recursive) {
		// Starts from the element opposite child: the target when child is the source, otherwise
		// the source. With recursive true this element must be non-null, because its isDirty is
		// called.
		GraphicalEditModel parent = getSource();
		if (parent == child) {
			parent = getTarget();
		}
		// When not recursive, or when that element is dirty, the linked wire (parent first, then
		// child) can supply the answer instead: its source, or its target when it has no source,
		// provided recursion is off or that wire is dirty too.
		if (!recursive || parent.isDirty()) {
			WireEditModel parentWire = getParentWire();
			if (parentWire == null) {
				parentWire = getChildWire();
			}
			if (parentWire != null
					&& (!recursive || parentWire.isDirty())) {
				parent = parentWire.getSource();
				if (parent == null) {
					parent = parentWire.getTarget();
				}
			}

		}
		return parent;
	}
	
	/**
	 * Creates the missing wire ends, turns a self loop into a Manhattan
	 * route, and re-attaches the wire to its source and target.
	 */
	public void detach() {
		GraphicalEditModel source = getSource();
		GraphicalEditModel target2 = getTarget();
		// Both elements must be set. start is the point RectangleHelper.getIntersect gives for the
		// source bounds and the target's top-left corner; it is then made relative to the source's
		// bounds. Example: bounds at (100,50) and an intersection at (150,50) give start (50,0).
		Rectangle bounds = source.getFigureBounds();
		Point start = RectangleHelper.getIntersect(bounds, target2
				.getFigureBounds().getLocation());
		Point end = new Point(0, 0);
		start.translate(bounds.getLocation().negate());
		EditModelFactory2 editModelFactory = getController()
				.getEditModelFactory();
		CreationCommandFactory compoundCommandFactory = getController()
				.getCreationCommandFactory();

		// New ends are created and generated only when missing; ends that already exist keep their
		// locations. Each new end is installed through its setter before it is given a location.
		WireEndEditModel link1 = getSourceEnd();
		if (link1 == null) {
			link1 = editModelFactory.createWireEnd(this);
			link1.generateCode(compoundCommandFactory, project, UMLPlugin.progressMonitor);
			setSourceEnd(link1);
			link1.setLocation(start);
		}

		WireEndEditModel link2 = getTargetEnd();
		if (link2 == null) {
			link2 = editModelFactory.createWireEnd(this);
			link2.generateCode(compoundCommandFactory, project, UMLPlugin.progressMonitor);
			setTargetEnd(link2);
			link2.setLocation(end);
		}

		// For a self loop, both ends are fixed at the edge and placed at (0,10) and (10,0), even
		// when they already existed, and the router becomes Manhattan.
		if (source == target2) {
			link1.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			link1.setLocation(0, 10);
			link2.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			link2.setLocation(10, 0);
			setRouterType(RouterType.MANHATTAN_LITERAL);
		}

		// Adds the wire to its source, then to its target.
		attachSource();
		attachTarget();
		
		// Runs setParent2(null) last, which also re-anchors the label.
		setParent2(null);
	}
	
	@Override
	public void setParent2(GraphicalEditModel parent) {
		// Runs the beforeRefresh hook and re-anchors any label to the middle part before the
		// superclass sets the parent.
		beforeRefresh();
		WireLabelEditModel label = getLabel3();
		if (label != null) {
			label.setAnchorType(LabelAnchorType.MIDDLE_PART);
		}
		super.setParent2(parent);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned, without the attribute values.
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
	
	/* Self loop */
	public void refreshSelfLoop()
	{
		// hasChanged is true only on the call that enters or leaves the self-loop state; that call
		// alone refreshes both end locations at the end.
		boolean hasChanged = false;
		if (sourceModel == targetModel)
		{
			// On entry, the current router type is saved once, and the wire switches to Manhattan
			// routing with edge-fixed anchors. Leaving the loop restores the router type but not
			// the anchor type.
			hasChanged = !routerTypeSaved;
			if (hasChanged)
			{	
				savedRouterType = getRouterType();
				routerTypeSaved = true;
				setRouterType(RouterType.MANHATTAN_LITERAL);
				setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
			}
			
			// Both end models must exist while the wire is a self loop.
			Point targetLocation = targetEnd.getLocation2();
			Point sourceLocation = sourceEnd.getLocation2();
			
			// Ends are moved only when they coincide; ends that are already apart are left as they
			// are.
			if (targetLocation.equals(sourceLocation))
			{
				// both ends coincide: move them apart along the side
				Point loopLocation = targetLocation.getCopy();
				Dimension sizeTmp = sourceModel.getSize();
				Rectangle rect = new Rectangle(0, 0, sizeTmp.width, sizeTmp.height);
				int side = RectangleHelper.getSide(rect, targetLocation);
				
				// Side codes 1 and 4 spread the ends horizontally and 8 and 16 vertically; any
				// other value leaves both at the same point. Example: width 100, both ends at
				// (80,0), side 1: the source end moves to 110, which is clamped to 100, and the
				// target end moves to (50,0).
				switch(side)
				{
					case 1:
					case 4:
						loopLocation.x += BENDPOINT_OFFSET; 
						if (loopLocation.x > sizeTmp.width - 1)
						{
							loopLocation.x = sizeTmp.width;
						}
						targetLocation.x -= BENDPOINT_OFFSET;
						if (targetLocation.x < 0)
						{
							targetLocation.x = 0;
						}
						break;
						
					case 8:
					case 16:
						loopLocation.y += BENDPOINT_OFFSET; 
						if (loopLocation.y > sizeTmp.height - 1)
						{
							loopLocation.y = sizeTmp.height;
						}
						targetLocation.y -= BENDPOINT_OFFSET;
						if (targetLocation.y < 0)
						{
							targetLocation.y = 0;
						}
						break;
				} //end switch()
				// Order of steps: the target end moves first, then the wire is detached from its
				// source and attached to it again. The source end moves next, and then the wire is
				// detached from its target and attached to it again.
				targetEnd.setLocation(targetLocation);
				detachSource();
				attachSource();
				sourceEnd.setLocation(loopLocation);
				detachTarget();
				attachTarget();
			}
		}
		else
		{
			// The saved type is restored only if it was saved, and the saved state is then reset
			// to the default.
			hasChanged = routerTypeSaved;
			if (hasChanged)
			{	
				setRouterType(savedRouterType);
				savedRouterType = RouterType.DEFAULT_LITERAL;
				routerTypeSaved = false;
			}
		}
		if (hasChanged)
		{
			targetEnd.refreshLocation();
			sourceEnd.refreshLocation();
		}
	} //End refreshSelfLoop
}
