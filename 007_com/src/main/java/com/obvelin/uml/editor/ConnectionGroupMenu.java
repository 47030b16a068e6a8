/*
 * Builds the connection-group entries of a diagram element's context menu, offering to show
 * related relationships that are not drawn at the element and to hide connections that are. The
 * constructor gathers all state once: the element's drawn relationship connections, grouped by
 * relationship EClass, and the related relationships with no drawn connection there, grouped the
 * same way. fillMenu and addLinkMenuItems turn that state into per-type submenus. Both remove
 * types from partsByType as they go, so the second of the two calls no longer finds drawn parts
 * for types that also have undrawn relationships.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.uml2.uml.Relationship;
import org.obvelin.uml.core.message.CoreMessages;

public class ConnectionGroupMenu {

	/**
	 * The selected node whose connections are examined; its semantic element is the end from which
	 * opposite ends are resolved.
	 */
	private IGraphicalEditPart editPart;

	/**
	 * Semantic relationships of drawn connections, the only test for whether a related
	 * relationship is already on the diagram; as sets, these keep a connection met in both source
	 * and target lists once.
	 */
	private final Collection relationships = new HashSet();
	private final Collection connectionParts = new HashSet();
	/**
	 * Relationship EClass to the list of drawn connection parts of that type; the fill methods
	 * remove keys as they handle them.
	 */
	private final Map partsByType = new HashMap();
	/**
	 * Relationship EClass to related relationships that are not drawn; only collectConnections
	 * adds lists here, and each list gets at least one element.
	 */
	private final Map unconnectedByType = new HashMap();

	public ConnectionGroupMenu(IGraphicalEditPart iGraphicalEditPart) {
		editPart = iGraphicalEditPart;
		collectConnections();
	}

	/**
	 * Example: two outgoing Association connections and one incoming Generalization give
	 * partsByType {Association: [a1, a2], Generalization: [g1]}; if the collector also reports an
	 * undrawn Association, unconnectedByType becomes {Association: [that one]}.
	 */
	private void collectConnections() {
		for (Object target : editPart.getSourceConnections()) {
			if (target instanceof IGraphicalEditPart) {
				IGraphicalEditPart part = (IGraphicalEditPart) target;
				// Connections whose semantic element is not a Relationship are skipped and take
				// part in neither hide action.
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

		// Both connection loops must finish first, because relationships has to be complete before
		// it filters this list.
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

	}

	private EObject getSemanticElement() {
		return editPart.getNotationView().getElement();
	}

	/**
	 * The submenu is anchored after the UML group separator, which must already be in the manager,
	 * and is added even when both maps are empty.
	 */
	public void fillMenu(IMenuManager manager) {
		EObject object = getSemanticElement();

		IMenuManager subMenu = new MenuManager(
				CoreMessages.ContextMenuProvider_ConnectionGroup_label);
		manager.insertAfter(MenuIds.UML_GROUP, subMenu);
		Collection shownRelationships = new HashSet();

		for (Object t : unconnectedByType.keySet()) {
			EClass eClass = (EClass) t;
			MenuManager typeMenu = createRelationMenu(object, eClass,
					shownRelationships);
			if (typeMenu != null) {
				subMenu.add(typeMenu);
			}
			// Dropping the type here leaves the next loop only types that are drawn but have
			// nothing left to show, so no type gets two submenus.
			partsByType.remove(eClass);
		}
		// connections are present with no corresponding unconnected ones
		for (Object t : partsByType.keySet()) {
			EClass eClass = (EClass) t;
			IMenuManager typeMenu = createTypeMenu(subMenu, eClass);
			if (typeMenu != null) {
				subMenu.add(typeMenu);
			}
		}

		// The closing actions span all types: show every relationship listed above and hide every
		// drawn connection, each label bound with an empty type name.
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

	// fill UML link menu
	public void addLinkMenuItems(IMenuManager manager) {
		// The two disabled placeholders go directly after the group-links anchor, so each later
		// insertAfter lands above earlier ones; a type menu added below removes its placeholder by
		// EClass name.
		IAction associationAction = new Action("Association") {
		};
		manager.insertAfter("group-links", associationAction);
		associationAction.setEnabled(false);
		Action generalizationAction = new Action("Generalization") {
		};
		manager.insertAfter("group-links", generalizationAction);
		generalizationAction.setEnabled(false);

		EObject object = getSemanticElement();
		Collection shownRelationships = new HashSet();
		for (Object t : unconnectedByType.keySet()) {
			EClass eClass = (EClass) t;
			MenuManager typeMenu = createRelationMenu(object, eClass,
					shownRelationships);

			if (typeMenu != null) {
				manager.insertAfter("group-links", typeMenu);
				removeLinkItem(manager, associationAction, generalizationAction,
						eClass);
			}
			// Same pruning as in fillMenu; after either method has run, those types have no drawn
			// parts here, so their menus lack the per-type hide entry.
			partsByType.remove(eClass);
		}
		// connections are present with no corresponding unconnected ones
		for (Object t : partsByType.keySet()) {
			EClass eClass = (EClass) t;
			IMenuManager typeMenu = createTypeMenu(manager, eClass);
			if (typeMenu != null) {
				manager.insertAfter("group-links", typeMenu);
				removeLinkItem(manager, associationAction, generalizationAction,
						eClass);
			}
		}

	}

	private void removeLinkItem(IMenuManager manager,
			IAction associationAction, Action generalizationAction, EClass eClass) {
		// Only the names Association and Generalization match a placeholder; a new contribution
		// item wrapping the same action identifies the entry to remove.
		String linkName = eClass.getName();
		if (linkName.equals("Association")) {
			manager.remove(new ActionContributionItem(associationAction));
		} else if (linkName.equals("Generalization")) {
			manager.remove(new ActionContributionItem(generalizationAction));
		}

	}

	/**
	 * Returns a menu with one hide-all entry for the type's drawn parts, or an empty menu when
	 * none are left; the separator goes into the given parent, not the returned menu.
	 */
	private IMenuManager createTypeMenu(IMenuManager subMenu, EClass eClass) {
		IMenuManager typeMenu = new MenuManager(eClass.getName());
		Collection parts = ((Collection) partsByType.get(eClass));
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
		return typeMenu;
	}

	/**
	 * Creates a menu for showing and hiding relationships of the given type.
	 * 
	 * @return a menu manager for the specified eClass
	 */
	private MenuManager createRelationMenu(EObject object, EClass eClass,
			Collection shownRelationships) {

		MenuManager typeMenu = new MenuManager(eClass.getName());
		// Called only with keys of unconnectedByType, so this list is non-null; the parts list may
		// be null once an earlier call pruned the type.
		Collection unconnected = ((Collection) unconnectedByType.get(eClass));
		Collection parts = ((Collection) partsByType.get(eClass));
		for (Relationship relationship : (Collection<Relationship>) unconnected) {
			// A relationship whose opposite end does not resolve gets no entry and stays out of
			// shownRelationships, though the per-type show-all still includes it.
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
		return typeMenu;
	}

}
