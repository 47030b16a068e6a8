/*
 * Each call returns a new DefaultDependencyParser as an IDependencyParser, so no two calls share
 * an instance.
 */
package com.obvelin.uml.common.dependency;

import com.obvelin.uml.core.DefaultDependencyParser;

public class DependencyParserFactory {
	public static IDependencyParser createDependencyParser() {
		return new DefaultDependencyParser();
	}
}
