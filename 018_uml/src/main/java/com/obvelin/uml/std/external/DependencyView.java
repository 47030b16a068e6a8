/*
 * Provides a workbench view that shows the dependencies of one UML element inside a project as a
 * sortable, filterable three-column tree. Its input is an Adaptor that pairs the project with the
 * element. That input comes from the static show method, or from selection changes in diagram edit
 * parts, Java elements or cycle nodes, and every selection path goes through setInput. Item
 * instances carry each row's source, target, nature, flags and access point, and top-level items
 * summarize their children. A Java element change listener is registered in init only when the
 * inherited enabled flag is set, and is removed in dispose.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.UMLDiagramUI;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.dependency.IAccessPoint;
import com.obvelin.uml.dialogs.AnnotationUtil;
import com.obvelin.uml.dialogs.CollapseAllAction;
import com.obvelin.uml.dialogs.ColumnSortListener;
import com.obvelin.uml.dialogs.ComputingStateListener;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.dialogs.CountLabelUpdater;
import com.obvelin.uml.dialogs.CycleExplorerHelper;
import com.obvelin.uml.dialogs.CycleMessages;
import com.obvelin.uml.dialogs.CycleNode;
import com.obvelin.uml.dialogs.CycleViewerBase;
import com.obvelin.uml.dialogs.DependencyContentProvider;
import com.obvelin.uml.dialogs.DependencyDoubleClickListener;
import com.obvelin.uml.dialogs.DependencyFilterChangeListener;
import com.obvelin.uml.dialogs.DependencyFilterGroup;
import com.obvelin.uml.dialogs.DependencyItemFilter;
import com.obvelin.uml.dialogs.DependencyMenuListener;
import com.obvelin.uml.dialogs.DependencyPartSelectionListener;
import com.obvelin.uml.dialogs.DependencySorters;
import com.obvelin.uml.dialogs.DependencyViewLabelProvider;
import com.obvelin.uml.dialogs.ElementUtil;
import com.obvelin.uml.dialogs.ExpandAllAction;
import com.obvelin.uml.dialogs.FilterMenuListener;
import com.obvelin.uml.dialogs.HideSystemClassesAction;
import com.obvelin.uml.dialogs.JavaElementChangeVisitor;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.RefreshAction;
import com.obvelin.uml.dialogs.SetDependencyModelRunnable;
import com.obvelin.uml.dialogs.ShowLibrariesAction;
import com.obvelin.uml.dialogs.DependencyRunStateListener;
import com.obvelin.uml.dialogs.SynchronizeAction;
import com.obvelin.uml.dialogs.TreeResizeListener;
import com.obvelin.uml.dialogs.UiThreadRunner;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.internal.ui.DebugPluginImages;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.uml2.uml.Element;

/**
 * Most fields are public, and this view instance is passed to many helper listeners and actions,
 * which can reach them.
 */
public class DependencyView extends AbstractView {
	public TreeViewer viewer;
	public CountLabelUpdater helper;
	public DependencyContentProvider dependencyContentProvider= new DependencyContentProvider();
	public Action hideDependencyOnSystemAction;
	public Action showOnlySourceAction ;
	public Action showOnlyAutodetectedAction ;
	public Action synchronizeAction;
	public Action stopAction;
	public ISelection currentSelection;
	private Action collapseAllAction;
	private Action expandAllAction;
	
	/**
	 * Opens or activates the view, using the class name as the view ID, then applies the model
	 * before the filter. If showView fails, it logs the failure and returns with no model set. The
	 * cast assumes the part registered under that ID is a DependencyView.
	 */
	public static void show(Element element, IProject project, Collection filter) {
		IWorkbenchPage page = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		try {
			page.showView(DependencyView.class.getName().toString());
		} catch (PartInitException e) {
			TraceLog.log("cannot open dependency view"); //$NON-NLS-1$
			return;
		}
		DependencyView view = (DependencyView) page
				.findView(DependencyView.class.getName().toString());
		view.setModel(project, element);
		view.setFilter(filter);
	}
	
