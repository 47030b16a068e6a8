/*
 * Part of the stand-in for the element types of the GMF runtime (org.eclipse.gmf.runtime.emf.type.core), which no
 * registry serves: the element type that ElementTypeRegistry reads from the elementTypes extensions.
 */
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * A metamodel type (with its own edit helper) or a specialization of one (which uses the helper of the type it
 * specializes).
 */
class ElementType implements IHintedType {

	private final String id;

	private final String displayName;

	private final EClass eClass;

	private final String semanticHint;

	private final AbstractEditHelper editHelper;

	private final ElementType specialized;

	ElementType(String id, String displayName, EClass eClass, String semanticHint, AbstractEditHelper editHelper,
			ElementType specialized) {
		this.id = id;
		this.displayName = displayName;
		this.eClass = eClass;
		this.semanticHint = semanticHint;
		this.editHelper = editHelper;
		this.specialized = specialized;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public EClass getEClass() {
		return eClass;
	}

	public String getSemanticHint() {
		return semanticHint;
	}

	boolean isSpecialization() {
		return specialized != null;
	}

	AbstractEditHelper getEditHelper() {
		if (editHelper == null && specialized != null) {
			return specialized.getEditHelper();
		}
		return editHelper;
	}

	public ICommand getEditCommand(IEditCommandRequest request) {
		AbstractEditHelper helper = getEditHelper();
		return helper == null ? null : helper.getEditCommand(request);
	}

	public Object getAdapter(Class adapter) {
		return adapter.isInstance(this) ? this : null;
	}

	public String toString() {
		return id;
	}
}
