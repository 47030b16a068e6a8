/*
 * Builds the use case diagram palette. populatePalette adds a group of node creation tools to the
 * given root, then a group of connection tools. Each private factory method puts the element types
 * its tool may create into a list. It wraps that list in a CreationToolEntry or
 * ConnectionToolEntry with a localized title and description, then sets both icons from one
 * element type. The entries build their GEF tools only when createTool is called, giving each new
 * tool the stored list and the entry's tool properties.
 */
package org.obvelin.uml.diagram.usecase.part;

import com.obvelin.uml.usecase.UseCaseElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;

public class UMLUseCasePaletteFactory {

	/**
	 * The two groups are appended in this order, so the palette shows nodes above connections.
	 */
	public void populatePalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createNodesGroup());
		paletteRoot.add(createConnectionsGroup());
	}

	/**
	 * Creates "nodes" palette tool group
	 */
	private PaletteContainer createNodesGroup() {
		// Tools appear in the group in the order they are added: actor, then use case, then
		// system.
		PaletteGroup paletteContainer = new PaletteGroup(Messages.NodesGroup_title);
		paletteContainer.add(createActorCreationTool());
		paletteContainer.add(createUseCaseCreationTool());
		paletteContainer.add(createSystemCreationTool());
		return paletteContainer;
	}

	/**
	 * Creates "connections" palette tool group
	 */
	private PaletteContainer createConnectionsGroup() {
		PaletteGroup paletteContainer = new PaletteGroup(Messages.ConnectionsGroup_title);
		paletteContainer.add(createAssociationCreationTool());
		paletteContainer.add(createGeneralizationCreationTool());
		paletteContainer.add(createIncludeCreationTool());
		paletteContainer.add(createExtendCreationTool());
		return paletteContainer;
	}

	/**
	 * Creates the actor creation tool entry
	 */
	private ToolEntry createActorCreationTool() {
		// Capacity 2 matches the two element types the tool may create. Only the first, ACTOR,
		// supplies the palette icon.
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.ACTOR);
		elementTypes.add(UseCaseElementTypes.ACTOR_2);
		// The trailing null fills the marker parameter, which selects the public four-argument
		// constructor. Its value is never read.
		CreationToolEntry entry = new CreationToolEntry(
				Messages.ActorCreationTool_title,
				Messages.ActorCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.ACTOR));
		// The large icon reuses the small icon's descriptor, so both palette layouts show the same
		// image.
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the use case creation tool entry
	 */
	private ToolEntry createUseCaseCreationTool() {
		// Same pattern as the actor tool: both USE_CASE and USE_CASE_2 are offered to the tool,
		// and USE_CASE gives the icon.
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.USE_CASE);
		elementTypes.add(UseCaseElementTypes.USE_CASE_2);
		CreationToolEntry entry = new CreationToolEntry(
				Messages.UseCaseCreationTool_title,
				Messages.UseCaseCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.USE_CASE));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the system creation tool entry
	 */
	private ToolEntry createSystemCreationTool() {
		// SYSTEM and SYSTEM_2 both go to the tool, and SYSTEM alone decides the icon.
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.SYSTEM);
		elementTypes.add(UseCaseElementTypes.SYSTEM_2);
		CreationToolEntry entry = new CreationToolEntry(
				Messages.SystemCreationTool_title,
				Messages.SystemCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.SYSTEM));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the association connection tool entry
	 */
	private ToolEntry createAssociationCreationTool() {
		// A connection tool here carries a single element type, so the list is sized 1 and that
		// same type supplies the icon.
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.ASSOCIATION);
		ConnectionToolEntry entry = new ConnectionToolEntry(
				Messages.AssociationCreationTool_title,
				Messages.AssociationCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.ASSOCIATION));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the generalization connection tool entry
	 */
	private ToolEntry createGeneralizationCreationTool() {
		// Generalization follows the single-type connection pattern used for association.
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.GENERALIZATION);
		ConnectionToolEntry entry = new ConnectionToolEntry(
				Messages.GeneralizationCreationTool_title,
				Messages.GeneralizationCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.GENERALIZATION));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the include connection tool entry
	 */
	private ToolEntry createIncludeCreationTool() {
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.INCLUDE);
		ConnectionToolEntry entry = new ConnectionToolEntry(
				Messages.IncludeCreationTool_title,
				Messages.IncludeCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.INCLUDE));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the extend connection tool entry
	 */
	private ToolEntry createExtendCreationTool() {
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.EXTEND);
		ConnectionToolEntry entry = new ConnectionToolEntry(
				Messages.ExtendCreationTool_title,
				Messages.ExtendCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.EXTEND));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Palette entry whose tool creates connections of the given element types.
	 */
	public static class ConnectionToolEntry extends ToolEntry {
		/**
		 * Icons are passed as null to ToolEntry. The factory methods set them after construction.
		 */
		private ConnectionToolEntry(String title, String description, List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		/**
		 * Holds the caller's list object rather than a copy. Any later change to that list shows
		 * up in tools created afterwards.
		 */
		private final List elementTypes;

		/**
		 * Builds a new connection tool on every call and copies this entry's tool properties onto
		 * it.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(
					elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}

		/**
		 * The marker argument is ignored. It only gives this public signature a different shape
		 * from the private three-argument constructor.
		 */
		public ConnectionToolEntry(String title, String description, List elementTypes,
				ConnectionToolEntry marker) {
			this(title, description, elementTypes);
		}
	}

	/**
	 * Palette entry whose tool creates nodes of the given element types.
	 */
	public static class CreationToolEntry extends ToolEntry {
		/**
		 * Like ConnectionToolEntry, icons start as null and are set by the caller.
		 */
		private CreationToolEntry(String title, String description, List elementTypes) {
			super(title, description, null, null);
			this.elementTypes = elementTypes;
		}

		private final List elementTypes;

		/**
		 * Each call returns a fresh creation tool bound to the stored element-type list, carrying
		 * this entry's tool properties.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(
					elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}

		/**
		 * Public constructor; the marker is unused and callers pass null.
		 */
		public CreationToolEntry(String title, String description, List elementTypes,
				CreationToolEntry marker) {
			this(title, description, elementTypes);
		}
	}
}