	/**
	 * A null or empty filter leaves the filter group's current setting unchanged.
	 */
	private void setFilter(Collection filter) {
		if (filter == null || filter.isEmpty()) {
			return;
		}
		filterManager.setFilter(filter);
	}

	private void setModel(IProject project, Element element) {
		setModel(new Adaptor(project, element));
	}

	/**
	 * Does nothing until doCreatePartControl has built the viewer. Presetting the direction to
	 * SWT.DOWN makes sort flip it to SWT.UP, so each new model starts sorted on the first
	 * ("source") column in the SWT.UP direction.
	 */
	public final void setModel(Adaptor model) {
		if (viewer == null) {
			return;
		}
		viewer.getTree().setSortDirection(SWT.DOWN);
		sort(viewer.getTree().getColumn(0));
		viewer.setInput(model);
	}
	
	public void dispose() {
		super.dispose();
		JavaCore.removeElementChangedListener(resourceListener);
	}
	
	/**
	 * POST_CHANGE delivers Java model deltas after they have been applied. The listener registered
	 * here is the one removed in dispose.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		if (enabled) {
			JavaCore.addElementChangedListener(resourceListener, ElementChangedEvent.POST_CHANGE);
		}
	}

	protected ISelectionListener createSelectionListener() {
		return new DependencyPartSelectionListener(this);
	}
	/**
	 * This field is initialized when the view is constructed, so it exists before init and
	 * doCreatePartControl run. Its change listener receives this view.
	 */
	public final DependencyFilterGroup filterManager=new DependencyFilterGroup(new DependencyFilterChangeListener(this));

	/**
	 * Reacts only to edit parts whose model is a SchemaEditModel; any other model is ignored. If
	 * the new Adaptor equals the current input, nothing is reset, so the dependencies are not
	 * recomputed.
	 */
	private void syncToEditPart(EditPart part) {
		Object object = part.getModel();

		if (object instanceof SchemaEditModel) {
			SchemaEditModel editModel = (SchemaEditModel) object;
			Element element = (Element) editModel.getSourceObject();
			IProject project = editModel.getProject();
			Adaptor adaptor = new Adaptor(project,
					element);

			Object inputData = viewer.getInput();
			if (inputData != null && inputData.equals(adaptor)) {
				return;
			}
			setInput(adaptor);
		}
	}

	/**
	 * Builds the input from the node's UML element and its project. The viewer is updated only
	 * when that input differs from the current one.
	 */
	private void syncToCycleExplorer(CycleNode element) {
		IProject project = CycleExplorerHelper.getProjectOfElement(element);
		Element uml = element.getElement();
		Adaptor adaptor = new Adaptor(project, uml);
		Object inputData = viewer.getInput();
		if (inputData == null || !inputData.equals(adaptor)) {
			setInput(adaptor);
		}
	}

	/**
	 * Maps a package fragment, a compilation unit (through its primary type) or a type to its UML
	 * element. Any other element kind, or a failed lookup, leaves uml null, and the view keeps its
	 * current input.
	 */
	private void syncToPackageExplorer(IJavaElement javaElement) {
		IProject project = javaElement.getJavaProject().getProject();
		Element uml = null;
		int type = javaElement.getElementType();

		if (type == IJavaElement.PACKAGE_FRAGMENT) {
			IPackageFragment fragement = (IPackageFragment) javaElement;
			uml = AnnotationUtil.getPackageElement(project, fragement);
		} else if (type == IJavaElement.COMPILATION_UNIT) {
			IType jType = ((ICompilationUnit) javaElement).findPrimaryType();
			uml = AnnotationUtil.getTypeElement(project, jType);
		} else if (type == IJavaElement.TYPE) {
			IType javaType = (IType) javaElement;
			uml = AnnotationUtil.getTypeElement(project, javaType);
		}

		if (uml != null) {
			Adaptor adaptor = new Adaptor(project,
					uml);
			Object inputData = viewer.getInput();
			if (inputData == null || !inputData.equals(adaptor)) {
				setInput(adaptor);
			}
		}
	}

