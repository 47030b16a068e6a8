/*
 * Inherits all building from DependencyBuilder and adds only a static flag that starts false.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.diagram.DependencyBuilder;

public class UMLProjectBuilder extends DependencyBuilder {
	static boolean initialized = false;
}
