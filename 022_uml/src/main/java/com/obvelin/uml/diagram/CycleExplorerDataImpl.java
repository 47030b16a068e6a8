/*
 * An EMF model object that holds a project, a contained options object, a contained list of group
 * sets returned by getCycles, a non-containment list of groups returned by getClassifiers, and a
 * cycle type. The feature IDs 0 to 4 are hard-coded alike in the setters' notifications, the list
 * constructors and the reflective eGet, eSet, eUnset and eIsSet switches, so renumbering a feature
 * means changing every one of them. Setters send SET notifications carrying the old and new values
 * whenever eNotificationRequired is true. Both lists are created lazily on first access.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.CycleType;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the '<em><b>Cycle Explorer Data</b></em>' model object.
 */
public class CycleExplorerDataImpl extends EObjectImpl implements
		CycleExplorerData {
	/**
	 * The default value of the '{@link #getProject() <em>Project</em>}'
	 * attribute.
	 */
	public static final IProject DEFAULT_PROJECT = null;

	/**
	 * The cached value of the '{@link #getProject() <em>Project</em>}'
	 * attribute.
	 */
	public IProject project = DEFAULT_PROJECT;

	/**
	 * The cached value of the '{@link #getDiagramOptions() <em>Options</em>}'
	 * containment reference.
	 */
	public ClassDiagramOptions options = null;

	/**
	 * The cached value of the '{@link #getCycles() <em>Cycles</em>}'
	 * containment reference list.
	 */
	public EList groupSets = null;

	/**
	 * The cached value of the '{@link #getClassifiers() <em>Classifiers</em>}'
	 * reference list.
	 */
	public EList groups = null;

	/**
	 * The default value of the '{@link #getCycleType() <em>Cycle Type</em>}'
	 * attribute.
	 */
	public static final CycleType DEFAULT_LEVEL = CycleType.CLASSIFIER;

	/**
	 * The cached value of the '{@link #getCycleType() <em>Cycle Type</em>}'
	 * attribute.
	 */
	public CycleType level = DEFAULT_LEVEL;

	public CycleExplorerDataImpl() {
		super();
	}

	public EClass eStaticClass() {
		return OptionsPackage.Literals.CYCLE_EXPLORER_DATA;
	}

	/**
	 * Created on first use as a containment list with feature ID 2. Adding a group set makes this
	 * object its container, and eInverseRemove case 2 relies on that ID.
	 */
	public EList getCycles() {
		if (groupSets == null) {
			groupSets = new EObjectContainmentEList(GroupSet.class, this, 2);
		}
		return groupSets;
	}

	/**
	 * Created on first use as a non-containment list with feature ID 3. The groups are only
	 * referenced, and proxies are resolved when they are read.
	 */
	public EList getClassifiers() {
		if (groups == null) {
			groups = new EObjectResolvingEList(Group.class, this, 3);
		}
		return groups;
	}

	public CycleType getCycleType() {
		return level;
	}

	public void setCycleType(CycleType newLevel) {
		CycleType oldLevel = level;
		// Null is mapped to DEFAULT_LEVEL (CLASSIFIER), so the stored cycle type is never null.
		// For example, setCycleType(null) after a non-default level sends a notification from that
		// level to CLASSIFIER.
		level = newLevel == null ? DEFAULT_LEVEL : newLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLevel,
					level));
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Unlike the cycle type, a null project is stored as given.
	 */
	public void setProject(IProject newProject) {
		IProject oldProject = project;
		project = newProject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldProject, project));
	}

	public ClassDiagramOptions getDiagramOptions() {
		return options;
	}

	/**
	 * Changes only this side of the containment and leaves the options object's container alone.
	 * The notification is started as a new chain or added to msgs, and the caller must dispatch
	 * the returned chain.
	 */
	public NotificationChain basicSetOptions(ClassDiagramOptions newOptions,
			NotificationChain msgs) {
		ClassDiagramOptions oldOptions = options;
		options = newOptions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 1, oldOptions, newOptions);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaching the old options and attaching the new ones use -2, which is EMF's opposite-feature
	 * base (-1) minus feature ID 1. The resulting notifications are gathered into one chain and
	 * dispatched once. Setting the same object again only sends a SET notification whose old and
	 * new values are equal.
	 */
	public void setDiagramOptions(ClassDiagramOptions newOptions) {
		if (newOptions != options) {
			NotificationChain msgs = null;
			if (options != null)
				msgs = ((InternalEObject) options).eInverseRemove(this, -2,
						null, msgs);
			if (newOptions != null)
				msgs = ((InternalEObject) newOptions).eInverseAdd(this, -2,
						null, msgs);
			msgs = basicSetOptions(newOptions, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					newOptions, newOptions));
	}

	/**
	 * Called when a contained object leaves this container from the other side. Case 1 clears
	 * options, and case 2 drops the element from the cycles list, without calling back into the
	 * removed object.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 1:
			return basicSetOptions(null, msgs);
		case 2:
			return ((InternalEList) getCycles()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For these five features, resolve and coreType are ignored; other IDs fall through to
	 * EObjectImpl.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getProject();
		case 1:
			return getDiagramOptions();
		case 2:
			return getCycles();
		case 3:
			return getClassifiers();
		case 4:
			return getCycleType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced wholesale by clearing and then adding all elements, so newValue
	 * must be a Collection for IDs 2 and 3.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			setProject((IProject) newValue);
			return;
		case 1:
			setDiagramOptions((ClassDiagramOptions) newValue);
			return;
		case 2:
			getCycles().clear();
			getCycles().addAll((Collection) newValue);
			return;
		case 3:
			getClassifiers().clear();
			getClassifiers().addAll((Collection) newValue);
			return;
		case 4:
			setCycleType((CycleType) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting restores the defaults. The lists are emptied, not reset to null, so their list
	 * objects stay in place.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			setProject(DEFAULT_PROJECT);
			return;
		case 1:
			setDiagramOptions((ClassDiagramOptions) null);
			return;
		case 2:
			getCycles().clear();
			return;
		case 3:
			getClassifiers().clear();
			return;
		case 4:
			setCycleType(DEFAULT_LEVEL);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Because DEFAULT_PROJECT is null, the project counts as set exactly when it is non-null. A
	 * list counts as set only if it was created and holds elements, and the level is compared by
	 * identity with the default enum constant.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			return DEFAULT_PROJECT == null ? project != null
					: !DEFAULT_PROJECT.equals(project);
		case 1:
			return options != null;
		case 2:
			return groupSets != null && !groupSets.isEmpty();
		case 3:
			return groups != null && !groups.isEmpty();
		case 4:
			return level != DEFAULT_LEVEL;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise only the project and level are appended,
	 * not the options or the lists.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (project: ");
		result.append(project);
		result.append(", level: ");
		result.append(level);
		result.append(')');
		return result.toString();
	}

} // CycleExplorerDataImpl
