/*
 * Abstract EMF edit model for use-case diagram items that adds one string attribute, itemName, and
 * helpers that walk the item's wires. getStereotype2 and setStereotype2 expose the attribute, and
 * so does reflective feature ID 38. collectDependencyModels reads incoming wires, while getWires2
 * and addChildren2 read outgoing ones, each keeping only certain wire types. The setter fires an
 * EMF SET notification only when the value really changes, and then calls enable(). eGet, eSet,
 * eUnset and eIsSet route ID 38 through these accessors and pass every other ID to the superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IncludesEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class AbstractUseCaseItemEditModel extends ClassifierEditModelImpl implements UseCaseItemEditModel {

    /**
     * The default is null, so eIsSet reports the attribute as set exactly when itemName is
     * non-null, and eUnset puts null back.
     */
    public static final String DEFAULT_ITEM_NAME=null;
    /**
     * Backs feature 38; writing the public field directly skips both the notification and the
     * enable() call done in setStereotype2.
     */
    public String itemName = DEFAULT_ITEM_NAME;

    /**
     * Adds sources of incoming include and extend wires. This item itself is never added.
     */
    public void collectDependencyModels(Collection collection) {
        Iterator it = getInWires().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            // Only include and extend wires contribute; generalization and any other incoming wire
            // types are ignored here.
            if (obj instanceof IncludesEditModel || obj instanceof ExtendsEditModel) {
                GraphicalEditModel source = ((DependencyEditModel) obj).getSource();
                // A wire whose source is this item itself is skipped, so an item never appears
                // among its own dependency models.
                if (source != this) {
                    collection.add(source);
                }
            }
        }    	
    }

    /**
     * Outgoing include and extend wires. The set removes duplicates, so the array order is
     * unspecified.
     */
    public WireEditModel[] getWires2() {
        Set set = new HashSet();
        Iterator it = getOutWires().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj instanceof IncludesEditModel || obj instanceof ExtendsEditModel) {
                set.add(obj);            	
            }
        }
        // The array is sized to the set, so toArray fills it in place and the same array is
        // returned.
        WireEditModel[] links = new WireEditModel[set.size()];
        set.toArray(links);
        return links;
    }
    
    /**
     * Adds the target of each outgoing use-case generalization wire, keeping duplicates if the
     * collection allows them.
     */
    public void addChildren2(Collection children) {
        Iterator it = getOutWires().iterator();
        while (it.hasNext()) {
            Object o = it.next();
            // Only use-case generalization wires count; their targets are added, not the wires,
            // and nothing is filtered for self-reference.
            if (o instanceof UseCaseGeneralizationEditModel) {
                UseCaseGeneralizationEditModel gem = (UseCaseGeneralizationEditModel) o;
                children.add(gem.getTarget()); 
            }
        }
    }
    
    public EClass eStaticClass() {
        return EditmodelPackage.Literals.USE_CASE_ITEM_EDIT_MODEL;
    }

    public String getStereotype2() {
        return itemName;
    }

    public void setStereotype2(String newitemName) {
        // Null-safe equality check: setting the current value, including null over null, returns
        // early with no notification and no enable() call.
        if (newitemName == null ? itemName == null : newitemName.equals(itemName))
            return;
        String oldItemName = itemName;
        itemName = newitemName;
        // The notification is built only when something listens, and it carries both the old and
        // the new value for feature 38.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 38, oldItemName, itemName));
        // Runs after every real change, whether or not any listener was notified.
        enable();
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            // 38 must match the feature ID used in the SET notification in setStereotype2.
            case 38:
                return getStereotype2();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 38:
                setStereotype2((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 38:
                // Unsetting goes through the setter, so it notifies and calls enable() like any
                // other change to null.
                setStereotype2(DEFAULT_ITEM_NAME);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 38:
                // With the default null, this reduces to itemName != null.
                return DEFAULT_ITEM_NAME == null ? itemName != null : !DEFAULT_ITEM_NAME.equals(itemName);
        }
        return super.eIsSet(featureID);
    }

    public String toString() {
        // For a proxy only the superclass text is returned, without itemName.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (itemName: ");
        result.append(itemName);
        result.append(')');
        return result.toString();
    }

}
