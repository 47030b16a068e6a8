/*
 * Handles a button press by letting the user pick workspace resources, loading each chosen
 * ".genmodel" file into a new resource set on the page, and showing the loaded generator models in
 * the page's tree. It then selects each generator package whose Ecore namespace URI matches,
 * ignoring case, a package the page has loaded and not excluded. Files that fail to load are
 * skipped, and cancelling the dialog leaves the page unchanged.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.importer.ImporterPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.ui.dialogs.ResourceSelectionDialog;

class ImportGenModelListener extends SelectionAdapter {
    final ImportGenModelPage page;

    ImportGenModelListener(ImportGenModelPage page) {
        this.page = page;
    }

    public void widgetSelected(SelectionEvent event) {
        // Stays empty, so the dialog opens with nothing preselected.
        Collection alreadyExists = new ArrayList();

        ResourceSelectionDialog dialog = new ResourceSelectionDialog(page
                .getShell(), ResourcesPlugin.getWorkspace().getRoot(),
                ImporterPlugin.INSTANCE
                        .getString("_UI_SelectAllGeneratorModels_description")); //$NON-NLS-1$
        dialog.setInitialSelections(alreadyExists.toArray());
        dialog.open();

        StringBuffer strBuffer = new StringBuffer();
        Object[] result = dialog.getResult();
        // getResult is null when the dialog is cancelled; returning here keeps the existing
        // resource set and tree input.
        if (result == null)
            return;

        // A fresh resource set on each press, so models loaded by an earlier press are not reused.
        page.resourceSet = new ResourceSetImpl();

        URI genModelUri;
        List genModels = new ArrayList();
        for (int i = 0; i < result.length; i++) {
            IResource resource = (IResource) result[i];
            // Folders and resources the page excludes are passed over, and only files whose
            // extension is "genmodel" are loaded.
            if (resource.getType() == IResource.FILE
                    && !ImportGenModelPage.isExcludedResource(resource)) {
                if ("genmodel".equals(resource.getFullPath().getFileExtension())) { //$NON-NLS-1$
                    genModelUri = URI.createPlatformResourceURI(resource
                            .getFullPath().toString());
                    try {
                        // The first root object of each resource is taken as its generator model.
                        // A file that fails to load, or loads with no contents, throws a
                        // RuntimeException that is caught below.
                        genModels.add(page.resourceSet.getResource(genModelUri,
                                true).getContents().get(0));
                    } catch (RuntimeException e) {
                        // A file that is empty or cannot be loaded is skipped.
                    }
                }
            }
        }

        // The widgets are refreshed before the new tree input is set.
        page.refreshWidgets();

        // Wraps the list so that the tree shows one top-level item per loaded model.
        ItemProvider itemProvider = new ItemProvider(genModels);
        page.treeViewer.setInput(itemProvider);

        Collection genPackagesToSelect = new ArrayList();
        for (Iterator i = genModels.iterator(); i.hasNext();) {
            GenModel genModel = (GenModel) i.next();
            for (Iterator j = genModel.getGenPackages().iterator(); j.hasNext();) {
                GenPackage genPackage = (GenPackage) j.next();
                for (Iterator k = page.ePackages.iterator(); k.hasNext();) {
                    EPackage ePackage = (EPackage) k.next();
                    if (!page.excludedPackages.contains(ePackage)
                            && genPackage.getEcorePackage().getNsURI()
                                    .equalsIgnoreCase(ePackage.getNsURI())) {
                        genPackagesToSelect.add(genPackage);
                        break;
                    }
                }
            }
        }

        // Passing true makes the viewer reveal the selected packages, expanding their models as
        // needed.
        page.treeViewer.setSelection(new StructuredSelection(genPackagesToSelect
                .toArray()), true);

    }
}
