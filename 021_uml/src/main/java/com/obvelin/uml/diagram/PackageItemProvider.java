/*
 * Item provider for generated packages that reports no child references, so packages show no
 * children in a tree.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.codegen.ecore.genmodel.provider.GenPackageItemProvider;
import org.eclipse.emf.common.notify.AdapterFactory;

public final class PackageItemProvider extends GenPackageItemProvider {

	/**
	 * Owner supplied at construction; this class only stores it.
	 */
	public final ProviderOwner owner;

	public PackageItemProvider(ProviderOwner owner, AdapterFactory adapterFactory) {

		super(adapterFactory);
		this.owner = owner;
	}

	public Collection
	getChildrenReferences(Object object) {

		return Collections.EMPTY_LIST;
	}
}
