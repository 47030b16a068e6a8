/*
 * Graphical class-diagram editor for EMF .ecore models. init maps the opened file to a .ecd
 * diagram file at the same location, generating that file when it is missing. loadModel then
 * builds the diagram edit model through the edit-model factory, and createToolBar binds the
 * selection, zoom, creation and connection tools to the PaletteToolSync edit domain. A workspace
 * resource listener is registered once the graphical viewer is set up and removed on dispose; it
 * reloads the model asynchronously when the diagram file or an .ecore resource of the model's
 * resource set changes. The outline and property sheet pages are created lazily through getAdapter
 * and share state with the editor through its public fields, and selection flows between the
 * diagram, the tree and the property sheet.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.DefaultEditModelProvider;
import com.obvelin.uml.diagram.ClassDiagramPreferences;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.ResourceUtil;
import com.obvelin.uml.diagram.ModelEditPartFactory;
import com.obvelin.uml.diagram.NotepadCreationPolicy;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.AssociationEditPolicy;
import com.obvelin.uml.diagram.SelectionDeleteAction;
import com.obvelin.uml.diagram.EditModelResolver;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.CreatedEditModel;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.ModelFileWriter;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.diagram.EditModelFactory2;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.diagram.EnumerationFilter;
import com.obvelin.uml.diagram.ThreeCompartmentClassCreator;
import com.obvelin.uml.diagram.DependencyEditPolicy2;
import com.obvelin.uml.diagram.DiagramRefreshRunnable;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.dnd.EditingDomainViewerDropAdapter;
import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.emf.edit.ui.dnd.ViewerDragAdapter;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetListener;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * @see org.eclipse.gef.ui.parts.GraphicalEditor
 */
