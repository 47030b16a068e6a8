/*
 * EMF edit model for an association between two node models, holding an association type, source
 * and target roles and multiplicities, a boolean flag and a stereotype value as features 42 to 48.
 * The same ids are used by the setters' notifications and by eGet, eSet, eUnset and eIsSet, so
 * each id must stay paired with the same accessor in all five places. Values enter through
 * AssociationDialog2 in runEditDialog, both when a connection is first made and when it is edited.
 * beforeRefresh then copies them onto the two ComponentEndEditModel ends and the wrapped label.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;

public class NodeAssociationEditModelImpl extends WireEditModelImpl implements NodeAssociationEditModel {

    /**
     * Defaults used at construction, by eUnset and by eIsSet; apart from the type they are all
     * null or false.
     */
    public static final AssociationType DEFAULT_TYPE = AssociationType.ASSOCIATION;
    public AssociationType type = DEFAULT_TYPE;
    public static final String DEFAULT_SOURCE_MULTIPLICITY = null;
    public String sourceMultiplicity = DEFAULT_SOURCE_MULTIPLICITY;
    public static final String DEFAULT_TARGET_MULTIPLICITY = null;
    public String targetMultiplicity = DEFAULT_TARGET_MULTIPLICITY;
    public static final String DEFAULT_SOURCE_ROLE = null;
    public String sourceRole = DEFAULT_SOURCE_ROLE;
    public static final String DEFAULT_TARGET_ROLE = null;
    public String targetRole = DEFAULT_TARGET_ROLE;
    public static final boolean DEFAULT_INSTANCE_LEVEL = false;
    public boolean instanceLevel = DEFAULT_INSTANCE_LEVEL;
    public static final String DEFAULT_STEREOTYPE_VALUE = null;
    public String stereotypeValue = DEFAULT_STEREOTYPE_VALUE;

    @Override
    public boolean isTargetAllowed(GraphicalEditModel source) {
        // A new connection opens the dialog blank; cancelling makes this return false, so the
        // target is refused.
        return runEditDialog(true);
    }

    /**
     * With initialize false the dialog is pre-filled from current values. Fields pair up the same
     * way in both directions: first value with source role, second value with source multiplicity,
     * first combo with target multiplicity, second combo with target role.
     */
    public boolean runEditDialog(boolean initialize) {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        AssociationDialog2 dialog = new AssociationDialog2(workbench.getActiveWorkbenchWindow().getShell(),
                StereotypeKeywords.NODE_ASSOCIATION_STEREOTYPES, initialize);
        if (!initialize) {
            dialog.setName(getText());
            dialog.setAssociationType(getAssociationType());
            dialog.setFirstValue(getSourceRole());
            dialog.setSecondValue(getSourceMultiplicity());
            dialog.setSecondCombo(getTargetRole());
            dialog.setFirstCombo(getTargetMultiplicity());
        }
        dialog.setEditModel(this);
        if (dialog.open() == Window.OK) {
            // On OK each value goes through its setter, firing its own notification, and
            // beforeRefresh pushes them to the ends before true is returned.
            setTooltip(dialog.getName());
            setAssociationType(dialog.getAssociationType());
            setSourceMultiplicity(dialog.getSecondValue());
            setTargetMultiplicity(dialog.getFirstCombo());
            setSourceRole(dialog.getFirstValue());
            setTargetRole(dialog.getSecondCombo());
            beforeRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void edit() {
        // Only a confirmed edit calls unlock; a cancelled one leaves the model as it was.
        boolean succeeded = runEditDialog(false);
        if (succeeded)
            unlock();
    }

    @Override
    public void beforeRefresh() {
        // Both ends are cast to ComponentEndEditModel, so those end types must be attached.
        ComponentEndEditModel end1 = (ComponentEndEditModel) getSourceEnd();
        ComponentEndEditModel end2 = (ComponentEndEditModel) getTargetEnd();
        String name = getText();
        // A null or empty text clears the label; any other text is passed through
        // GuillemetUtil.wrap before it becomes the name.
        if (name == null || name.equals("")) {
            setName("");
        } else {
            setName(GuillemetUtil.wrap(name));
        }
        end1.setRoleName(getSourceRole());
        end1.setMultiplicity(getSourceMultiplicity());
        end2.setRoleName(getTargetRole());
        end2.setMultiplicity(getTargetMultiplicity());
    }

    @Override
    public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
        // The superclass is called but the answer comes only from the end types: each end must be
        // null or a NodeEditModel, so a null end passes.
        super.canConnect(source, target);
        boolean sourceOK = source == null || source instanceof NodeEditModel;
        boolean targetOK = target == null || target instanceof NodeEditModel;
        if (!sourceOK || !targetOK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void reconnect() {
        refreshSelfLoop();
        super.reconnect();
    }

    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.NODE_ASSOCIATION_EDIT_MODEL;
    }

    public AssociationType getAssociationType() {
        return type;
    }

    public void setAssociationType(AssociationType newType) {
        AssociationType oldType = type;
        // Null is replaced by ASSOCIATION; for example, setting null while the type is another
        // value notifies a change from that value to ASSOCIATION.
        type = newType == null ? DEFAULT_TYPE : newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 42, oldType, type));
    }

    /**
     * The source role is stored in the field named sourceMultiplicity, and feature 43, eIsSet and
     * toString all use that field, so renaming one without the others changes which value is read.
     */
    public String getSourceRole() {
        return sourceMultiplicity;
    }

    public void setSourceRole(String newSourceMultiplicity) {
        String oldSourceMultiplicity = sourceMultiplicity;
        sourceMultiplicity = newSourceMultiplicity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 43, oldSourceMultiplicity, sourceMultiplicity));
    }

    public String getTargetRole() {
        return targetMultiplicity;
    }

    public void setTargetRole(String newTargetMultiplicity) {
        String oldTargetMultiplicity = targetMultiplicity;
        targetMultiplicity = newTargetMultiplicity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 44, oldTargetMultiplicity, targetMultiplicity));
    }

    /**
     * Likewise the source multiplicity lives in sourceRole (feature 45), and the target accessors
     * use targetMultiplicity for the role (44) and targetRole for the multiplicity (46).
     */
    public String getSourceMultiplicity() {
        return sourceRole;
    }

    public void setSourceMultiplicity(String newSourceRole) {
        String oldSourceRole = sourceRole;
        sourceRole = newSourceRole;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 45, oldSourceRole, sourceRole));
    }

    public String getTargetMultiplicity() {
        return targetRole;
    }

    public void setTargetMultiplicity(String newTargetRole) {
        String oldTargetRole = targetRole;
        targetRole = newTargetRole;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 46, oldTargetRole, targetRole));
    }

    /**
     * Navigability is the instanceLevel field, feature 47, false by default.
     */
    public boolean isNavigable() {
        return instanceLevel;
    }

    public void setNavigable(boolean newInstanceLevel) {
        boolean oldInstanceLevel = instanceLevel;
        instanceLevel = newInstanceLevel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 47, oldInstanceLevel, instanceLevel));
    }

    /**
     * Reading the name also copies a non-null stereotypeValue into the tooltip, so this getter
     * changes state.
     */
    public String getAssociationName() {
        if (stereotypeValue != DEFAULT_STEREOTYPE_VALUE)
            setTooltip(stereotypeValue);
        return stereotypeValue;
    }

    /**
     * The argument only reaches the tooltip; stereotypeValue goes back to null, so a following
     * getAssociationName returns null and eIsSet(48) is false.
     */
    public void setAssociationName(String newStereotypeValue) {
        setTooltip(newStereotypeValue);
        stereotypeValue = DEFAULT_STEREOTYPE_VALUE;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 42:
            return getAssociationType();
        case 43:
            return getSourceRole();
        case 44:
            return getTargetRole();
        case 45:
            return getSourceMultiplicity();
        case 46:
            return getTargetMultiplicity();
        case 47:
            return isNavigable() ? Boolean.TRUE : Boolean.FALSE;
        case 48:
            return getAssociationName();
        default:
            break;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 42:
            setAssociationType((AssociationType) newValue);
            return;
        case 43:
            setSourceRole((String) newValue);
            return;
        case 44:
            setTargetRole((String) newValue);
            return;
        case 45:
            setSourceMultiplicity((String) newValue);
            return;
        case 46:
            setTargetMultiplicity((String) newValue);
            return;
        case 47:
            setNavigable(((Boolean) newValue).booleanValue());
            return;
        case 48:
            setAssociationName((String) newValue);
            return;
        default:
            break;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 42:
            setAssociationType(DEFAULT_TYPE);
            return;
        case 43:
            setSourceRole(DEFAULT_SOURCE_MULTIPLICITY);
            return;
        case 44:
            setTargetRole(DEFAULT_TARGET_MULTIPLICITY);
            return;
        case 45:
            setSourceMultiplicity(DEFAULT_SOURCE_ROLE);
            return;
        case 46:
            setTargetMultiplicity(DEFAULT_TARGET_ROLE);
            return;
        case 47:
            setNavigable(DEFAULT_INSTANCE_LEVEL);
            return;
        case 48:
            setAssociationName(DEFAULT_STEREOTYPE_VALUE);
            return;
        default:
            break;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        // For the null defaults, set means non-null, so an empty string counts as set; the type is
        // compared by identity with ASSOCIATION and the flag with false.
        switch (featureID) {
        case 42:
            return type != DEFAULT_TYPE;
        case 43:
            return DEFAULT_SOURCE_MULTIPLICITY == null ? sourceMultiplicity != null : !DEFAULT_SOURCE_MULTIPLICITY
                    .equals(sourceMultiplicity);
        case 44:
            return DEFAULT_TARGET_MULTIPLICITY == null ? targetMultiplicity != null : !DEFAULT_TARGET_MULTIPLICITY
                    .equals(targetMultiplicity);
        case 45:
            return DEFAULT_SOURCE_ROLE == null ? sourceRole != null : !DEFAULT_SOURCE_ROLE.equals(sourceRole);
        case 46:
            return DEFAULT_TARGET_ROLE == null ? targetRole != null : !DEFAULT_TARGET_ROLE.equals(targetRole);
        case 47:
            return instanceLevel != DEFAULT_INSTANCE_LEVEL;
        case 48:
            return DEFAULT_STEREOTYPE_VALUE == null ? stereotypeValue != null : !DEFAULT_STEREOTYPE_VALUE
                    .equals(stereotypeValue);
        default:
            break;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // Proxies print only the superclass form; otherwise labels are the field names, so the
        // value after sourceMultiplicity is the source role.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(", sourceMultiplicity: ");
        result.append(sourceMultiplicity);
        result.append(", targetMultiplicity: ");
        result.append(targetMultiplicity);
        result.append(", sourceRole: ");
        result.append(sourceRole);
        result.append(", targetRole: ");
        result.append(targetRole);
        result.append(", instanceLevel: ");
        result.append(instanceLevel);
        result.append(", stereotypeValue: ");
        result.append(stereotypeValue);
        result.append(')');
        return result.toString();
    }

}
