/*
 * Strings for reading EMF Validation constraint-provider extensions: the extension point ID, one
 * constraint extension ID, and short key names.
 */
package com.obvelin.uml.edit;

public interface ValidationConstants {
    public static final String CONSTRAINT_PROVIDERS_EXTENSION_POINT = "org.eclipse.emf.validation.constraintProviders"; //$NON-NLS-1$
	
    public static final String CACHE = "cache"; //$NON-NLS-1$
	
	public static final String CATEGORIES = "categories"; //$NON-NLS-1$
	
	public static final String CLASS_CONSTRAINTS_EXTENSION_ID = "org.obvelin.generation.validation.class.constraints";	//$NON-NLS-1$
	
	public static final String NAME = "name"; //$NON-NLS-1$
	
}
