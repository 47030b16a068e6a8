/*
 * Holds the editable settings of a diagram board: two contained rulers plus flags and values for
 * ruler visibility, snapping, the grid and the ruler unit. Each setter stores the value and, when
 * an adapter is listening, sends an EMF SET notification. The notification's feature ID matches
 * the case numbers in eGet, eSet, eUnset and eIsSet (0 horizontal ruler through 8 grid
 * visibility), so those numbers must stay in step. The grid spacing, grid origin and ruler-unit
 * setters also call firePropertyChange with "Ruler.units.changed" on every call. Setting a ruler
 * also changes which object contains that ruler.
 */
package com.obvelin.uml.dialogs;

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
 * An implementation of the model object '<em><b>Board</b></em>': two rulers,
 * ruler visibility, snapping, grid settings and the ruler unit.
 */
public class BoardImpl extends BoardElementImpl implements Board {
	/**
	 * The cached value of the '{@link #getHorizontalRuler()
	 * <em>Horizontal Ruler</em>}' containment reference.
	 * 
	 * @see #getHorizontalRuler()
	 */
	protected Ruler horizontalRuler = null;

	/**
	 * The cached value of the '{@link #getVerticalRuler()
	 * <em>Vertical Ruler</em>}' containment reference.
	 * 
	 * @see #getVerticalRuler()
	 */
	protected Ruler verticalRuler = null;

	/**
	 * The default value of the '{@link #isRulersVisible()
	 * <em>Rulers Visible</em>}' attribute.
	 * 
	 * @see #isRulersVisible()
	 */
	protected static final boolean RULERS_VISIBLE_DEFAULT = true;

	/**
	 * The cached value of the '{@link #isRulersVisible()
	 * <em>Rulers Visible</em>}' attribute.
	 * 
	 * @see #isRulersVisible()
	 */
	protected boolean rulersVisible = RULERS_VISIBLE_DEFAULT;

	/**
	 * The default value of the '{@link #isSnapToGeometry()
	 * <em>Snap To Geometry</em>}' attribute.
	 * 
	 * @see #isSnapToGeometry()
	 */
	protected static final boolean SNAP_TO_GEOMETRY_DEFAULT = false;

	/**
	 * The cached value of the '{@link #isSnapToGeometry()
	 * <em>Snap To Geometry</em>}' attribute.
	 * 
	 * @see #isSnapToGeometry()
	 */
	protected boolean snapToGeometry = SNAP_TO_GEOMETRY_DEFAULT;

	/**
	 * The default value of the '{@link #isGridEnabled() <em>Grid Enabled</em>}'
	 * attribute.
	 * 
	 * @see #isGridEnabled()
	 */
	protected static final boolean GRID_ENABLED_DEFAULT = false;

	/**
	 * The cached value of the '{@link #isGridEnabled() <em>Grid Enabled</em>}'
	 * attribute.
	 * 
	 * @see #isGridEnabled()
	 */
	protected boolean gridEnabled = GRID_ENABLED_DEFAULT;

	/**
	 * The default value of the '{@link #getGridSpacing() <em>Grid Spacing</em>}'
	 * attribute.
	 * 
	 * @see #getGridSpacing()
	 */
	protected static final Dimension GRID_SPACING_DEFAULT = null;

	/**
	 * The cached value of the '{@link #getGridSpacing() <em>Grid Spacing</em>}'
	 * attribute.
	 * 
	 * @see #getGridSpacing()
	 */
	protected Dimension gridSpacing = GRID_SPACING_DEFAULT;

	/**
	 * The default value of the '{@link #getGridOrigin() <em>Grid Origin</em>}'
	 * attribute.
	 * 
	 * @see #getGridOrigin()
	 */
	protected static final Point GRID_ORIGIN_DEFAULT = null;

	/**
	 * The cached value of the '{@link #getGridOrigin() <em>Grid Origin</em>}'
	 * attribute.
	 * 
	 * @see #getGridOrigin()
	 */
	protected Point gridOrigin = GRID_ORIGIN_DEFAULT;

	/**
	 * The default value of the '{@link #getRulerUnit()
	 * <em>Ruler Unit</em>}' attribute.
	 * 
	 * @see #getRulerUnit()
	 */
	protected static final RulerUnit RULER_UNIT_DEFAULT = RulerUnit.DEFAULT;

	/**
	 * The cached value of the '{@link #getRulerUnit() <em>Ruler Unit</em>}'
	 * attribute.
	 * 
	 * @see #getRulerUnit()
	 */
	protected RulerUnit rulerUnit = RULER_UNIT_DEFAULT;

	/**
	 * The default value of the '{@link #isGridVisible() <em>Grid Visible</em>}'
	 * attribute.
	 * 
	 * @see #isGridVisible()
	 */
	protected static final boolean GRID_VISIBLE_DEFAULT = true;

