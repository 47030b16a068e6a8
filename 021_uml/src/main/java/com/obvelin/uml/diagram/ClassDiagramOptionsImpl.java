/*
 * Keeps class diagram options as keyed values in the inherited option store: the wire and display
 * settings as ints, circularity as a boolean, and cycles as one delimited string. The groups
 * feature is an EMF containment list created on first access. When it is created, every cycle node
 * from the stored string is copied into a single group. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature IDs 6, 7 and 8 to the typed accessors and pass any other ID to the
 * superclass.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireShowOption;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ClassDiagramOptionsImpl extends AbstractOptionsImpl implements ClassDiagramOptions {

	public final static int DEFAULT_WIRE_OPTIONS = 0;

	public final static int DEFAULT_DISPLAY_OPTIONS = 0;

	/**
	 * Null until getGroups first runs; eIsSet reads this field directly so that a check does not
	 * force the list to be created.
	 */
	public EList groups = null;

	private static final String CYCLES_LIST_KEY = "cyclesList"; //$NON-NLS-1$

	private static final String CYCLE_DELIMITER = ","; //$NON-NLS-1$

	private static final String NODE_DELIMITER = "*"; //$NON-NLS-1$

	/**
	 * Parses the stored cycles string, with cycles split on commas and nodes on asterisks. For
	 * example, "A*B,C*D*E" gives [[A,B],[C,D,E]]. StringTokenizer skips empty tokens, so ",," or
	 * an empty string gives an empty array, and a missing value also gives an empty array.
	 */
	public List[]
	getCycles() {

		final List cyclesList = new ArrayList();
		final String cycles = getStringValue(CYCLES_LIST_KEY);

		if (cycles == null) {
			return new List[0];
		}

		final StringTokenizer cycleTokenizer = new StringTokenizer(cycles, CYCLE_DELIMITER);

		while (cycleTokenizer.hasMoreTokens()) {
			final List elements = new ArrayList();
			final StringTokenizer nodeTokenizer = new StringTokenizer(cycleTokenizer.nextToken(), NODE_DELIMITER);

			while (nodeTokenizer.hasMoreTokens()) {
				elements.add(nodeTokenizer.nextToken());
			}
			cyclesList.add(elements);
		}

		return (List[]) cyclesList.toArray(new List[cyclesList.size()]);
	}

	public EClass
	eStaticClass() {

		return OptionsPackage.Literals.CLASS_DIAGRAM_OPTIONS;
	}

	public static final String DISPLAY_OPTIONS_KEY = "displayOptions"; //$NON-NLS-1$

	public static final String WIRE_OPTIONS_KEY = "wireOptions"; //$NON-NLS-1$

	public static final String WIRE_ASSOCIATION_TAG = "a"; //$NON-NLS-1$

	public static final String WIRE_DEPENDENCY_TAG = "d"; //$NON-NLS-1$

	public static final String WIRE_IMPLEMENTATION_TAG = "i"; //$NON-NLS-1$

	public int
	getWireOptions() {

		return getIntValue(WIRE_OPTIONS_KEY);
	}

	public void
	setWireOptions(final int newWireOptions) {

		setIntValue(WIRE_OPTIONS_KEY, newWireOptions);
	}

	public int
	getDisplayOptions() {

		return getIntValue(DISPLAY_OPTIONS_KEY);
	}

	public void
	setDisplayOptions(final int newDisplayOptions) {

		setIntValue(DISPLAY_OPTIONS_KEY, newDisplayOptions);
	}

	/**
	 * Builds the list once, with feature ID 8 as the containment feature. The Cycle group is
	 * filled only at that moment, so a cycles value written later does not reach an existing list.
	 */
	public EList
	getGroups() {

		if (groups == null) {
			Class c = null;

			// Caches the Group class in a static field so the lookup by name runs once for all
			// instances; a failed lookup becomes NoClassDefFoundError.
			if (groupClass == null) {
				try {
					c = groupClass = Class.forName("com.obvelin.uml.ui.editors.editmodel.options.Group");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				c = groupClass;
			}

			groups = new EObjectContainmentEList(c, this, 8);

			if (hasValue(CYCLES_LIST_KEY)) {
				final List[] cycles = getCycles();
				final Group cycleGroup = OptionsFactory.eINSTANCE.createGroup();

				cycleGroup.setName("Cycle"); //$NON-NLS-1$

				// Flattens all cycles into one group with no separator between them. For example,
				// "A*B,C" gives the elements A, B and C.
				for (int i = 0; i < cycles.length; i++) {
					for (final Iterator iter = cycles[i].iterator(); iter.hasNext();) {
						final String element = (String) iter.next();

						cycleGroup.getElements().add(element);
					}
				}
				groups.add(cycleGroup);
			}
		}
		return groups;
	}

	public NotificationChain
	eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {

		switch (featureID) {
			case 8:
				// Feature 8 is the groups containment list, so removing a contained Group is
				// delegated to that list.
				return ((InternalEList) getGroups()).basicRemove(otherEnd, msgs);
			default:
				return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	public Object
	eGet(final int featureID, final boolean resolve, final boolean coreType) {

		switch (featureID) {
			case 6:
				return new Integer(getWireOptions());
			case 7:
				return new Integer(getDisplayOptions());
			case 8:
				return getGroups();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void
	eSet(final int featureID, final Object newValue) {

		switch (featureID) {
			case 6:
				// The value must be an Integer; a null or any other type fails on the cast or on
				// unboxing.
				setWireOptions(((Integer) newValue).intValue());
				return;
			case 7:
				setDisplayOptions(((Integer) newValue).intValue());
				return;
			case 8:
				// Clears the list and then adds the new items, so the result holds exactly the
				// given collection, which must not be null.
				getGroups().clear();
				getGroups().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void
	eUnset(final int featureID) {

		switch (featureID) {
			case 6:
				setWireOptions(DEFAULT_WIRE_OPTIONS);
				return;
			case 7:
				setDisplayOptions(DEFAULT_DISPLAY_OPTIONS);
				return;
			case 8:
				// Calling getGroups creates the list if needed, which may build the Cycle group,
				// and then empties it.
				getGroups().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean
	eIsSet(final int featureID) {

		switch (featureID) {
			case 6:
				// A feature counts as set only when its value differs from 0, so explicitly
				// storing 0 looks unset.
				return getWireOptions() != DEFAULT_WIRE_OPTIONS;
			case 7:
				return getDisplayOptions() != DEFAULT_DISPLAY_OPTIONS;
			case 8:
				return groups != null && !groups.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends a tag for each wire kind that WireShowOption reports as shown, always in the order
	 * association, implementation, dependency. With all three enabled the result is "aid"; with
	 * none it is an empty string.
	 */
	public String
	getWireShowCodes() {

		final StringBuffer buffer = new StringBuffer();
		final int wireOptions = getWireOptions();

		if (WireShowOption.showsAssociations(wireOptions)) {
			buffer.append(WIRE_ASSOCIATION_TAG);
		}

		if (WireShowOption.showsImplementations(wireOptions)) {
			buffer.append(WIRE_IMPLEMENTATION_TAG);
		}

		if (WireShowOption.showsDependencies(wireOptions)) {
			buffer.append(WIRE_DEPENDENCY_TAG);
		}

		return buffer.toString();
	}

	public static final String CIRCULARITY_KEY = "circulatrity"; //$NON-NLS-1$

	public boolean
	isCirculatrity() {

		return getBooleanValue(CIRCULARITY_KEY);
	}

	public void
	setCirculatrity(boolean value) {

		setBooleanValue(CIRCULARITY_KEY, value);
	}

	public static Class groupClass;
}
