/*
 * Lists the element types this palette provider offers, under a fixed provider id: three node
 * types and four link types, each list built anew on every call.
 */
package com.obvelin.uml.usecase;

import com.obvelin.uml.editor.AbstractPaletteProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Element type provider.
 * 
 */
public class UseCaseElementTypeProvider extends AbstractPaletteProvider {

	/**
	 * ELEMENT_TYPE_PROVIDER_ID.
	 */
	public static final String ELEMENT_TYPE_PROVIDER_ID = "org.obvelin.uml.usecase.elementTypeProvider";

	public String getId() {
		return ELEMENT_TYPE_PROVIDER_ID;
	}

	// Model elements produced by this provider
	public List getNodeTypes() {
		// A new list each call means a caller that changes it does not affect later calls.
		List nodeTypes = new ArrayList();
		nodeTypes.add(UseCaseElementTypes.ACTOR);
		nodeTypes.add(UseCaseElementTypes.USE_CASE);
		nodeTypes.add(UseCaseElementTypes.SYSTEM);
		return nodeTypes;
	}

	public List getLinkTypes() {
		List nodeTypes = new ArrayList();
		nodeTypes.add(UseCaseElementTypes.ASSOCIATION);
		nodeTypes.add(UseCaseElementTypes.GENERALIZATION);
		nodeTypes.add(UseCaseElementTypes.INCLUDE);
		nodeTypes.add(UseCaseElementTypes.EXTEND);
		return nodeTypes;
	}

	public int getKind() {
		return 5;
	}
}
