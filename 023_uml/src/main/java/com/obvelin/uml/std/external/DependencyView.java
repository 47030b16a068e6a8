/*
 * Shows the dependencies of one UML element in a project as a three-column tree, and keeps that
 * input in step with other views. The static show method opens the view and gives it a
 * project/element pair wrapped in Adaptor, plus an optional filter list. Selections from the
 * Package Explorer, the Cycle Explorer or the model explorer are turned into the same pair by the
 * syncTo methods, and setInput passes the pair to UiThreadRunner. Run-state events from the
 * DependencyContentProvider turn the stop button on and off and set the busy state of the count
 * label. A single ViewerFilter combines the filter manager with three toolbar toggles and reports
 * shown and total top-level counts to CountLabelHelper.
 */
package com.obvelin.uml.std.external;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.editing.AnnotationUtils;
import com.obvelin.uml.editing.CycleDataUtil;
import com.obvelin.uml.editing.DebugLog;
import com.obvelin.uml.editing.DependencyContentProvider;
import com.obvelin.uml.editing.DependencyFilterManager;
import com.obvelin.uml.editing.DependencyLabelProvider;
import com.obvelin.uml.editing.DependencyTreeViewer;
import com.obvelin.uml.editing.DependencyViewModel;
import com.obvelin.uml.editing.EditModelRegistry;
import com.obvelin.uml.editing.ElementGroupKey;
import com.obvelin.uml.editing.FilterChangeListener;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages2;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ModelExplorerView;
import com.obvelin.uml.editing.RunStateListener;
import com.obvelin.uml.editing.SorterFactory;
import com.obvelin.uml.editing.UiThreadRunner;
import com.obvelin.uml.editing.UpdateRunnable;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.internal.ui.DebugPluginImages;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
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
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.uml2.uml.Element;

public class DependencyView extends AbstractView {
	/**
	 * Created in doCreatePartControl. The filter and Java model listeners test it for null because
	 * their events can arrive before the part control exists.
	 */
	private TreeViewer viewer;

	/**
	 * One provider per view: it computes the tree's children, sends the run-state events that
	 * drive the stop action and busy label, and fills the tree's context menu.
	 */
	private DependencyContentProvider dependencyContentProvider = new DependencyContentProvider();

	private Action hideDependencyOnSystemAction;

	private Action showOnlySourceAction;

	private Action showOnlyAutodetectedAction;

	private Action synchronizeAction;

	private Action stopAction;

	/**
	 * Last selection taken from a followed part while synchronizing was on. Checking the
	 * synchronize action again replays it.
	 */
	private ISelection currentSelection;

	private Action collapseAllAction;

	private Action expandAllAction;

	/**
	 * Any change to the filter manager's settings refreshes the tree, so the ViewerFilter checks
	 * every item again. Before the control exists there is nothing to refresh.
	 */
	private final DependencyFilterManager filterManager = new DependencyFilterManager(
			new FilterChangeListener() {
				public void filterChanged() {
					if (viewer != null) {
						viewer.refresh();
					}
				}
			});

	/**
	 * Added in init only when enabled, for POST_CHANGE events, and removed in dispose. Java model
	 * events may arrive off the UI thread, so clearing the input goes through setInput, which
	 * hands the work to UiThreadRunner.
	 */
	private final IElementChangedListener resourceListener = new IElementChangedListener() {

		public void elementChanged(ElementChangedEvent event) {
			if (viewer != null) {
				visit(event.getDelta());
			}
		}

		// Walks the delta depth-first. A Java project without the UML nature is skipped, and the
		// walk goes on with its later siblings in the same array.
		private void visit(IJavaElementDelta delta) {

			IJavaElementDelta changedChildren[] = delta.getChangedChildren();
			if (changedChildren == null) {
				return;
			}

			for (int i = 0; i < changedChildren.length; i++) {
				IJavaElementDelta javaElementDelta = changedChildren[i];
				IJavaElement iJavaElement = javaElementDelta.getElement();

				// Only a delta whose flags equal exactly F_CLOSED matches. A closed unit whose
				// delta carries other flags as well falls through to the recursive visit instead.
				if (iJavaElement != null
						&& iJavaElement.getElementType() == IJavaElement.COMPILATION_UNIT
						&& javaElementDelta.getFlags() == IJavaElementDelta.F_CLOSED) {
					ICompilationUnit cunit = (ICompilationUnit) iJavaElement;
					try {
						// Every type in the closed unit is unregistered. If the tree's current
						// input is no longer registered, the counts are zeroed and the input is
						// cleared, so a closed unit's dependencies are not left on screen.
						DependencyViewModel.unregisterMatching(cunit.getTypes());
						if (!DependencyViewModel.isRegistered(viewer.getInput())) {
							helper.setNumbers(0, 0);
							setInput((Adaptor) null);
						}
					} catch (JavaModelException jme) {
						jme.printStackTrace();
					}
				} else if (iJavaElement != null
						&& iJavaElement.getElementType() == IJavaElement.JAVA_PROJECT
						&& !AnnotationUtils.hasUmlNature(((IJavaProject) iJavaElement)
								.getProject())) {
					continue;
				}
				// Compilation units are descended into as well, whether or not they matched above;
				// the recursion stops only when getChangedChildren returns null or an empty array.
				visit(javaElementDelta);
			}
		}
	};

