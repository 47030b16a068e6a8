/*
 * Runs a two-page wizard that creates a ".pdd" diagram file for a model element and fills it with
 * views. The first page proposes a free file name next to the model file, and the second lets the
 * user pick the root element by rewriting the shared diagramRoot field. performFinish creates the
 * file and resource, then, inside a transactional command, checks the root, creates the diagram
 * and builds its contents in two passes. The node pass creates project and library nodes, records
 * each in elementToNode and queues EdgeRecords; createEdgeViews then turns the queued records into
 * edges between those nodes. Finally the wizard saves the resource and opens the editor.
 */
package com.obvelin.uml.project.projects.diagram.part;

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
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.provider.IWrapperItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

/**
 * Wizard for creating an new Ecore diagram file
 */
public class ProjectsNewDiagramFileWizard extends Wizard {

	private TransactionalEditingDomain editingDomain;

	private WizardNewFileCreationPage creationPage;

	private IFile selectedModelFile;

	private IWorkbenchPage workbenchPage;

	private IStructuredSelection selection;

	private EObject diagramRoot;

	/**
	 * Edges collected while nodes are created; their views are made once all
	 * nodes exist.
	 */
	private Collection edgeRecords = new LinkedList();

	/**
	 * Maps each model element that received a node (projects and libraries) to that Node, so
	 * createEdgeViews can attach each edge to the views of its source and target elements.
	 */
	private Map elementToNode = new HashMap();

	/**
	 * The assertions reject null arguments only when Java assertions are enabled; otherwise nulls
	 * are stored as given.
	 */
	public ProjectsNewDiagramFileWizard(IFile modelFile,
			IWorkbenchPage workbenchPage, IStructuredSelection selection,
			EObject diagramRoot, TransactionalEditingDomain editingDomain) {
		assert null != modelFile : "Null selectedModelFile in ProjectsNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert null != workbenchPage : "Null workbenchPage in ProjectsNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert null != selection : "Null selection in ProjectsNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert null != diagramRoot : "Null diagramRoot in ProjectsNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert null != editingDomain : "Null editingDomain in ProjectsNewDiagramFileWizard constructor"; //$NON-NLS-1$

		this.selectedModelFile = modelFile;
		this.workbenchPage = workbenchPage;
		this.selection = selection;
		this.diagramRoot = diagramRoot;
		this.editingDomain = editingDomain;
	}

	/**
	 * Adds the file-creation page first and the root-selection page second; performFinish reads
	 * the file from the first page and diagramRoot, which the second page may replace.
	 */
	public void addPages() {
		creationPage = new WizardNewFileCreationPage(
				"Initialize new Ecore diagram file",
				selection) {

			@Override
			public void createControl(Composite parent) {
				super.createControl(parent);
				IContainer parentContainer = selectedModelFile.getParent();
				String fileBase = selectedModelFile
						.getProjectRelativePath().removeFileExtension()
						.lastSegment();
				String fileExt = ".pdd"; //$NON-NLS-1$
				String nextFileName = fileBase + fileExt;
				// Searches for an unused name beside the model file: for a model "foo.ext" it
				// tries "foo.pdd", then "foo1.pdd", "foo2.pdd" and so on, until getFile reports no
				// existing file.
				int index = 1;
				while (parentContainer.getFile(new Path(nextFileName)).exists()) {
					nextFileName = fileBase + index + fileExt;
					index++;
				}
				setFileName(nextFileName);
			}
		};
		creationPage
				.setTitle("Diagram file");
		creationPage
				.setDescription("Create new diagram based on "
						+ DiagramEditPart.defaultName + " model content");
		addPage(creationPage);
		addPage(new DiagramRootPage());
	}

