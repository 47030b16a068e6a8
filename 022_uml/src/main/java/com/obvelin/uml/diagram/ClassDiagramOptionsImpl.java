/*
 * Holds the options of a class diagram as an EMF object whose feature ids 6 to 9 are dispatched by
 * eGet, eSet, eUnset and eIsSet. Most values live in the inherited keyed property store through
 * calls such as getStringProperty and setIntProperty, so the int, boolean and string accessors are
 * thin wrappers over string keys. List-valued options are flattened into one string with join and
 * read back with split or getCycles. The group list is the exception: it is built lazily from the
 * cycles property on first access and then kept in the groups field, while the package
 * configuration is a plain field with EMF inverse bookkeeping.
 */
package com.obvelin.uml.diagram;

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
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Feature ids: 6 visibility level, 7 navigation level, 8 meta package
 * configurations, 9 package configuration.
 */
public class ClassDiagramOptionsImpl extends AbstractOptionsImpl implements ClassDiagramOptions {

	public static final int DEFAULT_WIRE_VALUE = 0;
	public static final int DEFAULT_DISPLAY_VALUE = 0;

	/**
	 * Stays null until getMetaPackageConfigurations first runs; eIsSet reads this field directly,
	 * so asking whether feature 8 is set does not build the list.
	 */
	public EList groups = null;

	/**
	 * Set through setMetaPackageConfiguration, which also updates the inverse reference on the old
	 * and new values; basicSetPackageConfiguration writes the field without that step.
	 */
	public MetaPackageConfiguration packageConfiguration = null;

	private static final String CYCLES_KEY = "cyclesList";
	/**
	 * Separates cycles inside the stored cycles string, while the item separator separates names
	 * inside one cycle; for example "A*B,C" holds the cycles [A, B] and [C]. The hidden and
	 * excluded lists reuse this comma separator.
	 */
	private static final String CYCLE_SEPARATOR = ",";
	private static final String CYCLE_ITEM_SEPARATOR = "*";

	public static final String DISPLAY_OPTIONS_KEY = "displayOptions";
	public static final String WIRE_OPTIONS_KEY = "wireOptions";

	public static final String ASSOCIATION_FLAG = "a";
	public static final String DEPENDENCY_FLAG = "d";
	public static final String IMPLEMENTATION_FLAG = "i";
	public static final String CIRCULARITY_KEY = "circulatrity";
	public static final String PACKAGE_CONFIGURATION_KEY = "package_configuration";
	private static final String HIDDEN_ELEMENTS_KEY = "hiddenElements";
	private static final String EXCLUDED_ELEMENTS_KEY = "excludedElements";
	private static final String LAYOUT_KEY = "layout";
	private static final String SHOW_INHERITED_KEY = "showInherited";
	private static final String DERIVE_KEY = "derive";
	private static final String CREATOR_KEY = "creator";

	/**
	 * Parses the cycles property in two passes with StringTokenizer: first on commas into cycles,
	 * then each cycle on asterisks into names. Empty tokens are skipped, so "A**B,,C" still gives
	 * [[A, B], [C]]. A missing property gives an empty array rather than null.
	 */
	public List[] getCycles() {
		List cyclesList = new ArrayList();
		String cyclesValue = getStringProperty(CYCLES_KEY);
		if (cyclesValue == null) {
			return new List[] {};
		}
		StringTokenizer tokens = new StringTokenizer(cyclesValue, CYCLE_SEPARATOR);
		while (tokens.hasMoreTokens()) {
			List cycle = new ArrayList();
			StringTokenizer cycleTokens = new StringTokenizer(tokens.nextToken(), CYCLE_ITEM_SEPARATOR);
			while (cycleTokens.hasMoreTokens()) {
				cycle.add(cycleTokens.nextToken());
			}
			cyclesList.add(cycle);
		}
		return (List[]) cyclesList.toArray(new List[cyclesList.size()]);
	}

	@Override
	public EClass eStaticClass() {
		return OptionsPackage.Literals.CLASS_DIAGRAM_OPTIONS;
	}

	/**
	 * Kept under WIRE_OPTIONS_KEY, and getTitle decodes the same int with WireShowOption to build
	 * its letters.
	 */
	public int getVisibilityLevel() {
		return getIntProperty(WIRE_OPTIONS_KEY);
	}

	public void setVisibilityLevel(int newVisibilityLevel) {
		setIntProperty(WIRE_OPTIONS_KEY, newVisibilityLevel);
	}

