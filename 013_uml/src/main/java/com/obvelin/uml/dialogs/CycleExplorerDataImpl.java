/*
 * Holds the state of a cycle explorer: a project, a ClassDiagramOptions object, contained group
 * sets, referenced groups and a cycle level. Each single-valued setter notifies listeners, and the
 * options reference follows the EMF containment pattern so the options object knows it is held
 * here. The two lists are created lazily on first access. The reflective switches map feature IDs
 * 0 to 4 to these accessors and pass other IDs on to EObjectImpl.
 */
package com.obvelin.uml.dialogs;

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

public class CycleExplorerDataImpl extends EObjectImpl implements
        CycleExplorerData {

    protected CycleExplorerDataImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.CYCLE_EXPLORER_DATA;
    }

    protected static final IProject DEFAULT_PROJECT = null;

    protected IProject project = DEFAULT_PROJECT;

    protected ClassDiagramOptions options = null;

    protected EList groupSets = null;

    protected EList groups = null;

    /**
     * Created on first access as a containment list under feature 2, so each group set added here
     * is owned by this object and leaves any previous container.
     */
    public EList getGroupSets() {
        if (groupSets == null) {
            groupSets = new EObjectContainmentEList(GroupSet.class, this,
                    2);
        }
        return groupSets;
    }

    /**
     * A resolving list under feature 3: groups are referenced without being owned and proxies are
     * resolved on access, so removals need no inverse handling, and eInverseRemove has no case for
     * it.
     */
    public EList getGroups() {
        if (groups == null) {
            groups = new EObjectResolvingEList(Group.class, this,
                    3);
        }
        return groups;
    }

    protected static final CycleType DEFAULT_LEVEL = CycleType.CLASSIFIER;

    protected CycleType level = DEFAULT_LEVEL;

    public CycleType getLevel() {
        return level;
    }

    /**
     * A null level falls back to CLASSIFIER, so the field is never null; the notification carries
     * the stored value, not the argument.
     */
    public void setLevel(CycleType newLevel) {
        CycleType oldLevel = level;
        level = newLevel == null ? DEFAULT_LEVEL : newLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    4, oldLevel, level));
    }

    public IProject getProject() {
        return project;
    }

    public void setProject(IProject newProject) {
        IProject oldProject = project;
        project = newProject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldProject, project));
    }

    public ClassDiagramOptions getOptions() {
        return options;
    }

    /**
     * Swaps the options field and adds a SET notification for feature 1 to msgs, creating the
     * chain when msgs is null; the caller dispatches it.
     */
    public NotificationChain basicSetOptions(ClassDiagramOptions newOptions,
            NotificationChain msgs) {
        ClassDiagramOptions oldOptions = options;
        options = newOptions;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET, 1, oldOptions,
                    newOptions);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * On a change, the old options object is told it is no longer held and the new one that it is
     * held through feature 1. Then the field is set and all collected notifications are dispatched
     * together. Assigning the current value only sends a SET notification with equal old and new
     * values.
     */
    public void setOptions(ClassDiagramOptions newOptions) {
        if (newOptions != options) {
            NotificationChain msgs = null;
            if (options != null)
                msgs = ((InternalEObject) options).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - 1,
                        null, msgs);
            if (newOptions != null)
                msgs = ((InternalEObject) newOptions).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - 1,
                        null, msgs);
            msgs = basicSetOptions(newOptions, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, newOptions, newOptions));
    }

    /**
     * Handles a contained object leaving through feature 1 or 2 by clearing the field or removing
     * it from the list, without further inverse calls.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 1 :
                return basicSetOptions(null, msgs);
            case 2 :
                return ((InternalEList) getGroupSets()).basicRemove(otherEnd,
                        msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0 :
                return getProject();
            case 1 :
                return getOptions();
            case 2 :
                return getGroupSets();
            case 3 :
                return getGroups();
            case 4 :
                return getLevel();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0 :
                setProject((IProject) newValue);
                return;
            case 1 :
                setOptions((ClassDiagramOptions) newValue);
                return;
            // Replaces the list contents: clears first, then adds every element of the given
            // value, which must be a Collection.
            case 2 :
                getGroupSets().clear();
                getGroupSets().addAll((Collection) newValue);
                return;
            case 3 :
                getGroups().clear();
                getGroups().addAll((Collection) newValue);
                return;
            case 4 :
                setLevel((CycleType) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 0 :
                setProject(DEFAULT_PROJECT);
                return;
            case 1 :
                setOptions((ClassDiagramOptions) null);
                return;
            case 2 :
                getGroupSets().clear();
                return;
            case 3 :
                getGroups().clear();
                return;
            case 4 :
                setLevel(DEFAULT_LEVEL);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0 :
                // The default project is null, so this reduces to checking the project against
                // null.
                return DEFAULT_PROJECT == null
                        ? project != null
                        : !DEFAULT_PROJECT.equals(project);
            case 1 :
                return options != null;
            case 2 :
                return groupSets != null && !groupSets.isEmpty();
            case 3 :
                return groups != null && !groups.isEmpty();
            case 4 :
                // Because setLevel maps null to CLASSIFIER, the level counts as set only when it
                // differs from CLASSIFIER.
                return level != DEFAULT_LEVEL;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Appends project and level; a proxy prints only the superclass form.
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

}
