package org.obvelin.uml.diagram.usecase.part;

import com.obvelin.uml.usecase.UseCaseElementTypes;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;

/**
 * Builds the use case diagram palette as two groups: node creation tools and connection tools.
 */
public class UMLUseCasePaletteFactory {

	/**
	 * Groups appear in the order added, so node tools sit above connection tools.
	 */
	public void populatePalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createNodesGroup());
		paletteRoot.add(createConnectionsGroup());
	}

	/**
	 * Creates "nodes" palette tool group
	 */
	private PaletteContainer createNodesGroup() {
		// The add order sets the palette order: actor, use case, system.
		PaletteGroup paletteContainer = new PaletteGroup(Messages.NodesGroup_title);
		paletteContainer.add(createCreationEntry1());
		paletteContainer.add(createCreationEntry2());
		paletteContainer.add(createCreationEntry3());
		return paletteContainer;
	}

	/**
	 * Creates "connections" palette tool group
	 */
	private PaletteContainer createConnectionsGroup() {
		PaletteGroup paletteContainer = new PaletteGroup(Messages.ConnectionsGroup_title);
		// The add order sets the palette order: association, generalization, include, extend.
		paletteContainer.add(createConnectionEntry1());
		paletteContainer.add(createConnectionEntry2());
		paletteContainer.add(createConnectionEntry3());
		paletteContainer.add(createConnectionEntry4());
		return paletteContainer;
	}

	/**
	 * Creates the actor creation tool entry
	 */
	private ToolEntry createCreationEntry1() {
		// Capacity 2 matches the two types added. The created tool is given both types, so one
		// palette entry covers both.
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.ACTOR);
		elementTypes.add(UseCaseElementTypes.ACTOR_2);
		// The trailing null only selects the public four-argument constructor. The marker argument
		// is never stored.
		UMLUseCasePaletteFactory$CreationToolEntry entry = new UMLUseCasePaletteFactory$CreationToolEntry(
				Messages.ActorCreationTool_title,
				Messages.ActorCreationTool_desc,
				elementTypes, null);
		// The icon comes from the first element type only. The cast throws ClassCastException at
		// runtime if ACTOR is not an IAdaptable.
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.ACTOR));
		// Small and large icons share one descriptor.
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates the use case creation tool entry
	 */
	private ToolEntry createCreationEntry2() {
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.USE_CASE);
		elementTypes.add(UseCaseElementTypes.USE_CASE_2);
		UMLUseCasePaletteFactory$CreationToolEntry entry = new UMLUseCasePaletteFactory$CreationToolEntry(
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
	private ToolEntry createCreationEntry3() {
		List elementTypes = new ArrayList(2);
		elementTypes.add(UseCaseElementTypes.SYSTEM);
		elementTypes.add(UseCaseElementTypes.SYSTEM_2);
		UMLUseCasePaletteFactory$CreationToolEntry entry = new UMLUseCasePaletteFactory$CreationToolEntry(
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
	private ToolEntry createConnectionEntry1() {
		// Connection entries carry a single element type, so capacity 1 is enough.
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.ASSOCIATION);
		UMLUseCasePaletteFactory$ConnectionToolEntry entry = new UMLUseCasePaletteFactory$ConnectionToolEntry(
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
	private ToolEntry createConnectionEntry2() {
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.GENERALIZATION);
		UMLUseCasePaletteFactory$ConnectionToolEntry entry = new UMLUseCasePaletteFactory$ConnectionToolEntry(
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
	private ToolEntry createConnectionEntry3() {
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.INCLUDE);
		UMLUseCasePaletteFactory$ConnectionToolEntry entry = new UMLUseCasePaletteFactory$ConnectionToolEntry(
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
	private ToolEntry createConnectionEntry4() {
		List elementTypes = new ArrayList(1);
		elementTypes.add(UseCaseElementTypes.EXTEND);
		UMLUseCasePaletteFactory$ConnectionToolEntry entry = new UMLUseCasePaletteFactory$ConnectionToolEntry(
				Messages.ExtendCreationTool_title,
				Messages.ExtendCreationTool_desc,
				elementTypes, null);
		entry
				.setSmallIcon(UseCaseElementTypes
						.getImageDescriptor((IAdaptable) UseCaseElementTypes.EXTEND));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

}