	public int getNavigationLevel() {
		return getIntProperty(DISPLAY_OPTIONS_KEY);
	}

	public void setNavigationLevel(int newNavigationLevel) {
		setIntProperty(DISPLAY_OPTIONS_KEY, newNavigationLevel);
	}

	/**
	 * Built once. On the first call a containment list for feature 8 is created and, when the
	 * cycles property exists, filled with a single group labelled "Cycle" that holds the names of
	 * every cycle in order, so [[A, B], [C]] gives one group with A, B, C. Later calls return the
	 * same list, so changing the cycles property afterwards, for example through setGroups, does
	 * not alter it.
	 */
	public EList getMetaPackageConfigurations() {
		if (groups == null) {
			groups = new EObjectContainmentEList(Group.class, this, 8);
			if (hasProperty(CYCLES_KEY)) {
				List[] cycles = getCycles();
				Group group = OptionsFactory.eINSTANCE.createGroup();
				group.setLabel("Cycle");
				for (int i = 0; i < cycles.length; i++) {
					for (Iterator iterator = cycles[i].iterator(); iterator.hasNext();) {
						String className = (String) iterator.next();
						group.getElements().add(className);
					}
				}
				groups.add(group);
			}
		}
		return groups;
	}

	public MetaPackageConfiguration getMetaPackageConfiguration() {
		return packageConfiguration;
	}

	/**
	 * Swaps the field and records a SET notification for feature 9 without touching inverse
	 * references. The notification starts a new chain when msgs is null or is appended to the
	 * given one, and the caller dispatches it.
	 */
	public NotificationChain basicSetPackageConfiguration(MetaPackageConfiguration newPackageConfiguration,
			NotificationChain msgs) {
		MetaPackageConfiguration oldPackageConfiguration = packageConfiguration;
		packageConfiguration = newPackageConfiguration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					9, oldPackageConfiguration,
					newPackageConfiguration);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old value and attaches the new one through eInverseRemove and eInverseAdd, then
	 * stores it, and all notifications collected on the way go out in one dispatch. Setting the
	 * value already held still sends a SET notification whose old and new values are equal, when a
	 * listener requires notification.
	 */
	public void setMetaPackageConfiguration(MetaPackageConfiguration newPackageConfiguration) {
		if (newPackageConfiguration != packageConfiguration) {
			NotificationChain msgs = null;
			if (packageConfiguration != null)
				msgs = ((InternalEObject) packageConfiguration).eInverseRemove(this, -10,
						null, msgs);
			if (newPackageConfiguration != null)
				msgs = ((InternalEObject) newPackageConfiguration).eInverseAdd(this, -10,
						null, msgs);
			msgs = basicSetPackageConfiguration(newPackageConfiguration, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newPackageConfiguration,
					newPackageConfiguration));
	}

	/**
	 * Called from the other end of a reference: feature 8 drops the object from the group list,
	 * and feature 9 clears the package configuration through the basic setter, so no further
	 * inverse call is made.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 8:
			return ((InternalEList) getMetaPackageConfigurations()).basicRemove(otherEnd, msgs);
		case 9:
			return basicSetPackageConfiguration(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 6:
			return new Integer(getVisibilityLevel());
		case 7:
			return new Integer(getNavigationLevel());
		case 8:
			return getMetaPackageConfigurations();
		case 9:
			return getMetaPackageConfiguration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 6:
			setVisibilityLevel(((Integer) newValue).intValue());
			return;
		case 7:
			setNavigationLevel(((Integer) newValue).intValue());
			return;
		// The value must be a Collection. It replaces the whole list, which is cleared first so
		// the result holds exactly the given elements.
		case 8:
			getMetaPackageConfigurations().clear();
			getMetaPackageConfigurations().addAll((Collection) newValue);
			return;
		case 9:
			setMetaPackageConfiguration((MetaPackageConfiguration) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets to the same defaults that eIsSet tests against: 0 for the two levels, an empty list
	 * and a null configuration.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 6:
			setVisibilityLevel(0);
			return;
		case 7:
			setNavigationLevel(0);
			return;
		case 8:
			getMetaPackageConfigurations().clear();
			return;
		case 9:
			setMetaPackageConfiguration((MetaPackageConfiguration) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 6:
			return getVisibilityLevel() != 0;
		case 7:
			return getNavigationLevel() != 0;
		case 8:
			// Tests the field, not the getter, so the list is not created here; a list that was
			// never built counts as unset even when the cycles property exists.
			return groups != null && !groups.isEmpty();
		case 9:
			return packageConfiguration != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Builds a short code from the visibility level, one letter for each wire kind WireShowOption
	 * reports, always in the order a, i, d. For example, a level that includes association and
	 * dependency but not inheritance gives "ad", and a level with none of them gives an empty
	 * title.
	 */
	@Override
	public String getTitle() {

		StringBuffer title = new StringBuffer();
		int options = getVisibilityLevel();
		if (WireShowOption.includesAssociation(options)) {
			title.append(ASSOCIATION_FLAG);
		}
		if (WireShowOption.includesInheritance(options)) {
			title.append(IMPLEMENTATION_FLAG);
		}
		if (WireShowOption.includesDependance(options)) {
			title.append(DEPENDENCY_FLAG);
		}

		return title.toString();
	}

