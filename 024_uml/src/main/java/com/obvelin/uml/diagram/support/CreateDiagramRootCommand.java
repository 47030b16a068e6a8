/*
 * Creates the notation diagram for the root element chosen in the new-diagram wizard, inside the
 * editing-domain transaction that AbstractTransactionalCommand runs it in. The root is read from
 * the wizard and checked. ViewService then turns it into a diagram, which is stored in the target
 * resource and handed back to the wizard for initialization.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.part.ProjectsNewDiagramFileWizard;
import com.obvelin.uml.project.projects.diagram.part.ProjectsVisualIDRegistry;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Diagram;

public class CreateDiagramRootCommand extends AbstractTransactionalCommand {
    /**
     * Source of the diagram root, which is read through the wizard's static accessors each time it
     * is needed.
     */
    final ProjectsNewDiagramFileWizard wizard;

    private final Resource resource;

    public CreateDiagramRootCommand(ProjectsNewDiagramFileWizard project,
            TransactionalEditingDomain domain, String label, List affectedFiles,
            Resource resource) {
        super(domain, label, affectedFiles);
        wizard = project;
        this.resource = resource;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
            IAdaptable info) {
        // A root whose visual ID is not 79 yields an error result, and in that case the resource
        // is left untouched.
        if (ProjectsVisualIDRegistry.getVisualIdOfElement(ProjectsNewDiagramFileWizard
                .getDiagramRoot(wizard)) != 79) {
            return CommandResult
                    .newErrorCommandResult("Incorrect model object stored as a root resource object");
        }

        Diagram diagram = ViewService.createDiagram(ProjectsNewDiagramFileWizard
                .getDiagramRoot(wizard), DiagramEditPart.defaultName,
                ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
        // The diagram joins the resource before initializeDiagram runs, so initialization works on
        // a diagram that already belongs to the resource.
        resource.getContents().add(diagram);
        ProjectsNewDiagramFileWizard.initializeDiagram(wizard, diagram,
                ProjectsNewDiagramFileWizard.getDiagramRoot(wizard));

        return CommandResult.newOKCommandResult();
    }
}
