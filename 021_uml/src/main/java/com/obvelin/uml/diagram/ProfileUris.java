/*
 * Holds two profile URIs, each built from the plugin URI prefix, this bundle's symbolic name and a
 * profile file name under profiles. Both are computed when the interface is first initialized, so
 * the plugin's default instance must exist by then.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

public interface ProfileUris {
	static final String JAVA_PROFILE_URI = new StringBuffer("platform:/plugin/") //$NON-NLS-1$
			.append(UMLPlugin.getDefault().getBundle().getSymbolicName())
			.append("/profiles/Java.")//$NON-NLS-1$
			.append("profile.uml").toString(); //$NON-NLS-1$

	static final String OBVELIN_PROFILE_URI = new StringBuffer("platform:/plugin/") //$NON-NLS-1$
			.append(UMLPlugin.getDefault().getBundle().getSymbolicName())
			.append("/profiles/Obvelin.") //$NON-NLS-1$
			.append("profile.uml").toString(); //$NON-NLS-1$

}
