/*
 * Builds a diagram's palette groups and finds the provider registered for a diagram type.
 * getGroups always yields a Nodes group that opens with a Note entry. A Links group follows only
 * when link types exist, and then whatever addGroups appends. Subclasses supply content by
 * overriding getNodeTypes, getLinkTypes and addGroups, which default to empty lists and no extra
 * groups. findProvider reads the elementTypeHierarchy extension point and instantiates the
 * matching provider class.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public abstract class AbstractPaletteProvider
	implements ElementTypeInfo
{

	public AbstractPaletteProvider() {
	}

	/**
	 * The order is fixed: Nodes first, Links second only when it is not null, then any groups the
	 * subclass appends to the list in addGroups.
	 */
	public List getGroups() {
		List groups = new ArrayList();
		groups.add(createNodesGroup());
		ElementGroup linksGroup = createLinksGroup();
		if (linksGroup != null) {
			groups.add(linksGroup);
		}
		addGroups(groups);
		return groups;
	}

	/**
	 * Returns null for an element type with no EClass, and both group builders skip null entries,
	 * so such types never reach the palette.
	 */
	public ElementTypeEntry createEntry(IElementType elementType) {
		ElementTypeEntry entry = elementType.getEClass() != null ? new ElementTypeEntry(
				elementType)
				: null;
			return entry;
	}

	private ElementGroup createNodesGroup() {
		ElementGroup grpNode = new ElementGroup("Nodes");
        EClass ec = EcoreFactory.eINSTANCE.createEClass();
        ec.setName("Note");
        // The Note entry is built from a new EClass rather than from an element type, so the Nodes
        // group holds it even when getNodeTypes is empty.
        grpNode.addElement(new ElementTypeEntry(ec, "Note"));

		IElementType iterable[] = (IElementType[]) getNodeTypes().toArray(
				new IElementType[0]);
		IElementType types[] = iterable;
		int count = types.length;
		for (int i = 0; i < count; i++) {
			IElementType nodeType = types[i];
			ElementTypeEntry entry = createEntry(nodeType);
			if (entry != null) {
				// Node entries get setFlagOne and link entries get setFlagTwo; otherwise the two
				// loops build entries the same way.
				entry.setFlagOne();
				grpNode.addElement(entry);
			}
		}

		return grpNode;
	}

	private ElementGroup createLinksGroup() {
		List linkTypes = getLinkTypes();
		// With no link types there is no Links group at all, not an empty one; getGroups checks
		// for this null.
		if (linkTypes.isEmpty()) {
			return null;
		}
		ElementGroup grpLinks = new ElementGroup("Links");
		IElementType iterable[] = (IElementType[]) linkTypes
				.toArray(new IElementType[0]);
		IElementType types[] = iterable;
		int count = types.length;
		for (int i = 0; i < count; i++) {
			IElementType linkType = types[i];
			ElementTypeEntry entry = createEntry(linkType);
			if (entry != null) {
				entry.setFlagTwo();
				grpLinks.addElement(entry);
			}
		}

		return grpLinks;
	}

	public List getNodeTypes() {
		return Collections.EMPTY_LIST;
	}

	public List getLinkTypes() {
		return Collections.EMPTY_LIST;
	}

	public void addGroups(List groups) {
	}

	/**
	 * Scans every provider element and keeps the last one whose name attribute equals diagramType
	 * and whose class instantiates as an ElementTypeInfo. It returns null when none match. A
	 * CoreException from any matching element ends the scan and returns null, even if an earlier
	 * element already matched.
	 */
	public static ElementTypeInfo findProvider(String diagramType) {
		ElementTypeInfo provider = null;
		String hierarchyId = "org.obvelin.uml.core.elementTypeHierarchy";
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint elementTypeHierarchy = registry
				.getExtensionPoint(hierarchyId);
		IConfigurationElement elements[] = elementTypeHierarchy
				.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			if (!element.getName().equals("provider")) {
				continue;
			}
			try {
				String name = element.getAttribute("name");
				if (name != null && name.equals(diagramType)) {
					Object ext = element.createExecutableExtension("class");
					if (ext != null && (ext instanceof ElementTypeInfo)) {
						provider = (ElementTypeInfo) ext;
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
				return null;
			}
		}

		return provider;
	}

	/**
	 * Maps getKind values 0 to 5 to names. Any other value yields an empty string.
	 */
	public String getDiagramName() {
		String diagramName = "";
		switch (getKind()) {
		case 0:
			diagramName = "activity";
			break;

		case 5:
			diagramName = "usecase";
			break;

		case 4:
			diagramName = "statemachine";
			break;

		case 2:
			diagramName = "component";
			break;

		case 3:
			diagramName = "profile";
			break;

		case 1:
			diagramName = "class";
			break;
		}
		return diagramName;
	}
}
