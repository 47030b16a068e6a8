/*
 * Shows the shared database model as an Eclipse tree view, filtered by a resource working set and
 * sorted by a DatabaseExplorerViewerSorter. The constructor loads this view's dialog-settings
 * section, reads the link-to-editor flag, and registers the view and its label provider with the
 * DatabaseContentProvider singleton; dispose removes them again. createPartControl then builds the
 * viewer, drag and drop, context menu, sorter, input, action group and workbench listeners in a
 * fixed order. Viewer events come back through listener classes into the handle methods, most of
 * which forward to the action group. Model events update the tree piece by piece, and the static
 * refresh methods walk every window's active page to refresh each explorer found there.
 */
package com.obvelin.database.external;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.external.model.EclipseDatabase;
import com.obvelin.database.ui.view.DatabaseDragAdapter;
import com.obvelin.database.ui.view.DatabaseExplorerContentProvider;
import com.obvelin.database.ui.view.DatabaseExplorerDropAdapter;
import com.obvelin.database.ui.view.DatabaseExplorerFrameSource;
import com.obvelin.database.ui.view.DatabaseExplorerResourceActionGroup;
import com.obvelin.database.ui.view.DatabaseExplorerResourceMainActionGroup;
import com.obvelin.database.ui.view.DatabaseExplorerViewerSorter;
import com.obvelin.uml.database.ExplorerRunnable;
import com.obvelin.uml.database.ObservableModel;
import com.obvelin.uml.database.DatabaseContentProvider;
import com.obvelin.uml.database.ModelListener;
import com.obvelin.uml.database.ResourceLocator;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.ExplorerPartListener;
import com.obvelin.uml.database.WorkingSetChangeListener;
import com.obvelin.uml.database.ExplorerRefreshListener;
import com.obvelin.uml.database.DatabaseExplorerMenuListener;
import com.obvelin.uml.database.ExplorerSelectionListener;
import com.obvelin.uml.database.DatabaseExplorerDoubleClickListener;
import com.obvelin.uml.database.DatabaseExplorerOpenListener;
import com.obvelin.uml.database.DatabaseExplorerKeyAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.ResourceWorkingSetFilter;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.ui.internal.UIPlugin;
import org.eclipse.ui.part.PluginTransfer;
import org.eclipse.ui.part.ResourceTransfer;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.navigator.LocalSelectionTransfer;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class DatabaseExplorer extends ViewPart implements ModelListener
{
  /**
   * Resolved from the Messages4 string table when the class loads, not written as a literal.
   */
  public static final String VIEW_ID = Messages4.getString(1173);

  /**
   * Names the section in this plugin's dialog settings and the older section of the same name in
   * the workbench UI plugin that migrateSettings reads from.
   */
  private static final String SECTION_NAME = "DatabaseExplorer"; //$NON-NLS-1$
  /**
   * Keys are prefixed with the section name, giving "DatabaseExplorer.STORE_SORT_TYPE"; this key
   * is only copied during migration.
   */
  private static final String STORE_SORT_TYPE = SECTION_NAME + "." + "STORE_SORT_TYPE"; //$NON-NLS-1$ //$NON-NLS-2$
  private static final String STORE_WORKING_SET = SECTION_NAME + "." + "STORE_WORKING_SET"; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Shared by createPartControl, applyWorkingSet, updateTitle and the static getter, so all of
   * them see the same working set.
   */
  private ResourceWorkingSetFilter workingSetFilter = new ResourceWorkingSetFilter();

  private TreeViewer treeViewer;

  /**
   * When non-null at createPartControl, its LINK_NAVIGATOR_TO_EDITOR integer overrides the value
   * read from dialog settings.
   */
  protected IMemento memento;

  private FrameList frameList;

  /**
   * Set by initLinkToEditor, may be overridden from the memento, and persisted by setLinkToEditor;
   * it gates revealEditorInput and the delayed selection sync.
   */
  private boolean linkToEditor;

  /**
   * Never null once the constructor has finished, because a missing section is created there.
   */
  private IDialogSettings dialogSettings;

  /**
   * Created lazily in getAdapter and refreshed after every objectChanged event.
   */
  private PropertySheetPage propertySheetPage;

  /**
   * The same instance is registered with the shared model, wrapped by the decorating label
   * provider, and removed again in dispose.
   */
  private DatabaseLabelProvider labelProvider;

  private DatabaseExplorerResourceActionGroup actionGroup;

  /**
   * Both listeners receive this view; they are added in createPartControl and removed in dispose.
   */
  private IPartListener partListener = new ExplorerPartListener(this);

  private IPropertyChangeListener workingSetListener = new WorkingSetChangeListener(
      this);

  /**
   * Cleared on every selection change; the static accessors let other classes set and read it for
   * a given explorer.
   */
  private boolean syncingSelection;

  /**
   * Attached to the tree control for SWT.DragDetect in addDragAndDropSupport.
   */
  private Listener controlListener;

  /**
   * The section must exist before initLinkToEditor reads from it, which is why settings come
   * first.
   */
  public DatabaseExplorer()
  {
    super();
    IDialogSettings workbenchSettings = DatabasePlugin.getPlugin()
        .getDialogSettings();
    this.dialogSettings = workbenchSettings.getSection(SECTION_NAME);
    // A missing section means first use, so one is created and any values left in the workbench UI
    // plugin's section are pulled across once.
    if (this.dialogSettings == null)
    {
      this.dialogSettings = workbenchSettings.addNewSection(SECTION_NAME);
      migrateSettings();
    }

    initLinkToEditor();

    labelProvider = new DatabaseLabelProvider();

    // The same singleton is returned later by getInitialInput, so the tree shows the object this
    // view listens to.
    ObservableModel obstacle = DatabaseContentProvider.getInstance();
    obstacle.addModelListener(this);

    obstacle.addLabelProvider(labelProvider);
  }

  public TreeViewer getTreeViewer()
  {
    return treeViewer;
  }

  @Override
  public void setFocus()
  {
    treeViewer.getControl().setFocus();
  }

  @Override
  public void createPartControl(Composite parent)
  {
    ResourceLocator.checkLicense();

    // The filter is added before setInput so the first population already honours the working set.
    treeViewer = createTreeViewer(parent, SWT.NONE);
    treeViewer.addFilter(workingSetFilter);

    // Runs after the constructor's initLinkToEditor, so a saved memento value wins over dialog
    // settings and preferences.
    if (memento != null)
    {
      restoreLinkSetting();
    }

    frameList = createFrameList();

    addDragAndDropSupport();

    createContextMenu();

    configureSorter();

    // The sorter is set before the input, so the first fill is already sorted.
    treeViewer.setInput(getInitialInput());

    // The action group must exist before fillActionBars and updateActionBars; updateActionBars
    // does nothing while it is null.
    createActionGroup();
    getActionGroup().fillActionBars(getViewSite().getActionBars());

    updateActionBars((IStructuredSelection) treeViewer.getSelection());
    // Publishing the tree as the site's selection provider lets other workbench parts follow its
    // selection.
    getSite().setSelectionProvider(treeViewer);
    getSite().getPage().addPartListener(partListener);

    DatabasePlugin.getPlugin().getWorkbench().getWorkingSetManager()
        .addPropertyChangeListener(workingSetListener);
  }

  /**
   * Expanded elements and the selection are captured before the filter changes, because refresh
   * can collapse nodes; afterwards expansion is restored and the first selected element is
   * revealed. A null working set is stored as an empty name, while a set named Sales is stored as
   * "Sales" under DatabaseExplorer.STORE_WORKING_SET.
   */
  public void applyWorkingSet(IWorkingSet workingSet)
  {
    TreeViewer treeV = getTreeViewer();
    Object[] expandedElements = treeV.getExpandedElements();
    ISelection selection = treeV.getSelection();

    workingSetFilter.setWorkingSet(workingSet);
    if (workingSet != null)
    {
      dialogSettings.put(STORE_WORKING_SET, workingSet.getName());
    }
    else
    {
      dialogSettings.put(STORE_WORKING_SET, ""); //$NON-NLS-1$
    }

    updateTitle();

    treeV.refresh();
    treeV.setExpandedElements(expandedElements);

    if (!selection.isEmpty() && selection instanceof IStructuredSelection)
    {
      IStructuredSelection structuredSelection = (IStructuredSelection) selection;
      treeV.reveal(structuredSelection.getFirstElement());
    }
  }

  /**
   * Any non-zero integer means linked, so 1 gives true and 0 gives false; a missing key leaves the
   * current value unchanged.
   */
  protected void restoreLinkSetting()
  {
    Integer val = memento.getInteger("LINK_NAVIGATOR_TO_EDITOR"); //$NON-NLS-1$
    if (val != null)
    {
      linkToEditor = val.intValue() != 0;
    }
  }

  /**
   * Non-empty values are copied from the internal UIPlugin's section and then blanked there, so
   * the length check rejects them on any later pass.
   */
  private void migrateSettings()
  {
    AbstractUIPlugin plugin = (AbstractUIPlugin) UIPlugin.getDefault();
    IDialogSettings workbenchSettings = plugin.getDialogSettings();
    IDialogSettings section = workbenchSettings.getSection(SECTION_NAME);
    if (section != null)
    {
      String wsName = section.get(STORE_WORKING_SET);
      if (wsName != null && wsName.length() > 0)
      {
        dialogSettings.put(STORE_WORKING_SET, wsName);
        section.put(STORE_WORKING_SET, ""); //$NON-NLS-1$
      }
      String sortType = section.get(STORE_SORT_TYPE);
      if (sortType != null && sortType.length() > 0)
      {
        dialogSettings.put(STORE_SORT_TYPE, sortType);
        section.put(STORE_SORT_TYPE, ""); //$NON-NLS-1$
      }
    }
  }

  /**
   * The handle methods forward to the action group, so they need createPartControl to have run
   * first.
   */
  public void handleKeyPressed(KeyEvent event)
  {
    getActionGroup().handleKeyPressed(event);
  }

  public void handleDoubleClick(DoubleClickEvent event)
  {
    getActionGroup().handleDoubleClick(event);
  }

  public void handleKeyReleased(KeyEvent event)
  {
    getActionGroup().handleKeyReleased(event);
  }

  protected DatabaseExplorerResourceActionGroup getActionGroup()
  {
    return actionGroup;
  }

  protected void setActionGroup(DatabaseExplorerResourceActionGroup actionGroup)
  {
    this.actionGroup = actionGroup;
  }

  /**
   * A stored setting wins, and any string other than "true" means false; if the key is absent, the
   * workbench UI preference store's boolean of the same key is used.
   */
  private void initLinkToEditor()
  {
    String str = dialogSettings.get("LINK_NAVIGATOR_TO_EDITOR"); //$NON-NLS-1$
    if (str != null)
    {
      linkToEditor = str.equals("true"); //$NON-NLS-1$
    }
    else
    {
      IPreferenceStore preferenceStore = ((AbstractUIPlugin) UIPlugin.getDefault())
          .getPreferenceStore();
      linkToEditor = preferenceStore.getBoolean("LINK_NAVIGATOR_TO_EDITOR"); //$NON-NLS-1$
    }
  }

  public boolean isLinkToEditor()
  {
    return linkToEditor;
  }

  /**
   * Stored through IDialogSettings.put(boolean), which initLinkToEditor reads back as the string
   * "true" or "false". Turning linking on immediately selects the active editor's file; turning it
   * off leaves the selection as it is.
   */
  public void setLinkToEditor(boolean flag)
  {
    this.linkToEditor = flag;
    dialogSettings.put("LINK_NAVIGATOR_TO_EDITOR", flag); //$NON-NLS-1$
    if (flag)
    {
      IWorkbenchPartSite site = getSite();
      IWorkbenchPage activePage = site.getPage();
      IEditorPart editor = activePage.getActiveEditor();
      if (editor != null)
      {
        revealEditorInput(editor);
      }
    }
  }

  /**
   * Only editors whose input resolves to an IFile are followed. If that file is already selected
   * the tree only scrolls to it, which fires no new selection event; otherwise setSelection
   * reveals it and triggers handleSelectionChanged.
   */
  public void revealEditorInput(IEditorPart editor)
  {
    if (!isLinkToEditor())
    {
      return;
    }

    IFile inputFile = ResourceUtil.getFile(editor.getEditorInput());
    if (inputFile != null)
    {
      StructuredSelection fileSelection = new StructuredSelection(inputFile);
      if (getTreeViewer().getSelection().equals(fileSelection))
      {
        getTreeViewer().getTree().showSelection();
      }
      else
      {
        getTreeViewer().setSelection(fileSelection, true);
      }
    }
  }

  /**
   * Resources are shown by bare name; every other element uses the viewer's decorating label
   * provider, and a null text becomes "".
   */
  public String getElementText(Object element)
  {
    if (element instanceof IResource)
    {
      return ((IResource) element).getName();
    }

    ILabelProvider labelProvider = (ILabelProvider) getTreeViewer()
        .getLabelProvider();
    String str = labelProvider.getText(element);
    if (str == null)
    {
      return ""; //$NON-NLS-1$
    }
    return str;
  }

  /**
   * Resources are shown by workspace-relative full path, so /proj/a.sql becomes "proj/a.sql"; the
   * workspace root gets a message string instead.
   */
  public String getElementLabel(Object element)
  {
    if (element instanceof IResource)
    {
      IPath path = ((IResource) element).getFullPath();
      if (path.isRoot())
      {
        return Messages4.getString(1977);
      }
      return path.makeRelative().toString();
    }

    ILabelProvider labelProvider = (ILabelProvider) getTreeViewer()
        .getLabelProvider();
    String str = labelProvider.getText(element);
    if (str == null)
    {
      return ""; //$NON-NLS-1$
    }
    return str;
  }

  public FrameList getFrameList()
  {
    return frameList;
  }

  /**
   * Source and list are linked both ways, since the list is built from the source and then the
   * source connects to it.
   */
  protected FrameList createFrameList()
  {
    DatabaseExplorerFrameSource source = new DatabaseExplorerFrameSource(this);
    FrameList frameList = new FrameList(source);
    source.connectTo(frameList);
    return frameList;
  }

  /**
   * For no input, or when the input is the workspace or its root, the content description is
   * cleared and the tooltip names only the working set, if there is one. Otherwise the description
   * comes from the label provider and the tooltip from getElementLabel, bound together with the
   * working set name when a set is active.
   */
  public void updateTitle()
  {
    Object input = getTreeViewer().getInput();
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkingSet workingSet = workingSetFilter.getWorkingSet();
    if (input == null || input.equals(workspace)
        || input.equals(workspace.getRoot()))
    {
      setContentDescription(""); //$NON-NLS-1$
      if (workingSet != null)
      {
        setTitleToolTip(NLS.bind(
            Messages4.getString(1975),
            workingSet.getName()));
      }
      else
      {
        setTitleToolTip(""); //$NON-NLS-1$
      }
    }
    else
    {
      ILabelProvider labelProvider = (ILabelProvider) getTreeViewer()
          .getLabelProvider();
      String tooltip = getElementLabel(input);
      String text = labelProvider.getText(input);
      if (text != null)
      {
        setContentDescription(text);
      }
      if (workingSet != null)
      {
        setTitleToolTip(NLS.bind(
            Messages4.getString(1976), tooltip,
            workingSet.getName()));
      }
      else
      {
        setTitleToolTip(tooltip);
      }
    }
  }

  /**
   * Undoes every registration made in the constructor and in createPartControl, so the shared
   * model and the workbench stop calling into this view once it is disposed.
   */
  @Override
  public void dispose()
  {
    ObservableModel obstacle = DatabaseContentProvider.getInstance();
    obstacle.removeModelListener(this);
    obstacle.removeLabelProvider(labelProvider);
    getSite().getPage().removePartListener(partListener);
    DatabasePlugin.getPlugin().getWorkbench().getWorkingSetManager()
        .removePropertyChangeListener(workingSetListener);
    super.dispose();
  }

  protected TreeViewer createTreeViewer(Composite parent, int style)
  {
    // MULTI selection and both scrollbars are always added to the caller's style bits.
    TreeViewer viewer = new TreeViewer(parent, style | SWT.MULTI
        | SWT.H_SCROLL | SWT.V_SCROLL);
    // Hash lookup speeds up finding the tree item for an element, and it relies on model elements
    // having stable equals and hashCode.
    viewer.setUseHashlookup(true);
    configureContentProvider(viewer);
    // Uses the labelProvider field, so the constructor must have created it before this runs.
    configureLabelProvider(viewer);
    addViewerListeners(viewer);
    return viewer;
  }

  protected void addDragAndDropSupport()
  {
    // Drop also accepts DROP_DEFAULT, and both directions use the same four transfer types.
    int opsDrag = DND.DROP_MOVE | DND.DROP_COPY;
    int opsDrop = opsDrag | DND.DROP_DEFAULT;

    Transfer[] transfersDrag = new Transfer[] {
        LocalSelectionTransfer.getInstance(), ResourceTransfer.getInstance(),
        FileTransfer.getInstance(), PluginTransfer.getInstance() };
    Transfer[] transfersDrop = new Transfer[] {
        LocalSelectionTransfer.getInstance(), ResourceTransfer.getInstance(),
        FileTransfer.getInstance(), PluginTransfer.getInstance() };

    TreeViewer viewer = getTreeViewer();

    viewer.addDragSupport(opsDrag, transfersDrag, new DatabaseDragAdapter(
        viewer));

    DatabaseExplorerDropAdapter dropAdapter = new DatabaseExplorerDropAdapter(
        viewer);
    // With feedback turned off, the drop adapter shows no insertion, scroll or expand feedback
    // while dragging over the tree.
    dropAdapter.setFeedbackEnabled(false);
    viewer.addDropSupport(opsDrop, transfersDrop, dropAdapter);

    this.controlListener = new ExplorerRefreshListener(this);
    viewer.getControl().addListener(SWT.DragDetect, controlListener);
  }

  protected void configureContentProvider(TreeViewer viewer)
  {
    viewer.setContentProvider(new DatabaseExplorerContentProvider());
  }

  protected void configureLabelProvider(TreeViewer viewer)
  {
    viewer.setLabelProvider(new DecoratingLabelProvider(labelProvider,
        DatabasePlugin.getPlugin().getWorkbench().getDecoratorManager()
            .getLabelDecorator()));
  }

  protected void configureSorter()
  {
    // The sorter always starts with criterion 1.
    setSorter(new DatabaseExplorerViewerSorter(1));
  }

  protected void createContextMenu()
  {
    MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
    // The menu is emptied every time it is shown, so DatabaseExplorerMenuListener rebuilds it
    // through fillContextMenu from the current selection.
    menuManager.setRemoveAllWhenShown(true);
    menuManager.addMenuListener(new DatabaseExplorerMenuListener(this));

    TreeViewer treeViewer = getTreeViewer();
    Menu menu = menuManager.createContextMenu(treeViewer.getTree());
    treeViewer.getTree().setMenu(menu);

    // Registering with the site lets other plugins add entries to this menu.
    getSite().registerContextMenu(menuManager, treeViewer);
  }

  protected void addViewerListeners(TreeViewer aViewer)
  {
    aViewer.addSelectionChangedListener(new ExplorerSelectionListener(this));
    aViewer.addDoubleClickListener(new DatabaseExplorerDoubleClickListener(this));
    aViewer.addOpenListener(new DatabaseExplorerOpenListener(this));
    aViewer.getControl().addKeyListener(new DatabaseExplorerKeyAdapter(this));
  }

  /**
   * Redraw is switched off around the change to avoid flicker. Passing the sorter that is already
   * installed forces a refresh, because setSorter with the same instance would not sort again; any
   * other sorter is installed, which resorts the tree.
   */
  public void setSorter(DatabaseExplorerViewerSorter aSorter)
  {
    TreeViewer viewer = getTreeViewer();
    ViewerSorter oldSorter = viewer.getSorter();
    viewer.getControl().setRedraw(false);
    if (oldSorter == aSorter)
    {
      viewer.refresh();
    }
    else
    {
      viewer.setSorter(aSorter);
    }
    viewer.getControl().setRedraw(true);
  }

  /**
   * Acts only when exactly one IFile is selected, and only raises an editor that is already open;
   * it never opens one.
   */
  public void bringEditorToTop(IStructuredSelection selection)
  {
    Object obj = selection.getFirstElement();
    if (obj instanceof IFile && selection.size() == 1)
    {
      IFile fileTarget = (IFile) obj;
      IWorkbenchPage page = getSite().getPage();
      IEditorPart fileEditor = ResourceUtil.findEditor(page, fileTarget);
      if (fileEditor != null)
      {
        page.bringToTop(fileEditor);
      }
    }
  }

  protected void createActionGroup()
  {
    setActionGroup(new DatabaseExplorerResourceMainActionGroup(this));
  }

  /**
   * Does nothing until createActionGroup has run.
   */
  protected void updateActionBars(IStructuredSelection selection)
  {
    DatabaseExplorerResourceActionGroup actionGroup = getActionGroup();
    if (actionGroup != null)
    {
      actionGroup.setContext(new ActionContext(selection));
      actionGroup.updateActionBars();
    }
  }

  /**
   * One resource gives its relative path, one non-resource gives a fixed message, more than one
   * binds the count (three items give "3"), and an empty selection gives "".
   */
  protected String getStatusMessage(IStructuredSelection selection)
  {
    int count = selection.size();
    Object firstElement = selection.getFirstElement();

    if (count == 1)
    {
      if (firstElement instanceof IResource)
      {
        IPath path = ((IResource) firstElement).getFullPath().makeRelative();
        return path.toString();
      }

      return Messages4.getString(1973);
    }
    if (count > 1)
    {
      return NLS.bind(
          Messages4.getString(1974), String.valueOf(count));
    }

    return ""; //$NON-NLS-1$
  }

  protected void updateStatusLine(IStructuredSelection selection)
  {
    String msg = getStatusMessage(selection);
    getViewSite().getActionBars().getStatusLineManager().setMessage(msg);
  }

  /**
   * An open gesture is passed to the action group as a selection change.
   */
  public void handleOpen(OpenEvent event)
  {
    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
    getActionGroup().handleSelectionChanged(selection);
  }

  public void fillContextMenu(IMenuManager menu)
  {
    IStructuredSelection selection = (IStructuredSelection) getTreeViewer()
        .getSelection();
    // The context is reset from the live selection each time, because the menu is rebuilt whenever
    // it is shown.
    getActionGroup().setContext(new ActionContext(selection));
    getActionGroup().fillContextMenu(menu);
  }

  /**
   * The cast assumes the viewer's sorter was set through setSorter; a viewer with no sorter
   * returns null.
   */
  public DatabaseExplorerViewerSorter getSorter()
  {
    TreeViewer viewer = getTreeViewer();
    return (DatabaseExplorerViewerSorter) viewer.getSorter();
  }

  /**
   * One PropertySheetPage is kept for the life of the view, so objectChanged can refresh the very
   * page the workbench holds.
   */
  @Override
  public Object getAdapter(Class adapter)
  {
    if (adapter.equals(IPropertySheetPage.class))
    {
      if (propertySheetPage == null)
      {
        propertySheetPage = new PropertySheetPage();
      }
      return propertySheetPage;
    }
    return super.getAdapter(adapter);
  }

  /**
   * The flag is cleared, and when linking is on, the editor sync is queued with asyncExec so it
   * runs after this selection event has finished.
   */
  public void handleSelectionChanged(SelectionChangedEvent event)
  {
    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
    updateStatusLine(selection);
    updateActionBars(selection);
    this.syncingSelection = false;
    if (isLinkToEditor())
    {
      Shell shell = getViewSite().getShell();
      Display display = shell.getDisplay();
      display.asyncExec(new ExplorerRunnable(this, selection));
    }
  }

  public void objectIdChanged(Object object)
  {
  }

  /**
   * Only batches whose first child is a DatabaseObject are shown, and a null parent is mapped to
   * EclipseDatabase.getRoot().
   */
  public void objectsAdded(Object parent, Object[] children)
  {
    if (children[0] instanceof DatabaseObject)
    {
      if (parent == null)
      {
        parent = EclipseDatabase.getRoot();
      }
      // the tree itself ignores an add while it is busy updating
      getTreeViewer().add(parent, children);
    }
  }

  /**
   * The parent is ignored, because the viewer removes elements by identity wherever they appear.
   */
  public void objectsRemoved(Object parent, Object[] children)
  {
    if (children[0] instanceof DatabaseObject)
    {
      getTreeViewer().remove(children);
    }
  }

  /**
   * A property value is needed whenever object is a DatabaseObject, since it is compared with
   * equals. The property sheet is refreshed for every change, including non-database objects.
   */
  public void objectChanged(Object object, String property)
  {
    if (object instanceof DatabaseObject)
    {
      if (property.equals(DatabaseObject.P_NAME))
      {
        DatabaseObject element = (DatabaseObject) object;
        // Renaming a connection refreshes its parent so siblings are sorted again; other renames
        // only update the element's own label.
        if (element instanceof DatabaseConnection)
        {
          getTreeViewer().refresh(element.getParent());
        }
        else
        {
          getTreeViewer().update(object, null);
        }
      }
      else if (property.equals(DatabaseObject.P_ORDER))
      {
        // Order and direction changes refresh the element's whole subtree.
        getTreeViewer().refresh(object);

      }
      else if (property.equals(DatabaseObject.P_DIRECTION))
      {
        getTreeViewer().refresh(object);
      }
    }
    if (propertySheetPage != null)
    {
      propertySheetPage.refresh();
    }
  }

  public void setSelection(IStructuredSelection selection)
  {
    getTreeViewer().setSelection(selection, true);
  }

  /**
   * The shared DatabaseContentProvider singleton, typed here as IAdaptable.
   */
  protected IAdaptable getInitialInput()
  {
    return DatabaseContentProvider.getInstance();
  }

  /**
   * Only the active page of each window is searched, and getView(true) restores views that have
   * not been created yet before they are refreshed.
   */
  public static void refreshAllViews()
  {
    IWorkbench workbench = DatabasePlugin.getPlugin().getWorkbench();
    IWorkbenchWindow[] workbenchWindows = workbench.getWorkbenchWindows();
    if (workbenchWindows == null)
    {
      return;
    }
    for (int i = 0; i < workbenchWindows.length; i++)
    {
      IWorkbenchWindow workbenchWindow = workbenchWindows[i];
      IWorkbenchPage activePage = workbenchWindow.getActivePage();
      if (activePage == null)
      {
        continue;
      }

      IViewReference[] references = activePage.getViewReferences();
      if (references == null || references.length == 0)
      {
        continue;
      }

      for (int j = 0; j < references.length; j++)
      {
        IViewReference ref = references[j];
        IViewPart view = ref.getView(true);
        if ((view != null) && (view instanceof DatabaseExplorer))
        {
          DatabaseExplorer explorer = (DatabaseExplorer) view;
          TreeViewer treeViewer = explorer.getTreeViewer();
          treeViewer.refresh();
        }
      }
    }
  }

  /**
   * Walks the windows and pages the same way as refreshAllViews, but refreshes only the given
   * object's subtree in each explorer.
   */
  public static void refreshObjectViews(DatabaseObject object)
  {

    IWorkbench workbench = DatabasePlugin.getPlugin().getWorkbench();
    IWorkbenchWindow[] workbenchWindows = workbench.getWorkbenchWindows();
    if (workbenchWindows == null)
    {
      return;
    }
    for (int i = 0; i < workbenchWindows.length; i++)
    {
      IWorkbenchWindow workbenchWindow = workbenchWindows[i];
      IWorkbenchPage page = workbenchWindow.getActivePage();
      if (page == null)
      {
        continue;
      }
      IViewReference[] references = page.getViewReferences();
      if (references == null || references.length == 0)
      {
        continue;
      }

      for (int j = 0; j < references.length; j++)
      {
        IViewReference ref = references[j];
        IViewPart view = ref.getView(true);
        if ((view != null) && (view instanceof DatabaseExplorer))
        {
          DatabaseExplorer explorer = (DatabaseExplorer) view;
          TreeViewer treeViewer = explorer.getTreeViewer();
          treeViewer.refresh(object);
        }
      }
    }
  }

  /**
   * These static accessors expose private state of a given explorer to code outside this class.
   */
  public static ResourceWorkingSetFilter getWorkingSetFilter(
      DatabaseExplorer explorer)
  {
    return explorer.workingSetFilter;
  }

  public static void setSyncingSelection(DatabaseExplorer explorer, boolean b)
  {
    explorer.syncingSelection = b;

  }

  public static boolean isSyncingSelection(DatabaseExplorer explorer)
  {
    return explorer.syncingSelection;
  }
}
