/*
 * Subclass of ElementColorProvider that adds no members of its own.
 */
package com.obvelin.uml.diagram;

public class DefaultStructureEditModel extends ElementColorProvider {

	
	
}