	/**
	 * Created with the count label in doCreatePartControl. The filter writes counts into it and
	 * the run-state listener writes the busy flag.
	 */
	private CountLabelHelper helper;

	public DependencyView() {
	}

	/**
	 * Filled lazily by show with this class, looked up by name. Its name serves as the view id for
	 * both showView and findView.
	 */
	public static Class dependencyViewClass;

	/**
	 * Opens or activates the view on the active page, then passes it the project/element pair and
	 * the runner filter list. If showView fails, the error is logged and nothing else happens. A
	 * class that cannot be found by name becomes a NoClassDefFoundError.
	 */
	public static void show(Element classifier, IProject project,
			List runners) {
		IWorkbenchPage page = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		try {
			Class class_ = dependencyViewClass;
			if (dependencyViewClass == null) {
				try {
					dependencyViewClass = class_ = Class
							.forName("com.obvelin.uml.std.external.DependencyView");
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new NoClassDefFoundError(classnotfoundexception
							.getMessage());
				}
			}
			page.showView(class_.getName().toString());
		} catch (PartInitException e) {
			DebugLog.error("cannot open dependency view");
			return;
		}
		// Once control reaches here, the block above has already set the field, so this lookup
		// reuses the cached class.
		Class class_ = dependencyViewClass;
		if (dependencyViewClass == null) {
			try {
				dependencyViewClass = class_ = Class
						.forName("com.obvelin.uml.std.external.DependencyView");
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new NoClassDefFoundError(classnotfoundexception
						.getMessage());
			}
		}
		// The id is the same class name used to open the view, so this finds the instance that
		// showView just created or activated.
		DependencyView view = (DependencyView) page.findView(class_.getName()
				.toString());
		// setModel does nothing if the view's control was never created, since it checks the
		// viewer first.
		view.setModel(project, classifier);
		view.setFilter(runners);
	}

	/**
	 * A null or empty list keeps the previous filter list instead of clearing it. A non-empty list
	 * goes to the filter manager, whose listener then refreshes the tree.
	 */
	private void setFilter(List list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		filterManager.setFilterList(list);
	}

	private void setModel(final IProject project, final Element element) {
		setModel(new Adaptor(project, element));
	}

	/**
	 * Setting the direction to DOWN before calling sort, which flips the current direction, means
	 * every new input ends up sorted SWT.UP on the source column. The sort has no effect if
	 * SorterFactory returns no sorter for that column.
	 */
	private void setModel(final Adaptor model) {
		if (viewer != null) {
			viewer.getTree().setSortDirection(SWT.DOWN);
			sort(viewer.getTree().getColumn(0));
			viewer.setInput(model);
		}
	}

	/**
	 * Removes the Java model listener so the disposed view stops receiving deltas.
	 */
	public void dispose() {
		super.dispose();
		JavaCore.removeElementChangedListener(resourceListener);
	}

