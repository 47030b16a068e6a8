package com.obvelin.uml.std.external.profile;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.analyse.ElementAnalyser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.graphics.Image;

/**
 * A UML profile contributed on the profiles extension point. The registry creates the profile
 * from the declared class, fills its properties (name, id, model and the declared property
 * values), adds one fragment per declared element type and then calls init.
 */
public abstract class ObvelinProfile {

	private final Properties properties = new Properties();

	private final List fragments = new ArrayList();

	public abstract Image getImage();

	/**
	 * Called once all properties and fragments are set.
	 */
	public void init(IProject project) {
	}

	public Properties getProperties() {
		return properties;
	}

	public String getName() {
		return properties.get("name"); //$NON-NLS-1$
	}

	public String getId() {
		return properties.get("id"); //$NON-NLS-1$
	}

	/**
	 * @return the platform URI of the profile model, or null when the profile declares none.
	 */
	public String getModelPath() {
		return properties.get("model"); //$NON-NLS-1$
	}

	public void addFragment(ProfileFragment fragment) {
		fragments.add(fragment);
	}

	/**
	 * The fragments declared for one of the diagram types of targetMask and one of the element
	 * kinds of kindMask; e.g. (1, 2) gives the fragments for interfaces on class diagrams.
	 */
	public ProfileFragment[] getFragments(int targetMask, int kindMask) {
		List result = new ArrayList();
		for (Iterator iter = fragments.iterator(); iter.hasNext();) {
			ProfileFragment fragment = (ProfileFragment) iter.next();
			if ((fragment.diagramType & targetMask) != 0 && (fragment.elementType & kindMask) != 0) {
				result.add(fragment);
			}
		}
		return (ProfileFragment[]) result.toArray(new ProfileFragment[result.size()]);
	}

	/**
	 * Architect profiles go to the advanced settings of a project, the others to its UML
	 * profiles.
	 */
	public boolean isArchitectProfile() {
		return false;
	}

	/**
	 * A profile that cannot be activated is unchecked again when the user checks it.
	 */
	public boolean canBeActivated() {
		return true;
	}

	/**
	 * @return the analyser the project analysis runs for this profile, or null for none.
	 */
	public ElementAnalyser getProjectAnalyser() {
		return null;
	}

	/**
	 * @return the editor of the profile properties in the project settings, or null for none.
	 */
	public ProfilePropertiesEditor getPropertyEditor() {
		return null;
	}
}