	/**
	 * The names are stored as one cycle, so getMetaPackageConfigurations rebuilds the cycle
	 * group from them.
	 */
	public void setGroups(EList names) {
		setStringProperty(CYCLES_KEY, join(names, CYCLE_ITEM_SEPARATOR));
	}

	/**
	 * Flattens all stored cycles into one list, so names written by setGroups come back in the
	 * same order as long as none of them contains a comma or an asterisk; such a name comes back
	 * split into pieces.
	 */
	public EList getGroups() {
		EList names = new BasicEList();
		List[] cycles = getCycles();
		for (int i = 0; i < cycles.length; i++) {
			names.addAll(cycles[i]);
		}
		return names;
	}

	/**
	 * Hidden and excluded names use the same comma format as the outer level of getCycles, so a
	 * name containing a comma comes back from the getter as several names.
	 */
	public void setHiddenElements(EList names) {
		setStringProperty(HIDDEN_ELEMENTS_KEY, join(names, CYCLE_SEPARATOR));
	}

	public EList getHiddenElements() {
		return split(getStringProperty(HIDDEN_ELEMENTS_KEY), CYCLE_SEPARATOR);
	}

	public void setExcludedElements(EList names) {
		setStringProperty(EXCLUDED_ELEMENTS_KEY, join(names, CYCLE_SEPARATOR));
	}

	public List getExcludedElements() {
		return split(getStringProperty(EXCLUDED_ELEMENTS_KEY), CYCLE_SEPARATOR);
	}

	/**
	 * Returns a new list on every call; a null value gives an empty list, and separators in a row
	 * yield no empty names.
	 */
	private static EList split(String value, String separator) {
		EList names = new BasicEList();
		if (value != null) {
			for (StringTokenizer tokens = new StringTokenizer(value, separator); tokens.hasMoreTokens();) {
				names.add(tokens.nextToken());
			}
		}
		return names;
	}

	/**
	 * Writes the separator only between items, so [A, B, C] with "," gives "A,B,C" and a single
	 * item gets none; each item becomes text through StringBuffer.append.
	 */
	private static String join(List names, String separator) {
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			sb.append(iterator.next());
			if (iterator.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	/**
	 * Flags the containing EMF resource as modified so that it counts as needing a save; an
	 * options object not attached to a resource is left as it is.
	 */
	public void markDirty() {
		if (eResource() != null) {
			eResource().setModified(true);
		}
	}

	/**
	 * Reads the CIRCULARITY_KEY property that setShowOperations writes.
	 */
	public boolean isShowOperations() {
		return getBooleanProperty(CIRCULARITY_KEY);
	}

	/**
	 * Written under PACKAGE_CONFIGURATION_KEY, the same property that isShowStereotypes reads.
	 */
	public void setShowAttributes(boolean showAttributes) {
		setBooleanProperty(PACKAGE_CONFIGURATION_KEY, showAttributes);
	}

	public void setShowOperations(boolean showOperations) {
		setBooleanProperty(CIRCULARITY_KEY, showOperations);
	}

	public void setLayout(int layout) {
		setIntProperty(LAYOUT_KEY, layout);
	}

	public void setShowInherited(boolean showInherited) {
		setBooleanProperty(SHOW_INHERITED_KEY, showInherited);
	}

	public void setDerive(boolean derive) {
		setBooleanProperty(DERIVE_KEY, derive);
	}

	public void setCreator(String creator) {
		setStringProperty(CREATOR_KEY, creator);
	}

	public boolean isShowStereotypes() {
		return getBooleanProperty(PACKAGE_CONFIGURATION_KEY);
	}

}
