/*
 * Holds the editable settings of a diagram board as an EMF object. These are two contained rulers
 * and seven attributes (visibility flags, snapping, grid size, origin and ruler unit), each under
 * a fixed feature ID from 0 to 8. Typed setters store the value and, when listeners are attached,
 * send an EMF SET notification carrying that ID. eGet, eSet, eUnset and eIsSet dispatch on the
 * same IDs, so reflective editors reach the same fields. The setters for grid size, origin and
 * ruler unit also fire a property change named "Ruler.units.changed".
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.board.Board;
import com.obvelin.uml.ui.editors.editmodel.board.BoardPackage;
import com.obvelin.uml.ui.editors.editmodel.board.Ruler;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Each feature keeps the same number in its notification and in every reflective switch below;
 * renumbering a feature means changing it in all of those places together.
 */
public class BoardImpl extends AbstractActiveObject implements Board {
	/**
	 * The cached value of the '{@link #getHorizontalRuler() <em>Horizontal Ruler</em>}' containment reference.
	 * @see #getHorizontalRuler()
	 */
	public Ruler horizontalRuler = null;

	/**
	 * The cached value of the '{@link #getVerticalRuler() <em>Vertical Ruler</em>}' containment reference.
	 * @see #getVerticalRuler()
	 */
	public Ruler verticalRuler = null;