	/**
	 * The cached value of the '{@link #isGridVisible() <em>Grid Visible</em>}'
	 * attribute.
	 * 
	 * @see #isGridVisible()
	 */
	protected boolean gridVisible = GRID_VISIBLE_DEFAULT;

	/**
	 * Protected; within the package, the board factory's createBoard calls it.
	 */
	protected BoardImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BoardPackage.Literals.BOARD;
	}

	public Ruler getHorizontalRuler() {
		return horizontalRuler;
	}

	/**
	 * Swaps the field and appends a SET notification to the chain without sending it, leaving the
	 * dispatch to the caller. It does not change the containment of either ruler, so callers must
	 * handle that, as setHorizontalRuler and eInverseRemove do.
	 */
	public NotificationChain basicSetHorizontalRuler(Ruler newHorizontalRuler,
			NotificationChain msgs) {
		Ruler oldHorizontalRuler = horizontalRuler;
		horizontalRuler = newHorizontalRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 0,
					oldHorizontalRuler, newHorizontalRuler);
			// The first notification becomes the chain itself and later ones are added to it, so a
			// single dispatch delivers them all.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setHorizontalRuler(Ruler newHorizontalRuler) {
		// Reference comparison: assigning the same ruler skips the containment changes and only
		// sends a touch notification whose old and new values are equal.
		if (newHorizontalRuler != horizontalRuler) {
			NotificationChain msgs = null;
			// Releases the old ruler from this container. The ID -1 is EMF's form for a
			// containment without an opposite reference, computed as -1 minus feature ID 0.
			if (horizontalRuler != null)
				msgs = ((InternalEObject) horizontalRuler).eInverseRemove(this,
						-1, null, msgs);
			// Adding the new ruler also detaches it from any earlier container. The notifications
			// from every step collect in msgs.
			if (newHorizontalRuler != null)
				msgs = ((InternalEObject) newHorizontalRuler).eInverseAdd(this,
						-1, null, msgs);
			msgs = basicSetHorizontalRuler(newHorizontalRuler, msgs);
			// The collected notifications go out together, and only after the field holds the new
			// value, so listeners see a consistent state.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, newHorizontalRuler,
					newHorizontalRuler));
	}

	public Ruler getVerticalRuler() {
		return verticalRuler;
	}

	/**
	 * Same scheme as the horizontal ruler, using feature ID 1.
	 */
	public NotificationChain basicSetVerticalRuler(Ruler newVerticalRuler,
			NotificationChain msgs) {
		Ruler oldVerticalRuler = verticalRuler;
		verticalRuler = newVerticalRuler;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1,
					oldVerticalRuler, newVerticalRuler);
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
			// Feature ID 1 gives -2 on the containment side.
			if (verticalRuler != null)
				msgs = ((InternalEObject) verticalRuler).eInverseRemove(this,
						-2, null, msgs);
			if (newVerticalRuler != null)
				msgs = ((InternalEObject) newVerticalRuler).eInverseAdd(this,
						-2, null, msgs);
			msgs = basicSetVerticalRuler(newVerticalRuler, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newVerticalRuler,
					newVerticalRuler));
	}

	public boolean isRulersVisible() {
		return rulersVisible;
	}

	/**
	 * There is no equality check, so a SET notification goes out on every call while adapters are
	 * attached, even when the flag is unchanged.
	 */
	public void setRulersVisible(boolean newRulersVisible) {
		boolean oldRulersVisible = rulersVisible;
		rulersVisible = newRulersVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldRulersVisible,
					rulersVisible));
	}

	public boolean isSnapToGeometry() {
		return snapToGeometry;
	}

	public void setSnapToGeometry(boolean newSnapToGeometry) {
		boolean oldSnapToGeometry = snapToGeometry;
		snapToGeometry = newSnapToGeometry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3,
					oldSnapToGeometry, snapToGeometry));
	}

	public boolean isGridEnabled() {
		return gridEnabled;
	}

	public void setGridEnabled(boolean newGridEnabled) {
		boolean oldGridEnabled = gridEnabled;
		gridEnabled = newGridEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldGridEnabled,
					gridEnabled));
	}

	public Dimension getGridSpacing() {
		return gridSpacing;
	}

	/**
	 * The property-change call sits outside the eNotificationRequired check, so it runs whether or
	 * not EMF adapters are attached.
	 */
	public void setGridSpacing(Dimension newGridSpacing) {
		Dimension oldGridSpacing = gridSpacing;
		gridSpacing = newGridSpacing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldGridSpacing,
					gridSpacing));
		firePropertyChange(
				"Ruler.units.changed", oldGridSpacing,
				newGridSpacing);
	}

	public Point getGridOrigin() {
		return gridOrigin;
	}

	public void setGridOrigin(Point newGridOrigin) {
		Point oldGridOrigin = gridOrigin;
		gridOrigin = newGridOrigin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldGridOrigin,
					gridOrigin));
		firePropertyChange(
				"Ruler.units.changed", oldGridOrigin, newGridOrigin);
	}

	public RulerUnit getRulerUnit() {
		return rulerUnit;
	}

	public void setRulerUnit(RulerUnit newRulerUnit) {
		RulerUnit oldRulerUnit = rulerUnit;
		// Null is replaced by the default unit, so the field never holds null. For example,
		// setRulerUnit(null) stores RulerUnit.DEFAULT, and eIsSet(7) then returns false.
		rulerUnit = newRulerUnit == null ? RULER_UNIT_DEFAULT : newRulerUnit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldRulerUnit, rulerUnit));
		firePropertyChange(
				"Ruler.units.changed", oldRulerUnit, newRulerUnit);
	}

	public boolean isGridVisible() {
		return gridVisible;
	}

	public void setGridVisible(boolean newGridVisible) {
		boolean oldGridVisible = gridVisible;
		gridVisible = newGridVisible;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldGridVisible,
					gridVisible));
	}

	/**
	 * EMF calls this with the containment feature ID when a contained ruler is moved to another
	 * container. The matching field is cleared through the basic setter, so no further inverse
	 * calls happen, and the returned chain is dispatched by the caller.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return basicSetHorizontalRuler(null, msgs);
		case 1:
			return basicSetVerticalRuler(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Boolean features are returned boxed. The resolve and coreType arguments are ignored for IDs
	 * 0 to 8 and only passed on for other IDs.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getHorizontalRuler();
		case 1:
			return getVerticalRuler();
		case 2:
			return isRulersVisible() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isSnapToGeometry() ? Boolean.TRUE : Boolean.FALSE;
		case 4:
			return isGridEnabled() ? Boolean.TRUE : Boolean.FALSE;
		case 5:
			return getGridSpacing();
		case 6:
			return getGridOrigin();
		case 7:
			return getRulerUnit();
		case 8:
			return isGridVisible() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each cast follows the feature type. A null value for a boolean feature throws
	 * NullPointerException on unboxing, while null clears a ruler, the spacing or the origin, and
	 * null for the unit restores the default.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setHorizontalRuler((Ruler) newValue);
			return;
		case 1:
			setVerticalRuler((Ruler) newValue);
			return;
		case 2:
			setRulersVisible(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setSnapToGeometry(((Boolean) newValue).booleanValue());
			return;
		case 4:
			setGridEnabled(((Boolean) newValue).booleanValue());
			return;
		case 5:
			setGridSpacing((Dimension) newValue);
			return;
		case 6:
			setGridOrigin((Point) newValue);
			return;
		case 7:
			setRulerUnit((RulerUnit) newValue);
			return;
		case 8:
			setGridVisible(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Every case writes back exactly the value that eIsSet compares against, so after an unset
	 * eIsSet returns false for the same ID.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setHorizontalRuler((Ruler) null);
			return;
		case 1:
			setVerticalRuler((Ruler) null);
			return;
		case 2:
			setRulersVisible(RULERS_VISIBLE_DEFAULT);
			return;
		case 3:
			setSnapToGeometry(SNAP_TO_GEOMETRY_DEFAULT);
			return;
		case 4:
			setGridEnabled(GRID_ENABLED_DEFAULT);
			return;
		case 5:
			setGridSpacing(GRID_SPACING_DEFAULT);
			return;
		case 6:
			setGridOrigin(GRID_ORIGIN_DEFAULT);
			return;
		case 7:
			setRulerUnit(RULER_UNIT_DEFAULT);
			return;
		case 8:
			setGridVisible(GRID_VISIBLE_DEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. For example, gridVisible set
	 * to false makes ID 8 return true, while a rulerUnit equal to DEFAULT makes ID 7 return false.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return horizontalRuler != null;
		case 1:
			return verticalRuler != null;
		case 2:
			return rulersVisible != RULERS_VISIBLE_DEFAULT;
		case 3:
			return snapToGeometry != SNAP_TO_GEOMETRY_DEFAULT;
		case 4:
			return gridEnabled != GRID_ENABLED_DEFAULT;
		case 5:
			// With a null default, any non-null spacing counts as set; the equals branch applies
			// only to a non-null default.
			return GRID_SPACING_DEFAULT == null ? gridSpacing != null
					: !GRID_SPACING_DEFAULT.equals(gridSpacing);
		case 6:
			return GRID_ORIGIN_DEFAULT == null ? gridOrigin != null
					: !GRID_ORIGIN_DEFAULT.equals(gridOrigin);
		case 7:
			return rulerUnit != RULER_UNIT_DEFAULT;
		case 8:
			return gridVisible != GRID_VISIBLE_DEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// A proxy has no loaded state, so only the inherited text is returned.
		if (eIsProxy())
			return super.toString();

		// The field values follow the inherited description in parentheses. The labels
		// "rulersVisibility" and "gridVisibility" differ from the field names.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (rulersVisibility: ");
		result.append(rulersVisible);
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
		result.append(gridVisible);
		result.append(')');
		return result.toString();
	}

} // BoardImpl
