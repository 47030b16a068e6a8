/*
 * Creates a new model file and its diagram file in one transactional command and saves both. A
 * fresh model is built and its initial root is stored in the model resource. A notation diagram of
 * the requested view type is then created for it, named after the target file and given wire
 * options chosen by index. Finally both resources are written to disk.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorPlugin;
import com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class DiagramFileCreationCommand extends AbstractTransactionalCommand {

    private final Resource modelResource;

    private final String viewType;

    private final Resource diagramResource;

    private final IFile file;

    /**
     * Passed to DiagramOptionsHelper.setWireOptions to pick the wire options of the new diagram.
     */
    private final int index;

    public DiagramFileCreationCommand(
            TransactionalEditingDomain domain, String label,
            List affectedFiles, final Resource modelResource, String viewType,
            Resource diagramResource, IFile file, int index) {
        super(domain, label, affectedFiles);
        this.modelResource = modelResource;
        this.viewType = viewType;
        this.diagramResource = diagramResource;
        this.file = file;
        this.index = index;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
            IAdaptable info) {
        Diagram diagram = ProjectsDiagramEditorUtil.createInitialModel();
        // The resource receives the root built by createInitialRoot, while the view below is
        // created for the Diagram model object itself.
        modelResource.getContents().add(
                ProjectsDiagramEditorUtil.createInitialRoot(diagram));
        // Written fully qualified because the imported name Diagram already refers to the model
        // class.
        org.eclipse.gmf.runtime.notation.Diagram diag = ViewService
                .createDiagram(diagram, viewType,
                        ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
        // If createDiagram returns null, no diagram is added, but both resources are still saved
        // below.
        if (diag != null) {
            diagramResource.getContents().add(diag);
            // The diagram takes the file's full name with its extension, for example "shop.pdd".
            diag.setName(file.getName());
            diag.setElement(diagram);
            DiagramOptionsHelper.setWireOptions(diag, index);
        }
        // A save failure is logged and the command returns an error result, so callers can tell
        // from the result.
        try {
            Map options = new HashMap();
            // The model resource is saved with an ENCODING option of UTF-8, and the diagram
            // resource with no options.
            options.put("ENCODING", "UTF-8");
            modelResource.save(options);
            diagramResource.save(Collections.EMPTY_MAP);
        } catch (IOException ex) {
            ProjectsDiagramEditorPlugin.getInstance().logError(
                    "Unable to store model and diagram resources", ex);
            return CommandResult.newErrorCommandResult(ex.getMessage());
        }
        return CommandResult.newOKCommandResult();
    }

}