	/**
	 * Lays out a count label above the tree with no margins or spacing. It then builds three
	 * columns: weight 1 with a minimum of 125 pixels, a fixed 200 pixels, and weight 1 with a
	 * minimum of 150 pixels. The data on the first two columns ("source" and "type") is the key
	 * that sort passes to DependencySorters.
	 */
	protected void doCreatePartControl(final Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);

		Label labelControl = new Label(parent, SWT.NONE);
		labelControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// SWT.SINGLE allows only one selected row at a time.
		viewer = new CycleViewerBase(parent, SWT.SINGLE | SWT.BORDER);
		final Tree tree = viewer.getTree();
		ColumnSortListener sortListener = new ColumnSortListener(this);
		TableLayout layout = new TableLayout();
		tree.setLayout(layout);
		TreeColumn column0 = new TreeColumn(tree, SWT.LEFT);
		column0.setText(MessageBundle.getString(1364));
		layout.addColumnData(new ColumnWeightData(1, 125, true));
		column0.addSelectionListener(sortListener);
		column0.setData("source"); //$NON-NLS-1$
		TreeColumn column1 = new TreeColumn(tree, SWT.CENTER);
		column1.setText(CycleMessages.DependencyView_type_column_label);
		layout.addColumnData(new ColumnPixelData(200, true));
		column1.addSelectionListener(sortListener);
		column1.setData("type"); //$NON-NLS-1$
		TreeColumn column2 = new TreeColumn(tree, SWT.LEFT);
		column2.setText(MessageBundle.getString(1365));
		layout.addColumnData(new ColumnWeightData(1, 150, true));
		// This column has no data, so sort finds no key for it, and clicking its header changes
		// neither the sorter nor the header.
		column2.addSelectionListener(sortListener);

