/*
 * Hosts the projects diagram as a GMF file editor inside a ViewForm, with a tool bar at the top
 * left and a license logo area at the top right. It listens to the plugin preference store from
 * construction until dispose, and rebuilds the tool bar and logo or refreshes edit parts when the
 * relevant preferences change. setInput attaches the content adapter to the loaded diagram, so
 * added or removed children refresh the outline page. That page lists the diagram's Project views
 * and drives the viewer's selection through syncSelection. init sets up the part only when both
 * license checks pass, and createPartControl builds nothing when there is no diagram.
 */
package com.obvelin.uml.project.projects.diagram.part;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.support.ThemeColors;
import com.obvelin.uml.projectui.ProjectResourceSet;
import com.obvelin.uml.diagram.DiagramZoomTool;
import com.obvelin.uml.diagram.EditPartRefresher;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.diagram.LicenseDialog;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.ProjectsContextMenuProvider;
import com.obvelin.uml.diagram.SelectionDropTargetListener;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ToolboxEditDomain;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.DelegatingLayout;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.document.StorageDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.editor.FileDiagramEditor;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages;
import org.eclipse.gmf.runtime.diagram.ui.tools.CreationTool;
import org.eclipse.gmf.runtime.diagram.ui.type.DiagramNotationType;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class ProjectsDiagramEditor extends FileDiagramEditor
        implements IGotoMarker, IPropertyChangeListener {

    public static final String EDITOR_ID = "com.obvelin.uml.project.projects.diagram.part.ProjectsDiagramEditorID"; //$NON-NLS-1$

    /**
     * One outline page per editor, built with its own GEF TreeViewer; getAdapter returns it for
     * IContentOutlinePage and dispose disposes it.
     */
    private ProjectsDiagramOutlinePage outlinePage = new ProjectsDiagramOutlinePage(
            this, new TreeViewer());
    /**
     * The same instance is added to the diagram in setInput and removed in dispose, so it must not
     * be replaced in between.
     */
    private ProjectsDiagramContentAdapter contentAdapter = new ProjectsDiagramContentAdapter(
            this);
    /**
     * Null until createPartControl runs; propertyChange disposes and replaces it when tool bar
     * preferences change.
     */
    private ToolBar toolBar;
    /**
     * Top-right area for the logo label and button; propertyChange disposes its children and
     * createLogoArea refills it.
     */
    private Composite toolBarComposite;

    public ProjectsDiagramEditor() {
        // false asks the GMF base editor for no flyout palette; the tools come from the tool bar
        // built by createToolBar instead.
        super(false);
        // Registering here means preference events can arrive before any viewer exists, which is
        // why propertyChange first checks for a null viewer.
        UMLPlugin.getDefault().getPreferenceStore()
                .addPropertyChangeListener(this);
    }

    @Override
    public void dispose() {
        // The listener is removed first so no preference event reaches the editor while it is
        // being torn down.
        UMLPlugin.getDefault().getPreferenceStore()
                .removePropertyChangeListener(this);
        outlinePage.dispose();
        // The diagram is null when no input was loaded, for example when init skipped setup or
        // setInput failed.
        if (getDiagram() != null) {
            getDiagram().eAdapters().remove(contentAdapter);
        }
        super.dispose();
    }

    public void setInput(IEditorInput input) {
        try {
            // The adapter is attached only after a successful load; on CoreException the GMF error
            // dialog shows the status and no adapter is added.
            doSetInput(input, true);
            if (getDiagram() != null) {
                getDiagram().eAdapters().add(contentAdapter);
            }
        } catch (CoreException e) {
            String title = EditorMessages.Editor_error_setinput_title;
            String message = EditorMessages.Editor_error_setinput_message;
            ErrorDialog.openError(getSite().getShell(), title, message, e
                    .getStatus());
        }

    }

    @Override
    public void init(IEditorSite site, IEditorInput input)
            throws PartInitException {
        // Both this feature check and the project check below must be true. If either is false, or
        // the input does not adapt to IFile, super.init is never called.
        boolean enable = LicenseManager.isFeatureEnable(
                DiagramKind.instance, 26, true);
        IFile file = (IFile) input.getAdapter(IFile.class);
        if (file != null) {
            // The license is checked against the workspace project that contains the edited file.
            boolean b = HiddenLicenseManager.checkProjectLicense(
                    DiagramKind.instance, file.getProject(),
                    true);
            if (enable && b) {
                // Default colours are set before super.init so they exist when the diagram loads.
                ProjectDiagramColorPreferencePage.setDefaultColors();
                super.init(site, input);
            }
        }

    }

    public String getEditingDomainID() {
        return "com.obvelin.uml.project.diagram.EditingDomain"; //$NON-NLS-1$
    }

    /**
     * Builds a transactional domain over a new ProjectResourceSet and tags it with
     * getEditingDomainID. It then gives the resource set a back-reference to the domain, which can
     * only happen after the domain exists.
     */
    public TransactionalEditingDomain createEditingDomain() {
        ProjectResourceSet resourceSet = new ProjectResourceSet();
        TransactionalEditingDomain result = DiagramEditingDomainFactory.getInstance().createEditingDomain(resourceSet);
        result.setID(getEditingDomainID());
        resourceSet.setEditingDomain(result);
        return result;
    }

    /**
     * Inputs that adapt to IFile get ProjectsDocumentProvider; any other input falls back to GMF's
     * storage provider.
     */
    public void setDocumentProvider(IEditorInput input) {
        if (input.getAdapter(IFile.class) != null) {
            setDocumentProvider(new ProjectsDocumentProvider());
        } else {
            setDocumentProvider(new StorageDiagramDocumentProvider());
        }
    }

    @Override
    public void configureGraphicalViewer() {
        super.configureGraphicalViewer();
        DiagramRootEditPart rootEditPart = (DiagramRootEditPart) getDiagramGraphicalViewer()
                .getRootEditPart();
        // The layer names must match those registered by the GMF root edit part; the casts assume
        // those layers are LayeredPanes.
        LayeredPane printableLayers = (LayeredPane) rootEditPart
                .getLayer("Printable Layers"); //$NON-NLS-1$
        // A DelegatingLayout positions each child figure by its own locator constraint. The layer
        // is keyed "External Node Labels" and placed after "Primary Layer", so it paints above the
        // primary figures.
        FreeformLayer extraPrintableLayer = new FreeformLayer();
        extraPrintableLayer.setLayoutManager(new DelegatingLayout());
        printableLayers.addLayerAfter(extraPrintableLayer,
                "External Node Labels", "Primary Layer"); //$NON-NLS-1$ //$NON-NLS-2$
        LayeredPane scalableLayers = (LayeredPane) rootEditPart
                .getLayer("Scalable Layers"); //$NON-NLS-1$
        FreeformLayer extraScaledFeedbackLayer = new FreeformLayer();
        // A disabled figure is skipped by draw2d when finding mouse targets, so feedback drawn
        // here never takes events.
        extraScaledFeedbackLayer.setEnabled(false);
        scalableLayers.addLayerAfter(extraScaledFeedbackLayer,
                "Scaled Feedback Layer", //$NON-NLS-1$
                "Decoration Unprintable Layer"); //$NON-NLS-1$
    }

    @Override
    public void initializeGraphicalViewer() {
        // The base setup runs first. Then a drop listener is added, the projects context menu is
        // set, and a refresh of the root diagram edit part is scheduled.
        super.initializeGraphicalViewer();
        IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
        viewer.addDropTargetListener(new SelectionDropTargetListener(viewer));
        installDiagramContextMenu();
        ((DiagramEditPart) getDiagramEditPart()).scheduleRefresh();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getProperty();
        // A preference event can come before createPartControl has built the viewer; there is
        // nothing to update then.
        if (getGraphicalViewer() == null) {
            return;
        }
        EditPart contents = getGraphicalViewer().getContents();
        // Style, notation and tool bar display preferences rebuild both the tool bar and the logo
        // area. A non-null viewer implies createPartControl got past its diagram check, so
        // toolBarComposite is set here.
        if (event.getProperty().equals("UMLPreference.style") //$NON-NLS-1$
                || event.getProperty().equals(
                        "UMLClassDiagramPreference.toolBar.flat") //$NON-NLS-1$
                || event.getProperty().equals(
                        "UMLClassDiagramPreference.toolBar.image") //$NON-NLS-1$
                || event.getProperty().equals(
                        "UMLClassDiagramPreference.toolBar.text") //$NON-NLS-1$
                || event.getProperty().equals(
                        "UMLPreference.notation")) { //$NON-NLS-1$
            if (toolBar != null && !toolBar.isDisposed()) {
                Composite parent = toolBar.getParent();
                toolBar.dispose();
                // The new tool bar goes into the old parent. Both the parent and its parent are
                // laid out again because its size may differ.
                toolBar = createToolBar(parent);
                parent.getParent().layout(true);
                parent.layout(true);
            }
            // Old logo widgets are disposed before createLogoArea adds fresh ones, so they are not
            // duplicated.
            Control[] children = toolBarComposite.getChildren();
            for (int i = 0; i < children.length; i++) {
                if (!children[i].isDisposed()) {
                    children[i].dispose();
                }
            }
            createLogoArea();
        } else if ("color.project.diagram.back".equals(propertyName)) { //$NON-NLS-1$
            ((GraphicalEditPart) contents).refresh();
        } else if ("project_diagram_project".equals(propertyName) //$NON-NLS-1$
                || "project.diagram.fillgradientcolor".equals(propertyName) //$NON-NLS-1$
                || "project_diagram_dependency".equals(propertyName) //$NON-NLS-1$
                || "project_diagram_exported_dependency".equals(propertyName) //$NON-NLS-1$
                || "project_diagram_extension".equals(propertyName) //$NON-NLS-1$
                || "project_diagram_unused_dependency".equals(propertyName) //$NON-NLS-1$
                || "UMLPreference.options.font" //$NON-NLS-1$
                        .equals(propertyName)) {
            EditPartRefresher.refreshTree(contents);
        }
    }

    /**
     * Create the toolbar.
     */
    private ToolBar createToolBar(Composite parent) {
        // Holds tool items paired with their GEF tools, in the same order as the items on the bar.
        Vector toolEntries = new Vector();
        boolean showImages = UMLPreferences.isShowImages();
        boolean showText = UMLPreferences.isShowText();
        boolean flatToolBar = UMLPreferences.isFlatToolBar();
        // Preferences are read on each call, so a rebuild from propertyChange picks up new values.
        // For example, images off and text on gives items with labels but no icons.
        int style = SWT.HORIZONTAL;
        if (flatToolBar) {
            style |= SWT.FLAT;
        }
        ToolBar controlBar = new ToolBar(parent, style);
        // Separators come before the selection item and between zoom and note. This gives the
        // layout: separator, select, zoom, separator, note, text.
        new ToolItem(controlBar, SWT.SEPARATOR);

        ToolItem selectionItem = new ToolItem(controlBar, SWT.RADIO);
        if (showImages) {
            selectionItem.setImage(Images.getImage(Images.SELECT));
        }
        if (showText) {
            selectionItem.setText(MessageBundle.getMessage(3));
        }
        // Tooltip and hot image are set whatever the image and text preferences are.
        selectionItem.setToolTipText(MessageBundle.getMessage(4));
        selectionItem.setHotImage(Images
                .getImage(Images.SELECT_HOT));

        SelectionTool selection = new SelectionTool();
        toolEntries.addElement(new ToolEntry(selectionItem, selection));

        ToolItem zoomItem = new ToolItem(controlBar, SWT.RADIO);
        if (showImages) {
            zoomItem.setImage(Images.getImage(Images.ZOOM));
        }
        if (showText) {
            zoomItem.setText(MessageBundle.getMessage(776));
        }
        zoomItem.setToolTipText(MessageBundle.getMessage(777));
        zoomItem.setHotImage(Images.getImage(Images.ZOOM_HOT));

        DiagramZoomTool zoomTool = new DiagramZoomTool(this);
        toolEntries.addElement(new ToolEntry(zoomItem, zoomTool));

        new ToolItem(controlBar, SWT.SEPARATOR);

        ToolItem noteItem = new ToolItem(controlBar, SWT.RADIO);
        if (showImages) {
            noteItem.setImage(Images.getImage(Images.NOTE));
        }
        if (showText) {
            noteItem.setText(MessageBundle.getMessage(19));
        }
        noteItem.setToolTipText(MessageBundle
                .getMessage(20));
        noteItem.setHotImage(Images
                .getImage(Images.NOTE_HOT));

        // The note and text items create GMF notation NOTE and TEXT views rather than project
        // model elements.
        CreationTool noteTool = new CreationTool(DiagramNotationType.NOTE);
        toolEntries.addElement(new ToolEntry(noteItem, noteTool));

        ToolItem textItem = new ToolItem(controlBar, SWT.RADIO);
        if (showImages) {
            textItem.setImage(Images.getImage(Images.LABEL));
        }
        if (showText) {
            textItem.setText(MessageBundle.getMessage(1041));
        }
        textItem.setToolTipText(MessageBundle
                .getMessage(1042));

        textItem.setHotImage(Images
                .getImage(Images.LABEL_HOT));

        CreationTool textTool = new CreationTool(DiagramNotationType.TEXT);
        toolEntries.addElement(new ToolEntry(textItem, textTool));

        // The cast holds because createDiagramEditDomain installs a ToolboxEditDomain.
        // registerToolItems receives all four entries at once.
        ToolboxEditDomain toolboxEditDomain = (ToolboxEditDomain) getEditDomain();
        toolboxEditDomain.registerToolItems(toolEntries);

        return controlBar;

    }

    @Override
    public void createPartControl(Composite parent) {
        // Without a diagram no widgets are made, so toolBar, toolBarComposite and the viewer all
        // stay null.
        if (getDiagram() == null) {
            return;
        }
        ViewForm form = new ViewForm(parent, SWT.NONE);
        // toolBarComposite must exist before createLogoArea, which lays out and fills it.
        toolBarComposite = new Composite(form, SWT.NONE);
        createLogoArea();
        form.setTopRight(toolBarComposite);

        Composite toolBarParent = new Composite(form, SWT.NONE);
        toolBarParent.setLayout(new FillLayout());
        toolBar = createToolBar(toolBarParent);
        form.setTopLeft(toolBarParent);

        // The base editor builds its graphical control inside the form, and that control then
        // becomes the form content.
        super.createPartControl(form);

        form.setContent(getGraphicalControl());
    }

    /**
     * create a logo area.
     */
    private void createLogoArea() {
        boolean showImages = UMLPreferences.isShowImages();
        boolean showText = UMLPreferences.isShowText();
        boolean flatToolBar = UMLPreferences.isFlatToolBar();
        int style = SWT.HORIZONTAL;
        if (flatToolBar) {
            style |= SWT.FLAT;
        }
        // Each call installs a new two-column GridLayout: the license text label first, then a
        // one-button tool bar.
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        toolBarComposite.setLayout(layout);
        Label label = new Label(toolBarComposite, SWT.NONE);
        String licenseType = LicenseManager
                .getLicenseTypeForLogo(DiagramKind.instance);
        label.setText(licenseType);
        label.setForeground(ThemeColors.LOGO_TEXT_COLOR);

        ToolBar bar = new ToolBar(toolBarComposite, style);
        ToolItem button = new ToolItem(bar, SWT.NONE);
        // The full logo is used only when both images and text are shown. Any other combination,
        // such as images on and text off, gets the short logo.
        if (showImages && showText) {
            button.setImage(Images
                    .getImage(Images.LOGO_FULL));
        } else {
            button.setImage(Images.getImage(Images.LOGO_SHORT));
        }
        // Both click and default selection open the same license dialog.
        SelectionListener selectionListener = new SelectionListener() {
            private void openLicenseDialog() {
                LicenseDialog dialog = new LicenseDialog(true);
                dialog.open();
            }

            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
                openLicenseDialog();
            }

            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                openLicenseDialog();
            }
        };
        button.addSelectionListener(selectionListener);

        // Laying out both the parent and the composite sizes the new children, which matters when
        // propertyChange rebuilds the area.
        toolBarComposite.getParent().layout();
        toolBarComposite.layout();
    }

    public void createDiagramEditDomain() {
        // createToolBar relies on the edit domain being this ToolboxEditDomain type.
        ToolboxEditDomain d = new ToolboxEditDomain(this);
        d.setActionManager(createActionManager());
        setEditDomain(d);
    }

    public void installContextMenu() {
        ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
        // This provider adds no menu items; the working menu comes from installDiagramContextMenu.
        viewer.setContextMenu(new ContextMenuProvider(viewer) {
            public void buildContextMenu(IMenuManager menu) {
            }
        });
    }

    public void installDiagramContextMenu() {
        IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
        viewer.setContextMenu(new ProjectsContextMenuProvider(this, viewer));
    }

    @Override
    public Object getAdapter(Class type) {
        if (type == IContentOutlinePage.class) {
            return outlinePage;
        }

        return super.getAdapter(type);
    }

    /**
     * Sync the selected edit parts of the diagram with the given selection.
     */
    public void syncSelection(ISelection selection) {
        // An empty or non-structured selection leaves the diagram selection unchanged.
        if (getGraphicalViewer() == null || selection.isEmpty()
                || (!(selection instanceof IStructuredSelection))) {
            return;
        }

        DiagramGraphicalViewer viewer = (DiagramGraphicalViewer) getGraphicalViewer();
        // Starts from the parts selected now. Each View in the selection is either kept, by
        // leaving the set, or appended and revealed. Whatever is left in the set is then
        // deselected. Example: selected {A, B} and a selection of [B, C] appends and reveals C,
        // deselects A and leaves B alone.
        HashSet set = new HashSet();
        for (Object t : viewer.getSelectedEditParts()) {
            set.add(t);
        }
        for (Object object : ((IStructuredSelection) selection).toList()) {
            // Non-View elements are skipped; a View is mapped to its edit part through the
            // viewer's registry.
            if (object instanceof View) {
                EditPart editPart = (EditPart) viewer.getEditPartRegistry()
                        .get(object);
                if (set.contains(editPart)) {
                    set.remove(editPart);
                } else {
                    viewer.appendSelection(editPart);
                    viewer.reveal(editPart);
                }
            }
        }
        for (Object object : set) {
            viewer.deselect((EditPart) object);
        }
    }

    /**
     * get all the project views of the diagram.
     */
    private Collection collectProjectViews() {
        // Only the diagram's direct children whose semantic element is a Project are collected, in
        // child order. A new list is built on each call.
        List result = new ArrayList();
        for (Iterator iterator = getDiagram().getChildren().iterator(); iterator
                .hasNext();) {
            View nextView = (View) iterator.next();
            if (nextView.getElement() instanceof Project) {
                result.add(nextView);
            }
        }
        return result;
    }

    /**
     * get all the project views of the diagram.
     */
    public static Collection getProjectViews(ProjectsDiagramEditor editor) {
        // Static entry point used by the outline page to get the tree input.
        return editor.collectProjectViews();
    }

    /**
     * get GraphicalViewer.
     */
    public static GraphicalViewer getEditorGraphicalViewer(ProjectsDiagramEditor editor) {
        return editor.getGraphicalViewer();
    }

    /**
     * get outline Page.
     */
    public static ProjectsDiagramOutlinePage getOutlinePage(ProjectsDiagramEditor editor) {
        // Returns the page created with the editor, whether or not its control exists yet.
        return editor.outlinePage;
    }

}
