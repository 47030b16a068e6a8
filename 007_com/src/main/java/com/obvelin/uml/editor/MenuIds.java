/*
 * Names the string ids that context-menu code uses to place groups and items. Group ids name
 * separators that serve as insertion points for later contributions; item ids name single entries.
 * The ids built from ActionFactory reuse the workbench's own action ids, so they match the
 * standard New, Print, Import and Export actions.
 */
package com.obvelin.uml.editor;

import org.eclipse.ui.actions.ActionFactory;

public interface MenuIds {

	/**
	 * Same text as the literal "umlGroup" separator that buildContextMenu adds;
	 * ConnectionGroupMenu.fillMenu inserts its submenu after it.
	 */
	final public static String UML_GROUP = "umlGroup";
	final public static String GROUP_NEW = "group-new";
	final public static String GROUP_INSERT = "group-insert";
	final public static String GROUP_OPEN = "group-open";
	final public static String GROUP_TOOLS = "group-tools";
	final public static String GROUP_VIEW = "group-view";
	final public static String GROUP_FILE = "group-file";
	final public static String GROUP_MODEL = "group-model";
	final public static String GROUP_ACTIONS = "group-actions";
	final public static String GROUP_ADDITIONS = "group-additions";
	/**
	 * Same text as the "group-links" separator that addLinkMenuItems uses as its anchor, written
	 * there as a literal.
	 */
	final public static String GROUP_LINKS = "group-links";
	final public static String GROUP_PROPERTIES = "group-properties";
	final public static String GROUP_PREFERENCES = "group-preferences";
	final public static String GROUP_GENERATE = "group-generate";
	final public static String GROUP_PROFILES = "group-profiles";

	// Item IDs

	final public static String ITEM_DEFAULT = "item-default";

	/**
	 * Taken from ActionFactory at class load, so the value follows whatever id the workbench
	 * assigns to its New action.
	 */
	final public static String NEW_ID = ActionFactory.NEW.getId();
	final public static String ITEM_INSERT = "item-insert"; 
	final public static String ITEM_SYSTEM_INSERT = "item-system-insert"; 
	final public static String ITEM_OPEN = "item-open";

	final public static String PRINT_ID = ActionFactory.PRINT.getId();
	final public static String IMPORT_ID = ActionFactory.IMPORT.getId();
	final public static String EXPORT_ID = ActionFactory.EXPORT.getId();

	final public static String ITEM_ORDER = "item-order";
	final public static String ITEM_ALIGNMENT = "item-alignment";

	final public static String ITEM_ASSOCIATIONS = "item-associations";
	final public static String ITEM_DEPENDENCIES = "item-dependencies";
	final public static String ITEM_LINKS = "item-links";
	final public static String ITEM_INHERITANCE = "item-inheritance";

	final public static String ITEM_PROPERTIES = "item-properties";

	final public static String ITEM_GROUP = "item-group";
	final public static String ITEM_UNGROUP = "item-ungroup";
	final public static String ITEM_HIDE = "item-hide";
	final public static String ITEM_WIRE_LAYOUT = "item-wire-layout";

	final public static String ITEM_ZOOM_FIT_WINDOW = "item-zoom-fit-window"; 
	final public static String ITEM_ZOOM_NONE = "item-zoom-none"; 

}
