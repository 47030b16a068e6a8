/*
 * Saves the diagram's model as a workspace operation. Every loaded resource in the resource set of
 * the diagram's resource is saved with the diagram editor's save options; unloaded ones are
 * skipped.
 */
package com.obvelin.uml.statemachine;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.uml2.diagram.statemachine.part.UMLDiagramEditorUtil;

public final class SaveWorkspaceOperation extends WorkspaceModifyOperation {
    public final DiagramModelHolder owner;

    public SaveWorkspaceOperation(DiagramModelHolder owner) {
        super();
        this.owner = owner;
    }

    public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        try {
            for (Iterator it = DiagramModelHolder.getDiagram(owner).eResource().getResourceSet().getResources().iterator(); it.hasNext();) {
                Resource nextResource = (Resource) it.next();
                if (nextResource.isLoaded()) {
                    nextResource.save(UMLDiagramEditorUtil.getSaveOptions());
                }
            }
        } catch (IOException ex) {
            // The first IOException ends the loop, and resources saved before it stay saved. The
            // cause is wrapped so the runner of the operation sees an InvocationTargetException.
            throw new InvocationTargetException(ex, "Save operation failed");
        }
    }
}