	/**
	 * Returns true in every case, so the wizard closes even when something fails; failures in the
	 * command, the save or the editor opening are only logged.
	 */
	public boolean performFinish() {
		IFile diagramFile = creationPage.createNewFile();
		try {
			// A charset failure is logged, and the wizard goes on with the file as created.
			diagramFile.setCharset("UTF-8", new NullProgressMonitor()); //$NON-NLS-1$
		} catch (CoreException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to set charset for diagram file", e); //$NON-NLS-1$
		}
		// The resource is created in the editing domain's resource set at the new file's platform
		// URI, so the command below, which runs in the same domain, can add the diagram to it.
		final Resource diagramResource = editingDomain.getResourceSet()
				.createResource(
						URI.createPlatformResourceURI(diagramFile.getFullPath()
								.toString()));
		final List affectedFiles = new LinkedList();
		affectedFiles.add(selectedModelFile);
		affectedFiles.add(diagramFile);

		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				editingDomain,
				"Initializing diagram contents",
				affectedFiles) {

			public CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {

				// The registry returns 79 only for an instance of the model's Diagram class. If
				// the second page picked any other element, the command ends with an error result
				// instead of building a diagram.
				int diagramVID = ProjectsVisualIDRegistry
						.getVisualIdOfElement(diagramRoot);

				if (79 != diagramVID) {
					return CommandResult
							.newErrorCommandResult("Incorrect model object stored as a root resource object"); //$NON-NLS-1$
				}

				Diagram diagram = ViewService.createDiagram(diagramRoot,
						DiagramEditPart.defaultName,
						ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

				diagramResource.getContents().add(diagram);
				createDiagramContents(diagram, diagramRoot);

				return CommandResult.newOKCommandResult();
			}
		};

		try {
			// The command runs through the operation history, which executes it in a write
			// transaction on the editing domain and makes it undoable. If execute throws, the save
			// and the editor opening are skipped.
			OperationHistoryFactory.getOperationHistory().execute(command,
					new NullProgressMonitor(), null);

			diagramResource.save(Collections.EMPTY_MAP);
			IDE.openEditor(workbenchPage, diagramFile);

		} catch (ExecutionException e) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ex) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Save operation failed for: " + diagramFile.getFullPath().toString(), //$NON-NLS-1$
					ex);
		} catch (PartInitException ex) {
			ProjectsDiagramEditorPlugin.getInstance().logError(
					"Unable to open editor", ex); //$NON-NLS-1$
		}
		return true;
	}

	/**
	 * All nodes must exist before any edge is created, because createEdgeViews looks up each
	 * edge's source and target in elementToNode, which the node pass fills.
	 */
	private void createDiagramContents(Diagram diagram, EObject diagramRoot) {
		createElementNodes(diagram, diagramRoot);
		createEdgeViews(diagram);
	}

	/**
	 * For a project node, finds the child view whose type is "5001" (the container in which the
	 * registry gives libraries id 2001) and fills it with library nodes, then queues the project's
	 * own edges. If no such child exists, only the edges are queued.
	 */
	private void populateView(View view, EObject container) {
		{
			Node node = findChildNode(view,
					ProjectsVisualIDRegistry.visualIdToString(5001));
			if (node != null) {
				createLibraryNodes(node, container);
			}
		}
		addRelationEdges(container, view.getDiagram());
	}

	/**
	 * Library nodes get no child views; only their edges, if they have any, are queued.
	 */
	private void addEdgesFor(View view, EObject container) {
		addRelationEdges(container, view.getDiagram());
	}

	/**
	 * Walks the project's libraries. getNodeVisualId returns 2001 only for Library instances
	 * inside a 5001 view of this diagram kind; any other element gets -1 and is skipped.
	 */
	private void createLibraryNodes(View container, EObject root) {
		for (Iterator children = ((Project) root).getLibraries().iterator(); children
				.hasNext();) {
			EObject element = (EObject) children.next();
			int visualID = ProjectsVisualIDRegistry.getNodeVisualId(container,
					element);
			switch (visualID) {
			case 2001:
				Node node = ViewService
						.createNode(
								container,
								element,
								ProjectsVisualIDRegistry.visualIdToString(2001),
								ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				elementToNode.put(element, node);
				addEdgesFor(node, element);
				break;
			}
		}
	}

	/**
	 * The root is cast to the model's Diagram class, which the command has already checked. In the
	 * diagram view the registry gives each Project id 1001, and each such project gets a node
	 * directly on the diagram that is then filled with its libraries.
	 */
	private void createElementNodes(View container, EObject root) {
		for (Iterator children = ((com.obvelin.uml.project.projects.Diagram) root)
				.getProjects().iterator(); children.hasNext();) {
			EObject element = (EObject) children.next();
			int visualID = ProjectsVisualIDRegistry.getNodeVisualId(container,
					element);
			switch (visualID) {
			case 1001:
				Node node = ViewService.createNode(
						container,
						element,
						ProjectsVisualIDRegistry.visualIdToString(1001),
						ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				elementToNode.put(element, node);
				populateView(node, element);
				break;
			}
		}
		// The root is also passed to the edge collector, which adds nothing unless the element's
		// class is Project or a subtype of it.
		addRelationEdges(root, container.getDiagram());

	}

	/**
	 * Returns the first direct child Node whose view type equals the hint, or null when there is
	 * none; deeper descendants are not searched.
	 */
	private Node findChildNode(View container, String semanticHint) {
		for (Iterator children = container.getChildren().iterator(); children
				.hasNext();) {
			View view = (View) children.next();
			if (view instanceof Node
					&& semanticHint.equals(view.getType())) {
				return (Node) view;
			}
		}
		return null;
	}

	private void addRelationEdges(EObject element, Diagram dia) {
		EClass eClass = element.eClass();

		notifyDiagramCreated(element, eClass, dia);
		createRelationEdges(element, eClass);
	}

	/**
	 * Only Project elements contribute edges. Each dependency the registry classifies as 3001, and
	 * each extension classified as 3002, is queued as an EdgeRecord from its source to its target,
	 * backed by the link object. A link whose source or target is not an EObject, including a null
	 * one, is skipped.
	 */
	private void createRelationEdges(EObject container, EClass eClass) {

		if (ProjectsPackage.eINSTANCE.getProject().isSuperTypeOf(eClass)) {
			for (Iterator links = ((Project) container).getDependencies().iterator(); links
					.hasNext();) {
				EObject linkObject = (EObject) links.next();
				int visualID = ProjectsVisualIDRegistry
						.getElementVisualId(linkObject);
				switch (visualID) {
				case 3001:
					Dependency link = (Dependency) linkObject;
					if (link.getTarget() instanceof EObject) {
						EObject dst = (EObject) ((Dependency) linkObject)
								.getTarget();
						if (((Dependency) linkObject)
								.getSource() instanceof EObject) {
							EObject src = (EObject) ((Dependency) linkObject)
									.getSource();
							edgeRecords
									.add(new EdgeRecord(
											this,
											src,
											dst,
											linkObject,
											visualID));
							break;
						}
					}
					break;
				}
			}
		}
		if (ProjectsPackage.eINSTANCE.getProject().isSuperTypeOf(eClass)) {
			for (Iterator links = ((Project) container).getExtensions().iterator(); links
					.hasNext();) {
				EObject linkObject = (EObject) links.next();
				int visualID = ProjectsVisualIDRegistry
						.getElementVisualId(linkObject);
				switch (visualID) {
				case 3002:
					Extension link = (Extension) linkObject;
					if (link.getTarget() instanceof EObject) {
						EObject dst = (EObject) ((Extension) linkObject)
								.getTarget();
						if (((Extension) linkObject)
								.getSource() instanceof EObject) {
							EObject src = (EObject) ((Extension) linkObject)
									.getSource();
							edgeRecords
									.add(new EdgeRecord(
											this,
											src,
											dst,
											linkObject,
											visualID));
							break;
						}
					}
					break;
				}
			}
		}
	}

	private void notifyDiagramCreated(EObject node, EClass eClass,
			Diagram dia) {

	}

	/**
	 * Creates edge views in the order the records were queued, each appended to the diagram with
	 * its visual id as the type hint and its semantic side taken from the record's adapter.
	 * Records for which the view service returns null get no edge.
	 */
	private void createEdgeViews(Diagram diagram) {
		for (Iterator links = edgeRecords.iterator(); links.hasNext();) {
			EdgeRecord r = (EdgeRecord) links.next();

			Edge edge = (Edge) ViewService.getInstance().createEdge(
					r.getElementAdapter(), diagram,
					String.valueOf(r.getVisualId()), ViewUtil.APPEND, ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

			if (edge != null) {
				Node nodeA = (Node) elementToNode.get(r.getSource());
				Node nodeB = (Node) elementToNode.get(r.getTarget());

				edge.setSource(nodeA);
				edge.setTarget(nodeB);
			}
		}
	}

	/**
	 * Page for choosing the semantic element the new diagram is based on.
	 */
	private class DiagramRootPage extends WizardPage implements
			ISelectionChangedListener {

		public DiagramRootPage() {
			super("Select diagram root element"); //$NON-NLS-1$
			setTitle("Diagram root element");
			setDescription("Select semantic model element to be depicted on diagram");
		}

		/**
		 * Completeness is set from the current diagramRoot, so a valid preselected root makes the
		 * page complete without the user choosing anything.
		 */
		public void createControl(Composite parent) {
			initializeDialogUnits(parent);
			Composite contents = new Composite(parent, SWT.NONE);
			contents.setLayout(new GridLayout());
			contents.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_FILL));
			contents.setFont(parent.getFont());
			setControl(contents);

			createTreeViewer(contents);
			setPageComplete(validateRootSelection());
		}

		private void createTreeViewer(Composite parent) {
			Composite result = new Composite(parent, SWT.NONE);
			result.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL));
			GridLayout layout = new GridLayout();
			layout.marginWidth = 0;
			result.setLayout(layout);
			Label label = new Label(result, SWT.NONE);
			label
					.setText("Select diagram root element:");
			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			TreeViewer viewer = new TreeViewer(result, SWT.SINGLE | SWT.H_SCROLL
					| SWT.V_SCROLL | SWT.BORDER);
			GridData layoutData = new GridData(GridData.FILL_BOTH);
			layoutData.heightHint = 300;
			layoutData.widthHint = 300;
			viewer.getTree().setLayoutData(layoutData);
			viewer.setContentProvider(new AdapterFactoryContentProvider(
					ProjectsDiagramEditorPlugin.getInstance()
							.getAdapterFactory()));
			viewer
					.setLabelProvider(new AdapterFactoryLabelProvider(
							ProjectsDiagramEditorPlugin.getInstance()
									.getAdapterFactory()));
			// The tree shows the whole resource that holds diagramRoot, using the plugin's adapter
			// factory for content and labels, and starts with diagramRoot selected; this page then
			// listens for selection changes.
			viewer.setInput(diagramRoot.eResource());
			viewer.setSelection(new StructuredSelection(diagramRoot));
			viewer.addSelectionChangedListener(this);
		}

		/**
		 * Clears diagramRoot first, so any selection that is not exactly one element resolving to
		 * an EObject leaves no root and the page incomplete. Wrapper item providers and
		 * feature-map entries are unwrapped to their values before that check.
		 */
		public void selectionChanged(SelectionChangedEvent event) {
			diagramRoot = null;
			if (event.getSelection() instanceof IStructuredSelection) {
				IStructuredSelection selection = (IStructuredSelection) event
						.getSelection();
				if (selection.size() == 1) {
					Object selectedElement = selection.getFirstElement();
					if (selectedElement instanceof IWrapperItemProvider) {
						selectedElement = ((IWrapperItemProvider) selectedElement)
								.getValue();
					}
					if (selectedElement instanceof FeatureMap.Entry) {
						selectedElement = ((FeatureMap.Entry) selectedElement)
								.getValue();
					}
					if (selectedElement instanceof EObject) {
						diagramRoot = (EObject) selectedElement;
					}

				}
			}
			setPageComplete(validateRootSelection());
		}

		/**
		 * A root is valid when the view service has a provider that can create a diagram of this
		 * editor's kind for it; otherwise the page shows an error and stays incomplete.
		 */
		private boolean validateRootSelection() {
			if (diagramRoot == null) {
				setErrorMessage("No diagram root element selected");
				return false;
			} else {
				boolean canCreate = ViewService
						.getInstance()
						.provides(
								new CreateDiagramViewOperation(
										new EObjectAdapter(diagramRoot),
										DiagramEditPart.defaultName,
										ProjectsDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));
				setErrorMessage(canCreate ? null
						: "Invalid diagram root element was selected");
				return canCreate;
			}
		}
	}
}