	/**
	 * The Java model listener is added only when the inherited enabled flag is set. Without it,
	 * the view never reacts to closed compilation units.
	 */
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		super.init(site, memento);
		if (enabled) {
			JavaCore.addElementChangedListener(resourceListener,
					ElementChangedEvent.POST_CHANGE);
		}
	}

	/**
	 * Until initToolBar has created the synchronize action, the checkbox test passes, so only a
	 * missing content provider stops processing.
	 */
	public ISelectionListener createSelectionListener() {
		return new ISelectionListener() {

			// Only selections in the Package Explorer, the Cycle Explorer or
			// the model explorer are followed.
			public void selectionChanged(IWorkbenchPart part, ISelection input) {
				if (synchronizeAction != null
						&& !synchronizeAction.isChecked()) {
					return;
				}
				if (viewer.getContentProvider() == null) {
					return;
				}
				if (part instanceof PackageExplorerPart
						|| part instanceof CycleExplorerView
						|| (part instanceof ModelExplorerView)) {
					if (input instanceof IStructuredSelection) {
						processSelection(input);
					}
					// The raw selection is kept so the synchronize action can replay it later.
					currentSelection = input;
				}
			}
		};
	}

	/**
	 * Follows only edit parts whose model is a SchemaEditModel; its element is cast to Element and
	 * paired with its project. An equal Adaptor (same project and element) means the tree already
	 * shows it, so no new input is queued.
	 */
	private void syncToEditPart(EditPart eq) {
		Object obj = eq.getModel();
		if (obj instanceof SchemaEditModel) {
			SchemaEditModel cl = (SchemaEditModel) obj;
			Object element = cl.getElement();
			IProject project = cl.getProject();
			Adaptor model = new Adaptor(project, (Element) element);
			Object currentModel = viewer.getInput();
			if (currentModel != null && currentModel.equals(model)) {
				return;
			}
			setInput(model);
		}
	}

	/**
	 * Gets the project from CycleDataUtil and the element from the grouping key. It uses the same
	 * shortcut: an input equal to the current one is not set again.
	 */
	private void syncToCycleExplorer(ElementGroupKey grouping) {
		IProject project = CycleDataUtil.getProject(grouping);
		Element element = grouping.getElement();
		Adaptor model = new Adaptor(project, element);
		Object currentModel = viewer.getInput();
		if (currentModel != null && currentModel.equals(model)) {
			return;
		}
		setInput(model);
	}

	/**
	 * Maps a package, compilation unit or type to its UML element in the project. Any other
	 * element kind, such as a project or method, is ignored. When no element is found, the current
	 * input stays.
	 */
	private void syncToPackageExplorer(IJavaElement element) {
		IProject project = element.getJavaProject().getProject();
		Element classifier = null;
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT: {
			IPackageFragment packageFragment = (IPackageFragment) element;
			classifier = AnnotationUtils.findPackageElement(project,
					packageFragment);
			break;
		}
		case IJavaElement.COMPILATION_UNIT: {
			// A compilation unit is looked up through the edit model that EditModelRegistry holds
			// for it, not through the unit directly.
			classifier = AnnotationUtils.findElement(project,
					EditModelRegistry.getInstance().getModel(element));
			break;
		}
		case IJavaElement.TYPE: {
			IType type = (IType) element;
			classifier = AnnotationUtils.findTypeElement(project, type);
			break;
		}
		default: {
			return;
		}
		}
		if (classifier != null) {
			final Adaptor model = new Adaptor(project, classifier);
			Object currentModel = viewer.getInput();
			if (currentModel != null && currentModel.equals(model)) {
				return;
			}
			setInput(model);
		}
	}

	/**
	 * Builds a count label above the tree, then the three-column tree, its filter, providers and
	 * listeners, and finally the toolbar and menus. The filter's select reads three toolbar
	 * actions that initToolBar creates near the end, and the tree has no input before then.
	 */
	public void doCreatePartControl(Composite parent) {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		parent.setLayout(gridLayout);
		Label label = new Label(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		label.setLayoutData(gridData);
		viewer = new DependencyTreeViewer(parent, SWT.SINGLE | SWT.BORDER);
		final Tree tree = viewer.getTree();
		SelectionAdapter sortListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TreeColumn tc = (TreeColumn) e.getSource();
				sort(tc);
			}
		};
		TableLayout layout = new TableLayout();
		tree.setLayout(layout);
		TreeColumn sourceColumn = new TreeColumn(tree, SWT.LEFT);
		sourceColumn.setText(Messages3.getString(1364));
		// The source and link columns share extra width, weight 1 each, with minimum widths of 125
		// and 150 pixels. The type column stays at 200 pixels.
		layout.addColumnData(new ColumnWeightData(1, 125, true));
		sourceColumn.addSelectionListener(sortListener);
		// The column data is the key SorterFactory uses. The link column gets none, so sort
		// returns early and clicking its header does nothing.
		sourceColumn.setData("source");
		TreeColumn typeColumn = new TreeColumn(tree, SWT.CENTER);
		typeColumn.setText(Messages2.DependencyView_type_column_label);
		layout.addColumnData(new ColumnPixelData(200, true));
		typeColumn.addSelectionListener(sortListener);
		typeColumn.setData("type");
		TreeColumn linkColumn = new TreeColumn(tree, SWT.LEFT);
		linkColumn.setText(Messages3.getString(1365));
		layout.addColumnData(new ColumnWeightData(1, 150, true));
		linkColumn.addSelectionListener(sortListener);
		gridData = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(gridData);
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		// Each resize asks the tree to lay itself out again, which runs the TableLayout set above.
		tree.addControlListener(new ControlListener() {

			public void controlResized(ControlEvent e) {
				tree.layout();
			}

			public void controlMoved(ControlEvent e) {
			}
		});
		helper = new CountLabelHelper(label);
		dependencyContentProvider
				.addRunStateListener(new RunStateListener() {
					public void started() {
						helper.setComputing(true);
					}

					public void stopped() {
						helper.setComputing(false);
					}
				});

		// Counts are reported only for the top level, where the parent is the input. For example,
		// if 12 children of the input come in and 5 pass select, the label is set to 5 of 12.
		// Nested levels leave the label alone.
		ViewerFilter myFilter = new ViewerFilter() {
			public Object[] filter(Viewer viewer, Object parent,
					Object[] elements) {
				Object[] filtered = super
						.filter(viewer, parent, elements);
				if (parent == viewer.getInput()) {
					helper.setNumbers(filtered.length, elements.length);
				}
				return filtered;
			}

			// An item must pass the filter manager's flag test and all three toggles. With the
			// defaults (hide system and show only source checked), a source class that is not a
			// system class passes whether or not it was autodetected.
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				Item item = (Item) element;
				if (!filterManager.accepts(item.getDependencyFlags())) {
					return false;
				}
				if (hideDependencyOnSystemAction.isChecked()
						&& item.isSystemClass()) {
					return false;
				}
				if (showOnlyAutodetectedAction.isChecked()
						&& !item.isAutodetected()) {
					return false;
				}
				if (showOnlySourceAction.isChecked() && !item.isSourceClass()) {
					return false;
				}
				return true;
			}
		};
		viewer.addFilter(myFilter);
		viewer.setContentProvider(dependencyContentProvider);
		viewer.setLabelProvider(new DependencyLabelProvider(myFilter));
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent e) {
				ISelection selection = e.getSelection();
				StructuredSelection structured = (StructuredSelection) selection;
				final Item item = (Item) structured.getFirstElement();
			}
		});
		// The toolbar, the view's pull-down menu and the tree's context menu are set up last, once
		// the viewer has its filter and providers.
		IActionBars actionBars = getViewSite().getActionBars();
		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		initToolBar(toolBarManager);
		IMenuManager menuManager = actionBars.getMenuManager();
		initMenu(menuManager);
		createTreeMenu();
	}

	/**
	 * The pull-down menu is emptied and rebuilt by the filter manager each time it opens. The
	 * direct call fills it once in advance.
	 */
	private void initMenu(IMenuManager mgr) {
		mgr.setRemoveAllWhenShown(true);
		mgr.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				filterManager.fillContextMenu(mgr);
			}
		});
		filterManager.fillContextMenu(mgr);
	}

	/**
	 * The context menu is rebuilt on each show from the current selection, which is passed as an
	 * array to the content provider. The cast requires the viewer's selection to be a
	 * TreeSelection.
	 */
	private void createTreeMenu() {
		MenuManager manager = new MenuManager("a", "a"); //$NON-NLS-1$ //$NON-NLS-2$
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager mgr2) {
				TreeSelection selection = (TreeSelection) viewer.getSelection();
				dependencyContentProvider.fillContextMenu(mgr2, selection
						.toArray());
			}
		});
		final Tree tree = viewer.getTree();
		Menu menu = manager.createContextMenu(tree);
		tree.setMenu(menu);
	}

	/**
	 * Adds, in order, expand and collapse, synchronize, stop and the three filter toggles, split
	 * into groups by separators. The setChecked calls at the end set the defaults: synchronizing
	 * off, show only source on and hide system on.
	 */
	private void initToolBar(IToolBarManager toolBarManager) {
		expandAllAction = new Action("") { //$NON-NLS-1$
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
				return ImageRegistry.EXPAND_ALL;
			}

			public String getToolTipText() {
				return Messages3.getString(1512);
			}

			public void run() {
				viewer.expandToLevel(AbstractTreeViewer.ALL_LEVELS);
			}
		};
		toolBarManager.add(expandAllAction);
		collapseAllAction = new Action("") { //$NON-NLS-1$
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
				return ImageRegistry.COLLAPSE_ALL;
			}

			public String getToolTipText() {
				return Messages3.getString(1513);
			}

			public void run() {
				viewer.collapseAll();
			}
		};
		toolBarManager.add(collapseAllAction);
		toolBarManager.add(new Separator("AAA"));
		{
			// Checking it replays the remembered selection at once. Unchecking it only makes the
			// selection listener ignore further selections.
			synchronizeAction = new Action("", Action.AS_CHECK_BOX) { //$NON-NLS-1$
				public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
					return ImageRegistry.SYNCHRONIZE;
				}

				public String getToolTipText() {
					return Messages3.getString(1396);
				}

				public void run() {
					if (isChecked()) {
						if (currentSelection != null) {
							processSelection(currentSelection);
						}
					}
				}
			};
			toolBarManager.add(synchronizeAction);
		}
		toolBarManager.add(new Separator("AA"));
		{
			// Starts disabled and is enabled only between the provider's started and stopped
			// events. Running it asks the provider to stop.
			stopAction = new Action() {
				{
					setToolTipText(Messages3.getString(1397));
					setImageDescriptor(DebugPluginImages
							.getImageDescriptor("IMG_LCL_TERMINATE")); //$NON-NLS-1$
					setDisabledImageDescriptor(DebugPluginImages
							.getImageDescriptor("IMG_DLCL_TERMINATE"));
					setHoverImageDescriptor(DebugPluginImages
							.getImageDescriptor("IMG_LCL_TERMINATE"));
					setEnabled(false);
				}

				public void run() {
					dependencyContentProvider.stop();
				}
			};
			dependencyContentProvider
					.addRunStateListener(new RunStateListener() {
						public void started() {
							stopAction.setEnabled(true);
						}

						public void stopped() {
							stopAction.setEnabled(false);
						}
					});
			toolBarManager.add(stopAction);
		}
		toolBarManager.add(new Separator("A"));
		showOnlyAutodetectedAction = new Action("",
				IAction.AS_CHECK_BOX) { //$NON-NLS-1$
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
				return ImageRegistry.AUTODETECTED;
			}

			public String getToolTipText() {
				return Messages3.getString(1378);
			}

			public void run() {
				viewer.refresh();
			}
		};
		toolBarManager.add(showOnlyAutodetectedAction);
		hideDependencyOnSystemAction = new Action("", IAction.AS_CHECK_BOX) { //$NON-NLS-1$
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
				return JavaUI.getSharedImages()
						.getImageDescriptor(
								org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_LIBRARY);
			}

			public String getToolTipText() {
				return Messages3.getString(1379);
			}

			// Unchecking hide system also unchecks show only source. Together with the
			// show-only-source action, this keeps show only source from ever being checked while
			// hide system is off.
			public void run() {
				boolean isChecked = isChecked();
				if (!isChecked) {
					showOnlySourceAction.setChecked(isChecked);
				}
				viewer.refresh();
			}
		};
		toolBarManager.add(hideDependencyOnSystemAction);
		showOnlySourceAction = new Action("", IAction.AS_CHECK_BOX) { //$NON-NLS-1$
			public org.eclipse.jface.resource.ImageDescriptor getImageDescriptor() {
				return JavaUI.getSharedImages().getImageDescriptor(
						org.eclipse.jdt.ui.ISharedImages.IMG_OBJS_CUNIT);
			}

			public String getToolTipText() {
				return Messages3.getString(1380);
			}

			// Checking show only source also checks hide system. Unchecking it leaves hide system
			// as it was.
			public void run() {
				if (isChecked()) {
					hideDependencyOnSystemAction.setChecked(true);
				}
				viewer.refresh();
			}
		};
		toolBarManager.add(showOnlySourceAction);
		toolBarManager.update(true);
		// These calls do not run the actions, so nothing is refreshed here. The filter reads the
		// states when the tree is next refreshed.
		synchronizeAction.setChecked(false);
		showOnlySourceAction.setChecked(true);
		hideDependencyOnSystemAction.setChecked(true);
	}

	/**
	 * Flips the tree's current direction (DOWN becomes UP, anything else becomes DOWN) whichever
	 * column was sorted before. So clicking another column's header continues the flip instead of
	 * starting fresh. Nothing changes when the column has no data or SorterFactory returns null.
	 */
	private void sort(TreeColumn tc) {
		Tree tree = viewer.getTree();
		int oldSortDirection = tree.getSortDirection();
		int newSortDirection = (oldSortDirection == SWT.DOWN) ? SWT.UP
				: SWT.DOWN;
		Object data = tc.getData();
		if (data == null) {
			return;
		}
		ViewerSorter sorter = SorterFactory.createSorter(data,
				newSortDirection);
		if (sorter == null) {
			return;
		}
		viewer.setSorter(sorter);
		tree.setSortDirection(newSortDirection);
		tree.setSortColumn(tc);
	}

	/**
	 * Uses only the first selected element. Edit parts, Java elements and cycle grouping keys each
	 * go to their own sync method, and anything else is ignored.
	 */
	private void processSelection(ISelection input) {
		IStructuredSelection ss = (IStructuredSelection) input;
		Object obj = ss.getFirstElement();
		if (obj == null) {
			return;
		}
		if (obj instanceof EditPart) {
			syncToEditPart((EditPart) obj);
		} else if (obj instanceof IJavaElement) {
			syncToPackageExplorer((IJavaElement) obj);
		} else if (obj instanceof ElementGroupKey) {
			syncToCycleExplorer((ElementGroupKey) obj);
		}
	}

	/**
	 * Every input change, including clearing with null, is handed to UiThreadRunner instead of
	 * calling setModel directly.
	 */
	private void setInput(final Adaptor model) {
		UiThreadRunner.run(new Runnable() {
			public void run() {
				setModel(model);
			}
		});
	}

	/**
	 * Tree input that pairs a project with a UML element. Equality on both lets the sync methods
	 * skip resetting an unchanged input. The hash is computed once in the constructor, so both
	 * arguments must be non-null and their hash codes must not change afterwards.
	 */
	private static class Adaptor {

		private IProject project;

		private Element element;

		private int hash;

		Adaptor(IProject project, Element element) {
			this.element = element;
			this.project = project;
			this.hash = element.hashCode() + project.hashCode();
		}

		public IProject getProject() {
			return this.project;
		}

		public Element getElement() {
			return this.element;
		}

		public boolean equals(Object object) {
			if (!(object instanceof Adaptor)) {
				return false;
			}
			Adaptor model = (Adaptor) object;
			if (project.equals(model.project)
					&& element.equals(model.element)) {
				return true;
			}
			return false;
		}

		public int hashCode() {
			return hash;
		}
	}

	/**
	 * Holds the shown and total top-level counts and the busy flag. Each setter stores its values
	 * and then passes the same UpdateRunnable instance to UiThreadRunner.
	 */
	public static class CountLabelHelper {
		private final Label label;

		private int filtered;

		private int unfiltered;

		private boolean computing;

		private final Runnable runnable = new UpdateRunnable(this);

		CountLabelHelper(Label label) {
			this.label = label;
		}

		public void setComputing(boolean computing) {
			this.computing = computing;
			update();
		}

		public void setNumbers(int filtered, int unfiltered) {
			this.filtered = filtered;
			this.unfiltered = unfiltered;
			update();
		}

		private void update() {
			UiThreadRunner.run(runnable);
		}

		// Static accessors used by the label update runnable.
		public static int getFiltered(CountLabelHelper helper) {
			return helper.filtered;
		}

		public static int getUnfiltered(CountLabelHelper helper) {
			return helper.unfiltered;
		}

		public static boolean isComputing(CountLabelHelper helper) {
			return helper.computing;
		}

		public static Label getLabel(CountLabelHelper helper) {
			return helper.label;
		}
	}

}
