/*
 * Names the menu groups and item slots that context menu contributions refer to by string; a
 * contribution lands in a group or next to an item only when its id matches exactly.
 */
package com.obvelin.uml;

import org.eclipse.ui.actions.ActionFactory;

public interface IPopupMenuConstants {

	/**
	 * Some ids use a dot and others a hyphen, e.g. "group.new" beside "group-tools", so referring
	 * to the constant avoids a mismatched string.
	 */
	public static final String GROUP_NEW = "group.new";//$NON-NLS-1$
	public static final String GROUP_OPEN = "group.open";//$NON-NLS-1$
	public static final String GROUP_TOOLS = "group-tools";//$NON-NLS-1$
	public static final String GROUP_SHOW = "group.show";//$NON-NLS-1$
	public static final String GROUP_FILE = "group-file";//$NON-NLS-1$
	
	public static final String GROUP_MODEL = "group-model";//$NON-NLS-1$
	public static final String GROUP_ACTIONS="group-actions";
	/**
	 * Matches the standard workbench "additions" group id used for general contributions.
	 */
	public static final String ADDITIONS="additions";//$NON-NLS-1$
	public static final String GROUP_LINKS="group-links";//$NON-NLS-1$
	public static final String GROUP_PROPERTIES="group.properties";//$NON-NLS-1$
	public static final String GROUP_PREFERENCES="group-preferences";//$NON-NLS-1$
	
	public static final String GROUP_GENERATE = "group-generate";//$NON-NLS-1$
	public static final String GROUP_PROFILES="group-profiles";//$NON-NLS-1$
	public static final String GROUP_MERGE = "group-merge";//$NON-NLS-1$
	
	public static final String ITEM_DEFAULT = "item-default";//$NON-NLS-1$
	/**
	 * These four take their ids from ActionFactory, so they match the ids of the standard
	 * workbench New, Print, Import and Export actions.
	 */
	public static final String ITEM_NEW=ActionFactory.NEW.getId();
	public static final String ITEM_INSERT = "item-insert";//$NON-NLS-1$
	public static final String ITEM_SYSTEM_INSERT = "item-system-insert";//$NON-NLS-1$
	public static final String ITEM_OPEN = "item-open";//$NON-NLS-1$
	public static final String ITEM_PRINT = ActionFactory.PRINT.getId();
	public static final String ITEM_IMPORT = ActionFactory.IMPORT.getId();
	public static final String ITEM_EXPORT =ActionFactory.EXPORT.getId();
	public static final String ITEM_ORDER = "item-order";//$NON-NLS-1$
	public static final String ITEM_ALIGNMENT = "item-alignment";//$NON-NLS-1$
	public static final String ITEM_ASSOCIATIONS="item-associations";//$NON-NLS-1$
	public static final String ITEM_DEPENDENCIES="item-dependencies";//$NON-NLS-1$
	public static final String ITEM_LINKS="item-links";//$NON-NLS-1$
	public static final String ITEM_INHERITANCE="item-inheritance";//$NON-NLS-1$
	public static final String ITEM_PROPERTIES="item-properties";//$NON-NLS-1$
	
	public static final String ITEM_GROUP = "item-group";//$NON-NLS-1$
	public static final String ITEM_UNGROUP = "item-ungroup";//$NON-NLS-1$
	public static final String ITEM_HIDE = "item-hide";//$NON-NLS-1$
	
	public static final String ITEM_WIRE_LAYOUT = "item-wire-layout";//$NON-NLS-1$
	public static final String ITEM_ZOOM_IN = "item-zoom-in";//$NON-NLS-1$
	public static final String ITEM_ZOOM_OUT = "item-zoom-out";//$NON-NLS-1$
	public static final String ITEM_ZOOM_FIT_WINDOW = "item-zoom-fit-window";//$NON-NLS-1$
	public static final String ITEM_ZOOM_NONE = "item-zoom-none";//$NON-NLS-1$
	
	public static final String PACKAGES_MERGED = "packages-merged";//$NON-NLS-1$
	public static final String UNMERGED_PACKAGES = "unmerged-packages";//$NON-NLS-1$
		
}
