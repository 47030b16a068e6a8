/*
 * A two-page wizard creates a new diagram file beside a model file and fills it with views for a
 * chosen root element. The first page proposes an unused file name. The second lets the user pick
 * the root, which updates diagramRoot and enables Finish only when the view service can make a
 * diagram for it. On finish, a transactional command checks the root, creates the diagram and
 * walks package contents recursively, putting nodes into nodeMap and queueing EdgeRequest objects
 * in pendingEdges. Only after all nodes exist are the queued edges created and attached through
 * nodeMap; the file is then saved, opened, arranged and saved again.
 */
package org.obvelin.uml.diagram.usecase.part;

import com.obvelin.uml.usecase.UseCaseElementTypes;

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
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction;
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
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Extend;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.Include;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

/**
 * Creates a new diagram file and populates it from existing model content.
 */
public class UMLUseCaseNewDiagramFileWizard extends Wizard{

	/**
	 * performFinish calls createNewFile on this page, so addPages must have run before finishing.
	 */
	public WizardNewFileCreationPage fileCreationPage;

	/**
	 * Starts as the constructor's semanticRoot and is replaced, or set to null, whenever the
	 * selection on RootElementPage changes.
	 */
	private EObject diagramRoot;

	private IFile modelFile;

	private IWorkbenchPage workbenchPage;

	private IStructuredSelection selection;

	private TransactionalEditingDomain editingDomain;

	/**
	 * Maps each model element that got a node to that Node, whatever its depth; createEdges looks
	 * up both edge ends here.
	 */
	private Map nodeMap = new HashMap();

	/**
	 * EdgeRequest objects gathered during the node walk in visit order; they are turned into edges
	 * only once every node exists.
	 */
	private Collection pendingEdges = new LinkedList();

	/**
	 * The asserts act only when Java assertions are enabled; otherwise null arguments are stored
	 * as given.
	 */
	public UMLUseCaseNewDiagramFileWizard(IFile selectedModelFile, IWorkbenchPage workbenchPage, IStructuredSelection sel, EObject semanticRoot, TransactionalEditingDomain editingDomain) {
		assert selectedModelFile != null : "Null selectedModelFile in UMLUseCaseNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert workbenchPage != null : "Null workbenchPage in UMLUseCaseNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert sel != null : "Null selection in UMLUseCaseNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert semanticRoot != null : "Null diagramRoot in UMLUseCaseNewDiagramFileWizard constructor"; //$NON-NLS-1$
		assert editingDomain != null : "Null editingDomain in UMLUseCaseNewDiagramFileWizard constructor"; //$NON-NLS-1$
		this.modelFile = selectedModelFile;
		this.workbenchPage = workbenchPage;
		this.selection = sel;
		this.diagramRoot = semanticRoot;
		this.editingDomain = editingDomain;
	}

