/*
 * Starts the wizard that creates a use case diagram for the model element behind the selected
 * node. runAction loads the node's URI into a fresh transactional editing domain and resolves both
 * the element, by URI fragment, and the workspace file that holds it. On failure it unloads
 * everything and disposes the domain. On success it passes the file, element and domain to the
 * new-diagram-file wizard and shows it in a dialog.
 */
package org.obvelin.uml.diagram.usecase.part;

import com.obvelin.uml.explorer.AbstractTransactionAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.obvelin.tools.modeling.emf.EcoreHelper;

public class CreateUsecaseDiagramAction extends AbstractTransactionAction {
    public void runAction(IAction action) {
        // Create temporary transactional editing domain to be able to load model
        TransactionalEditingDomain domain = GMFEditingDomainFactory.INSTANCE
                .createEditingDomain();
        ResourceSet resourceSet = domain.getResourceSet();
        EObject element = null;
        IResource modelFile = null;
        URI modelUri = selectedNode.getUri(); 
        try {            
            // Loads on demand; a load failure arrives as WrappedException and leaves element and
            // modelFile null.
            Resource emfResource = resourceSet.getResource(modelUri, true);
            element = emfResource.getEObject(modelUri.fragment());
            modelFile = EcoreHelper.getIResource(emfResource);
        } catch (WrappedException e) {
            UMLUseCaseDiagramEditorPlugin.getInstance().logError( 
                "Unable to load resource: " + modelUri, e); //$NON-NLS-1$
        }
        // Aborts when the element is missing or its resource is not a plain workspace file;
        // unloading each resource and disposing the domain releases what was loaded.
        if (element == null || modelFile == null || modelFile.getType() != IResource.FILE){
            for (Resource resource : resourceSet.getResources()) {
                resource.unload();
            }
            domain.dispose();
            return;
        }
        
        // Select a file to store diagram element
        StructuredSelection initialSelection = new StructuredSelection(modelFile);
        // On this path the domain is not disposed here but handed to the wizard together with the
        // loaded element.
        Wizard wizard = new UMLUseCaseNewDiagramFileWizard((IFile) modelFile, part.getSite().getPage(),
            initialSelection, element, domain);
        
        IDialogSettings settings = UMLUseCaseDiagramEditorPlugin.getInstance()
            .getDialogSettings();
        // The same dialog settings section is reused across runs and created on first use.
        IDialogSettings subSettings = settings.getSection("InisDiagramFile"); //$NON-NLS-1$
        if (subSettings == null) {
            subSettings = settings.addNewSection("InisDiagramFile"); //$NON-NLS-1$
        }
        wizard.setDialogSettings(subSettings);
        wizard.setForcePreviousAndNextButtons(false);
        wizard.setWindowTitle("Initialize new UMLUseCase diagram file");  //$NON-NLS-1$
        WizardDialog dialog = new WizardDialog(getShell(), wizard);
        dialog.create();
        // Width is at least 500 pixels and a wider preferred size is kept, while height is fixed
        // at 500; for example, a preferred width of 420 becomes 500 and 640 stays 640.
        dialog.getShell().setSize(Math.max(500, dialog.getShell().getSize().x), 500);
        dialog.open();
    }
}
