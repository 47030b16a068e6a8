/*
 * Contract for resolving names, giving mappings, checking which names an EClass allows, and
 * finding an EClass by name.
 */
package com.obvelin.uml.diagram;

import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public interface ContentModel {

	public boolean isEmpty();
	
	public String resolveName(String name);
	
	public Map getMappings();
	
	public boolean isAllowed(EClass clazz, String name);
	
	public EClass findEClass(String name);
	
}