public class ClassDiagramEditor extends EMFDiagramEditor implements
        IEditingDomainProvider, ISelectionChangedListener {
    /**
     * Created lazily by getOutlinePage; the outline page sets it back to null in its dispose, so
     * the next request builds a new page.
     */
    public IContentOutlinePage outlinePage;
    /**
     * Filled in by the outline page's makeContributions, so it stays null until an outline page
     * has contributed.
     */
    public IStatusLineManager statusLineManager;
    /**
     * Set by the outline page in afterCreateControls and null until then; reloadModel,
     * selectionChanged and treeRefresher each check it for null before use.
     */
    public TreeViewer treeViewer;
    public PropertySheetPage propertySheetPage;
    public Composite container;
    public DropTargetListener dropTargetListener;
    public DropTarget dropTarget;

    /**
     * Created in the constructor, added to the workspace in initializeGraphicalViewer and removed
     * in dispose.
     */
    private ResourceChangeHandler resourceListener;

    /**
     * Workspace delta visitor that reacts when the edited diagram file, or an .ecore file of the
     * model's resource set, is deleted or has its contents changed. resourceChanged walks the
     * delta tree from its root, and visit decides per node.
     */
    class ResourceChangeHandler implements IResourceChangeListener,
            IResourceDeltaVisitor {
        public void resourceChanged(IResourceChangeEvent event) {
            IResourceDelta delta = event.getDelta();
            try {
                if (delta != null) {
                    // accept calls visit on the root delta and descends into a node's children
                    // only while visit returns true for that node.
                    delta.accept(this);
                }
            } catch (CoreException e) {
            }
        }

        public boolean visit(IResourceDelta delta) {
            // While isLoading() is true nothing is acted on, and returning true keeps the walk
            // descending.
            if (delta == null || isLoading()) {
                return true;
            }
            /*
             * check the resource, ignore changes to unrelated resources
             */
            if (!delta.getResource().equals(
                    ((FileEditorInput) getEditorInput()).getFile())) {
                // A delta for neither the editor's own file nor a model resource returns true so
                // its children are still visited. The workspace root and folders pass this way,
                // which lets the walk reach the files below them. The editor input must be a
                // FileEditorInput for the cast above.
                if (!isModelResource(delta.getResource())) {
                    return true;
                }
            }

            // A REMOVED delta with the MOVED_TO flag set is a move or rename and is ignored;
            // without that flag the file was deleted, and the dirty flag is cleared.
            if (delta.getKind() == IResourceDelta.REMOVED) {
                if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0) {
                    // if the file was deleted
                    setDirty(false);
                }
            } else if (delta.getKind() == IResourceDelta.CHANGED) {
                // Any change that carries the CONTENT flag reloads, whatever other flags it has.
                if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
                    // The reload is queued on the UI thread with asyncExec, because resource
                    // change events can be delivered outside the UI thread.
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            reloadModel();
                        }
                    });
                }
            }
            // Returning false for a matched resource stops the walk below it.
            return false;
        }
    }

    /*
     * check if the model resource changed.
     */
    public boolean isModelResource(IResource resource) {
        // Picks an object of the model: the edit model's source object, otherwise its first child
        // edit model. The result is false when there is neither, or when that object is in no
        // resource; otherwise it is true only if the given resource is the workspace file of an
        // .ecore resource in the object's resource set. Example: a set holding a.ecore and a.ecd
        // gives true for a.ecore and false for a.ecd. The editor's own file is matched separately
        // in visit.
        DiagramEditModel emodel = getEditModel();
        EObject eobj = (EObject) emodel.getSourceObject();
        if (eobj == null) {
            EList list = emodel.getChildEditModels();
            if (list.size() == 0) {
                return false;
            }
            // Child edit models are cast to EObject, so the first child must be one.
            eobj = (EObject) list.get(0);
        }
        if (eobj.eResource() == null) {
            return false;
        }
        Iterator i = getEcoreResources(eobj).iterator();
        while (i.hasNext()) {
            // getFile cannot return null here, because getEcoreResources already skipped resources
            // without a workspace file.
            if (ResourceUtil.getFile((Resource) i.next()).equals(resource)) {
                return true;
            }
        }
        return false;
    }

    /** The .ecore resources of the resource set that holds eobj. */
    private static List getEcoreResources(EObject eobj) {
        // Keeps, in resource-set order, the resources whose workspace file has the extension
        // exactly "ecore"; resources with no workspace file are skipped. Example: a.ecore, a.ecd,
        // b.ecore yields [a.ecore, b.ecore]. The caller must make sure eobj.eResource() is
        // non-null, since its resource set is read directly.
        List ecoreResources = new ArrayList();
        Iterator i = eobj.eResource().getResourceSet().getResources().iterator();
        while (i.hasNext()) {
            Resource res = (Resource) i.next();
            IResource rfile = ResourceUtil.getFile(res);
            if (rfile != null && "ecore".equals(rfile.getFileExtension())) {
                ecoreResources.add(res);
            }
        }
        return ecoreResources;
    }

    /*
     * Reload the model. This happen when the model file changed outside.
     */
    public void reloadModel() {
        // Drops the loaded model and lets the file writer rebuild the edit model from disk, then
        // redraws. Without a source object, the .ecore resources of the set its first child is
        // in are dropped, the ones isModelResource matches.
        ClassDiagramEditModel emodel = (ClassDiagramEditModel) this
                .getEditModel();
        // With no edit model there is nothing to reload.
        if (emodel == null) {
            return;
        }
        EObject eobj = (EObject) emodel.getSourceObject();
        if (eobj != null) {
            // EMF's Resource.unload() empties the resource and turns its objects into proxies, so
            // the model is read again instead of reusing the in-memory objects.
            eobj.eResource().unload();
        } else if (emodel.getChildEditModels().size() > 0
                && ((EObject) emodel.getChildEditModels().get(0)).eResource() != null) {
            Iterator i = getEcoreResources((EObject) emodel.getChildEditModels().get(0)).iterator();
            while (i.hasNext()) {
                ((Resource) i.next()).unload();
            }
        }
        // The edit model's factory must be a ModelFileWriter, otherwise this cast throws.
        // refreshModel is called with no progress monitor.
        ModelFileWriter filew = (ModelFileWriter) emodel.getController()
                .getEditModelFactory();
        filew.refreshModel(emodel, (IProgressMonitor) null);
        emodel.refreshView();
        // the selection of the emodel died too , so refresh the tree
        // work around.
        if (treeViewer != null) {
            // The old tree input and selection refer to objects of the unloaded model, so the
            // input is reset to the freshly built child list.
            treeViewer.setInput(getEditModel().getChildEditModels());
            treeViewer.refresh();
        }
    }

    @Override
    public List getAdapterFactories() {
        List list = new ArrayList();
        // Item providers for Resource objects come first in the list, then those for Ecore model
        // objects.
        list.add(new ResourceItemProviderAdapterFactory());
        list.add(new EcoreItemProviderAdapterFactory());
        return list;
    }

    /*
     * Returns the OutlinePage
     */
    public IContentOutlinePage getOutlinePage() {
        // Only one outline page exists at a time. Its selection is forwarded to syncSelection, so
        // picking tree nodes selects them in the diagram and feeds them to the property sheet.
        if (outlinePage == null) {
            outlinePage = new ClassDiagramOutlinePage(this);
            outlinePage
                    .addSelectionChangedListener(new ISelectionChangedListener() {
                        public void selectionChanged(SelectionChangedEvent event) {
                            syncSelection(event.getSelection());
                        }
                    });
        }
        return outlinePage;
    }

    public ResourceSet getResourceSet2() {
        return getEditingDomain().getResourceSet();
    }

    @Override
    public EditPartFactory createEditPartFactory() {
        return new ModelEditPartFactory();
    }

    /*
     * Sets the view to be used as the initial content of this
     * <code>EditorPart</code>.
     */
    @Override
    public void initializeGraphicalViewer() {
        super.initializeGraphicalViewer();
        // Registering here rather than in the constructor means deltas are only handled once the
        // viewer exists; dispose removes the same listener.
        UMLPlugin.getWorkspace().addResourceChangeListener(resourceListener);
        // The initial background comes from the preferences; propertyChange updates it when the
        // background preference changes.
        getBackgroundLayer().setBackgroundColor(
                ClassDiagramPreferences.getDiagramBackColor());
    }

    public EditingDomainActionBarContributor getActionBarContributor2() {
        // The editor site's contributor must be an EditingDomainActionBarContributor for this
        // cast.
        return (EditingDomainActionBarContributor) getEditorSite()
                .getActionBarContributor();
    }

    /**
     * Maps the opened file to its diagram file: the same file-system location with the extension
     * replaced by "ecd", looked up as a workspace file. Example: opening /p/m.ecore looks for
     * /p/m.ecd and uses it if it exists.
     */
    public IFileEditorInput toFileEditorInput(IEditorInput input) {
        IFileEditorInput input2 = (IFileEditorInput) input;
        IFile file = input2.getFile();
        IPath location = file.getLocation();
        IPath location2 = location.removeFileExtension().addFileExtension(
                "ecd");
        IWorkspaceRoot root = file.getWorkspace().getRoot();
        IFile file2 = root.getFileForLocation(location2);
        // file2 is null when the computed location is not inside the workspace.
        if (null == file2 || !file2.exists()) {
            // If the opened file is itself the computed .ecd path it is kept unchanged. Otherwise
            // a class diagram is generated from the opened model into file2.
            if (file.equals(file2)) {
                file2 = file;
            } else {
                file2 = resolveWorkspaceFile(input2, file2);
            }
        }
        return new FileEditorInput(file2);
    }

    /*
     * add listener for PropertySheet and OutLine
     */
    public IPartListener partListener = new IPartListener() {
        // When the outline or property sheet view becomes active while it shows this editor's
        // page, the shared action bar contributor is pointed at this editor, so its actions work
        // on this editor.
        public void partActivated(IWorkbenchPart part) {
            if (part instanceof ContentOutline) {
                if (((ContentOutline) part).getCurrentPage() == outlinePage)
                    getActionBarContributor2().setActiveEditor(
                            ClassDiagramEditor.this);
            } else if (part instanceof PropertySheet) {
                if (((PropertySheet) part).getCurrentPage() == propertySheetPage) {
                    getActionBarContributor2().setActiveEditor(
                            ClassDiagramEditor.this);
                }
            }
        }

        // The other part events need no handling.
        public void partBroughtToTop(IWorkbenchPart part) {
            // Ignore.
        }

        public void partClosed(IWorkbenchPart part) {
            // Ignore.
        }

        public void partDeactivated(IWorkbenchPart part) {
            // Ignore.
        }

        public void partOpened(IWorkbenchPart part) {
            // Ignore.
        }

    };

    /*
     * Resolves the diagram input and initializes the editor with it.
     */
    @Override
    public void init(IEditorSite site, IEditorInput input)
            throws PartInitException {
        // Only workspace file inputs are accepted, because toFileEditorInput and loadModel both
        // need an IFile.
        if (!(input instanceof IFileEditorInput))
            throw new PartInitException(
                    "Invalid Input: Must be IFileEditorInput");
        // From here on the converted .ecd input is used, both for the duplicate check and for
        // super.init.
        IFileEditorInput input2 = toFileEditorInput(input);
        IWorkbenchPage activePage = UMLPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();
        if (null != activePage) {
            /*
             * activate the editor which already has the same input and close
             * this one
             */
            IEditorReference[] references = activePage.getEditorReferences();
            // Only the first open editor with an equal input is handled. Activating it and closing
            // this editor are queued with asyncExec until after init returns, and super.init below
            // still completes normally.
            for (int i = 0; i < references.length; i++) {
                final IEditorPart editorPart = references[i].getEditor(false);
                if (null != editorPart
                        && editorPart.getEditorInput().equals(input2)) {
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            // The active page is looked up again when the runnable runs, since the
                            // window or page may have changed by then.
                            IWorkbenchPage activePage = UMLPlugin.getDefault()
                                    .getWorkbench().getActiveWorkbenchWindow()
                                    .getActivePage();
                            if (null != activePage) {
                                activePage.activate(editorPart);
                                // This editor is closed without saving.
                                activePage.closeEditor(
                                        ClassDiagramEditor.this, false);
                            }
                        }
                    });
                    break;
                }
            }
        }
        super.init(site, input2);
    }

    public IFile resolveWorkspaceFile(IFileEditorInput fileEditorInput,
            IFile resolvedFile) {
        // Loads the opened file into the editing domain through a platform:/resource URI built
        // from its workspace path. Example: /p/m.ecore gives platform:/resource/p/m.ecore. A class
        // diagram is then generated for it in resolvedFile's project, with new class options and
        // an already completed progress monitor, and the file produced is returned.
        IProject project = resolvedFile.getProject();
        String fdiagram = "platform:/resource" + fileEditorInput.getFile()
                .getFullPath();
        Resource mainResource = getEditingDomain().loadResource(fdiagram);
        IFile resourceFile = DiagramResourceHelper.generateClassDiagram(modelStorage,
                mainResource, project, resolvedFile, DiagramOptionsFactory
                        .newClassOptions(), UMLPlugin.completedProgressMonitor);
        return resourceFile;
    }

    /*
     * Dispose the property sheet and outline pages
     */
    @Override
    public void dispose() {
        // The pages are disposed and the workspace listener removed before super.dispose runs.
        if (propertySheetPage != null) {
            propertySheetPage.dispose();
        }
        if (outlinePage != null) {
            outlinePage.dispose();
        }
        UMLPlugin.getWorkspace().removeResourceChangeListener(resourceListener);
        super.dispose();
    }

    @Override
    public DiagramEditModel loadModel(IFileEditorInput fileEditorInput) {
        HiddenLicenseManager.check(DiagramKind.instance);
        EditModelFactory2 modelFactory = modelStorage.getEditModelFactory();
        try {
            // The diagram file is loaded into this editor's editing domain, with null as the third
            // argument.
            DiagramEditModel emodel = modelFactory.loadDiagram(
                    getEditingDomain(), fileEditorInput.getFile(), null);
            emodel.getOptions().setDescription("eEmf");
            return emodel;
        } catch (Exception e) {
            // Any failure is shown in an error dialog naming the file, and null is returned, so
            // callers must handle a missing edit model.
            MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
                    .getMessage(421),
                    Messages.getFormattedMessage(
                            425, fileEditorInput
                                    .getFile().getName()));
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getDiagramName() {
        return Messages
                .getMessage(427);
    }

    @Override
    public ToolBar createToolBar(Composite parent) {
        // temp collects ToolEntry pairs, each a radio item and its GEF tool, in toolbar order.
        // After most items the whole list so far is passed to the edit domain's bindEntries, so
        // the last call carries all 13 entries. Adjacent SWT RADIO items form one group, and the
        // separators break the group.
        Vector temp = new Vector();
        ToolItem item;
        // The preferences are read once, so a change only affects toolbars built later.
        boolean imageShown = UMLPreferences.isToolBarImageShown();
        boolean textShown = UMLPreferences.isToolBarTextShown();
        boolean isFlat = UMLPreferences.isToolBarFlat();
        int style2 = SWT.NONE | SWT.HORIZONTAL;
        if (isFlat) {
            style2 |= SWT.FLAT;
        }
        ToolBar toolBar = new ToolBar(parent, style2);
        // Add a toolbar Separator
        item = new ToolItem(toolBar, SWT.SEPARATOR);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages
                    .getImage(DiagramImages.selectionIcon));
        if (textShown)
            item.setText(Messages.getMessage(3));
        item.setToolTipText(Messages
                .getMessage(4));
        // The hot image is set even when images are turned off.
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.selectionIconOn));
        // The first bindEntries call below binds only this selection entry.
        DiagramSelectionTool tool = new DiagramSelectionTool();
        temp.addElement(new ToolEntry(item, tool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
        if (textShown)
            item.setText(Messages.getMessage(776));
        item.setToolTipText(Messages
                .getMessage(777));
        item.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
        // The zoom tool is given this editor. No bindEntries call follows it directly; the next
        // call includes it.
        ZoomTool zoomTool = new ZoomTool(this);
        temp.addElement(new ToolEntry(item, zoomTool));
        // Add a toolbar Separator
        item = new ToolItem(toolBar, SWT.SEPARATOR);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages
                    .getImage(DiagramImages.classDiagramOn));
        if (textShown)
            item.setText(Messages.getMessage(5));
        item.setToolTipText(Messages
                .getMessage(6));
        item.setHotImage(DiagramImages.getImage(DiagramImages.emfEPackage));
        // GEF's SimpleFactory instantiates the given class for each creation request, so every
        // placed element gets a new object.
        CreationTool creationTool = new CreationTool(new SimpleFactory(
                EditModelResolver.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.emfEClass));
        if (textShown)
            item.setText(Messages.getMessage(7));
        item.setToolTipText(Messages
                .getMessage(8));
        item.setHotImage(DiagramImages.getImage(DiagramImages.emfEClassOn));
        creationTool = new CreationTool(new SimpleFactory(
                ThreeCompartmentClassCreator.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);

        // new EEnum
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.emfEEnum));
        if (textShown)
            item.setText(Messages.getMessage(362));
        item.setToolTipText(Messages
                .getMessage(363));

        item.setHotImage(DiagramImages.getImage(DiagramImages.emfEEnumOn));
        // Creation tool whose factory instantiates EnumerationFilter.
        creationTool = new CreationTool(new SimpleFactory(EnumerationFilter.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);

        // new EDataType
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.emfEDataType));
        if (textShown)
            item.setText(Messages.getMessage(364));
        item.setToolTipText(Messages
                .getMessage(365));
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.emfEDataTypeOn));
        // Creation tool whose factory instantiates DefaultEditModelProvider.
        creationTool = new CreationTool(new SimpleFactory(
                DefaultEditModelProvider.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages
                    .getImage(DiagramImages.compositionIcon));
        if (textShown)
            item.setText(Messages.getMessage(11));
        item.setToolTipText(Messages
                .getMessage(12));
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.compositionIconOn));
        // The connection items use AutoUnloadConnectionCreationTool instead of a plain
        // CreationTool; each is built around the factory class shown.
        AutoUnloadConnectionCreationTool connectionTool = new AutoUnloadConnectionCreationTool(new SimpleFactory(
                AssociationEditPolicy.class));
        temp.addElement(new ToolEntry(item, connectionTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages
                    .getImage(DiagramImages.inheritanceIcon));
        if (textShown)
            item.setText(Messages.getMessage(13));
        item.setToolTipText(Messages
                .getMessage(14));
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.inheritanceIconOn));
        connectionTool = new AutoUnloadConnectionCreationTool(
                new SimpleFactory(CreatedEditModel.class));
        temp.addElement(new ToolEntry(item, connectionTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages
                    .getImage(DiagramImages.dependencyIcon));
        if (textShown)
            item.setText(Messages.getMessage(15));
        item.setToolTipText(Messages
                .getMessage(16));
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.dependencyIconOn));
        connectionTool = new AutoUnloadConnectionCreationTool(
                new SimpleFactory(DependencyEditPolicy2.class));
        temp.addElement(new ToolEntry(item, connectionTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
        if (textShown)
            item.setText(Messages.getMessage(17));
        item.setToolTipText(Messages
                .getMessage(18));
        item.setHotImage(DiagramImages
                .getImage(DiagramImages.indicationIconOn));
        connectionTool = new AutoUnloadConnectionCreationTool(new SimpleFactory(
                IndicationModelCreator.class));
        temp.addElement(new ToolEntry(item, connectionTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
        if (textShown)
            item.setText(Messages.getMessage(19));
        item.setToolTipText(Messages
                .getMessage(20));
        item.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
        // Creation tool whose factory instantiates NotepadCreationPolicy.
        creationTool = new CreationTool(new SimpleFactory(NotepadCreationPolicy.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
        if (textShown)
            item.setText(Messages.getMessage(293));
        item.setToolTipText(Messages
                .getMessage(294));
        item.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
        // Creation tool whose factory instantiates BlueResourceLinkFactory.
        creationTool = new CreationTool(new SimpleFactory(BlueResourceLinkFactory.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        item = new ToolItem(toolBar, SWT.RADIO);
        if (imageShown)
            item.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
        if (textShown)
            item.setText(Messages.getMessage(1041));
        item.setToolTipText(Messages.getMessage(1042));
        item.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
        // Last entry; the bindEntries call after it hands over the complete list.
        creationTool = new CreationTool(new SimpleFactory(ModuleLabelFactory.class));
        temp.addElement(new ToolEntry(item, creationTool));
        ((PaletteToolSync) getEditDomain()).bindEntries(temp);
        // The tool bar is returned to the caller; no bindEntries call or toolbar item is added
        // after this point.
        return toolBar;
    }

    @Override
    public SelectionDeleteAction createDeleteAction() {
        // Keeps the inherited delete behaviour and changes only its label to the delete_from_model
        // message.
        SelectionDeleteAction action = super.createDeleteAction();
        action.setText(ClassDiagramMessages.delete_from_model);
        return action;
    }

    // refreshes the outline tree while its control is alive
    private DiagramRefreshRunnable treeRefresher = new DiagramRefreshRunnable() {
        @Override
        public void modelChanged() {
            // Refreshes only while the tree exists and its control is not disposed, because the
            // outline page adds this adapter to the edit model's resource and the tree can go away
            // before it is removed. Exceptions from refresh are ignored.
            if (treeViewer != null && treeViewer.getControl() != null
                    && !treeViewer.getControl().isDisposed()) {
                try {
                    treeViewer.refresh();
                } catch (Exception e) {
                }
            }
        }
    };

    public IPropertySheetPage getPropertySheetPage() {
        // Created lazily; the same page is returned until the editor is disposed.
        if (propertySheetPage == null) {
            propertySheetPage = new PropertySheetPage() {
                // The override only calls super.makeContributions.
                @Override
                public void makeContributions(
                        IMenuManager menuManager,
                        IToolBarManager toolBarManager,
                        IStatusLineManager statusLineManager) {
                    super.makeContributions(menuManager, toolBarManager,
                            statusLineManager);
                }
            };
            // The provider gets this editor and the inherited adapterFactory; it refreshes this
            // page whenever it is notified of a change.
            propertySheetPage
                    .setPropertySourceProvider(new EditorPropertySourceProvider(
                            this, adapterFactory));
        }
        return propertySheetPage;
    }

    @Override
    public Object getAdapter(Class adapter) {
        // The workbench's outline and property views get their pages from here; any other adapter
        // request goes to the superclass.
        if (adapter.equals(IContentOutlinePage.class)) {
            return getOutlinePage();
        }
        if (adapter.equals(IPropertySheetPage.class)) {
            return getPropertySheetPage();
        }
        return super.getAdapter(adapter);
    }

    /*
     * 
     * ------------------------------Preference Setting-------------------------------
     * 
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // A change to any of the four element preferences or the gradient preference redraws the
        // whole diagram. The background preference only recolours the background, and only for
        // diagrams of the EMF type. The superclass sees every event.
        if (event.getProperty().equals("eemf_class_diagram_class")
                || event.getProperty().equals("eemf_class_diagram_primitive")
                || event.getProperty()
                        .equals("eemf_class_diagram_enumeration")
                || event.getProperty().equals("eemf_class_diagram_package")
                || event.getProperty().equals(
                        "UMLPreference.eemf.fillgradientcolor")) {
            refreshDiagram();
        } else if (event.getProperty().equals("color.eemf.class.diagram.back")) {
            if (ClassDiagramOptionsUtil.isEmfType(getEditModel())) {
                getBackgroundLayer().setBackgroundColor(
                        ClassDiagramPreferences.getDiagramBackColor());
            }
        }
        super.propertyChange(event);
    }

    public void addDragAndDropSupport(StructuredViewer viewer) {
        // Drag and drop is limited to LocalTransfer within this workbench. Drops go through
        // EditingDomainViewerDropAdapter, which runs them as commands on this editor's editing
        // domain.
        int operations = DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_LINK;
        Transfer[] transfers = new Transfer[] { LocalTransfer.getInstance() };
        viewer.addDragSupport(operations, transfers, new ViewerDragAdapter(
                viewer));

        viewer.addDropSupport(operations, transfers,
                new EditingDomainViewerDropAdapter(getEditingDomain(), viewer));
    }

    @Override
    public void syncSelection(ISelection sel) {
        // Nothing happens without a graphical viewer, for an empty selection, or for a selection
        // that is not structured.
        if (getGraphicalViewer() != null) {
            if (!sel.isEmpty()) {
                if (sel instanceof IStructuredSelection) {
                    super.syncSelection(sel);
                    // Only SchemaEditModel elements go to the property sheet. Example: a selection
                    // of [SchemaEditModel A, other B] sends [A]; if none are present, the property
                    // sheet is left as it was.
                    ArrayList newSel = new ArrayList();
                    Iterator it = ((IStructuredSelection) sel).iterator();
                    while (it.hasNext()) {
                        Object o = it.next();
                        if (o instanceof SchemaEditModel) {
                            newSel.add(o);
                        }
                    }
                    Object[] objs = newSel.toArray();
                    if (objs.length > 0)
                        getPropertySheetPage().selectionChanged(this,
                                new StructuredSelection(objs));
                }
            }
        }
    }

    public void selectionChanged(SelectionChangedEvent event) {

        // update the selection in the outline tree when the user selected
        // edit parts in the diagram
        IStructuredSelection selection = (IStructuredSelection) event
                .getSelection();
        Vector selectedDiagramModels = new Vector();
        Object[] selectionObjs = selection.toArray();
        for (int i = 0; i < selectionObjs.length; i++) {
            // Each selected element must be a GraphicalEditPart; its model object is what the tree
            // shows.
            Object selected = ((GraphicalEditPart) selectionObjs[i])
                    .getModel();
            // Edit parts with no model are left out of the tree selection.
            if (selected != null) {
                selectedDiagramModels.addElement(selected);
            }
        }
        StructuredSelection selectionNew = new StructuredSelection(
                selectedDiagramModels);
        if (treeViewer != null) {
            // With reveal set to false the tree does not scroll to the new selection. There is no
            // tree until the outline page has been created.
            treeViewer.setSelection(selectionNew, false);
        }
    }

    public ClassDiagramEditor() {
        // The editor descriptor is looked up by the keys "emf-1.0" and "a".
        super(EditorRegistry.findEditor("emf-1.0", "a"));
        // The listener is created here but is only added to the workspace in
        // initializeGraphicalViewer.
        resourceListener = new ResourceChangeHandler();
        // createToolBar casts getEditDomain() to PaletteToolSync, so the edit domain must stay
        // this type.
        setEditDomain(new PaletteToolSync(this));
    }

    public static boolean isLoading(ClassDiagramEditor editor) {
        return editor.isLoading();
    }

    public static boolean isModified(ClassDiagramEditor editor) {
        // Returns isEnabled(); the outline page uses this result to decide whether to attach and
        // later remove the tree refresher.
        return editor.isEnabled();
    }

    public static DiagramEditModel getEditModel(ClassDiagramEditor editor) {
        return editor.getEditModel();
    }

    public static DiagramRefreshRunnable getTreeRefresher(ClassDiagramEditor editor) {
        // The outline page adds this adapter to, and removes it from, the edit model's resource.
        return editor.treeRefresher;
    }

    public static FigureCanvas getFigureCanvas(ClassDiagramEditor editor) {
        return editor.getFigureCanvas();
    }
}
