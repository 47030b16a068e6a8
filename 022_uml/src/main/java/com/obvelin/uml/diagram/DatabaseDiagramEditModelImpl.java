/*
 * Holds eight optional Boolean display flags and a preference object for a database diagram,
 * exposed reflectively under EMF feature IDs 44 to 52. Each setter stores the value and sends a
 * SET notification with old and new values when listeners require it. The Boolean getters return
 * the raw field, where null means unset, while each boolean is-method resolves a null flag by
 * asking the delegate, viewed as a QueryableEditModel, for one of its states. The preference is a
 * containment reference created on first read, and replacing it also updates the inverse side
 * before notifications go out together.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Database Diagram Edit
 * Model</b></em>'.
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel
 */
public class DatabaseDiagramEditModelImpl extends AbstractEditModel implements
		DatabaseDiagramEditModel {

	/**
	 * The default value of the '{@link #getShowColumns() <em>Show Columns</em>}'
	 * feature.
	 * 
	 * @see #getShowColumns()
	 */
	public static final Boolean PACK_VIEW_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowColumns() <em>Show Columns</em>}'
	 * feature.
	 * 
	 * @see #getShowColumns()
	 */
	public Boolean packView = PACK_VIEW_DEFAULT;

	/**
	 * The default value of the '{@link #getShowIndexes() <em>Show Indexes</em>}'
	 * feature.
	 * 
	 * @see #getShowIndexes()
	 */
	public static final Boolean SHOW_COLUMNS_ON_FOREIGN_KEYS_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowIndexes() <em>Show Indexes</em>}'
	 * feature.
	 * 
	 * @see #getShowIndexes()
	 */
	public Boolean showColumnsOnForeignKeys = SHOW_COLUMNS_ON_FOREIGN_KEYS_DEFAULT;

	/**
	 * The default value of the '{@link #getShowKeys() <em>Show Keys</em>}'
	 * feature.
	 * 
	 * @see #getShowKeys()
	 */
	public static final Boolean SHOW_COLUMNS_ON_PRIMARY_KEYS_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowKeys() <em>Show Keys</em>}' feature.
	 * 
	 * @see #getShowKeys()
	 */
	public Boolean showColumnsOnPrimaryKeys = SHOW_COLUMNS_ON_PRIMARY_KEYS_DEFAULT;

	/**
	 * The default value of the '{@link #getShowTypes() <em>Show Types</em>}'
	 * feature.
	 * 
	 * @see #getShowTypes()
	 */
	public static final Boolean SHOW_COLUMNS_ON_TABLE_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowTypes() <em>Show Types</em>}'
	 * feature.
	 * 
	 * @see #getShowTypes()
	 */
	public Boolean showColumnsOnTable = SHOW_COLUMNS_ON_TABLE_DEFAULT;

	/**
	 * The default value of the '{@link #getShowNullable() <em>Show Nullable</em>}'
	 * feature.
	 * 
	 * @see #getShowNullable()
	 */
	public static final Boolean SHOW_COLUMNS_ON_INDEX_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowNullable() <em>Show Nullable</em>}'
	 * feature.
	 * 
	 * @see #getShowNullable()
	 */
	public Boolean showColumnsOnIndex = SHOW_COLUMNS_ON_INDEX_DEFAULT;

	/**
	 * The default value of the '{@link #getShowDefaults() <em>Show Defaults</em>}'
	 * feature.
	 * 
	 * @see #getShowDefaults()
	 */
	public static final Boolean SHOW_PRIMARY_KEYS_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowDefaults() <em>Show Defaults</em>}'
	 * feature.
	 * 
	 * @see #getShowDefaults()
	 */
	public Boolean showPrimaryKeys = SHOW_PRIMARY_KEYS_DEFAULT;

	/**
	 * The default value of the '{@link #getShowComments() <em>Show Comments</em>}'
	 * feature.
	 * 
	 * @see #getShowComments()
	 */
	public static final Boolean SHOW_FOREIGN_KEYS_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowComments() <em>Show Comments</em>}'
	 * feature.
	 * 
	 * @see #getShowComments()
	 */
	public Boolean showForeignKeys = SHOW_FOREIGN_KEYS_DEFAULT;

	/**
	 * The default value of the '{@link #getShowTriggers() <em>Show Triggers</em>}'
	 * feature.
	 * 
	 * @see #getShowTriggers()
	 */
	public static final Boolean SHOW_INDEXES_DEFAULT = null;
	/**
	 * The cached value of the '{@link #getShowTriggers() <em>Show Triggers</em>}'
	 * feature.
	 * 
	 * @see #getShowTriggers()
	 */
	public Boolean showIndexes = SHOW_INDEXES_DEFAULT;

	/**
	 * The cached value of the '{@link #getPreference() <em>Preference</em>}' containment
	 * reference.
	 * 
	 * @see #getPreference()
	 */
	public DatabaseDiagramPreference preference = null;

    /**
     * Has no flag of its own; it always reports the delegate's deletable state.
     */
    public boolean isCompact()
    {
        QueryableEditModel queryableeditmodel = queryModel();
        return queryableeditmodel.isDeletable();
    }
    /**
     * Every fallback for an unset display flag goes through this cast. The inherited
     * delegate must be a QueryableEditModel, or the cast throws ClassCastException.
     */
    private QueryableEditModel queryModel()
    {
        return (QueryableEditModel)delegate;
    }
    /**
     * Returns the same fixed name for every instance, whatever the flags or the delegate hold.
     */
    public String getDiagramName()
    {
        return "j";
    }
    /**
     * Asks the options factory on every call; this model keeps no options object of its own.
     */
    public DiagramOptions getDefaultOptions()
    {
        return OptionsFactory.eINSTANCE.createDatabaseDiagramOptions();
    }

	/**
	 * Identifies this object's EMF metaclass through the package literal.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.Literals.DATABASE_DIAGRAM_EDIT_MODEL;
	}

	/**
	 * Returns the raw packView value, so null means unset; isShowColumns gives the resolved
	 * boolean.
	 */
	public Boolean getShowColumns() {
		return packView;
	}

    /**
     * An explicit packView wins and null falls back to the delegate's visible state: with packView
     * null the result is isVisible(), and with Boolean.FALSE it is false even if the delegate is
     * visible.
     */
    public boolean isShowColumns()
    {
        if(packView == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isVisible();
        } else
        {
            return packView.booleanValue();
        }
    }

	/**
	 * Writes packView under feature ID 44. The notification object is built only when
	 * eNotificationRequired() is true, and passing null restores the delegate fallback.
	 */
	public void setShowColumns(Boolean newPackView) {
		Boolean oldPackView = packView;
		packView = newPackView;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					44, oldPackView,
					packView));
		}
	}

	/**
	 * Returns showColumnsOnForeignKeys, the field behind feature ID 45, with no fallback.
	 */
	public Boolean getShowIndexes() {
		return showColumnsOnForeignKeys;
	}

	/**
	 * Feature ID 45. The same field is what isShowTypes resolves when a boolean is needed.
	 */
	public void setShowIndexes(Boolean newShowColumnsOnForeignKeys) {
		Boolean oldShowColumnsOnForeignKeys = showColumnsOnForeignKeys;
		showColumnsOnForeignKeys = newShowColumnsOnForeignKeys;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					45,
					oldShowColumnsOnForeignKeys, showColumnsOnForeignKeys));
		}
	}

	/**
	 * Raw showColumnsOnPrimaryKeys value; isShowKeys resolves it against the delegate's movable
	 * state.
	 */
	public Boolean getShowKeys() {
		return showColumnsOnPrimaryKeys;
	}

	/**
	 * Feature ID 46. The old and new values in the notification may be null.
	 */
	public void setShowKeys(Boolean newShowColumnsOnPrimaryKeys) {
		Boolean oldShowColumnsOnPrimaryKeys = showColumnsOnPrimaryKeys;
		showColumnsOnPrimaryKeys = newShowColumnsOnPrimaryKeys;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					46,
					oldShowColumnsOnPrimaryKeys, showColumnsOnPrimaryKeys));
		}
	}

	/**
	 * Raw showColumnsOnTable value, which setShowTypes writes and isShowIndexes reads.
	 */
	public Boolean getShowTypes() {
		return showColumnsOnTable;
	}

    /**
     * Resolves showColumnsOnTable, the field that setShowTypes writes; when it is null, the
     * delegate's editable state decides.
     */
    public boolean isShowIndexes()
    {
        if(showColumnsOnTable == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isEditable();
        } else
        {
            return showColumnsOnTable.booleanValue();
        }
    }

    /**
     * Resolves showColumnsOnForeignKeys, the field that setShowIndexes writes; when it is null,
     * the delegate's resizable state decides.
     */
    public boolean isShowTypes()
    {
        if(showColumnsOnForeignKeys == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isResizable();
        } else
        {
            return showColumnsOnForeignKeys.booleanValue();
        }
    }

    /**
     * A null showColumnsOnPrimaryKeys defers to the delegate's movable state, and any explicit
     * value overrides it.
     */
    public boolean isShowKeys()
    {
        if(showColumnsOnPrimaryKeys == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isMovable();
        } else
        {
            return showColumnsOnPrimaryKeys.booleanValue();
        }
    }

	/**
	 * Feature ID 47. Nothing is cached, so isShowIndexes sees the new value on its next call.
	 */
	public void setShowTypes(Boolean newShowColumnsOnTable) {
		Boolean oldShowColumnsOnTable = showColumnsOnTable;
		showColumnsOnTable = newShowColumnsOnTable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					47,
					oldShowColumnsOnTable, showColumnsOnTable));
		}
	}

	/**
	 * Raw showColumnsOnIndex value behind feature ID 48.
	 */
	public Boolean getShowNullable() {
		return showColumnsOnIndex;
	}

    /**
     * A null showColumnsOnIndex defers to the delegate's selectable state.
     */
    public boolean isShowNullable()
    {
        if(showColumnsOnIndex == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isSelectable();
        } else
        {
            return showColumnsOnIndex.booleanValue();
        }
    }

	/**
	 * Feature ID 48. Setting null restores the selectable fallback in isShowNullable.
	 */
	public void setShowNullable(Boolean newShowColumnsOnIndex) {
		Boolean oldShowColumnsOnIndex = showColumnsOnIndex;
		showColumnsOnIndex = newShowColumnsOnIndex;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					48,
					oldShowColumnsOnIndex, showColumnsOnIndex));
		}
	}

	/**
	 * Raw showPrimaryKeys value behind feature ID 49.
	 */
	public Boolean getShowDefaults() {
		return showPrimaryKeys;
	}

    /**
     * A null showPrimaryKeys defers to the delegate's expanded state.
     */
    public boolean isShowDefaults()
    {
        if(showPrimaryKeys == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isExpanded();
        } else
        {
            return showPrimaryKeys.booleanValue();
        }
    }

	/**
	 * Feature ID 49; eUnset(49) calls this with null.
	 */
	public void setShowDefaults(Boolean newShowPrimaryKeys) {
		Boolean oldShowPrimaryKeys = showPrimaryKeys;
		showPrimaryKeys = newShowPrimaryKeys;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					49,
					oldShowPrimaryKeys, showPrimaryKeys));
		}
	}

	/**
	 * Raw showForeignKeys value behind feature ID 50.
	 */
	public Boolean getShowComments() {
		return showForeignKeys;
	}

    /**
     * A null showForeignKeys defers to the delegate's collapsed state.
     */
    public boolean isShowComments()
    {
        if(showForeignKeys == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isCollapsed();
        } else
        {
            return showForeignKeys.booleanValue();
        }
    }

	/**
	 * Feature ID 50; eUnset(50) calls this with null.
	 */
	public void setShowComments(Boolean newShowForeignKeys) {
		Boolean oldShowForeignKeys = showForeignKeys;
		showForeignKeys = newShowForeignKeys;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					50,
					oldShowForeignKeys, showForeignKeys));
		}
	}

	public Boolean getShowTriggers() {
		return showIndexes;
	}

    /**
     * A null showIndexes defers to the delegate's locked state.
     */
    public boolean isShowTriggers()
    {
        if(showIndexes == null)
        {
            QueryableEditModel queryableeditmodel = queryModel();
            return queryableeditmodel.isLocked();
        } else
        {
            return showIndexes.booleanValue();
        }
    }

	/**
	 * Feature ID 51, the last of the Boolean flags.
	 */
	public void setShowTriggers(Boolean newShowIndexes) {
		Boolean oldShowIndexes = showIndexes;
		showIndexes = newShowIndexes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					51,
					oldShowIndexes, showIndexes));
		}
	}

	/**
	 * Returns the preference, creating and initializing one on first access.
	 */
	public DatabaseDiagramPreference getPreference() {
		// This also applies after eUnset(52) or setPreference(null): the next read builds a fresh
		// default preference.
		if (preference == null) { 
			DatabaseDiagramPreference newPreference = EditmodelFactory.defaultFactory.createDatabaseDiagramPreference();
			// Defaults are reset before the set, so listeners notified during setPreference
			// already see an initialised object.
			newPreference.resetDefaults();
			// Going through setPreference rather than the field wires the containment inverse and
			// fires a SET notification for feature 52, even though the caller only asked to read.
			setPreference(newPreference);
		}
		return preference;
	}

	/**
	 * Changes only the field and queues the SET notification for feature 52. It leaves the inverse
	 * side alone, so callers such as setPreference and eInverseRemove handle that.
	 */
	public NotificationChain basicSetPreference(
			DatabaseDiagramPreference newPreference, NotificationChain msgs) {
		DatabaseDiagramPreference oldPreference = preference;
		preference = newPreference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 52,
					oldPreference, newPreference);
			// With no chain yet, the notification itself becomes the chain; otherwise it is
			// appended, so the caller dispatches everything once.
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	public void setPreference(DatabaseDiagramPreference newPreference) {
		// A different object detaches the old preference, attaches the new one, then sets the
		// field, gathering all notifications into one chain. Setting the same object again only
		// fires a SET notification whose old and new values are equal.
		if (newPreference != preference) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is how EMF names this containment from
			// the child's side, since the child has no opposite feature.
			if (preference != null)
				msgs = ((InternalEObject) preference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- 52, null, msgs);
			if (newPreference != null)
				msgs = ((InternalEObject) newPreference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- 52, null, msgs);
			msgs = basicSetPreference(newPreference, msgs);
			// A null chain means nothing needed notifying, for example when no listeners are
			// attached.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					52, newPreference,
					newPreference));
	}

	/**
	 * For feature 52 it only clears the field, without a further inverse call; every other ID goes
	 * to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 52:
			return basicSetPreference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read for IDs 44 to 52. ID 52 goes through getPreference, so reading an absent
	 * preference creates one and fires a notification. resolve and coreType are only passed on to
	 * the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 44:
			return getShowColumns();
		case 45:
			return getShowIndexes();
		case 46:
			return getShowKeys();
		case 47:
			return getShowTypes();
		case 48:
			return getShowNullable();
		case 49:
			return getShowDefaults();
		case 50:
			return getShowComments();
		case 51:
			return getShowTriggers();
		case 52:
			return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. The casts throw ClassCastException for a value of the wrong type, and a
	 * null Boolean makes that flag unset.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 44:
			setShowColumns((Boolean) newValue);
			return;
		case 45:
			setShowIndexes((Boolean) newValue);
			return;
		case 46:
			setShowKeys((Boolean) newValue);
			return;
		case 47:
			setShowTypes((Boolean) newValue);
			return;
		case 48:
			setShowNullable((Boolean) newValue);
			return;
		case 49:
			setShowDefaults((Boolean) newValue);
			return;
		case 50:
			setShowComments((Boolean) newValue);
			return;
		case 51:
			setShowTriggers((Boolean) newValue);
			return;
		case 52:
			setPreference((DatabaseDiagramPreference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default, which is null for every flag, so the is-methods fall
	 * back to the delegate again. For 52 the preference is detached, but a later getPreference
	 * builds a new one.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 44:
			setShowColumns(PACK_VIEW_DEFAULT);
			return;
		case 45:
			setShowIndexes(SHOW_COLUMNS_ON_FOREIGN_KEYS_DEFAULT);
			return;
		case 46:
			setShowKeys(SHOW_COLUMNS_ON_PRIMARY_KEYS_DEFAULT);
			return;
		case 47:
			setShowTypes(SHOW_COLUMNS_ON_TABLE_DEFAULT);
			return;
		case 48:
			setShowNullable(SHOW_COLUMNS_ON_INDEX_DEFAULT);
			return;
		case 49:
			setShowDefaults(SHOW_PRIMARY_KEYS_DEFAULT);
			return;
		case 50:
			setShowComments(SHOW_FOREIGN_KEYS_DEFAULT);
			return;
		case 51:
			setShowTriggers(SHOW_INDEXES_DEFAULT);
			return;
		case 52:
			setPreference((DatabaseDiagramPreference) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * All eight defaults are null, so a flag counts as set exactly when its field is non-null. For
	 * 52 the field is read directly, so this check never creates a preference.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 44:
			return PACK_VIEW_DEFAULT == null ? packView != null
					: !PACK_VIEW_DEFAULT.equals(packView);
		case 45:
			return SHOW_COLUMNS_ON_FOREIGN_KEYS_DEFAULT == null ? showColumnsOnForeignKeys != null
					: !SHOW_COLUMNS_ON_FOREIGN_KEYS_DEFAULT
							.equals(showColumnsOnForeignKeys);
		case 46:
			return SHOW_COLUMNS_ON_PRIMARY_KEYS_DEFAULT == null ? showColumnsOnPrimaryKeys != null
					: !SHOW_COLUMNS_ON_PRIMARY_KEYS_DEFAULT
							.equals(showColumnsOnPrimaryKeys);
		case 47:
			return SHOW_COLUMNS_ON_TABLE_DEFAULT == null ? showColumnsOnTable != null
					: !SHOW_COLUMNS_ON_TABLE_DEFAULT
							.equals(showColumnsOnTable);
		case 48:
			return SHOW_COLUMNS_ON_INDEX_DEFAULT == null ? showColumnsOnIndex != null
					: !SHOW_COLUMNS_ON_INDEX_DEFAULT
							.equals(showColumnsOnIndex);
		case 49:
			return SHOW_PRIMARY_KEYS_DEFAULT == null ? showPrimaryKeys != null
					: !SHOW_PRIMARY_KEYS_DEFAULT.equals(showPrimaryKeys);
		case 50:
			return SHOW_FOREIGN_KEYS_DEFAULT == null ? showForeignKeys != null
					: !SHOW_FOREIGN_KEYS_DEFAULT.equals(showForeignKeys);
		case 51:
			return SHOW_INDEXES_DEFAULT == null ? showIndexes != null
					: !SHOW_INDEXES_DEFAULT.equals(showIndexes);
		case 52:
			return preference != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form. Otherwise the eight flag fields are appended, for
	 * example " (packView: null, showColumnsOnForeignKeys: true, ...)"; the preference is not
	 * included.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (packView: ");
		result.append(packView);
		result.append(", showColumnsOnForeignKeys: ");
		result.append(showColumnsOnForeignKeys);
		result.append(", showColumnsOnPrimaryKeys: ");
		result.append(showColumnsOnPrimaryKeys);
		result.append(", showColumnsOnTable: ");
		result.append(showColumnsOnTable);
		result.append(", showColumnsOnIndex: ");
		result.append(showColumnsOnIndex);
		result.append(", showPrimaryKeys: ");
		result.append(showPrimaryKeys);
		result.append(", showForeignKeys: ");
		result.append(showForeignKeys);
		result.append(", showIndexes: ");
		result.append(showIndexes);
		result.append(')');
		return result.toString();
	}

} // DatabaseDiagramEditModelImpl
