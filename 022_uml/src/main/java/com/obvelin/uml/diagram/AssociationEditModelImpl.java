/*
 * Edit model for an association wire between classifier models, adding a preference reference
 * (feature 42) on top of WireEditModelImpl. Command handling has two phases: execute checks the
 * source end, the target end and then the wire itself, keeping each passing result in a FlaggedMap
 * keyed by that object. runCommand later reads those results back and runs the three in the same
 * order. load follows the same ends-first order. The preference feature is wired through EMF's
 * reflective eGet, eSet, eUnset and eIsSet switches by its feature ID.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class AssociationEditModelImpl extends WireEditModelImpl implements AssociationEditModel {

	public EClass eStaticClass() {
		return EditmodelPackage.Literals.ASSOCIATION_EDIT_MODEL;
	}

	/**
	 * Lower-cases only the first character, so "Order" becomes "order" and "URL" becomes "uRL"; an
	 * empty string throws StringIndexOutOfBoundsException from charAt(0), and null throws
	 * NullPointerException.
	 */
	public String decapitalize(String name) {
		char ch = name.charAt(0);
		ch = Character.toLowerCase(ch);
		return ch + name.substring(1);
	}

	public void addBendPoint(Point point) {
		new WireRouteSegment(this).routeTo(point);
	}

	/**
	 * Returns the FlaggedMap only if all parts pass; a null end is skipped, not treated as a
	 * failure.
	 */
	@Override
	public CommandResult execute(IProgressMonitor monitor) {
		WireEndEditModel srcEnd = getSourceEnd();
		WireEndEditModel trgEnd = getTargetEnd();
		FlaggedMap flaggedMap = new FlaggedMap(true);
		CommandResult status;
		// The first failing result short-circuits to Condition.NEVER, so the target end and the
		// wire are not checked after a source-end failure.
		if (srcEnd != null) {
			status = srcEnd.execute(monitor);
			if (status.evaluate()) {
				flaggedMap.putEntry(srcEnd, status);
			} else {
				return Condition.NEVER;
			}
		}
		if (trgEnd != null) {
			status = trgEnd.execute(monitor);
			if (status.evaluate()) {
				flaggedMap.putEntry(trgEnd, status);
			} else {
				return Condition.NEVER;
			}
		}

		// The wire's own check runs last, after both ends have passed.
		status = super.execute(monitor);
		if (status.evaluate()) {
			flaggedMap.putEntry(this, status);
		} else {
			return Condition.NEVER;
		}

		return flaggedMap;
	}

	/**
	 * Expects the FlaggedMap built by execute: each end is looked up by identity as the key it was
	 * stored under, and the cast fails for any other result type.
	 */
	@Override
	public boolean runCommand(CommandResult condition, IProgressMonitor monitor) {
		WireEndEditModel srcEnd = getSourceEnd();
		WireEndEditModel trgEnd = getTargetEnd();
		FlaggedMap flaggedMap = (FlaggedMap) condition;
		if (srcEnd != null) {
			srcEnd.runCommand(flaggedMap.getEntry(srcEnd), monitor);
		}
		if (trgEnd != null) {
			trgEnd.runCommand(flaggedMap.getEntry(trgEnd), monitor);
		}

		// Only the wire's own result is returned; the booleans returned by the two ends are
		// ignored.
		return super.runCommand(flaggedMap.getEntry(this), monitor);
	}

	@Override
	public void load(IProgressMonitor monitor) {
		WireEndEditModel srcEnd = getSourceEnd();
		WireEndEditModel trgEnd = getTargetEnd();
		if (srcEnd != null) {
			srcEnd.load(monitor);
		}
		if (trgEnd != null) {
			trgEnd.load(monitor);
		}
		super.load(monitor);
	}

	/**
	 * A null argument stands for the current endpoint, so canConnect(null, x) checks only a new
	 * target. Both ends must be ClassifierEditModel instances, and an end that is already attached
	 * must be passed back as the same instance: with source A set, passing B returns false.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		GraphicalEditModel s = getSource();
		GraphicalEditModel t = getTarget();
		if (source == null) {
			source = s;
		}
		if (target == null) {
			target = t;
		}
		if ((source != null && !(source instanceof ClassifierEditModel)) || (target != null && !(target instanceof ClassifierEditModel))) {
			return false;
		}
		if (s != null && source != s) {
			return false;
		}
		if (t != null && target != t) {
			return false;
		}
		return true;
	}

	/**
	 * Only a source equal to a non-null target changes the routing; no other endpoint change
	 * resets the router or anchor.
	 */
	@Override
	public void onEndpointsChanged() {
		// Use manhattan link for associations which 
		//  connect an object to itself.
		if (getSource() == getTarget() && getTarget() != null) {
			setRouterType(RouterType.MANHATTAN_LITERAL);
			setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		}
	}

	public DiagramAssociationPreference preference = null;

	public DiagramAssociationPreference getPreference() {
		return preference;
	}

	/**
	 * Sets the field without touching the inverse side, then adds a SET notification to the chain,
	 * or starts the chain with it when msgs is null; the caller must dispatch.
	 */
	public NotificationChain basicSetPreference(DiagramAssociationPreference newPreference, NotificationChain msgs) {
		DiagramAssociationPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 42, oldPreference, newPreference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old preference and attaches the new one before storing it, so every
	 * notification from the exchange goes out in one dispatch.
	 */
	public void setPreference(DiagramAssociationPreference newPreference) {
		// Setting the same instance again still sends a SET notification whose old and new values
		// are equal.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this, -43, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, -43, null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, newPreference, newPreference));
	}

	@SuppressWarnings("unchecked")
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 42:
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 42:
			return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 42:
			setPreference((DiagramAssociationPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting stores null, which is the state eIsSet reports as not set.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 42:
			setPreference((DiagramAssociationPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 42:
			return preference != null;
		}
		return super.eIsSet(featureID);
	}
}
