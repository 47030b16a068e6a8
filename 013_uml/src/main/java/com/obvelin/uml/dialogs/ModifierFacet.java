package com.obvelin.uml.dialogs;

/**
 * Describes a node exposing boolean modifier flags.
 * 
 *
 */
public interface ModifierFacet extends NodeFacet
{
	
	/**
	 * The visibility flags are separate booleans. Nothing here forces only one of them to be true.
	 */
	boolean isPublic();
	
	boolean isPrivate();
	
	boolean isProtected();
	
	boolean isPackage();

	boolean isStatic();
	
	boolean isFinal();

	boolean isReadOnly();
	
	boolean isQuery();
	
	boolean isDerived();

}
