/*
 * Shows generator packages as leaf items: it keeps the inherited item provider behavior but
 * reports no child references, so a tree built from it stops at the package level.
 */
package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.codegen.ecore.genmodel.provider.GenPackageItemProvider;
import org.eclipse.emf.common.notify.AdapterFactory;

class GenPackageChildlessProvider extends GenPackageItemProvider {
    final ImportGenModelAdapterFactory factory;

    GenPackageChildlessProvider(ImportGenModelAdapterFactory factory,
            AdapterFactory adapterFactory) {
        super(adapterFactory);
        this.factory = factory;
    }

    public Collection getChildrenReferences(Object object) {
        // With no child references, no features of the package are followed to produce tree
        // children.
        return Collections.EMPTY_LIST;
    }
}
