/*
 * Parses the compilation unit of a Java type into an AST and gathers, for each other type it
 * references, a supplier keyed by qualified name that holds access points with offset, length,
 * line and enclosing element. getDependencies clears the suppliers, finds the type's declaration,
 * records its qualified name so self-references are skipped, and passes itself to a
 * DependencyVisitor over the unit. Filtering follows the parse option: binary types,
 * java.lang.Object and excluded packages are dropped. The returned map is the parser's own field.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.common.dependency.IParseOption;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.common.jdt.ASTHelper;
import com.obvelin.uml.common.jdt.JavaMemberFinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.Type;

public class JavaDependencyParser implements IDependencyParser {

	/**
	 * Keyed by qualified type name, with one DependencySupplier per referenced type collecting all
	 * its access points.
	 */
	protected Map suppliers = new HashMap();

	protected IParseOption parseOption;

	protected String typeName;

	/**
	 * Starts false; addQualifiedNameAccess does nothing until it is true.
	 */
	protected boolean active = false;

	protected AbstractTypeDeclaration rootDeclaration;

	/**
	 * Its top gives the container of each access point; peek throws EmptyStackException if it is
	 * empty when a binding is recorded.
	 */
	protected Stack elementStack = new Stack();

	/**
	 * @return the parseOption
	 */
	protected IParseOption getParseOption() {
		return parseOption;
	}

	protected void addTypeAccess(CompilationUnit unit, Type type, ASTNode node, String nature) {
		if (type == null)
			return;
		// Arrays and parameterized types unwrap to their element or raw type, so String[] and
		// List<String> record String and List; type arguments are not visited here.
		if (type.isArrayType()) {
			addTypeAccess(unit, ((ArrayType) type).getElementType(), node, nature);

		} else if (type.isParameterizedType()) {
			addTypeAccess(unit, ((ParameterizedType) type).getType(), node, nature);

		} else if (!type.isPrimitiveType() && (type.isQualifiedType() || type.isSimpleType())) {
			addBindingAccess(unit, type.resolveBinding(), node, nature);
		}
	}

	protected void addBindingAccess(CompilationUnit unit, ITypeBinding binding, ASTNode node, String nature) {
		if (binding == null)
			return;

		// Binary types count only when the option includes binary classes.
		if (!getParseOption().isIncludeBinaryClasses() && !binding.isFromSource())
			return;

		String qName = binding.getQualifiedName();
		if (typeName.equals(qName))
			return;

		if (Object.class.getName().equals(qName))
			return;

		int index = qName.lastIndexOf('.');
		// The package keeps its trailing dot, so java.util.List gives "java.util."; a type without
		// a package uses "--", and exclusion sets must use these forms.
		String packName = (index != -1) ? qName.substring(0, index + 1) : "--";
		if (getParseOption().getExclusivePackages().contains(packName))
			return;

		ISupplier supplier = (ISupplier) suppliers.get(qName);
		if (supplier == null) {
			supplier = new DependencySupplier();
			((DependencySupplier) supplier).setName(qName);
			suppliers.put(qName, supplier);
		}
		int offset = node.getStartPosition();
		DependencyAccessPoint accessPoint = new DependencyAccessPoint((IJavaElement) elementStack.peek(), nature,
				offset, node.getLength(), unit.getLineNumber(offset));
		supplier.addAccessPoint(nature, accessPoint);
	}

	final void addQualifiedNameAccess(CompilationUnit unit, ASTNode node, QualifiedName name) {
		if (!active)
			return;

		if (!getParseOption().getDependencyDefinition().captureVariableTypeAccess())
			return;

		Name qualifier = name.getQualifier();
		IBinding naBinding = name.getName().resolveBinding();

		if (naBinding == null)
			return;

		IJavaElement element = naBinding.getJavaElement();
		int kind = naBinding.getKind();

		ITypeBinding binding = qualifier.resolveTypeBinding();
		if (binding == null)
			return;

		IJavaElement je = binding.getJavaElement();
		if (je == null)
			return;

		if (je.getElementType() != IJavaElement.TYPE)
			return;

		// Only field-like names count: a variable binding with no Java element, or one whose
		// element is a field; the dependency goes to the qualifier's type with nature "access".
		if (element == null && kind == IBinding.VARIABLE || //
				(element != null && element.getElementType() == IJavaElement.FIELD)) {
			addBindingAccess(unit, binding, node, "access");
		}
	}

	public Map getDependencies(IType type, IParseOption option, IProgressMonitor monitor) {
		parseOption = option;
		// Clearing reuses the map returned last time, so a caller still holding that result sees
		// it emptied.
		suppliers.clear();
		CompilationUnit unit = ASTHelper.parse(type.getCompilationUnit(), monitor);
		rootDeclaration = (AbstractTypeDeclaration) new JavaMemberFinder().find(unit, type);
		if (rootDeclaration == null) {
			// Returns the immutable empty map when no declaration or binding is found, leaving
			// suppliers cleared.
			return Collections.EMPTY_MAP;
		}
		ITypeBinding rootBinding = rootDeclaration.resolveBinding();
		if (rootBinding == null)
			return Collections.EMPTY_MAP;
		this.typeName = rootBinding.getQualifiedName();
		unit.accept(new DependencyVisitor(this, unit));
		return suppliers;
	}

}
