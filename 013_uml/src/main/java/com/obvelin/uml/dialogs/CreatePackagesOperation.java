/*
 * Reloads the import page's package data inside a workspace-modifying operation. It clears the
 * page's package names, packages and exclusions, loads the model packages again, and refreshes the
 * page widgets. When no target file is set and exactly one package was loaded, that package's
 * first name is replaced by the first selected URI's file name with its extension changed to
 * ".ecore".
 */
package com.obvelin.uml.dialogs;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.importer.ImporterPlugin;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class CreatePackagesOperation extends WorkspaceModifyOperation {
    final ImportGenModelPage page;

    CreatePackagesOperation(ImportGenModelPage page) {
        this.page = page;
    }

    protected void execute(IProgressMonitor monitor) {
        try {
            List uris = page.getSelectedUris();
            // Two units of work are declared but none are reported; monitor.done in the finally
            // block closes the task.
            monitor.beginTask("", 2); //$NON-NLS-1$
            monitor.subTask(ImporterPlugin.INSTANCE.getString(
                    "_UI_CreatingPackagesFor_message", new Object[] { uris })); //$NON-NLS-1$

            // All three collections are cleared together before loading, so no entries from an
            // earlier run survive.
            page.packageNames.clear();
            page.ePackages.clear();
            page.excludedPackages.clear();
            page.loadPackages(page.getModelPackages());
            if (page.targetFile == null && !uris.isEmpty() && page.ePackages.size() == 1) {
                String ecoreLocation = ((URI) uris.get(0)).lastSegment();
                EPackage ePackage = (EPackage) page.ePackages.get(0);
                List ePackageNames = (List) page.packageNames.get(ePackage);
                if (ecoreLocation != null && ecoreLocation.length() > 0
                        && (ePackageNames != null) && ePackageNames.size() > 0) {
                    // Example: a last segment "shop.xmi" has its dot at 4, is cut to "shop" and
                    // becomes "shop.ecore"; a segment with no dot, such as "shop", also becomes
                    // "shop.ecore".
                    int dot = ecoreLocation.lastIndexOf('.');
                    StringBuffer newName = new StringBuffer(ecoreLocation);
                    if (dot != -1) {
                        newName.setLength(dot);
                    }
                    newName.append(".ecore"); //$NON-NLS-1$
                    ePackageNames.set(0, newName.toString());
                }
            }
            page.refreshWidgets();
        }
        catch (Exception exception) {
            ImporterPlugin.INSTANCE.log(exception);
        }
        finally {
            monitor.done();
        }
    }
}
