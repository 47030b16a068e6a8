package com.obvelin.uml.diagram;

/**
 * Edit model that lists available profiles and holds the name of the chosen one.
 */
public interface ProfileContentProvider extends EditModelBase3 {
	/**
	 * Gets the profiles.
	 * 
	 * @return DiagramResource[]
	 */
	DiagramResource[] getProfiles();
	
	/**
	 * Sets the profile name
	 * 
	 * @see #getProfileName()
	 * @param name
	 */
	void setProfileName(String name);

	/**
	 * Gets the profile name.
	 * 
	 * @see #setProfileName(String)
	 * @return String
	 */
	String getProfileName();
}
