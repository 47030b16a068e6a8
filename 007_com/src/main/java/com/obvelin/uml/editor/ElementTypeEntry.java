/*
 * Pairs a display name and an EClass, optionally taken from an element type, with two flags that
 * can only be switched on. getTypeKey turns the EClass name and the element type's semantic hint,
 * when there is one, into a key.
 */
package com.obvelin.uml.editor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.diagram.ui.util.INotationType;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;

/**
 * The entry can be associated with an {@link IElementType} or to a
 * {@link EClass}.
 */
public class ElementTypeEntry {

	private String displayName;

	private EClass eClass;

	private boolean flagOne, flagTwo;

	private IElementType elementType;

	/**
	 * Takes the EClass and display name from the element type and keeps the type so that
	 * getTypeKey can read its semantic hint.
	 */
	public ElementTypeEntry(IElementType elementType) {
		this(elementType.getEClass(), elementType.getDisplayName());
		this.elementType = elementType;
	}

	public ElementTypeEntry(EClass eClass, String displayName) {
		this.eClass = eClass;
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public EClass getEClass() {
		return eClass;
	}

	public void setFlagOne() {
		flagOne = true;
	}

	public void setFlagTwo() {
		flagTwo = true;
	}

	public boolean isFlagTwo() {
		return flagTwo;
	}

	public boolean isFlagOne() {
		return flagOne;
	}

	public IElementType getElementType() {
		return elementType;
	}

	/**
	 * Appends a dash and the semantic hint: EClass Class with hint Attr gives Class-Attr. With no
	 * element type, a type of neither hinted kind, or a null hint, only the dash is appended,
	 * giving Class-.
	 */
	public String getTypeKey() {
		String key = eClass.getName();
		String hint = null;
		if (elementType != null) {
			if (elementType instanceof IHintedType) {
				IHintedType hinted = (IHintedType) elementType;
				hint = hinted.getSemanticHint();
			} else if (elementType instanceof INotationType) {
				INotationType notation = (INotationType) elementType;
				hint = notation.getSemanticHint();
			}
			if (hint != null)
				key += "-" + hint; //$NON-NLS-1$
			else
				key += "-";
		} else
			key += "-";
		return key;
	}
}