	public void addPages() {
		fileCreationPage = new WizardNewFileCreationPage("Initialize new Ecore diagram file", selection) { //$NON-NLS-1$
			@Override
			public void createControl(Composite parent) {
				super.createControl(parent);
				IContainer container = getModelFile(UMLUseCaseNewDiagramFileWizard.this).getParent();
				// The default name is the model file's name without its extension plus .ucs, in
				// the model file's folder. Example: model.uml gives model.ucs; if that exists,
				// model1.ucs, then model2.ucs, until the folder has no file of that name.
				final String stem = getModelFile(UMLUseCaseNewDiagramFileWizard.this).getProjectRelativePath().removeFileExtension().lastSegment();
				final String extension = ".ucs"; //$NON-NLS-1$
				String defaultName = stem + extension;
				int i = 1;
				while (container.getFile(new Path(defaultName)).exists()) {
					defaultName = stem + i + extension;
					i++;
				}
				setFileName(defaultName);
			}

		};
		fileCreationPage.setTitle("Diagram file"); //$NON-NLS-1$
		fileCreationPage.setDescription("Create new diagram based on UMLUseCase model content"); //$NON-NLS-1$
		this.addPage(fileCreationPage);
		// Pages appear in the order added: file name first, root element second.
		this.addPage(new RootElementPage());
	}
	
	
	/*
	 * Creates the diagram file, fills it from the selected root element,
	 * saves it, opens it in the editor and arranges its contents.
	 */
	public boolean performFinish() {
		IFile file = fileCreationPage.createNewFile();
		try {
			// A failure to set the charset is only logged, so creation of the diagram continues.
			file.setCharset("UTF-8", new NullProgressMonitor());
		} catch (CoreException e) {
			UMLUseCaseDiagramEditorPlugin.getInstance().logError("Unable to set charset for diagram file", e);
		}
		// The diagram resource is created in the editing domain's resource set so the command
		// below can change it inside that domain's transaction.
		final Resource diagramResource = editingDomain.getResourceSet().createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		List affectedFiles = new LinkedList();
		affectedFiles.add(modelFile);
		affectedFiles.add(file);
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain, "Initializing diagram contents", affectedFiles) { //$NON-NLS-1$
			
			public CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The root is read here at run time, so the element last chosen on RootElementPage
				// is used, not the constructor argument.
				int diagramVID = UMLUseCaseVisualIDRegistry.getVisualIDForObject(getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this));
				// 79 is the visual ID of a valid diagram root element
				if (diagramVID != 79) {
					return CommandResult.newErrorCommandResult("Incorrect model object stored as a root resource object"); //$NON-NLS-1$
				}
				// The diagram is added to the resource before it is filled, so every view created
				// while populating is contained in the diagram resource.
				Diagram diagram = ViewService.createDiagram(getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this), "UMLUseCase", UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT); //$NON-NLS-1$
				diagramResource.getContents().add(diagram);
				populateDiagramFor(UMLUseCaseNewDiagramFileWizard.this, diagram, getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this));
				// An error result does not throw, so performFinish still saves and opens the file
				// after a rejected root.
				return CommandResult.newOKCommandResult();
			}

		};
		try {
			OperationHistoryFactory.getOperationHistory().execute(command, new NullProgressMonitor(), null);
			diagramResource.save(Collections.EMPTY_MAP);
			// The arrange action runs only once the editor is open, and the resource is saved a
			// second time so the arranged layout is stored.
			final ArrangeAction arrangeAction = ArrangeAction.createArrangeAllAction(workbenchPage);
			UMLUseCaseDiagramEditorUtil.openEditor(diagramResource);
			if(arrangeAction.isRunnable())
				arrangeAction.run();
			diagramResource.save(Collections.EMPTY_MAP);
		} catch (ExecutionException e) {
			UMLUseCaseDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ex) {
			UMLUseCaseDiagramEditorPlugin.getInstance().logError("Save operation failed for: " + file.getFullPath().toString(), ex); //$NON-NLS-1$
		} catch (PartInitException ex) {
			UMLUseCaseDiagramEditorPlugin.getInstance().logError("Unable to open editor", ex); //$NON-NLS-1$
		}
		// Returns true whether or not the steps above succeeded, so failures show only in the log
		// and the wizard closes.
		return true;
	}

	/**
	 * Nodes for the whole tree are created first and edges only afterward, because createEdges
	 * needs both end nodes in nodeMap.
	 */
	private void populateDiagram(Diagram diagram, EObject rootElement) {
		populateRootPackage(diagram, rootElement);
		createEdges(diagram);
	}

	/**
	 * No child nodes are created here; only the element's own relations are collected.
	 */
	private void populateNode(View containerView, EObject element) {
		processElement(element, containerView.getDiagram());
	}

	private void populateUseCase(View containerView, EObject element) {
		processElement(element, containerView.getDiagram());
	}

	/**
	 * Each packaged element whose visual ID for this container is 2001, 2002 or 2003 gets a child
	 * node, is recorded in nodeMap and is visited recursively; any other ID is skipped. The
	 * package's own relations are collected after those of its children.
	 */
	private void populateSubPackage(View containerView, EObject element) {
		Iterator childElementsIterator = ((org.eclipse.uml2.uml.Package) element).getPackagedElements().iterator();
		while (childElementsIterator.hasNext()) {
			EObject childElement = (EObject) childElementsIterator.next();
			Node node;
			// The visual ID depends on the container view as well as the element, so root-level
			// children use 1001 to 1003 while children of a package node use 2001 to 2003.
			switch (UMLUseCaseVisualIDRegistry.getVisualIDForNode(containerView, childElement)) {
			case 2001:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2001), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateActor(node, childElement);
				break;
			case 2002:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2002), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateSubject(node, childElement);
				break;
			case 2003:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2003), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateNestedPackage(node, childElement);
				break;
			}
		}
		processElement(element, containerView.getDiagram());
	}

	private void populateActor(View containerView, EObject element) {
		processElement(element, containerView.getDiagram());
	}

	private void populateSubject(View containerView, EObject element) {
		processElement(element, containerView.getDiagram());
	}

	/**
	 * Same child handling as populateSubPackage; case 2003 calls this method again, so packages
	 * nest to any depth.
	 */
	private void populateNestedPackage(View containerView, EObject element) {
		Iterator childElementsIterator = ((org.eclipse.uml2.uml.Package) element).getPackagedElements().iterator();
		while (childElementsIterator.hasNext()) {
			EObject childElement = (EObject) childElementsIterator.next();
			Node node;
			switch (UMLUseCaseVisualIDRegistry.getVisualIDForNode(containerView, childElement)) {
			case 2001:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2001), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateActor(node, childElement);
				break;
			case 2002:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2002), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateSubject(node, childElement);
				break;
			case 2003:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(2003), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateNestedPackage(node, childElement);
				break;
			}
		}
		processElement(element, containerView.getDiagram());
	}

	/**
	 * Top-level walk over the root's packaged elements. element must be a UML Package because it
	 * is cast; children whose ID is not 1001, 1002 or 1003 get no node.
	 */
	private void populateRootPackage(View containerView, EObject element) {
		Iterator childElementsIterator = ((org.eclipse.uml2.uml.Package) element).getPackagedElements().iterator();
		while (childElementsIterator.hasNext()) {
			EObject childElement = (EObject) childElementsIterator.next();
			Node node;
			switch (UMLUseCaseVisualIDRegistry.getVisualIDForNode(containerView, childElement)) {
			case 1001:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(1001), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateNode(node, childElement);
				break;
			case 1002:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(1002), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateUseCase(node, childElement);
				break;
			case 1003:
				node = ViewService.createNode(containerView, childElement, UMLUseCaseVisualIDRegistry.toVisualIDString(1003), UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
				nodeMap.put(childElement, node);
				populateSubPackage(node, childElement);
				break;
			}
		}
		// The root's own relations, such as associations it contains, are collected last, after
		// all of its descendants.
		processElement(element, containerView.getDiagram());
	}

	/**
	 * Called once for each element given a node, plus each package walked; onElementVisited runs
	 * before the element's relations are queued.
	 */
	private void processElement(EObject element, Diagram diagram) {
		EClass eClass = element.eClass();
		onElementVisited(element, eClass, diagram);
		processRelations(element, eClass);
	}

	/**
	 * Each collector checks the EClass itself and returns at once when its relation kind does not
	 * apply, so all four can run on any element.
	 */
	private void processRelations(EObject element, EClass eClass) {
		collectExtendEdges(element, eClass);
		collectGeneralizationEdges(element, eClass);
		collectIncludeEdges(element, eClass);
		collectAssociationEdges(element, eClass);
	}

	/**
	 * Queues one request per Extend with link visual ID 3001, from the extension to the extended
	 * case. The instanceof checks also skip null ends, since null is not an instance of EObject.
	 */
	private void collectExtendEdges(EObject element, EClass eClass) {
		if (!UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(eClass)) {
			return;
		}
		for (Iterator it = ((UseCase) element).getExtends().iterator(); it.hasNext();) {
			EObject linkInstance = (EObject) it.next();
			int linkVID = UMLUseCaseVisualIDRegistry.getVisualIDForLink(linkInstance);
			if (linkVID != 3001) {
				continue;
			}
			UseCase target = ((Extend) linkInstance).getExtendedCase();
			if (!(target instanceof EObject)) {
				continue;
			}
			EObject dst = (EObject) target;
			UseCase source = ((Extend) linkInstance).getExtension();
			if (!(source instanceof EObject)) {
				continue;
			}
			EObject src = (EObject) source;
			pendingEdges.add(new EdgeRequest(src, dst, linkInstance, UseCaseElementTypes.EXTEND, linkVID));
		}
	}

	/**
	 * Applies to any Classifier. Each Generalization with visual ID 3002 becomes a request from
	 * the specific classifier to the general one.
	 */
	private void collectGeneralizationEdges(EObject element, EClass eClass) {
		if (!UMLPackage.eINSTANCE.getClassifier().isSuperTypeOf(eClass)) {
			return;
		}
		for (Iterator it = ((Classifier) element).getGeneralizations().iterator(); it.hasNext();) {
			EObject linkInstance = (EObject) it.next();
			int linkVID = UMLUseCaseVisualIDRegistry.getVisualIDForLink(linkInstance);
			if (linkVID != 3002) {
				continue;
			}
			Classifier target = ((Generalization) linkInstance).getGeneral();
			if (!(target instanceof EObject)) {
				continue;
			}
			EObject dst = (EObject) target;
			Classifier source = ((Generalization) linkInstance).getSpecific();
			if (!(source instanceof EObject)) {
				continue;
			}
			EObject src = (EObject) source;
			pendingEdges.add(new EdgeRequest(src, dst, linkInstance, UseCaseElementTypes.GENERALIZATION, linkVID));
		}
	}

	/**
	 * Each Include with visual ID 3003 becomes a request from the including case to the addition.
	 */
	private void collectIncludeEdges(EObject element, EClass eClass) {
		if (!UMLPackage.eINSTANCE.getUseCase().isSuperTypeOf(eClass)) {
			return;
		}
		for (Iterator it = ((UseCase) element).getIncludes().iterator(); it.hasNext();) {
			EObject linkInstance = (EObject) it.next();
			int linkVID = UMLUseCaseVisualIDRegistry.getVisualIDForLink(linkInstance);
			if (linkVID != 3003) {
				continue;
			}
			UseCase target = ((Include) linkInstance).getAddition();
			if (!(target instanceof EObject)) {
				continue;
			}
			EObject dst = (EObject) target;
			UseCase source = ((Include) linkInstance).getIncludingCase();
			if (!(source instanceof EObject)) {
				continue;
			}
			EObject src = (EObject) source;
			pendingEdges.add(new EdgeRequest(src, dst, linkInstance, UseCaseElementTypes.INCLUDE, linkVID));
		}
	}

	/**
	 * Associations are found as packaged elements of a package, not through their ends, and need
	 * visual ID 3004. Example: end types [Actor A, UseCase U] give target A and source U; a single
	 * end type [A] gives A as both ends, a self link.
	 */
	private void collectAssociationEdges(EObject element, EClass eClass) {
		if (!UMLPackage.eINSTANCE.getPackage().isSuperTypeOf(eClass)) {
			return;
		}
		for (Iterator it = ((org.eclipse.uml2.uml.Package) element).getPackagedElements().iterator(); it.hasNext();) {
			EObject linkInstance = (EObject) it.next();
			int linkVID = UMLUseCaseVisualIDRegistry.getVisualIDForLink(linkInstance);
			if (linkVID != 3004) {
				continue;
			}
			List targets = (List) ((Association) linkInstance).getEndTypes();
			// Only associations with one or two end types are used. The target is the first entry
			// and the source the last, as CreateAssociationRelationshipCommand creates the target's
			// end first.
			if (targets.size() != 1 && targets.size() != 2)
				continue;
			Object targetEnd = targets.get(0);
			if (!(targetEnd instanceof EObject)) {
				continue;
			}
			EObject dst = (EObject) targetEnd;
			// The end types are read again for the source, so this size check gives the same
			// result as the one above.
			List sources = (List) ((Association) linkInstance).getEndTypes();
			if (sources.size() != 1 && sources.size() != 2)
				continue;
			Object sourceEnd = sources.get(sources.size() - 1);
			if (!(sourceEnd instanceof EObject)) {
				continue;
			}
			EObject src = (EObject) sourceEnd;
			pendingEdges.add(new EdgeRequest(src, dst, linkInstance, UseCaseElementTypes.ASSOCIATION, linkVID));
		}
	}

	private void onElementVisited(EObject element, EClass eClass, Diagram targetDiagram) {
	}

	/**
	 * Runs once, after every node exists. The view service builds each edge from the request's
	 * adapter and its visual ID as a string; requests it cannot handle give null and are skipped.
	 */
	private void createEdges(final Diagram diagram) {
		for (Iterator iter = pendingEdges.iterator(); iter.hasNext();) {
			EdgeRequest request = (EdgeRequest) iter.next();
			Edge edge = ViewService.getInstance().createEdge(request.getAdapter(), diagram, String.valueOf(request.getVisualId()), -1, UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT);
			if (edge == null)
				continue;
			// An end whose element got no node, such as one outside the chosen root's tree, gives
			// null from nodeMap and is set as a null end.
			edge.setSource((Node) nodeMap.get(request.getSource()));
			edge.setTarget((Node) nodeMap.get(request.getTarget()));
		}
	}

	/**
	 * These static accessors let the anonymous page and command classes reach the wizard's private
	 * state through an explicit wizard argument.
	 */
	public static EObject getDiagramRoot(UMLUseCaseNewDiagramFileWizard aUMLUseCaseNewDiagramFileWizard) {
		return aUMLUseCaseNewDiagramFileWizard.diagramRoot;
	}

	public static void setDiagramRoot(UMLUseCaseNewDiagramFileWizard aUMLUseCaseNewDiagramFileWizard, EObject aDiagramRoot) {
		aUMLUseCaseNewDiagramFileWizard.diagramRoot = aDiagramRoot;
	}

	public static IFile getModelFile(UMLUseCaseNewDiagramFileWizard aUMLUseCaseNewDiagramFileWizard) {
		return aUMLUseCaseNewDiagramFileWizard.modelFile;
	}

	public static void populateDiagramFor(UMLUseCaseNewDiagramFileWizard aUMLUseCaseNewDiagramFileWizard, Diagram d, EObject objectToShow) {
		aUMLUseCaseNewDiagramFileWizard.populateDiagram(d, objectToShow);
	}

	/**
	 * Second page: a tree of every element in the root's resource. Changing the selection replaces
	 * diagramRoot and checks again whether the page is complete.
	 */
	private class RootElementPage extends WizardPage implements ISelectionChangedListener {

		public RootElementPage() {
			super("Select diagram root element"); //$NON-NLS-1$
			this.setTitle("Diagram root element"); //$NON-NLS-1$
			this.setDescription("Select semantic model element to be depicted on diagram"); //$NON-NLS-1$
		}

		public void createControl(Composite parent) {
			initializeDialogUnits(parent);
			Composite plate = new Composite(parent, SWT.NONE);
			plate.setLayout(new GridLayout());
			GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
			plate.setLayoutData(gd);
			plate.setFont(parent.getFont());
			setControl(plate);
			createTreeViewer(plate);
			// Completion is first computed for the initial root, before any selection change.
			setPageComplete(isRootValid());
		}

		private void createTreeViewer(Composite parent) {
			Composite treeContainer = new Composite(parent, SWT.NONE);
			treeContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
			GridLayout gridLayout = new GridLayout();
			gridLayout.marginWidth = 0;
			treeContainer.setLayout(gridLayout);
			Label l = new Label(treeContainer, SWT.NONE);
			l.setText("Select diagram root element:"); //$NON-NLS-1$
			l.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
			TreeViewer tv = new TreeViewer(treeContainer, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
			GridData gd = new GridData(GridData.FILL_BOTH);
			gd.heightHint = 300;
			gd.widthHint = 300;
			tv.getTree().setLayoutData(gd);
			tv.setContentProvider(new AdapterFactoryContentProvider(UMLUseCaseDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()));
			tv.setLabelProvider(new AdapterFactoryLabelProvider(UMLUseCaseDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory()));
			// The input is the whole resource holding the current root, so any element in it can
			// be chosen; the current root is preselected.
			tv.setInput(getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this).eResource());
			tv.setSelection(new StructuredSelection(getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this)));
			// The listener is added after the initial selection, so preselecting does not call
			// selectionChanged.
			tv.addSelectionChangedListener(this);
		}

		public void selectionChanged(SelectionChangedEvent event) {
			// The root is cleared first, so any selection that is not exactly one element
			// resolving to an EObject leaves it null and the page incomplete.
			setDiagramRoot(UMLUseCaseNewDiagramFileWizard.this, null);
			if (event.getSelection() instanceof IStructuredSelection) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				if (selection.size() == 1) {
					Object selectedElement = selection.getFirstElement();
					// Tree items may be wrappers or feature map entries; these are unwrapped, in
					// that order, to reach the model object.
					if (selectedElement instanceof IWrapperItemProvider) {
						selectedElement = ((IWrapperItemProvider) selectedElement).getValue();
					}
					if (selectedElement instanceof FeatureMap.Entry) {
						selectedElement = ((FeatureMap.Entry) selectedElement).getValue();
					}
					if (selectedElement instanceof EObject) {
						setDiagramRoot(UMLUseCaseNewDiagramFileWizard.this, (EObject) selectedElement);
					}
				}
			}
			setPageComplete(isRootValid());
		}

		/**
		 * Valid means the view service offers a UMLUseCase diagram for the root; the error message
		 * is set or cleared as a side effect.
		 */
		private boolean isRootValid() {
			if (getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this) == null) {
				setErrorMessage("No diagram root element selected"); //$NON-NLS-1$
				return false;
			}
			boolean isProvides = ViewService.getInstance().provides(new CreateDiagramViewOperation(new EObjectAdapter(getDiagramRoot(UMLUseCaseNewDiagramFileWizard.this)), "UMLUseCase", UMLUseCaseDiagramEditorPlugin.PREFERENCES_HINT)); //$NON-NLS-1$
			setErrorMessage(isProvides ? null : "Invalid diagram root element was selected"); //$NON-NLS-1$
			return isProvides;
		}
	}

}
