/*
 * Copies Java enum constants into UML enumeration literals. initialize parses the enum type and
 * resolves its constants through EnumResolver. mapLiteral then reads those resolved constants to
 * name each literal, make it public and rebuild its slots from the constant's argument entries.
 * The slots therefore depend on initialize having resolved the constants before mapLiteral runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.jdt.ASTHelper;
import com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * Maps enumeration literals to UML
 */
public class EnumLiteralMapper implements IEnumMapper {
	private EnumResolver enumInfo = new EnumResolver();
	private HashMap cache = new HashMap();
	
	/* (non-Javadoc)
	 * @see com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper#initialize(org.eclipse.jdt.core.IType, com.obvelin.uml.common.java.annotations.IClassifierAnnotation, java.util.HashMap)
	 */
	public void initialize(IType classifier, IClassifierAnnotation annotation, HashMap params) {
		// With no params the enum is neither parsed nor resolved in this call, so the resolver
		// keeps only what it held before.
		if (params.isEmpty())
			return;
		
		EnumDeclaration enumDecl = (EnumDeclaration) ASTHelper.parse(classifier, null);
		
		enumInfo.resolve(enumDecl, classifier, annotation);
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper#mapLiteral(org.eclipse.uml2.uml.Enumeration, org.eclipse.uml2.uml.EnumerationLiteral, org.eclipse.jdt.core.IField)
	 */
	public void mapLiteral(Enumeration eclEnum, EnumerationLiteral literal, IField field) {
		// Set the full name up
		String name = field.getElementName();
		
		literal.setName(name);
		literal.setEnumeration(eclEnum);
		literal.setVisibility(VisibilityKind.PUBLIC_LITERAL);
		
		// The existing slots are set aside and the literal's list is emptied, so the slots are
		// reused in pop order and any that are left over stay detached. For example, if the
		// literal had slots A, B and C and the constant has two arguments, C and then B are reused
		// and A is dropped.
		Stack slots = new Stack();
		
		slots.addAll(literal.getSlots());
		literal.getSlots().clear();
		
		// Constants are looked up by the field name, so a literal with no matching resolved
		// constant ends up with no slots.
		EnumConstantOperation op = (EnumConstantOperation) enumInfo.getConstants().get(name);
		Collection args = op == null ? null : op.getEntries();

		if (args != null) {
			for (Iterator iter = args.iterator(); iter.hasNext(); ) {
				ArgumentValue arg = (ArgumentValue) iter.next();
				String key = arg.getName();
				String value = arg.getExpression().toString();
	
				// Create the slot, reusing the existing ones first
				Slot slot = (Slot) (slots.isEmpty() ? literal.createSlot() : slots.pop());
				
				slot.getValues().clear();
				literal.getSlots().add(slot);
				
				// Each slot gets one LiteralString that is named after the argument's name and
				// holds its expression text.
				LiteralString valueSpecification = (LiteralString) slot.createValue(key, null, UMLPackage.eINSTANCE.getLiteralString());
				
				valueSpecification.setValue(value);
				slot.getValues().add(valueSpecification);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.obvelin.uml.common.uml2.model.enumeration.IEnumMapper#clear()
	 */
	public void clear() {
		cache.clear();
	}
}
