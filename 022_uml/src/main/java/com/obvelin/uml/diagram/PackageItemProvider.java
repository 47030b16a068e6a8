/*
 * Item provider for generator packages that reports an empty list of child references for every
 * object and keeps the owner passed at construction in a public field.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.codegen.ecore.genmodel.provider.GenPackageItemProvider;
import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Fixed GenPackageItemProvider. Does not include child references.
 */
public final class PackageItemProvider extends GenPackageItemProvider {
	public final GenModelTree$1 owner;

	public PackageItemProvider(final GenModelTree$1 owner, AdapterFactory adapterFactory) {
		super (adapterFactory);
		this.owner = owner;
	}
	
	@Override
	public Collection getChildrenReferences(Object object) {
		// The shared immutable empty list, so callers cannot add to the result.
		return Collections.EMPTY_LIST;
	}
}