	/**
	 * The default value of the '{@link #isGridVisible() <em>Rulers Visibility</em>}' attribute.
	 * @see #isGridVisible()
	 */
	public static final boolean RULERS_VISIBILITY_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isGridVisible() <em>Rulers Visibility</em>}' attribute.
	 * @see #isGridVisible()
	 */
	public boolean rulersVisibility = RULERS_VISIBILITY_EDEFAULT;

	/**
	 * The default value of the '{@link #isSnapToGrid() <em>Snap To Geometry</em>}' attribute.
	 * @see #isSnapToGrid()
	 */
	public static final boolean SNAP_TO_GEOMETRY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSnapToGrid() <em>Snap To Geometry</em>}' attribute.
	 * @see #isSnapToGrid()
	 */
	public boolean snapToGeometry = SNAP_TO_GEOMETRY_EDEFAULT;

	/**
	 * The default value of the '{@link #isRulerVisible() <em>Grid Enabled</em>}' attribute.
	 * @see #isRulerVisible()
	 */
	public static final boolean GRID_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRulerVisible() <em>Grid Enabled</em>}' attribute.
	 * @see #isRulerVisible()
	 */
	public boolean gridEnabled = GRID_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getGridSize() <em>Grid Size</em>}' attribute.
	 * @see #getGridSize()
	 */
	public static final Dimension GRID_SPACING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGridSize() <em>Grid Size</em>}' attribute.
	 * @see #getGridSize()
	 */
	public Dimension gridSpacing = GRID_SPACING_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrigin() <em>Origin</em>}' attribute.
	 * @see #getOrigin()
	 */
	public static final Point GRID_ORIGIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrigin() <em>Origin</em>}' attribute.
	 * @see #getOrigin()
	 */
	public Point gridOrigin = GRID_ORIGIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRulerUnit() <em>Ruler Unit</em>}' attribute.
	 * @see #getRulerUnit()
	 */
	public static final RulerUnit RULER_UNIT_EDEFAULT = RulerUnit.INCHES_LITERAL;

	/**
	 * The cached value of the '{@link #getRulerUnit() <em>Ruler Unit</em>}' attribute.
	 * @see #getRulerUnit()
	 */
	public RulerUnit rulerUnit = RULER_UNIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isGuideVisible() <em>Grid Visibility</em>}' attribute.
	 * @see #isGuideVisible()
	 */
	public static final boolean GRID_VISIBILITY_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isGuideVisible() <em>Grid Visibility</em>}' attribute.
	 * @see #isGuideVisible()
	 */
	public boolean gridVisibility = GRID_VISIBILITY_EDEFAULT;

	@Override
	public EClass eStaticClass() {
		// Identifies the Board metaclass, which EMF's reflective and notification code uses for
		// this object.
		return BoardPackage.Literals.BOARD;
	}

	public Ruler getHorizontalRuler() {
		return horizontalRuler;
	}

	/**
	 * Swaps the field without touching the ruler's container link. When listeners exist, the SET
	 * notification for feature 0 is appended to msgs, or becomes the chain if msgs is null, so the
	 * caller can dispatch everything at once.
	 */
	public NotificationChain basicSetHorizontalRuler(Ruler newHorizontalRuler,
			NotificationChain msgs) {
		Ruler oldHorizontalRuler = horizontalRuler;
		horizontalRuler = newHorizontalRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					0, oldHorizontalRuler, newHorizontalRuler);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A new ruler is handled in three steps: the old one is detached from this container, the new
	 * one is attached, and then the field change is recorded. The inverse ID -1 is EMF's
	 * opposite-feature base minus feature 0. All resulting notifications go out in one dispatch.
	 */
	public void setHorizontalRuler(Ruler newHorizontalRuler) {
		// Setting the same ruler again changes nothing but still sends a SET notification whose
		// old and new values are equal.
		if (newHorizontalRuler != horizontalRuler) {
			NotificationChain msgs = null;
			if (horizontalRuler != null)
				msgs = ((InternalEObject) horizontalRuler).eInverseRemove(this, -1, null, msgs);
			if (newHorizontalRuler != null)
				msgs = ((InternalEObject) newHorizontalRuler).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetHorizontalRuler(newHorizontalRuler, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newHorizontalRuler, newHorizontalRuler));
	}

	public Ruler getVerticalRuler() {
		return verticalRuler;
	}

	/**
	 * Follows the same pattern as the horizontal ruler, with feature 1 here and inverse ID -2 in
	 * setVerticalRuler.
	 */
	public NotificationChain basicSetVerticalRuler(Ruler newVerticalRuler,
			NotificationChain msgs) {
		Ruler oldVerticalRuler = verticalRuler;
		verticalRuler = newVerticalRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					1, oldVerticalRuler, newVerticalRuler);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setVerticalRuler(Ruler newVerticalRuler) {
		if (newVerticalRuler != verticalRuler) {
			NotificationChain msgs = null;
			if (verticalRuler != null)
				msgs = ((InternalEObject) verticalRuler).eInverseRemove(this, -2, null, msgs);
			if (newVerticalRuler != null)
				msgs = ((InternalEObject) newVerticalRuler).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetVerticalRuler(newVerticalRuler, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newVerticalRuler, newVerticalRuler));
	}

	/**
	 * This getter and setGridVisible read and write the rulersVisibility field, feature 2, default
	 * true.
	 */
	public boolean isGridVisible() {
		return rulersVisibility;
	}

	public void setGridVisible(boolean newRulersVisibility) {
		boolean oldRulersVisibility = rulersVisibility;
		rulersVisibility = newRulersVisibility;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRulersVisibility, rulersVisibility));
	}

	/**
	 * isSnapToGrid and setSnapToGrid work on the snapToGeometry field, feature 3, default false.
	 */
	public boolean isSnapToGrid() {
		return snapToGeometry;
	}

	public void setSnapToGrid(boolean newSnapToGeometry) {
		boolean oldSnapToGeometry = snapToGeometry;
		snapToGeometry = newSnapToGeometry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSnapToGeometry, snapToGeometry));
	}

	/**
	 * isRulerVisible and setRulerVisible work on the gridEnabled field, feature 4, default false.
	 */
	public boolean isRulerVisible() {
		return gridEnabled;
	}

	public void setRulerVisible(boolean newGridEnabled) {
		boolean oldGridEnabled = gridEnabled;
		gridEnabled = newGridEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldGridEnabled, gridEnabled));
	}

	public Dimension getGridSize() {
		return gridSpacing;
	}

	/**
	 * Stores the given Dimension itself, and null is allowed. After the EMF notification,
	 * firePropertyChange is called even when the old and new values are equal.
	 */
	public void setGridSize(Dimension newGridSize) {
		Dimension oldGridSize = gridSpacing;
		gridSpacing = newGridSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGridSize, gridSpacing));
		firePropertyChange("Ruler.units.changed", oldGridSize, newGridSize);
	}

	public Point getOrigin() {
		return gridOrigin;
	}

	/**
	 * Mirrors setGridSize for feature 6: it stores the Point as given and then fires the same
	 * named property change.
	 */
	public void setOrigin(Point newOrigin) {
		Point oldOrigin = gridOrigin;
		gridOrigin = newOrigin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldOrigin, gridOrigin));
		firePropertyChange("Ruler.units.changed", oldOrigin, newOrigin);
	}

	public RulerUnit getRulerUnit() {
		return rulerUnit;
	}

	public void setRulerUnit(RulerUnit newRulerUnit) {
		RulerUnit oldRulerUnit = rulerUnit;
		// Null falls back to the default unit, so this setter never leaves the field null. For
		// setRulerUnit(null), the field and the EMF notification get INCHES_LITERAL, while the
		// property change passes the raw null argument.
		rulerUnit = newRulerUnit == null ? RULER_UNIT_EDEFAULT : newRulerUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRulerUnit, rulerUnit));
		firePropertyChange("Ruler.units.changed", oldRulerUnit, newRulerUnit);
	}

	/**
	 * isGuideVisible and setGuideVisible work on the gridVisibility field, feature 8, default
	 * true.
	 */
	public boolean isGuideVisible() {
		return gridVisibility;
	}

	public void setGuideVisible(boolean newGridVisibility) {
		boolean oldGridVisibility = gridVisibility;
		gridVisibility = newGridVisibility;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldGridVisibility, gridVisibility));
	}

	/**
	 * Runs when a contained ruler leaves from the far side. Features 0 and 1 only clear the field
	 * through basicSet, so no second inverse call goes back to the ruler.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
		NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetHorizontalRuler(null, msgs);
			case 1:
				return basicSetVerticalRuler(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Booleans come back as the shared Boolean.TRUE or Boolean.FALSE constants; resolve and
	 * coreType play no part for these nine features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getHorizontalRuler();
			case 1:
				return getVerticalRuler();
			case 2:
				return isGridVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isSnapToGrid() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isRulerVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return getGridSize();
			case 6:
				return getOrigin();
			case 7:
				return getRulerUnit();
			case 8:
				return isGuideVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts newValue to the feature's type. For features 2, 3, 4 and 8, a null value throws
	 * NullPointerException on unboxing. Null is accepted for the rulers, size and origin, and for
	 * the unit it becomes the default.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setHorizontalRuler((Ruler)newValue);
				return;
			case 1:
				setVerticalRuler((Ruler)newValue);
				return;
			case 2:
				setGridVisible(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setSnapToGrid(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setRulerVisible(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setGridSize((Dimension)newValue);
				return;
			case 6:
				setOrigin((Point)newValue);
				return;
			case 7:
				setRulerUnit((RulerUnit)newValue);
				return;
			case 8:
				setGuideVisible(((Boolean)newValue).booleanValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature through its typed setter, so notifications and property changes fire as
	 * for a normal set; afterwards eIsSet returns false for that ID.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setHorizontalRuler((Ruler)null);
				return;
			case 1:
				setVerticalRuler((Ruler)null);
				return;
			case 2:
				setGridVisible(RULERS_VISIBILITY_EDEFAULT);
				return;
			case 3:
				setSnapToGrid(SNAP_TO_GEOMETRY_EDEFAULT);
				return;
			case 4:
				setRulerVisible(GRID_ENABLED_EDEFAULT);
				return;
			case 5:
				setGridSize(GRID_SPACING_EDEFAULT);
				return;
			case 6:
				setOrigin(GRID_ORIGIN_EDEFAULT);
				return;
			case 7:
				setRulerUnit(RULER_UNIT_EDEFAULT);
				return;
			case 8:
				setGuideVisible(GRID_VISIBILITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when it differs from its default. For the rulers, size and origin,
	 * whose defaults are null, that means non-null. The booleans must differ from their default,
	 * and the unit must not be the INCHES literal, compared by reference.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return horizontalRuler != null;
			case 1:
				return verticalRuler != null;
			case 2:
				return rulersVisibility != RULERS_VISIBILITY_EDEFAULT;
			case 3:
				return snapToGeometry != SNAP_TO_GEOMETRY_EDEFAULT;
			case 4:
				return gridEnabled != GRID_ENABLED_EDEFAULT;
			case 5:
				return GRID_SPACING_EDEFAULT == null ? gridSpacing != null : !GRID_SPACING_EDEFAULT.equals(gridSpacing);
			case 6:
				return GRID_ORIGIN_EDEFAULT == null ? gridOrigin != null : !GRID_ORIGIN_EDEFAULT.equals(gridOrigin);
			case 7:
				return rulerUnit != RULER_UNIT_EDEFAULT;
			case 8:
				return gridVisibility != GRID_VISIBILITY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy gets only the superclass text.
		if (eIsProxy()) return super.toString();

		// Only the seven attributes are listed; the two rulers are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (rulersVisibility: ");
		result.append(rulersVisibility);
		result.append(", snapToGeometry: ");
		result.append(snapToGeometry);
		result.append(", gridEnabled: ");
		result.append(gridEnabled);
		result.append(", gridSpacing: ");
		result.append(gridSpacing);
		result.append(", gridOrigin: ");
		result.append(gridOrigin);
		result.append(", rulerUnit: ");
		result.append(rulerUnit);
		result.append(", gridVisibility: ");
		result.append(gridVisibility);
		result.append(')');
		return result.toString();
	}

}