		tree.setLayoutData(new GridData(GridData.FILL_BOTH));
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);

		tree.addControlListener(new TreeResizeListener(this, tree));

		// The label was created above, so the updater receives an existing widget.
		helper = new CountLabelUpdater(this, labelControl);

		// A second state listener, DependencyRunStateListener, is added in initToolBar once
		// stopAction has been assigned.
		dependencyContentProvider.addStateListener(new ComputingStateListener(this));
		final DependencyItemFilter dependencyItemFilter = new DependencyItemFilter(this);
		viewer.addFilter(dependencyItemFilter);
		viewer.setContentProvider(dependencyContentProvider);
		viewer.setLabelProvider(new DependencyViewLabelProvider(dependencyItemFilter));
		viewer.addDoubleClickListener(new DependencyDoubleClickListener(this));

		IActionBars actionBars = getViewSite().getActionBars();
		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		initToolBar(toolBarManager);
		IMenuManager menu = actionBars.getMenuManager();
		initMenu(menu);
		// Runs last, because the tree context menu needs the viewer's tree to exist.
		createTreeMenu();
	}

	/**
	 * With remove-all-when-shown set, the view menu is emptied each time it opens, and
	 * FilterMenuListener fills it again. fillContextMenu provides the first contents.
	 */
	private void initMenu(IMenuManager menu) {
		menu.setRemoveAllWhenShown(true);
		menu.addMenuListener(new FilterMenuListener(this, menu));
		filterManager.fillContextMenu(menu);
	}

	/**
	 * The menu is emptied and refilled by DependencyMenuListener every time it opens on the tree.
	 */
	private void createTreeMenu() {
		MenuManager menuMgr = new MenuManager("a", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new DependencyMenuListener(this));
		Tree tree2 = viewer.getTree();
		Menu menu2 = menuMgr.createContextMenu(tree2);
		tree2.setMenu(menu2);
	}

	/**
	 * Adds the actions in toolbar order: expand, collapse, synchronize, stop, then the three
	 * check-box toggles, with separators between the groups. The initial checked states are set
	 * only after all the actions have been added.
	 */
	private void initToolBar(IToolBarManager toolBarManager) {
		expandAllAction = new ExpandAllAction(this, ""); //$NON-NLS-1$
		toolBarManager.add(expandAllAction);
		collapseAllAction = new CollapseAllAction(this, ""); //$NON-NLS-1$
		toolBarManager.add(collapseAllAction);
		Separator separator = new Separator("AAA"); //$NON-NLS-1$
		toolBarManager.add(separator);
		synchronizeAction = new SynchronizeAction(this, "", IAction.AS_CHECK_BOX); //$NON-NLS-1$
		toolBarManager.add(synchronizeAction);

		separator = new Separator("AA"); //$NON-NLS-1$
		toolBarManager.add(separator);

		// The run-state listener is registered after stopAction is assigned.
		stopAction = new StopAction();
		dependencyContentProvider.addStateListener(new DependencyRunStateListener(this));
		toolBarManager.add(stopAction);

		separator = new Separator("A"); //$NON-NLS-1$
		toolBarManager.add(separator);

		showOnlyAutodetectedAction = new RefreshAction(this, "", //$NON-NLS-1$
				IAction.AS_CHECK_BOX);
		toolBarManager.add(showOnlyAutodetectedAction);
		hideDependencyOnSystemAction = new ShowLibrariesAction(this, "", //$NON-NLS-1$
				IAction.AS_CHECK_BOX);
		toolBarManager.add(hideDependencyOnSystemAction);
		showOnlySourceAction = new HideSystemClassesAction(this, "", //$NON-NLS-1$
				IAction.AS_CHECK_BOX);
		toolBarManager.add(showOnlySourceAction);
		toolBarManager.update(true);
		synchronizeAction.setChecked(false);
		showOnlySourceAction.setChecked(true);
		hideDependencyOnSystemAction.setChecked(true);
	}

	/**
	 * The direction toggles from the tree-wide state and not per column: SWT.DOWN becomes SWT.UP,
	 * and any other value becomes SWT.DOWN. For example, right after setModel (direction SWT.UP),
	 * a click on the "type" column sorts it SWT.DOWN. Sorter, direction and sort column are
	 * updated only when the column has data and a sorter exists for it.
	 */
	public final void sort(TreeColumn column) {
		Tree tree = viewer.getTree();
		int dir = tree.getSortDirection() == SWT.DOWN ? SWT.UP : SWT.DOWN;
		Object data = column.getData();
		if (data != null) {
			ViewerSorter sorter = DependencySorters.getSorter(data, dir);
			if (sorter != null) {
				viewer.setSorter(sorter);
				tree.setSortDirection(dir);
				tree.setSortColumn(column);
			}
		}
	}

	/**
	 * Expects an IStructuredSelection. Only its first element is used; null and unrecognized
	 * element types leave the view unchanged.
	 */
	public final void processSelection(final ISelection selection) {
		IStructuredSelection struSelection = (IStructuredSelection) selection;
		Object object = struSelection.getFirstElement();
		if (object == null) {
			return;
		}

		if (object instanceof EditPart) {
			EditPart part = (EditPart) object;
			syncToEditPart(part);
		} else if (object instanceof IJavaElement) {
			syncToPackageExplorer((IJavaElement) object);
		} else if (object instanceof CycleNode) {
			syncToCycleExplorer((CycleNode) object);
		}
	}

	/**
	 * Every input change made through the selection paths goes through UiThreadRunner and
	 * SetDependencyModelRunnable rather than calling the viewer directly.
	 */
	public final void setInput(final Adaptor adaptor) {
		UiThreadRunner.run(new SetDependencyModelRunnable(this, adaptor));
	}

	private final IElementChangedListener resourceListener = new JavaElementChangeVisitor(this);

	/**
	 * A value key for the view input that pairs a project with a UML element. Both must be
	 * non-null, because the constructor calls hashCode on each. The hash is cached as the sum of
	 * the two hashes. This stays consistent with equals, since equal pairs have equal parts and so
	 * the same sum.
	 */
	public static class Adaptor {
		private IProject project;
		private Element element;
		private int hash;

		public Adaptor(IProject project,
				Element uml) {
			super();
			this.element = uml;
			this.project = project;
			hash = uml.hashCode() + project.hashCode();
		}
		/**
		 * @return the project
		 */
		public IProject getProject() {
			return project;
		}
		/**
		 * @return the element
		 */
		public Element getElement() {
			return element;
		}
		/**
		 * Two Adaptors are equal only when both the project and the element are equal. The sync
		 * methods rely on this to skip resetting an identical input.
		 */
		public boolean equals(Object obj){
			if (!(obj instanceof Adaptor)) {
				return false;
			}
			Adaptor input = (Adaptor) obj;
			if (project.equals(input.project)
					&& element.equals(input.element)) {
				return true;
			}
			
			return false;
		}
		public int hashCode() {
			return hash;
		}
	}

	/**
	 * A tree node whose type is one of three levels: 0 for top level, 1 for nature level, 2 for
	 * offset level. A top-level item stores a summary of its children. An offset-level item reads
	 * its autodetected, system and source flags from its parent.
	 */
	public static class Item {
		public static int TOP_LEVEL_CONTAINER = 0;
		public static int NATURE_LEVEL_CONTAINER = 1;
		public static int OFFSET_LEVEL_CONTAINER = 2;

		private List children = new ArrayList();

		public IType source;

		public IJavaElement subSource;

		public IType target;

		public String sourceFullName;

		public String targetFullName;

		public Color color;

		private String nature;

		private int dependencyFlags;

		private Item parent;
		private boolean isAutodetected;
		private boolean isSystemClass;
		private boolean isSourceClass;

		private final int type;
		private IAccessPoint point;

		public Item(int type) {
			this.type = type;
		}

		public Item[] getChildren() {
			return (Item[]) children
					.toArray(new Item[children.size()]);
		}

		/**
		 * Sets the parent first, then for a top-level item recomputes the summary from the new
		 * child and all existing children before appending. Autodetected, source and the
		 * dependency flags are OR-ed, and system is AND-ed. For example, with existing children
		 * whose system values are true and true, adding a child with system false makes the
		 * parent's system false.
		 */
		public void add(Item child) {
			child.parent = this;
			if (isTopLevel()) {
				boolean auto = child.isAutodetected();
				boolean system = child.isSystemClass();
				boolean source = child.isSourceClass();
				int flag = child.getDependencyFlags();
				Item[] children2 = getChildren();
				for (int i = 0; i < children2.length; i++) {
					Item item = children2[i];
					auto |= item.isAutodetected();
					system &= item.isSystemClass();
					source |= item.isSourceClass();
					flag |= item.getDependencyFlags();
				}
				isAutodetected = auto;
				isSourceClass = source;
				isSystemClass = system;
				dependencyFlags = flag;
			}
			children.add(child);
		}

		public boolean isTopLevel() {
			if (type == TOP_LEVEL_CONTAINER) {
				return true;
			}
			return false;
		}

		public int size() {
			return children.size();
		}

		/**
		 * A top-level item always reports an empty nature. Other levels return the stored value,
		 * which stays null until setNature is called.
		 */
		public final String getNature() {
			if (type != TOP_LEVEL_CONTAINER) {
				return nature;
			}
			return ""; //$NON-NLS-1$
		}

		public int getDependencyFlags() {
			return dependencyFlags;
		}

		public void setDependencyFlags(int dependencyFlags) {
			this.dependencyFlags = dependencyFlags;
		}

		/**
		 * A null nature is stored as an empty string.
		 */
		public void setNature(String nature) {
			this.nature = nature == null ? "" : nature; //$NON-NLS-1$
		}

		public void setSource(IType source) {
			this.source = source;
			sourceFullName = (source == null ? "" : computeFullName(source)); //$NON-NLS-1$
		}

		/**
		 * Produces the simple type name, then "  -  ", then the label of its package, for example
		 * "Foo  -  " followed by that label.
		 */
		private static String computeFullName(IType type) {
			return new StringBuilder(type.getElementName()).append(
					"  -  ").append( //$NON-NLS-1$
					ElementUtil.getElementLabel(type.getPackageFragment()))
					.toString();
		}

		public void setTarget(IType target) {
			this.target = target;
			targetFullName = (target == null ? "" : computeFullName(target)); //$NON-NLS-1$
		}

		/**
		 * On an offset-level item this needs a parent set through add; otherwise parent is null
		 * and the call throws. The same holds for isAutodetected and isSourceClass.
		 */
		public boolean isSystemClass() {
			return type == OFFSET_LEVEL_CONTAINER ? parent.isSystemClass()
					: isSystemClass;
		}

		public void setSystemClass(boolean isSystemClass) {
			this.isSystemClass = isSystemClass;
		}

		public boolean isAutodetected() {
			return type == OFFSET_LEVEL_CONTAINER ? parent.isAutodetected()
					: isAutodetected;
		}

		public void setAutodetected(boolean isAutodetected) {
			this.isAutodetected = isAutodetected;
		}

		public boolean isSourceClass() {
			return type == OFFSET_LEVEL_CONTAINER ? parent.isSourceClass()
					: isSourceClass;
		}

		public void setSourceClass(boolean isSourceClass) {
			this.isSourceClass = isSourceClass;
		}

		/**
		 * @return the type
		 */
		public int getType() {
			return type;
		}

		public void setAccessPoint(IAccessPoint point) {
			this.point = point;
		}

		public IAccessPoint getAccessPoint() {
			return point;
		}

	}

	/**
	 * Opens the Java editor of the given type and selects the range given by offset and length.
	 * Its text is message 1398, formatted with value.
	 */
	public static class LineAction extends Action {

		private final IType type;

		private final int offset;

		private final int length;

		public LineAction(String name, IType dClientType,
				int offset, int length, int value) {
			setText(MessageBundle.getString(1398, value));
			this.type = dClientType;
			this.offset = offset;
			this.length = length;
			setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);

		}

		/**
		 * An editor or Java model failure is printed to standard error, and nothing is selected.
		 */
		public void run() {
			try {
				JavaUI.openInEditor(type).getEditorSite().getSelectionProvider()
						.setSelection(new TextSelection(offset, length));
			} catch (PartInitException e) {
				e.printStackTrace();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Opens the project-scoped dependency diagram for the stored type.
	 */
	public static class OpenAction extends Action {

		private final IType type;

		public OpenAction(IType type) {
			super("Open dependency diagram", PluginImages.DEPENDENCY_DIAGRAM);//$NON-NLS-1$
			this.type = type;
		}

		public void run() {
			UMLDiagramUI.openProjectScopedDiagram(type);
		}

	}

	public static class OpenTypeAction extends Action {
		private final IType type;

		public OpenTypeAction(IType type) {
			super();
			setText(MessageBundle.getString(21));
			setImageDescriptor(JavaPluginImages.DESC_OBJS_CUNIT);
			this.type = type;
		}

		/**
		 * Any exception thrown while opening the editor is caught and printed.
		 */
		public void run() {
			try {
				JavaUI.openInEditor(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This is an inner class rather than a static one, because run uses the enclosing view's
	 * dependencyContentProvider. The action starts disabled.
	 */
	public class StopAction extends Action {

		public StopAction() {
			super();
			setToolTipText(MessageBundle.getString(1397));
			setImageDescriptor(DebugPluginImages
					.getImageDescriptor("IMG_LCL_TERMINATE"));
			setDisabledImageDescriptor(DebugPluginImages
					.getImageDescriptor("IMG_DLCL_TERMINATE"));
			setHoverImageDescriptor(DebugPluginImages
					.getImageDescriptor("IMG_LCL_TERMINATE"));
			setEnabled(false);
		}

		/**
		 * Cancels the running dependency computation.
		 */
		public void run() {
			dependencyContentProvider.cancelUpdate();
		}
	}
}
