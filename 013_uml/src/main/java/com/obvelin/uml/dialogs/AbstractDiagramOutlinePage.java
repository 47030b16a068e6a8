/*
 * Hosts an outline page that switches among three panels in a PageBook: a basic tree panel, a
 * thumbnail overview of the graphical editor, and a cycle tree panel. Toolbar actions call
 * showPage, which builds the chosen panel's content if needed, updates the checked state of the
 * page actions and fires a property change named after the page. The sort drop-down and
 * FilterAction listen to those events to enable or disable themselves. All sorters read the shared
 * sortOrder field, so toggling it and refreshing reverses whichever sorter is active. Selection
 * and focus calls are forwarded to an optional wrapped outline page, and createControl must run
 * first because it builds the page book and the actions.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.Group;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Subclasses supply the graphical viewer and can fill the basic and cycle panels by overriding the
 * panel factories and initBasicOutline, and by calling createBasicViewer or createCycleViewer,
 * which set the viewers that sorting and refreshing act on.
 */
public abstract class AbstractDiagramOutlinePage extends ContentOutlinePage implements ISelectionChangedListener, IContentOutlinePage {

	/**
	 * Property names fired when the matching item in the sort drop-down menu is chosen.
	 */
	public static final String SORT_NAME = "sort.name";
	public static final String SORT_OUTCOMING = "sort.outcoming";
	public static final String SORT_INCOMING = "sort.incoming";
	public static final String SORT_CYCLE_SIZE = "sort.cyle.size";
	/**
	 * Property names fired by showPage for the page just shown; FilterAction and SortMenuCreator
	 * compare against them to enable or disable themselves.
	 */
	public static final String BASIC_OUTLINE = "basic.outline";
	public static final String OVERVIEW_OUTLINE = "overview.outline";
	public static final String CYCLE_OUTLINE = "cycle.outline";

	/**
	 * Page indexes accepted by showPage; any other value makes showPage do nothing.
	 */
	public static final int BASIC_PAGE = 0;
	public static final int OVERVIEW_PAGE = 1;
	public static final int CYCLE_PAGE = 2;

	/**
	 * Set to CYCLE_PAGE by the constructor and by the cycle branch of showPage; showing the other
	 * pages leaves it unchanged.
	 */
	protected int currentPage;

	protected PageBook pageBook;

	/**
	 * Assigned by contributeToolBar; showPage dereferences basicAction and overviewAction without
	 * null checks, so contributeToolBar must have run before any showPage call.
	 */
	protected IAction basicAction, overviewAction, cycleAction, cycleLayoutAction;

	/**
	 * Created only by createOverviewOutline, and only when the root edit part is a
	 * ScalableFreeformRootEditPart; set back to null on dispose or when the editor canvas is
	 * disposed.
	 */
	protected Thumbnail thumbnail;
	protected Control basicControl, cycleControl;
	protected Canvas overviewCanvas;

	/**
	 * The graphical editor's canvas, kept so the thumbnail dispose listener can later be removed
	 * from it.
	 */
	private FigureCanvas figureCanvas;

	/**
	 * Optional wrapped page that receives selection and focus calls; while it is null those
	 * delegates do nothing or return null.
	 */
	protected IContentOutlinePage outlinePage;

	/**
	 * Raw list of IPropertyChangeListener notified in insertion order; duplicates are not
	 * filtered, so a listener added twice is called twice per event.
	 */
	private final List propertyListeners = new ArrayList();

	/** <code>true</code> if this outline page is disposed. */
	private boolean disposed;

	/**
	 * Sort direction codes; each comparator returns its natural result for ascending and the
	 * negation for descending.
	 */
	protected static final int SORT_DESCENDING = 0;

	protected static final int SORT_ASCENDING = 1;

	/** the applied sort order: ascending or descending */
	protected int sortOrder = SORT_ASCENDING;

	/**
	 * Creation flags checked by showPage before building a page's content; createOverviewOutline
	 * sets overviewCreated to true.
	 */
	protected boolean basicCreated = false, overviewCreated = false, cycleCreated = false;
	/**
	 * Kept so removeThumbnailListener can detach it from the figure canvas during dispose.
	 */
	protected DisposeListener thumbnailDisposeListener;

