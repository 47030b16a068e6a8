/*
 * Keeps class-diagram settings mostly as keyed entries in the option store of OptionsBase. Wire
 * and display options are stored there as ints, and the circularity and package-configured flags
 * as booleans, each under its own key. Two features live in fields instead: the cycle groups, a
 * contained list built lazily and seeded once from the stored cycles text, and a contained package
 * configuration. The eGet, eSet, eUnset and eIsSet switches route feature IDs 6 to 9 to these
 * accessors and pass any other ID to the superclass.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ClassDiagramOptionsImpl extends OptionsBase implements
        ClassDiagramOptions {

    protected ClassDiagramOptionsImpl() {
        super();
    }

    /**
     * Parses the stored cycles text into one list of item strings per cycle, or returns an empty
     * array when no text is stored. For "A*B,C*D*E" it returns [A, B] and [C, D, E];
     * StringTokenizer skips empty tokens, so ",,A" gives just [A].
     */
    public List[] getCycles() {
        List cycles = new ArrayList();
        String cyclesList = getStringOption(CYCLES_LIST_KEY);
        if (cyclesList == null) {
            return new List[0];
        }
        // Cycles are separated by ',', the items of one cycle by '*'
        StringTokenizer tokenizer = new StringTokenizer(cyclesList,
                CYCLE_SEPARATOR);
        while (tokenizer.hasMoreTokens()) {
            List cycle = new ArrayList();
            StringTokenizer tokenizer2 = new StringTokenizer(tokenizer
                    .nextToken(), CYCLE_ITEM_SEPARATOR);
            while (tokenizer2.hasMoreTokens()) {
                cycle.add(tokenizer2.nextToken());
            }
            cycles.add(cycle);

        }
        return (List[]) cycles.toArray(new List[cycles.size()]);
    }

    protected EClass eStaticClass() {
        return OptionsPackage.Literals.CLASS_DIAGRAM_OPTIONS;
    }

    /**
     * Wire and display options default to 0, the value eUnset writes back and the value eIsSet
     * compares against.
     */
    protected static final int DEFAULT_WIRE_OPTIONS = 0;

    /**
     * Kept in the option store under WIRE_OPTIONS_KEY rather than in a field; display options
     * follow the same pattern under DISPLAY_OPTIONS_KEY.
     */
    public int getWireOptions() {
        return getIntOption(WIRE_OPTIONS_KEY);
    }

    public void setWireOptions(int newWireOptions) {
        setIntOption(WIRE_OPTIONS_KEY, newWireOptions);
    }

    protected static final int DEFAULT_DISPLAY_OPTIONS = 0;

    private static final String CYCLES_LIST_KEY = "cyclesList";

    private static final String CYCLE_SEPARATOR = ",";

    private static final String CYCLE_ITEM_SEPARATOR = "*";

    public int getDisplayOptions() {
        return getIntOption(DISPLAY_OPTIONS_KEY);
    }

    public void setDisplayOptions(int newDisplayOptions) {
        setIntOption(DISPLAY_OPTIONS_KEY, newDisplayOptions);
    }

    protected EList cycleGroups = null;

    /**
     * Built on first call as a containment list under feature 8. At that moment only, when a
     * cycles entry exists, the items of all stored cycles are flattened in order into a single
     * group named "Cycle": for "A*B,C" the group holds A, B, C. Later calls return the cached
     * list, so cycles text changed afterwards is not picked up.
     */
    public EList getCycleGroups() {
        if (cycleGroups == null) {
            cycleGroups = new EObjectContainmentEList(Group.class, this,
                    8);

            // Moves the stored cycles into a single "Cycle" group
            if (hasOption(CYCLES_LIST_KEY)) {
                List[] cycles = getCycles();
                Group group = OptionsFactory.eINSTANCE.createGroup();
                group.setName("Cycle");
                for (int i = 0; i < cycles.length; i++) {
                    List list = cycles[i];
                    for (Iterator it = list.iterator(); it.hasNext();) {
                        String item = (String) it.next();
                        group.getItems().add(item);
                    }
                }
                cycleGroups.add(group);

            }
        }
        return cycleGroups;
    }

    protected MetaPackageConfiguration packageConfiguration = null;

    public MetaPackageConfiguration getPackageConfiguration() {
        return packageConfiguration;
    }

    /**
     * Swaps the field and queues a SET notification for feature 9 onto msgs, creating the chain
     * when msgs is null; it does no inverse bookkeeping, and the caller dispatches the chain.
     */
    public NotificationChain basicSetPackageConfiguration(
            MetaPackageConfiguration newPackageConfiguration,
            NotificationChain msgs) {
        MetaPackageConfiguration oldPackageConfiguration = packageConfiguration;
        packageConfiguration = newPackageConfiguration;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(
                    this,
                    Notification.SET,
                    9,
                    oldPackageConfiguration, newPackageConfiguration);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * A changed value detaches this object from the old configuration and attaches it to the new
     * one, then sets the field and dispatches all collected notifications at once. The
     * EOPPOSITE_FEATURE_BASE offset tells the other object it is held through this object's
     * feature 9, not through an opposite feature of its own. Assigning the current value again
     * only emits a SET notification with equal old and new values.
     */
    public void setPackageConfiguration(
            MetaPackageConfiguration newPackageConfiguration) {
        if (newPackageConfiguration != packageConfiguration) {
            NotificationChain msgs = null;
            if (packageConfiguration != null)
                msgs = ((InternalEObject) packageConfiguration)
                        .eInverseRemove(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 9,
                                null, msgs);
            if (newPackageConfiguration != null)
                msgs = ((InternalEObject) newPackageConfiguration)
                        .eInverseAdd(
                                this,
                                EOPPOSITE_FEATURE_BASE
                                        - 9,
                                null, msgs);
            msgs = basicSetPackageConfiguration(newPackageConfiguration, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9,
                    newPackageConfiguration, newPackageConfiguration));
    }

    /**
     * Called when a contained object leaves this one: removes it from the cycle groups list, or
     * clears the package configuration, without making further inverse calls.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 8:
                return ((InternalEList) getCycleGroups()).basicRemove(otherEnd,
                        msgs);
            case 9:
                return basicSetPackageConfiguration(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 6:
                // Ints are boxed for the reflective API; eSet casts back to Integer, so values
                // passed to it for features 6 and 7 must be Integers.
                return new Integer(getWireOptions());
            case 7:
                return new Integer(getDisplayOptions());
            case 8:
                return getCycleGroups();
            case 9:
                return getPackageConfiguration();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 6:
                setWireOptions(((Integer) newValue).intValue());
                return;
            case 7:
                setDisplayOptions(((Integer) newValue).intValue());
                return;
            case 8:
                getCycleGroups().clear();
                getCycleGroups().addAll((Collection) newValue);
                return;
            case 9:
                setPackageConfiguration((MetaPackageConfiguration) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 6:
                setWireOptions(DEFAULT_WIRE_OPTIONS);
                return;
            case 7:
                setDisplayOptions(DEFAULT_DISPLAY_OPTIONS);
                return;
            case 8:
                // Unsetting only empties the list, which eIsSet then reports as unset because it
                // requires an existing, non-empty list.
                getCycleGroups().clear();
                return;
            case 9:
                setPackageConfiguration((MetaPackageConfiguration) null);
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 6:
                return getWireOptions() != DEFAULT_WIRE_OPTIONS;
            case 7:
                return getDisplayOptions() != DEFAULT_DISPLAY_OPTIONS;
            case 8:
                return cycleGroups != null && !cycleGroups.isEmpty();
            case 9:
                return packageConfiguration != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Builds a short code from the wire options in the fixed order association, interface,
     * dependency. Showing associations and dependencies gives "ad", showing all three gives "aid",
     * and showing none gives the empty string.
     */
    public String getWireOptionsCode() {
        StringBuffer buffer = new StringBuffer();
        int options = getWireOptions();
        if (WireShowOption.showsAssociations(options)) {
            buffer.append(ASSOCIATION_CODE);
        }
        if (WireShowOption.showsInterfaces(options)) {
            buffer.append(INTERFACE_CODE);
        }
        if (WireShowOption.showsDependencies(options)) {
            buffer.append(DEPENDENCY_CODE);
        }
        return buffer.toString();
    }

    static final String DISPLAY_OPTIONS_KEY = "displayOptions";

    static final String WIRE_OPTIONS_KEY = "wireOptions";

    static final String ASSOCIATION_CODE = "a";

    static final String DEPENDENCY_CODE = "d";

    static final String INTERFACE_CODE = "i";

    static final String CIRCULARITY_KEY = "circulatrity";

    static final String PACKAGE_CONFIGURATION_KEY = "package_configuration";

    /**
     * Stored as a boolean entry under CIRCULARITY_KEY in the option store; the package-configured
     * flag uses its own key and is independent of the packageConfiguration reference.
     */
    public boolean isCircularity() {
        return getBooleanOption(CIRCULARITY_KEY);
    }

    public void setCircularity(boolean newDco) {
        setBooleanOption(CIRCULARITY_KEY, newDco);
    }

    public void setPackageConfigured(boolean configured) {
        setBooleanOption(PACKAGE_CONFIGURATION_KEY, configured);
    }

    public boolean isPackageConfigured() {
        return getBooleanOption(PACKAGE_CONFIGURATION_KEY);
    }

}
