package com.obvelin.uml.diagram;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Collects the diagram files of a container scope as file entries. A file reached through two
 * containers of the scope (a project and one of its folders) is collected once until clear is
 * called.
 */
public class TypeCollector {

	private static final ItemFactory FACTORY = new ItemFactory();

	/**
	 * Paths collected since the last clear.
	 */
	private static final Set collected = new HashSet();

	public static void clear() {
		synchronized (collected) {
			collected.clear();
		}
	}

	/**
	 * Adds a FileEntry to elements for each file of the given kind (-1 for every kind) under the
	 * containers of scope.
	 */
	public static void collect(ContainerScope scope, int kind, IProgressMonitor monitor, final List elements) {
		new ModelResourceScanner().scanResources(kind, scope, new TripleStringHandler() {
			public void accept(String name, String path, String extension) {
				synchronized (collected) {
					if (!collected.add(path)) {
						return;
					}
				}
				elements.add(FACTORY.createEntry(name, path, extension));
			}
		}, monitor);
	}
}
