/*
 * Declares the string names of dependency access kinds, such as call or import. Interface fields
 * are implicitly public, static and final, so these are constants, and a kind matches only the
 * exact lowercase value.
 */
package com.obvelin.uml.common.dependency;

public interface IDependencyContsants {
	public String ACCESS = "access"; //$NON-NLS-1$

	public String IMPORT = "import"; //$NON-NLS-1$

	public String CALL = "call"; //$NON-NLS-1$

	public String INSTANCIATE = "instantiate"; //$NON-NLS-1$

	public String SEND = "send"; //$NON-NLS-1$

	public String CREATE = "create"; //$NON-NLS-1$

	public String DERIVE = "derive"; //$NON-NLS-1$

	public String TRACE = "trace"; //$NON-NLS-1$

	public String REFINE = "refine"; //$NON-NLS-1$

	public String IMPLEMENT = "implement"; //$NON-NLS-1$
}
