/*
 * Supplies the diagram editor's right-click menu. The constructor creates the GMF and workbench
 * actions once, initialises and registers them, and the fill methods later fetch them from the
 * action registry by id. buildContextMenu runs on each menu opening: it lays down two named
 * separator anchors, then picks the background, single-selection or multi-selection layout from
 * the viewer's selection count. For one selected node that is not a connection, a fresh
 * ConnectionGroupMenu adds show and hide entries for its relationships. fillConnectionGroupMenu
 * builds a similar show/hide submenu inline from one edit part.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.ui.action.IDisposableAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.AddNoteAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.DeleteFromModelAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.AlignMenuManager;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ArrangeMenuManager;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.AutoSizeAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ColorPropertyContributionItem;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.DeleteFromDiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.FontDialogAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.RecalculatePageBreaksAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.SnapToGridAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewGridAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewMenuManager;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewPageBreaksAction;
import org.eclipse.gmf.runtime.diagram.ui.actions.internal.ViewRulersAction;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.actions.ZoomContributionItem;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.gmf.runtime.diagram.ui.render.actions.CopyToImageAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.uml2.uml.Relationship;
import org.obvelin.uml.core.message.CoreMessages;

public class UmlContextMenuProvider extends DiagramContextMenuProvider {

	/**
	 * Workbench page of the hosting part, passed to each page-bound action and contribution item.
	 */
	private IWorkbenchPage page;

	public UmlContextMenuProvider(IWorkbenchPart part, EditPartViewer viewer) {
		super(part, viewer);
		page = part.getSite().getPage();
		// The fill methods retrieve actions by id string, so each one they use must be registered
		// here before the first menu is built.
		getActionRegistry().registerAction(
			initAction(new DiagramImportAction(page)));
		getActionRegistry().registerAction(
			initAction(new PackageImportAction(page)));

		// Clipboard and undo actions come from ActionFactory bound to the workbench window rather
		// than the page, and skip initAction.
		getActionRegistry().registerAction(
			ActionFactory.PASTE.create(page.getWorkbenchWindow()));
		getActionRegistry().registerAction(
			ActionFactory.UNDO.create(page.getWorkbenchWindow()));
		getActionRegistry().registerAction(
			ActionFactory.REDO.create(page.getWorkbenchWindow()));
		getActionRegistry()
			.registerAction(ActionFactory.CUT.create(page.getWorkbenchWindow()));
		getActionRegistry().registerAction(
			ActionFactory.COPY.create(page.getWorkbenchWindow()));

		getActionRegistry().registerAction(
			initAction(new ViewGridAction(page)));
		getActionRegistry().registerAction(
			initAction(new ViewRulersAction(page)));
		getActionRegistry().registerAction(
			initAction(new ViewPageBreaksAction(page)));
		getActionRegistry().registerAction(
			initAction(new RecalculatePageBreaksAction(page)));
		getActionRegistry().registerAction(
			initAction(new SnapToGridAction(page)));

		getActionRegistry().registerAction(
			initAction(new CopyToImageAction(page)));

		getActionRegistry().registerAction(
			initAction(ArrangeAction.createToolbarArrangeAllAction(page)));

		getActionRegistry().registerAction(
			initAction(new AddNoteAction(page)));
		getActionRegistry().registerAction(
			initAction(new DeleteFromDiagramAction(page)));
		getActionRegistry().registerAction(
			initAction(new DeleteFromModelAction(page)));

		getActionRegistry().registerAction(
			initAction(new FontDialogAction(page)));
		getActionRegistry().registerAction(
			initAction(new AutoSizeAction(page)));
	}

	/**
	 * Calls init before any wiring, then subscribes the action to the viewer's selection changes
	 * when it listens for them, so its state can follow the current selection; returning the same
	 * action lets the call nest inside registerAction.
	 */
	public IDisposableAction initAction(IDisposableAction action) {
		action.init();
		if (action instanceof ISelectionChangedListener) {
			getViewer().addSelectionChangedListener(
				(ISelectionChangedListener) action);
		}
		return action;
	}

	public void buildContextMenu(IMenuManager manager) {
		// Added first on every build because later steps insert relative to them: import actions
		// go before umlGroup, the connection group submenu after it, and link items after
		// group-links.
		manager.add(new Separator("umlGroup")); //$NON-NLS-1$
		manager.add(new Separator("group-links")); //$NON-NLS-1$

		// An empty selection means the diagram background; exactly one part gets the
		// single-selection layout; two or more get the multi-selection layout.
		List selectedEditParts = getViewer().getSelectedEditParts();
		if (selectedEditParts.isEmpty()) {
			fillDiagramMenu(manager);

		} else if (selectedEditParts.size() == 1) {
			Object selected = selectedEditParts.get(0);
			fillSingleSelectionMenu(manager, (EditPart) selected);

			// Connections get no connection group. A new ConnectionGroupMenu per opening keeps its
			// collected state in step with the diagram, and fillMenu runs before addLinkMenuItems,
			// which matters because both prune the same map.
			if (!(selected instanceof ConnectionEditPart)) {
				ConnectionGroupMenu cgm = 
					new ConnectionGroupMenu((IGraphicalEditPart) selectedEditParts.get(0));
				cgm.fillMenu(manager);
				cgm.addLinkMenuItems(manager);
			}
		} else {
			fillMultiSelectionMenu(manager);
		}
	}

	@Override
	public IContributionItem[] getItems() {
		return super.getItems();
	}

	/**
	 * Clipboard and delete actions first, then a Format submenu with font, fill colour, line
	 * colour and auto-size; no paste, undo or connection entries appear here.
	 */
	public void fillMultiSelectionMenu(IMenuManager manager) {
		IMenuManager subMenu = new MenuManager("For&mat");
		new ArrangeMenuManager();
		new AlignMenuManager();
		subMenu.add(getActionRegistry().getAction("fontDialogAction"));
		subMenu.add(ColorPropertyContributionItem.createFillColorContributionItem(page));
		subMenu.add(ColorPropertyContributionItem.createLineColorContributionItem(page));

		subMenu.add(new Separator());
		subMenu.add(getActionRegistry().getAction("autoSizeAction"));
		
		manager.add(getActionRegistry().getAction("cut"));
		manager.add(getActionRegistry().getAction("copy"));
		manager.add(getActionRegistry().getAction("deleteFromDiagramAction"));
		manager.add(getActionRegistry().getAction("deleteFromModelAction"));

		manager.add(new Separator());
		manager.add(subMenu);
	}

	/**
	 * Adds nothing unless the viewer's root contents is a DiagramEditPart. The View submenu
	 * gathers grid, ruler, page-break and snap toggles.
	 */
	public void fillDiagramMenu(IMenuManager manager) {
		if (getViewer().getRootEditPart().getContents() instanceof DiagramEditPart) {
			ViewMenuManager viewMenu = new ViewMenuManager();

			viewMenu.add(getActionRegistry().getAction("viewGridAction"));
			viewMenu.add(getActionRegistry().getAction("viewRulerAction"));

			viewMenu.add(new Separator());
			viewMenu.add(getActionRegistry().getAction("viewPageBreaks"));
			viewMenu.add(getActionRegistry().getAction("recalcPageBreaks"));

			viewMenu.add(new Separator());
			viewMenu.add(getActionRegistry().getAction("snapToGridAction"));

			// Inserted before umlGroup so diagram import sits above both anchors, while the
			// entries below are appended after them.
			manager.insertBefore("umlGroup",
					getActionRegistry().getAction("DiagramImportAction"));
			
			// Paste, undo and redo appear only in this background layout, not when parts are
			// selected.
			manager.add(getActionRegistry().getAction("paste"));
			manager.add(getActionRegistry().getAction("undo"));
			manager.add(getActionRegistry().getAction("redo"));
			manager.add(viewMenu);
			// A new zoom item is created on each opening, bound to the current page.
			manager.add(new ZoomContributionItem(page));

			manager.add(new Separator());
			manager.add(getActionRegistry().getAction("toolbarArrangeAllAction"));

			manager.add(new Separator());
			manager.add(getActionRegistry().getAction("CopyToImageAction"));

		}
	}

	/**
	 * Builds the same connection-group structure as ConnectionGroupMenu, but from locals in one
	 * pass and without link placeholders.
	 */
	public void fillConnectionGroupMenu(IMenuManager manager,
			IGraphicalEditPart editPart) {
		Collection relationships = new HashSet();
		Collection connectionParts = new HashSet();
		Map partsByType = new HashMap();

		for (Object target : editPart.getSourceConnections()) {
			if (target instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) target;
				EObject o = part.getNotationView().getElement();
				if (o instanceof Relationship) {
					relationships.add(o);
					connectionParts.add(part);
					EClass eClass = o.eClass();
					Collection parts = ((Collection) partsByType.get(eClass));
					if (parts == null) {
						parts = new ArrayList();
						partsByType.put(eClass, parts);
					}
					parts.add(part);
				}
			}
		}
		for (Object target : editPart.getTargetConnections()) {
			if (target instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) target;
				EObject o = part.getNotationView().getElement();
				if (o instanceof Relationship) {
					relationships.add(o);
					connectionParts.add(part);
					EClass eClass = o.eClass();
					Collection parts = ((Collection) partsByType.get(eClass));
					if (parts == null) {
						parts = new ArrayList();
						partsByType.put(eClass, parts);
					}
					parts.add(part);
				}
			}
		}

		// Keeps only related relationships with no drawn connection at this part, grouped by
		// EClass; three related Dependencies of which one is drawn leave a list of two.
		Map unconnectedByType = new HashMap();

		for (Relationship relationship : (Collection<Relationship>) RelationshipCollector
				.getRelatedRelationships(editPart)) {
			if (!relationships.contains(relationship)) {
				EClass eClass = relationship.eClass();
				Collection unconnected = (Collection) unconnectedByType
						.get(eClass);
				if (unconnected == null) {
					unconnected = new ArrayList();
					unconnectedByType.put(eClass, unconnected);
				}
				unconnected.add(relationship);
			}
		}

		EObject object = editPart.getNotationView().getElement();

		// Unlike ConnectionGroupMenu.fillMenu, nothing is added when the part has neither drawn
		// nor undrawn relationships.
		if (unconnectedByType.isEmpty() && partsByType.isEmpty()) {
			return;
		}

		IMenuManager subMenu = new MenuManager(
				CoreMessages.ContextMenuProvider_ConnectionGroup_label);
		manager.insertAfter("umlGroup", subMenu);
		Collection shownRelationships = new HashSet();

		// Each type with undrawn relationships gets one entry per relationship whose opposite end
		// resolves, then show-all and, when drawn parts of that type exist, hide-all for the type.
		for (Object t : unconnectedByType.keySet()) {
			EClass eClass = (EClass) t;
			Collection unconnected = ((Collection) unconnectedByType.get(eClass));
			Collection parts = ((Collection) partsByType.get(eClass));
			IMenuManager typeMenu = new MenuManager(eClass.getName());
			for (Relationship relationship : (Collection<Relationship>) unconnected) {
				EObject o = RelationshipEndFinder.getOppositeEnd(relationship,
						object);
				if (o != null) {
					typeMenu
							.add(new RelationshipAction2(
									CoreMessages
											.bind(
													CoreMessages.ContextMenuProvider_ConnectionGroup_relation_label,
													o.eClass().getName(),
													ObjectNames.getObjectName(o)),
									editPart, relationship));
					shownRelationships.add(relationship);
				}
			}
			if (unconnected.size() > 0 || parts != null && parts.size() > 0) {
				typeMenu.add(new Separator());
				if (unconnected.size() > 0) {
					typeMenu
							.add(new RelationshipAction(
									CoreMessages
											.bind(
													CoreMessages.ContextMenuProvider_ConnectionGroup_showAll_label,
													eClass.getName()), editPart,
									unconnected));
				}
				if (parts != null && parts.size() > 0) {
					typeMenu
							.add(new DeleteSelectionAction(
									CoreMessages
											.bind(
													CoreMessages.ContextMenuProvider_ConnectionGroup_hideAll_label,
													eClass.getName()), parts));
				}
			}
			if (typeMenu != null) {
				subMenu.add(typeMenu);
			}
			// Dropping the type keeps the next loop from adding a second submenu for it.
			partsByType.remove(eClass);
		}
		// connections are present with no corresponding unconnected ones
		for (Object t : partsByType.keySet()) {
			EClass eClass = (EClass) t;
			Collection parts = ((Collection) partsByType.get(eClass));
			IMenuManager typeMenu = new MenuManager(eClass.getName());
			if (parts != null && parts.size() > 0) {
				subMenu.add(new Separator());
				if (parts != null && parts.size() > 0) {
					typeMenu
							.add(new DeleteSelectionAction(
									CoreMessages
											.bind(
													CoreMessages.ContextMenuProvider_ConnectionGroup_hideAll_label,
													eClass.getName()), parts));
				}
			}
			if (typeMenu != null) {
				subMenu.add(typeMenu);
			}
		}

		// Overall show-all covers only relationships that got an entry above; hide-all covers
		// every drawn relationship connection of the part.
		if (shownRelationships.size() > 0
				|| connectionParts != null && connectionParts.size() > 0) {
			subMenu.add(new Separator());
			if (shownRelationships.size() > 0) {
				subMenu
						.add(new RelationshipAction(
								CoreMessages
										.bind(
												CoreMessages.ContextMenuProvider_ConnectionGroup_showAll_label,
												""), editPart,
								shownRelationships));
			}
			if (connectionParts != null && connectionParts.size() > 0) {
				subMenu
						.add(new DeleteSelectionAction(
								CoreMessages
										.bind(
												CoreMessages.ContextMenuProvider_ConnectionGroup_hideAll_label,
												""), connectionParts));
			}
		}
	}

	/**
	 * Package import is offered only when RelationshipCollector.isPackage accepts the part, placed
	 * before umlGroup.
	 */
	public void fillSingleSelectionMenu(IMenuManager manager, EditPart editPart) {
		if (editPart instanceof IGraphicalEditPart) {
			IGraphicalEditPart part = (IGraphicalEditPart) editPart;
			if (RelationshipCollector.isPackage(part)) {
				manager.insertBefore("umlGroup",
						getActionRegistry().getAction("PackageImportAction"));
			}
		}
		manager.add(new Separator());
		
		// Same Format submenu as the multi-selection layout, rebuilt on each call.
		IMenuManager subMenu = new MenuManager("For&mat");
		new ArrangeMenuManager();
		new AlignMenuManager();
		subMenu.add(getActionRegistry().getAction("fontDialogAction"));
		subMenu.add(ColorPropertyContributionItem.createFillColorContributionItem(page));
		subMenu.add(ColorPropertyContributionItem.createLineColorContributionItem(page));

		subMenu.add(new Separator());
		subMenu.add(getActionRegistry().getAction("autoSizeAction"));

		manager.add(new Separator());
		// Fetched by the id addNoteLinkAction and set between separators ahead of the clipboard
		// and delete actions.
		manager.add(getActionRegistry().getAction("addNoteLinkAction"));
		manager.add(new Separator());

		manager.add(getActionRegistry().getAction("cut"));
		manager.add(getActionRegistry().getAction("copy"));
		manager.add(getActionRegistry().getAction("deleteFromDiagramAction"));
		manager.add(getActionRegistry().getAction("deleteFromModelAction"));
		
		manager.add(new Separator());
		manager.add(subMenu);
	}

}
