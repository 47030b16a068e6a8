/*
 * Wizard that creates a new diagram file for an existing model and opens it in an editor. It shows
 * a file creation page followed by a root element selection page. On finish it creates the file
 * and an EMF resource for it, runs a diagram root creation command in the operation history, saves
 * the resource and opens the editor. Population happens in two phases. Creating nodes walks
 * projects and their libraries, records each semantic element's notation node in a map and
 * collects link descriptors for dependencies and extensions. Edges are then created from those
 * descriptors and attached to the mapped nodes. Static accessors expose the root, the model file
 * and the population entry point to other classes.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.diagram.support.CreateDiagramRootCommand;
import com.obvelin.uml.diagram.support.DiagramRootDescriptor;
import com.obvelin.uml.diagram.support.NewDiagramFileCreationPage;
import com.obvelin.uml.diagram.support.RootElementSelectionPage;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsPackage;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

public class ProjectsNewDiagramFileWizard extends Wizard {

    private TransactionalEditingDomain editingDomain;

    private WizardNewFileCreationPage newFilePage;

    private IFile modelFile;

    private IWorkbenchPage workbenchPage;

    private IStructuredSelection selection;

    /**
     * The root is set by the constructor and can be replaced through setDiagramRoot.
     */
    private EObject diagramRoot;

    /**
     * Link descriptors gathered while nodes are created; createEdges reads them to build the
     * edges.
     */
    private Collection descriptors = new LinkedList();

    /**
     * Maps each semantic element that received a node to that notation Node, so edges can find
     * their ends.
     */
    private Map nodes = new HashMap();

    public ProjectsNewDiagramFileWizard(IFile resource,
            IWorkbenchPage workbenchPage, IStructuredSelection selection,
            EObject diagramRoot, TransactionalEditingDomain editingDomain) {
        assert null != resource : "Null selectedModelFile in ProjectsNewDiagramFileWizard constructor";//$NON-NLS-1$
        assert null != workbenchPage : "Null workbenchPage in ProjectsNewDiagramFileWizard constructor";//$NON-NLS-1$
        assert null != selection : "Null selection in ProjectsNewDiagramFileWizard constructor";//$NON-NLS-1$
        assert null != diagramRoot : "Null diagramRoot in ProjectsNewDiagramFileWizard constructor";//$NON-NLS-1$
        assert null != editingDomain : "Null editingDomain in ProjectsNewDiagramFileWizard constructor";//$NON-NLS-1$
        this.modelFile = resource;
        this.workbenchPage = workbenchPage;
        this.selection = selection;
        this.diagramRoot = diagramRoot;
        this.editingDomain = editingDomain;
    }

    public void addPages() {

        // The file page comes first and the root selection page second, so pages appear in this
        // order.
        newFilePage = new NewDiagramFileCreationPage(this,
                "Initialize new Ecore diagram file", selection);//$NON-NLS-1$
        newFilePage.setTitle("Diagram file"); //$NON-NLS-1$
        newFilePage
                .setDescription("Create new diagram based on " //$NON-NLS-1$
                        + DiagramEditPart.defaultName + " model content"); //$NON-NLS-1$
        addPage(newFilePage);

        RootElementSelectionPage rootSelectionPage = new RootElementSelectionPage(
                this);
        addPage(rootSelectionPage);
    }

    public boolean performFinish() {

        // If setting the charset fails, the error is only logged and the wizard goes on with the
        // file's default encoding.
        IFile diagramFile = newFilePage.createNewFile();
        // Default to UTF-8
        try {
            diagramFile.setCharset("UTF-8", new NullProgressMonitor());
        } catch (CoreException e) {
            ProjectsDiagramEditorPlugin.getInstance().logError(
                    "Unable to set charset for diagram file", e); //$NON-NLS-1$
        }
        Resource diagramResource = editingDomain.getResourceSet()
                .createResource(
                        URI.createPlatformResourceURI(diagramFile.getFullPath()
                                .toString()));

        // The model file and the new diagram file are both handed to the command as the files it
        // affects.
        List affectedFiles = new LinkedList();
        affectedFiles.add(modelFile);
        affectedFiles.add(diagramFile);

        CreateDiagramRootCommand command = new CreateDiagramRootCommand(
                this,
                editingDomain,
                "Initializing diagram contents", //$NON-NLS-1$
                affectedFiles, diagramResource);
        try {
            // Saving comes after the command runs, so it writes whatever the command put into
            // diagramResource. If execution fails, the save and the editor opening are both
            // skipped; if the save fails, the editor is not opened.
            OperationHistoryFactory.getOperationHistory().execute(command,
                    new NullProgressMonitor(), null);
            diagramResource.save(Collections.EMPTY_MAP);
            IDE.openEditor(workbenchPage, diagramFile);
        } catch (ExecutionException e) {
            ProjectsDiagramEditorPlugin.getInstance().logError(
                    "Unable to create model and diagram", e);
        } catch (IOException ex) {
            ProjectsDiagramEditorPlugin.getInstance().logError(
                    "Save operation failed for: " + diagramFile.getFullPath(),
                    ex);
        } catch (PartInitException ex) {
            ProjectsDiagramEditorPlugin.getInstance().logError("Unable to open editor", ex);
        }
        // Failures are logged, not reported to the wizard, so finish always returns true and the
        // wizard closes.
        return true;
    }

    private void populateDiagram(Diagram view, EObject modelElement) {
        // Nodes must exist before edges are built, because createEdges takes each edge's ends from
        // the nodes map.
        createDiagramNodes(view, modelElement);
        createEdges(view);
    }

    private void populateProject(View view, EObject modelElement) {
        // The libraries go into the first child node whose type is the string for visual ID 5001;
        // without that child, no library nodes are made, but the project's relations are still
        // collected.
        Node projectElementNode = findChildNode(view,
                ProjectsVisualIDRegistry.visualIdToString(5001));
        if (projectElementNode != null) {
            createChildNodes(projectElementNode, modelElement);
        }
        collectNodeRelations(view, modelElement);
    }

    private void collectNodeRelations(View view, EObject modelElement) {
        collectRelations(modelElement, view.getDiagram());
    }

    private void createChildNodes(View view, EObject modelElement) {
        Project semanticElement = (Project) modelElement;
        // Only libraries whose node visual ID in this view is 2001 get a node; all others are
        // skipped.
        for (Iterator it = semanticElement.getLibraries().iterator(); it.hasNext();) {
            EObject childElement = (EObject) it.next();
            int nodeVID = ProjectsVisualIDRegistry.getNodeVisualId(view, childElement);
            if (2001 != nodeVID) {
                continue;
            }
            Node node = ViewService.createNode(view, childElement,
                    ProjectsVisualIDRegistry
                            .visualIdToString(2001),
                    ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
            nodes.put(childElement, node);
            // collectDescriptors adds links only for elements whose class is Project or a subtype,
            // so other library elements add nothing here.
            collectNodeRelations(node, childElement);
        }
    }

    private void createDiagramNodes(View view, EObject modelElement) {
        com.obvelin.uml.project.projects.Diagram semanticElement = (com.obvelin.uml.project.projects.Diagram) modelElement;
        for (Iterator it = semanticElement.getProjects().iterator(); it.hasNext();) {
            EObject childElement = (EObject) it.next();
            int nodeVID = ProjectsVisualIDRegistry.getNodeVisualId(view, childElement);
            // Only projects whose node visual ID here is 1001 become nodes; each one is then
            // filled with its libraries and has its links collected.
            if (1001 != nodeVID) {
                continue;
            }
            Node node = ViewService.createNode(view, childElement,
                    ProjectsVisualIDRegistry
                            .visualIdToString(1001),
                    ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
            nodes.put(childElement, node);
            populateProject(node, childElement);
        }
        // This collects relations for the semantic diagram element itself, after all of its
        // projects.
        collectRelations(modelElement, view.getDiagram());
    }

    private Node findChildNode(View view, String type) {
        for (Iterator it = view.getChildren().iterator(); it.hasNext();) {
            View nextChild = (View) it.next();
            // Returns the first child that is a Node of the given type. Non-node children and
            // other types are passed over, and null comes back when nothing matches.
            if (false == nextChild instanceof Node
                    || false == type.equals(nextChild.getType())) {
                continue;
            }
            return (Node) nextChild;
        }
        return null;
    }

    private void collectRelations(EObject modelElement, Diagram view) {
        EClass type = modelElement.eClass();
        collectEdges(modelElement, type, view);
        collectDescriptors(modelElement, type);
    }

    private void collectDescriptors(EObject modelElement, EClass type) {
        // Dependencies are collected only when the element's class is Project or a subtype of it.
        if (ProjectsPackage.eINSTANCE.getProject().isSuperTypeOf(type)) {
            Project semanticElement = (Project) modelElement;
            for (Iterator it = semanticElement.getDependencies().iterator(); it.hasNext();) {
                EObject linkObject = (EObject) it.next();
                int dVID = ProjectsVisualIDRegistry.getElementVisualId(linkObject);
                // Dependencies whose element visual ID is not 3001 are not drawn as links.
                if (3001 != dVID) {
                    continue;
                }
                Project target = ((Dependency) linkObject).getTarget();
                // This instanceof test also rejects a null target, so links with a missing end are
                // dropped.
                if (target instanceof EObject == false) {
                    continue;
                }
                EObject destination = (EObject) target;
                Project sourceProject = ((Dependency) linkObject).getSource();
                if (sourceProject instanceof EObject == false) {
                    continue;
                }
                EObject source = (EObject) sourceProject;
                descriptors
                        .add(new DiagramRootDescriptor(this, source,
                                destination, linkObject, dVID));
            }
        }
        // Extensions go through the same checks, with visual ID 3002.
        if (ProjectsPackage.eINSTANCE.getProject().isSuperTypeOf(type)) {
            Project semanticElement = (Project) modelElement;
            for (Iterator it = semanticElement.getExtensions().iterator(); it.hasNext();) {
                EObject linkObject = (EObject) it.next();
                int dVID = ProjectsVisualIDRegistry.getElementVisualId(linkObject);
                if (3002 != dVID) {
                    continue;
                }
                Project target = ((Extension) linkObject).getTarget();
                if (target instanceof EObject == false) {
                    continue;
                }
                EObject destination = (EObject) target;
                Project sourceProject = ((Extension) linkObject).getSource();
                if (sourceProject instanceof EObject == false) {
                    continue;
                }
                EObject source = (EObject) sourceProject;
                descriptors
                        .add(new DiagramRootDescriptor(this, source,
                                destination, linkObject, dVID));
            }
        }
    }

    private void collectEdges(EObject modelElement, EClass type, Diagram view) {
        // Empty implementation
    }

    private void createEdges(Diagram view) {
        for (Iterator it = descriptors.iterator(); it.hasNext();) {
            DiagramRootDescriptor descriptor = (DiagramRootDescriptor) it.next();
            Edge edge = ViewService.getInstance().createEdge(
                    descriptor.getElementAdapter(),
                    view,
                    String.valueOf(descriptor.getVisualId()),
                    -1,
                    ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
            // A view service that cannot create an edge of this type gives null, and that
            // descriptor is skipped.
            if (edge == null) {
                continue;
            }
            // Both ends are looked up in the nodes map; an element that never got a node yields a
            // null end.
            edge.setSource((Node) nodes.get(descriptor.getElement()));
            edge.setTarget((Node) nodes.get(descriptor.getParentElement()));
        }
    }

    /**
     * These static accessors let code outside the instance read or replace the private root, read
     * the model file and start population.
     */
    public static EObject getDiagramRoot(ProjectsNewDiagramFileWizard wizard) {
        return wizard.diagramRoot;
    }

    public static void setDiagramRoot(ProjectsNewDiagramFileWizard wizard, EObject diagramRoot) {
        wizard.diagramRoot = diagramRoot;
    }

    public static IFile getModelFile(ProjectsNewDiagramFileWizard wizard) {
        return wizard.modelFile;
    }

    public static void initializeDiagram(ProjectsNewDiagramFileWizard wizard, Diagram diagram, EObject modelElement) {
        wizard.populateDiagram(diagram, modelElement);
    }

}
