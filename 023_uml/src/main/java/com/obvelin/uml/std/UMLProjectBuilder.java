package com.obvelin.uml.std;

import com.obvelin.uml.editing.ProjectBuilderSupport;

/**
 * 
 * UMLProjectBuilder.
 * 
 */
public class UMLProjectBuilder extends ProjectBuilderSupport {
	/**
	 * The force build flag.
	 */
	public static boolean forceBuild = false;
}
