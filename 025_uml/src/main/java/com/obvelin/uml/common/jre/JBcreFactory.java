/*
 * Creates dependency objects from a stereotype string and a referred class name.
 */
package com.obvelin.uml.common.jre;

import com.obvelin.uml.core.Dependency2;

public class JBcreFactory {

	public static IDependency createDependency(String stereotype, String referredClass) {
		return new Dependency2(stereotype, referredClass);
	}

}