	/**
	 * Listeners notified by fireSelectionChanged; SafeSelectionNotifier removes any listener that
	 * throws.
	 */
	protected ListenerList selectionListeners = new ListenerList();

	/**
	 * No controls exist yet; everything visual is built in createControl.
	 */
	public AbstractDiagramOutlinePage(EditPartViewer viewer) {
		super(viewer);
		currentPage = CYCLE_PAGE;
	}

	/**
	 * Adds a specific listener for action of this page.
	 * 
	 * @param listener
	 *            the listener to add.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		// Listeners added here receive every page and sort property change until dispose clears
		// the list.
		propertyListeners.add(listener);
	}

	/**
	 * @see IPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The page book is the single control handed out by getControl; the three panels become
		// its pages.
		pageBook = new PageBook(parent, SWT.NONE);

		basicControl = createBasicPanel(pageBook);
		// Only an empty canvas at this point; the thumbnail is attached to it when the overview
		// page is first shown.
		overviewCanvas = new Canvas(pageBook, SWT.NONE);
		cycleControl = createCyclePanel(pageBook);

		// The actions must exist before showPage, which reads and sets their checked state.
		contributeToolBar();
		// A page passed to setOutlinePage before this point was only stored, so it is attached now
		// that the page book exists.
		if (outlinePage != null) {
			setOutlinePage(outlinePage);
		}
		// Opening on the basic page fires BASIC_OUTLINE, which leaves the sort actions enabled.
		showPage(AbstractDiagramOutlinePage.BASIC_PAGE);
	}

	/**
	 * Creates the basic panel.
	 * 
	 * @param parent
	 *            The parent of this panel.
	 * @return The basic panel.
	 */
	protected Control createBasicPanel(Composite parent) {
		// A one-column grid lets a tree added later fill the panel through the FILL_BOTH data set
		// in createTreeViewer.
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(1, true));
		return panel;
	}

	/**
	 * Creates the cycle control.
	 * 
	 * @param parent
	 *            The parent of the cycle control.
	 * @return The cycle control.
	 */
	protected Control createCyclePanel(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(1, true));
		return panel;
	}

	/**
	 * Refreshes the basic viewer and, if present, the cycle viewer.
	 */
	public void refreshViewers() {
		// basicViewer is set only by createBasicViewer, so that must have been called before this
		// runs.
		basicViewer.refresh();
		if (cycleViewer != null) {
			cycleViewer.refresh();
		}
	}

	/**
	 * apply given sorter to all registered viewers.
	 * 
	 * @param sorter
	 *            the given sorter.
	 */
	private void applySorter(ViewerSorter sorter) {
		// The same sorter instance is given to both viewers; refresh(true) also updates the labels
		// of existing items.
		basicViewer.setSorter(sorter);
		basicViewer.refresh(true);
		if (cycleViewer != null) {
			cycleViewer.setSorter(sorter);
			cycleViewer.refresh(true);
		}
	}

	/**
	 * Contributes toolbar items.
	 */
	protected void contributeToolBar() {
		// Empties the site's view menu before the toolbar is filled.
		getSite().getActionBars().getMenuManager().removeAll();
		IToolBarManager toolBarManager = getSite().getActionBars().getToolBarManager();
		// Each new action is also stored in its field for showPage; the sort drop-down sits
		// between the layout toggle and the page buttons.
		toolBarManager.add(cycleLayoutAction = createCycleLayoutAction());
		toolBarManager.add(new SortMenuCreator());
		toolBarManager.add(new Separator());
		toolBarManager.add(basicAction = createBasicAction());
		toolBarManager.add(overviewAction = createOverviewAction());
		toolBarManager.add(cycleAction = createCycleAction());
	}

	/**
	 * @return Action which used to dispaly cycles.
	 */
	protected Action createCycleAction() {
		Action cycleAction = new CycleOutlineAction();
		cycleAction.setImageDescriptor(Images.CYCLE_OUTLINE_IMAGE);
		return cycleAction;
	}

	/**
	 * @return Action which used to display overview.
	 */
	protected Action createOverviewAction() {
		Action overviewAction = new OverviewOutlineAction();
		overviewAction.setImageDescriptor(Images.OVERVIEW_OUTLINE_IMAGE);
		return overviewAction;
	}

	/**
	 * @return Action which used to display basic elements for diagram.
	 */
	protected Action createBasicAction() {
		Action basicAction = new BasicOutlineAction();
		basicAction.setImageDescriptor(Images.BASIC_OUTLINE_IMAGE);
		return basicAction;
	}

	/**
	 * Creates the Action which used to toggle cycle element.
	 * 
	 * @return The Action which used to toggle cycle element.
	 */
	protected Action createCycleLayoutAction() {
		// Created with empty text, so only its image shows until its first run sets a tooltip.
		Action cycleLayoutAction = new CycleLayoutToggleAction("");
		cycleLayoutAction.setImageDescriptor(Images.CYCLE_LIST_IMAGE);
		return cycleLayoutAction;
	}

	/**
	 * Null until the matching create method runs; refreshViewers needs basicViewer, and several
	 * checks treat a null cycleViewer as having no cycle data.
	 */
	private TreeViewer basicViewer;
	TreeViewer cycleViewer;

	/**
	 * Starts sorted by name, matching the radio item the sort menu marks as selected when it is
	 * built.
	 */
	protected TreeViewer createBasicViewer() {
		basicViewer = createTreeViewer(basicControl);
		basicViewer.setSorter(nameSorter);
		return basicViewer;
	}

	protected TreeViewer createCycleViewer() {
		cycleViewer = createTreeViewer(cycleControl);
		cycleViewer.setSorter(nameSorter);
		return cycleViewer;
	}

	/**
	 * Create tree viewer
	 * 
	 * @param parent
	 *            The parent if this viewer.
	 * @return The tree viewer.
	 */
	protected TreeViewer createTreeViewer(Control parent) {
		// The parent is cast to Composite, so it must be one of the panels returned by the
		// create*Panel methods.
		TreeViewer viewer = new TreeViewer((Composite) parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI);
		GridData gridData = new GridData(GridData.FILL_BOTH | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		viewer.getTree().setLayoutData(gridData);
		return viewer;
	}

	/**
	 * Each branch builds the page's content if its flag says so, checks only its own page action,
	 * shows that page's control in the page book, sets the cycle layout toggle, shows the
	 * thumbnail only on the overview, and finally fires the page's property name so listeners such
	 * as the sort menu can update.
	 */
	protected void showPage(int index) {
		if (index == OVERVIEW_PAGE) {
			if (!overviewCreated) {
				createOverviewOutline();
			}
			basicAction.setChecked(false);
			if (cycleAction != null) {
				cycleAction.setChecked(false);
			}
			overviewAction.setChecked(true);
			pageBook.showPage(overviewCanvas);
			if (cycleLayoutAction != null)
				cycleLayoutAction.setEnabled(false);
			if (thumbnail != null)
				thumbnail.setVisible(true);
			firePropertyChange(OVERVIEW_OUTLINE);
		} else if (index == BASIC_PAGE) {
			if (!basicCreated) {
				initBasicOutline();
			}
			basicAction.setChecked(true);
			overviewAction.setChecked(false);
			if (cycleAction != null) {
				cycleAction.setChecked(false);
			}
			pageBook.showPage(basicControl);
			if (cycleLayoutAction != null)
				cycleLayoutAction.setEnabled(false);
			if (thumbnail != null)
				thumbnail.setVisible(false);
			firePropertyChange(BASIC_OUTLINE);
		} else if (index == CYCLE_PAGE) {
			if (!cycleCreated) {
				showNoInformation();
			}
			if (cycleAction != null)
				cycleAction.setChecked(true);
			overviewAction.setChecked(false);
			basicAction.setChecked(false);
			pageBook.showPage(cycleControl);
			if (cycleLayoutAction != null)
				cycleLayoutAction.setEnabled(cycleViewer != null);
			currentPage = CYCLE_PAGE;
			if (thumbnail != null)
				thumbnail.setVisible(false);
			firePropertyChange(CYCLE_OUTLINE);
		}
	}

	/**
	 * If the root edit part is not a ScalableFreeformRootEditPart, no thumbnail is made but
	 * overviewCreated is still set, so the overview stays an empty canvas.
	 */
	public void createOverviewOutline() {
		figureCanvas = createFigureCanvas();
		// SWT Widget != Figure, you must have a LightweightSystem
		LightweightSystem lws = new LightweightSystem(overviewCanvas);
		RootEditPart rep = getGraphicalViewer().getRootEditPart();
		if (rep instanceof ScalableFreeformRootEditPart) {
			ScalableFreeformRootEditPart root = (ScalableFreeformRootEditPart) rep;
			// The outline view
			thumbnail = new ScrollableThumbnail((Viewport) root.getFigure());
			thumbnail.setBorder(new MarginBorder(3));
			thumbnail.setSource(root.getLayer(LayerConstants.PRINTABLE_LAYERS));
			// Hook the outline to the editor
			lws.setContents(thumbnail);
			// If the editor canvas is disposed first, this listener deactivates and removes the
			// thumbnail so it stops following a disposed figure.
			thumbnailDisposeListener = new ThumbnailDisposeListener(lws);
			figureCanvas.addDisposeListener(thumbnailDisposeListener);
		}
		overviewCreated = true;
	}

	/**
	 * Returns the action page which us current.
	 * 
	 * @return The current action page.
	 */
	private int getCurrentPageIndex() {
		// Before contributeToolBar runs the actions are null, so the basic page is assumed; only
		// the overview and basic actions are read, so a checked cycle action also yields
		// BASIC_PAGE.
		if (overviewAction == null || basicAction == null) {
			return BASIC_PAGE;
		}
		if (overviewAction.isChecked()) {
			return OVERVIEW_PAGE;
		}
		if (basicAction.isChecked()) {
			return BASIC_PAGE;
		}
		return BASIC_PAGE;
	}

	/**
	 * Disposes this outline page.
	 */
	@Override
	public void dispose() {
		// The listener is detached first, while figureCanvas may still be live, and then the
		// thumbnail is deactivated.
		removeThumbnailListener();
		if (thumbnail != null) {
			thumbnail.deactivate();
			thumbnail = null;
		}
		// The page book may already have been disposed along with its parent, hence the check.
		if (pageBook != null && !pageBook.isDisposed()) {
			pageBook.dispose();
		}
		pageBook = null;
		disposed = true;
		// Clearing the listeners keeps later firePropertyChange calls from reaching actions after
		// dispose.
		propertyListeners.clear();
	}

	/**
	 * Removes <code>thumbnailDisposeListener</code>
	 */
	protected void removeThumbnailListener() {
		if (thumbnailDisposeListener != null) {
			if (figureCanvas != null && !figureCanvas.isDisposed()) {
				figureCanvas.removeDisposeListener(thumbnailDisposeListener);
			}
		}
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * The page book is returned rather than the wrapped page's control, since that control is
	 * placed inside the book.
	 */
	public Control getControl() {
		return pageBook;
	}

	/**
	 * Left empty; toolbar items are added through getSite in contributeToolBar instead.
	 */
	public void setActionBars(IActionBars actionBars) {

	}

	public void setFocus() {
		if (outlinePage != null) {
			outlinePage.setFocus();
		}
	}

	/**
	 * With no wrapped page the listener is dropped, not kept for a later setOutlinePage.
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (outlinePage != null) {
			outlinePage.addSelectionChangedListener(listener);
		}
	}

	public ISelection getSelection() {
		return (outlinePage != null ? outlinePage.getSelection() : null);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		if (outlinePage != null) {
			outlinePage.removeSelectionChangedListener(listener);
		}
	}

	public void setSelection(ISelection selection) {
		if (outlinePage != null) {
			outlinePage.setSelection(selection);
		}
	}

	/**
	 * The wrapped page gets its control created inside the page book if it is missing and is
	 * shown; showPage then shows one of the three panels again, so the wrapped control stays
	 * visible only until that call.
	 */
	public void setOutlinePage(IContentOutlinePage page) {
		outlinePage = page;
		// Before createControl the page is only stored; createControl attaches it later.
		if (pageBook == null)
			return;
		if (getSite() != null) {

			// Only ContentOutlinePage instances are initialised with this page's site.
			if (outlinePage instanceof ContentOutlinePage) {
				((ContentOutlinePage) outlinePage).init(getSite());
			}
			Control control = outlinePage.getControl();
			if (control == null || control.isDisposed()) {
				outlinePage.createControl(pageBook);
				control = outlinePage.getControl();
			}
			pageBook.showPage(control);
			showPage(getCurrentPageIndex());
		}
	}

	public void init(IPageSite site) {
		super.init(site);
	}

	/**
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// A selection from a viewer this page listens to is re-sent to selectionListeners as an
		// event from this page.
		fireSelectionChanged(event.getSelection());
	}

	/**
	 * Fire property change event.
	 * 
	 * @param propertyName
	 */
	protected void firePropertyChange(String propertyName) {
		// Old and new values are null; listeners act only on the property name.
		PropertyChangeEvent propertyChangeEvent = new PropertyChangeEvent(this, propertyName, null, null);
		for (Iterator iterator = propertyListeners.iterator(); iterator.hasNext();) {
			IPropertyChangeListener listener = (IPropertyChangeListener) iterator.next();
			listener.propertyChange(propertyChangeEvent);
		}
	}

	/** Notifies the registered selection listeners of the given selection. */
	protected void fireSelectionChanged(final ISelection selection) {
		// create an event
		final SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		// getListeners returns a snapshot array, so a listener removed during notification does
		// not disturb the loop.
		Object[] listeners = selectionListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			final ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
			// Each call runs through Platform.run, so one failing listener does not stop the rest;
			// see SafeSelectionNotifier.
			Platform.run(new SafeSelectionNotifier(l, event));
		}
	}

	/**
	 * Creates the basic outline.
	 */
	protected void initBasicOutline() {

	}

	/**
	 * Adds one label to the cycle panel on each call.
	 */
	protected void showNoInformation() {
		Label label = new Label((Composite) cycleControl, SWT.NULL);
		label.setText(ClassDiagramMessages.FormContentOutlinePage_No_Information);
	}

	protected abstract GraphicalViewer getGraphicalViewer();

	protected FigureCanvas createFigureCanvas() {
		// The cast throws ClassCastException unless the editor's viewer control is a FigureCanvas.
		return (FigureCanvas) getGraphicalViewer().getControl();
	}

	/**
	 * Keeps CategorySorter's grouping and replaces the within-category comparison with
	 * NameComparator.
	 */
	class NameSorter extends CategorySorter {
		@Override
		protected Comparator getComparator() {
			return new NameComparator();
		}
	}

	class NameComparator implements Comparator {

		public int compare(Object o1, Object o2) {
			// using the String's compare method
			final int result = (((String) o1).compareTo((String) o2));
			if (sortOrder == SORT_ASCENDING)
				return result;
			if (sortOrder == SORT_DESCENDING)
				return -result;
			return 0;
		}

	}

	/**
	 * Wraps one listener call for Platform.run; after the default handling reports an exception,
	 * the failing listener is removed so it is not called again.
	 */
	class SafeSelectionNotifier extends SafeRunnable {

		private final ISelectionChangedListener listener;
		private final SelectionChangedEvent event;

		public SafeSelectionNotifier(ISelectionChangedListener l, SelectionChangedEvent e) {
			listener = l;
			event = e;
		}

		public void run() {
			listener.selectionChanged(event);
		}

		@Override
		public void handleException(Throwable e) {
			super.handleException(e);
			selectionListeners.remove(listener);
		}
	}

	/**
	 * Disposes the thumbnail when the figure canvas is disposed.
	 */
	class ThumbnailDisposeListener implements DisposeListener {
		private final LightweightSystem system;

		ThumbnailDisposeListener(LightweightSystem system) {
			this.system = system;
		}

		/**
		 * Removing the thumbnail from the lightweight system's root figure detaches it from the
		 * overview canvas; the null check skips the work if dispose already cleared it.
		 */
		public void widgetDisposed(DisposeEvent evt) {
			if (thumbnail != null) {
				thumbnail.deactivate();
				system.getRootFigure().remove(thumbnail);
				thumbnail = null;
			}
		}

	}

	/**
	 * One shared instance, installed by both create*Viewer methods and by the name menu item.
	 */
	ViewerSorter nameSorter = new NameSorter();

	/**
	 * Different categories keep category order; two Groups compare by getLevel when neither level
	 * is -1, otherwise by how many elements the viewer's content provider returns for each. For
	 * example levels 2 and 5 give -3 ascending and 3 descending; any pair that is not two Groups
	 * compares equal.
	 */
	ViewerSorter cycleSizeSorter = new CategorySorter() {
		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			int cat1 = category(e1);
			int cat2 = category(e2);
			if (cat1 != cat2)
				return cat1 - cat2;
			if (e1 instanceof Group) {
				if (e2 instanceof Group) {
					Group section1 = (Group) e1;
					Group section2 = (Group) e2;
					int size1 = section1.getLevel();
					int size2 = section2.getLevel();
					if (size1 != -1 && size2 != -1) {
						if (sortOrder == SORT_ASCENDING) {
							return size1 - size2;
						}
						return size2 - size1;
					}
					// The casts require the viewer to be a TreeViewer whose content provider is an
					// IStructuredContentProvider.
					IStructuredContentProvider provider = (IStructuredContentProvider) ((TreeViewer) viewer).getContentProvider();
					Object[] elements1 = provider.getElements(e1);
					Object[] elements2 = provider.getElements(e2);
					if (sortOrder == SORT_ASCENDING) {
						return elements1.length - elements2.length;
					} else {
						return elements2.length - elements1.length;
					}
				}
			}
			return 0;
		}
	};

	/**
	 * Within one category, SchemaEditModel elements compare by the size of getInWires; for example
	 * 4 and 1 incoming wires give 3 when ascending, so the one-wire element comes first. Only e1
	 * is type-checked before e2 is cast.
	 */
	ViewerSorter incomingLinesSorter = new CategorySorter() {
		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			int cat1 = category(e1);
			int cat2 = category(e2);
			if (cat1 != cat2)
				return cat1 - cat2;
			if (e1 instanceof SchemaEditModel) {
				int size1 = ((SchemaEditModel) e1).getInWires().size();
				int size2 = ((SchemaEditModel) e2).getInWires().size();
				if (sortOrder == SORT_ASCENDING) {
					return size1 - size2;
				} else if (sortOrder == SORT_DESCENDING) {
					return size2 - size1;
				}
			}
			return 0;
		}
	};

	/**
	 * Same scheme as the incoming sorter, using the size of getOutWires instead.
	 */
	ViewerSorter outcomingLinesSorter = new CategorySorter() {
		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			int cat1 = category(e1);
			int cat2 = category(e2);
			if (cat1 != cat2)
				return cat1 - cat2;
			if (e1 instanceof SchemaEditModel) {
				int size1 = ((SchemaEditModel) e1).getOutWires().size();
				int size2 = ((SchemaEditModel) e2).getOutWires().size();
				if (sortOrder == SORT_ASCENDING) {
					return size1 - size2;
				} else if (sortOrder == SORT_DESCENDING) {
					return size2 - size1;
				}
			}
			return 0;
		}
	};

	/**
	 * Shows the cycle page.
	 */
	class CycleOutlineAction extends Action {
		/**
		 * Creates a CycleOutlineAction.
		 */
		CycleOutlineAction() {
			super();
		}

		public void run() {
			showPage(CYCLE_PAGE);
		}
	}

	/**
	 * Shows the overview page.
	 */
	class OverviewOutlineAction extends Action {
		/**
		 * Creates a OverviewOutlineAction.
		 */
		OverviewOutlineAction() {
			super();
		}

		public void run() {
			showPage(OVERVIEW_PAGE);
		}
	}

	/**
	 * Shows the basic page.
	 */
	class BasicOutlineAction extends Action {
		/**
		 * Creates a BasicOutlineAction.
		 */
		BasicOutlineAction() {
			super();
		}

		public void run() {
			showPage(BASIC_PAGE);
		}
	}

	/**
	 * Toggles the cycle display between tree and list.
	 */
	class CycleLayoutToggleAction extends Action {

		/**
		 * Starts false, so the first run switches to tree mode.
		 */
		private boolean treeMode;

		/**
		 * Creates a CycleLayoutToggleAction
		 * 
		 * @param text
		 */
		CycleLayoutToggleAction(String text) {
			super(text);
		}

		/**
		 * Flips the mode, fires a property named after the new mode, swaps the image to match and
		 * refreshes the cycle viewer, so cycleViewer must exist; showPage enables this action only
		 * when it does.
		 */
		public void run() {
			treeMode = !treeMode;
			// These names are not among the constants, so FilterAction and SortMenuCreator ignore
			// them.
			AbstractDiagramOutlinePage.this.firePropertyChange(treeMode ? "display cycle as a tree" : "Display cycle as a list");
			setImageDescriptor(treeMode ? Images.CYCLE_TREE_IMAGE : Images.CYCLE_LIST_IMAGE);
			setToolTipText(ClassDiagramMessages.flattern_action_list_label);
			cycleViewer.refresh();
		}
	}

	/**
	 * Toggles the sort order of the outline viewers.
	 */
	public class FilterAction extends Action implements IPropertyChangeListener {

		/** Creates a FilterAction. */
		protected FilterAction(int style) {
			// Registering with the page ties this action's enabled state to page switches until
			// dispose clears the listener list.
			super(ClassDiagramMessages.FormContentOutlinePage_Filter, style);
			setToolTipText(ClassDiagramMessages.FormContentOutlinePage_Filter_Desc);
			updateImage();
			AbstractDiagramOutlinePage.this.addPropertyChangeListener(this);
		}

		/** Creates a FilterAction. */
		public FilterAction() {
			this(IAction.AS_UNSPECIFIED);
		}

		/** Determines the image to use for this action */
		private void updateImage() {
			// The image shows the current order, so it must be updated after every toggle.
			if (sortOrder == SORT_ASCENDING) {
				setImageDescriptor(Images.SORT_ASCENDING_IMAGE);
			} else {
				setImageDescriptor(Images.SORT_DESCENDING_IMAGE);
			}
		}

		/**
		 * Flips sortOrder and refreshes; all comparators read sortOrder at compare time, so the
		 * active sorter reverses without being replaced.
		 */
		public void run() {
			// toggle the currently applied sort order
			if (sortOrder == SORT_ASCENDING) {
				sortOrder = SORT_DESCENDING;
			} else {
				sortOrder = SORT_ASCENDING;
			}
			updateImage();
			refreshViewers();
		}

		/**
		 * Enabled on the basic page, disabled on the overview, and enabled on the cycle page only
		 * when a cycle viewer exists.
		 */
		public void propertyChange(PropertyChangeEvent event) {
			String propertyName = event.getProperty();
			if (CYCLE_OUTLINE.equals(propertyName)) {
				setEnabled(cycleViewer != null);
			} else if (OVERVIEW_OUTLINE.equals(propertyName)) {
				setEnabled(false);
			} else if (BASIC_OUTLINE.equals(propertyName)) {
				setEnabled(true);
			}
		}

	}

	/**
	 * The toolbar drop-down: pressing the button runs the inherited order toggle, while its menu
	 * chooses which sorter applies.
	 */
	class SortMenuCreator extends FilterAction implements IMenuCreator {

		private Menu menu;

		/** Creates a SortMenuCreator. */
		public SortMenuCreator() {
			super(IAction.AS_DROP_DOWN_MENU);
			setMenuCreator(this);
		}

		/**
		 * Dropping the item references stops later property events from touching disposed items;
		 * getMenu rebuilds the menu on next open.
		 */
		public void dispose() {
			if (menu != null) {
				menu.dispose();
			}
			menu = null;
			nameItem = null;
			incomingItem = null;
			outcomingItem = null;
			cycleSizeItem = null;
		}

		/** this creates the drop-down menu */
		public Menu getMenu(Control parent) {
			// The menu is created the first time the drop-down button
			// is selected.
			if (menu == null) {
				// The menu is built only on first open, so the last page event received earlier is
				// replayed to set the items' enabled state.
				createMenuItems(parent);
				if (lastEvent != null) {
					propertyChange(lastEvent);
				}
			}
			return menu;
		}

		MenuItem nameItem;
		MenuItem incomingItem;
		MenuItem outcomingItem;
		MenuItem cycleSizeItem;

		/** this creates the sort items */
		private void createMenuItems(Control parent) {

			menu = new Menu(parent);

			// create menu item for each sort order
			nameItem = new MenuItem(menu, SWT.RADIO);
			nameItem.setText(ClassDiagramMessages.FormContentOutlinePage_Soring_By_Names);
			nameItem.addSelectionListener(new SortByNameListener());

			incomingItem = new MenuItem(menu, SWT.RADIO);
			incomingItem.setText(ClassDiagramMessages.FormContentOutlinePage_Soring_By_Incoming_Lines);
			incomingItem.addSelectionListener(new SortByIncomingListener());

			outcomingItem = new MenuItem(menu, SWT.RADIO);
			outcomingItem.setText(ClassDiagramMessages.FormContentOutlinePage_Soring_By_Outcoming_Lines);
			outcomingItem.addSelectionListener(new SortByOutcomingListener());

			cycleSizeItem = new MenuItem(menu, SWT.RADIO);
			cycleSizeItem.setText(ClassDiagramMessages.FormContentOutlinePage_Soring_By_cycle_size);
			cycleSizeItem.addSelectionListener(new SortByCycleSizeListener());
			// Name is marked selected, matching the name sorter installed by the create*Viewer
			// methods.
			nameItem.setSelection(true);
		}

		public Menu getMenu(Menu parent) {
			// No cascading submenu form is offered.
			return null;
		}

		PropertyChangeEvent lastEvent;

		/** @see IPropertyChangeListener#propertyChange(PropertyChangeEvent) */
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			// Stored even before the menu exists, so getMenu can replay it.
			lastEvent = event;
			String propertyName = event.getProperty();
			// On the cycle page name and cycle size are enabled and the radio selection resets to
			// name, though the installed sorter is not changed here; on the basic page name,
			// incoming and outgoing are enabled and cycle size is not.
			if (CYCLE_OUTLINE.equals(propertyName)) {
				boolean enable = cycleViewer != null;
				if (enable && menu != null) {
					nameItem.setSelection(true);
					incomingItem.setSelection(false);
					outcomingItem.setSelection(false);
					cycleSizeItem.setSelection(false);

					nameItem.setEnabled(true);
					incomingItem.setEnabled(false);
					outcomingItem.setEnabled(false);
					cycleSizeItem.setEnabled(true);
				}
				setEnabled(enable);
			} else if (OVERVIEW_OUTLINE.equals(propertyName)) {
				if (menu != null) {
					nameItem.setEnabled(false);
					incomingItem.setEnabled(false);
					outcomingItem.setEnabled(false);
					cycleSizeItem.setEnabled(false);
				}
				setEnabled(false);
			} else if (BASIC_OUTLINE.equals(propertyName)) {
				if (menu != null) {

					nameItem.setEnabled(true);
					incomingItem.setEnabled(true);
					outcomingItem.setEnabled(true);
					cycleSizeItem.setEnabled(false);
				}
				setEnabled(true);
			}
		}

		/**
		 * Sorts by name when the name item is selected.
		 */
		class SortByNameListener extends SelectionAdapter {
			/**
			 * Creates a SortByNameListener.
			 */
			SortByNameListener() {
				super();
			}

			public void widgetSelected(SelectionEvent e) {
				// SWT sends selection events to both the radio item being unchecked and the one
				// being checked, so this check acts only on the newly chosen item.
				if (nameItem.getSelection()) {
					AbstractDiagramOutlinePage.this.firePropertyChange(SORT_NAME);
					applySorter(nameSorter);
				}
			}
		}

		/**
		 * Sorts by incoming lines when the incoming item is selected.
		 */
		class SortByIncomingListener extends SelectionAdapter {

			/**
			 * Creates a SortByIncomingListener
			 */
			SortByIncomingListener() {
				super();
			}

			public void widgetSelected(SelectionEvent e) {
				if (incomingItem.getSelection()) {
					AbstractDiagramOutlinePage.this.firePropertyChange(SORT_INCOMING);
					applySorter(incomingLinesSorter);
				}
			}
		}

		/**
		 * Sorts by outcoming lines when the outcoming item is selected.
		 */
		class SortByOutcomingListener extends SelectionAdapter {

			/**
			 * Creates a SortByOutcomingListener
			 */
			SortByOutcomingListener() {
				super();
			}

			public void widgetSelected(SelectionEvent e) {
				if (outcomingItem.getSelection()) {
					AbstractDiagramOutlinePage.this.firePropertyChange(SORT_OUTCOMING);
					applySorter(outcomingLinesSorter);
				}
			}
		}

		/**
		 * Register this listener with the cycle size menu item.
		 */
		class SortByCycleSizeListener extends SelectionAdapter {

			/**
			 * Creates a SortByCycleSizeListener
			 */
			SortByCycleSizeListener() {
				super();
			}

			public void widgetSelected(SelectionEvent e) {
				if (cycleSizeItem.getSelection()) {
					AbstractDiagramOutlinePage.this.firePropertyChange(SORT_CYCLE_SIZE);
					applySorter(cycleSizeSorter);
				}
			}
		}
	}

}
