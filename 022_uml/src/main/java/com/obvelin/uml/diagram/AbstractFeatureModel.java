/*
 * Holds the editable settings of a structural feature in an EClass (name, type, modifier flags,
 * bounds and visibility) for code that creates or edits that feature. Subclasses supply the
 * feature itself through getFeature. isNewFeature counts the feature as new while it is absent or
 * not yet contained in a resource. getUniqueNames reads the owner's current feature names and, for
 * a new feature, renames this model so it does not clash. setName writes any changed name straight
 * through to an existing feature, so the model and the feature stay in step.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Provides descriptive information about a new feature.
 */
public abstract class AbstractFeatureModel {

	/** the name of the new feature */
	private String name = "";

	/** the type of the new feature. */
	private EClassifier type;

	private boolean isStatic;

	private boolean isFinal;

	private boolean isTransient;

	private boolean isVolatile;
	
	private boolean isDerived;

	private boolean isOrdered;
	
	/**
	 * Bounds start at 0, and the setters accept any int without checking lower against upper.
	 */
	private int lower;

	private int upper;
	
	private IProject project;
	
	/**
	 * Class whose structural features getUniqueNames scans; it must be non-null before that call.
	 */
	private EClass owner;
	
	private boolean isVisible = false;

	public AbstractFeatureModel(IProject project, EClass owner) {
		super();
		this.project = project;
		this.owner = owner;
	}
	
	/**
	 * Collects the names of the owner's features. For a new feature the name
	 * is made unique among them; otherwise the current name is left out of
	 * the result.
	 */
	public Collection getUniqueNames() {
		HashSet allNames = new HashSet();
		for (Iterator iter = owner.getEStructuralFeatures()
				.iterator(); iter.hasNext();) {
			EStructuralFeature sf = (EStructuralFeature) iter.next();
			String sfName = sf.getName();
			if (!allNames.contains(sfName)) {
				allNames.add(sfName);
			}
		}

		String newName = getName();
		if (isNewFeature()) {
			String uniqueName = newName;
			int counter = 0;
			// Appends a counter that starts at 0: with "attr" and "attr0" taken, "attr" becomes
			// "attr1".
			while (allNames.contains(uniqueName)) {
				uniqueName = newName + counter;
				counter++;
			}
			// Goes through setName, so a feature that exists but is not yet in a resource is
			// renamed too.
			setName(uniqueName);
		} else {
			// An edited feature's own name is dropped, so the caller does not treat it as a clash
			// with itself.
			allNames.remove(newName);
		}

		return allNames;
	}

	/**
	 * @param project
	 *            The project to set.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}
	

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the type.
	 */
	public EClassifier getType() {
		return type;
	}

	/**
	 * Returns the isStatic.
	 */
	public boolean isStaticValue() {
		return isStatic;
	}

	/**
	 * Returns the isFinal.
	 */
	public boolean isFinalValue() {
		return isFinal;
	}

	public void setName(String name) {
		this.name = name;
		EStructuralFeature sf = getFeature();
		if (sf != null) {
			String oldName = sf.getName();
			// Calls sf.setName only when the name really changes, treating null as different from
			// any string; two nulls count as equal.
			if (oldName == null && name != null || oldName != null && !oldName.equals(name)) {
				sf.setName(name);
			}
		}
	}

	public void setType(EClassifier type) {
		this.type = type;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public void setFinal(boolean isFinal) {
		this.isFinal = isFinal;
	}

	public boolean isTransientValue() {
		return isTransient;
	}

	public void setTransient(boolean isTransient) {
		this.isTransient = isTransient;
	}

	public int getLower() {
		return lower;
	}

	public void setLower(int integer) {
		lower = integer;
	}

	public int getUpper() {
		return upper;
	}

	public void setUpper(int integer) {
		upper = integer;
	}

	public abstract EStructuralFeature getFeature();

	public boolean isNewFeature() {
		EStructuralFeature sf = getFeature();
		if (sf == null || sf.eResource() == null) {
			return true;
		} 
		return false;
	}

	public boolean isVolatileValue() {
		return isVolatile;
	}

	public boolean isOrderedValue() {
		return isOrdered;
	}

	public void setVolatile(boolean isVolatile) {
		this.isVolatile = isVolatile;
	}

	public void setOrdered(boolean isOrdered) {
		this.isOrdered = isOrdered;
	}

	public boolean isDerivedValue() {
		return isDerived;
	}
	
	public boolean isVisibleValue() {
		return isVisible;
	}
	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	

}
