/*
 * Builds item providers for generator models but substitutes a childless provider for generator
 * packages, so trees built from this factory show packages without their contents.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.codegen.ecore.genmodel.provider.GenModelItemProviderAdapterFactory;
import org.eclipse.emf.common.notify.Adapter;

class ImportGenModelAdapterFactory extends GenModelItemProviderAdapterFactory {
    final ImportGenModelPage page;

    ImportGenModelAdapterFactory(ImportGenModelPage page) {
        this.page = page;
    }

    public Adapter createGenPackageAdapter() {
        // Created on first use and cached in the inherited field, so every generator package
        // shares one provider.
        if (genPackageItemProvider == null) {
            genPackageItemProvider = new GenPackageChildlessProvider(this, this);
        }

        return genPackageItemProvider;
    }
}
