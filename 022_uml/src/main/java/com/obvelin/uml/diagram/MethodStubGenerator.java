/*
 * Builds AST method declarations for the methods a source type should implement or may override,
 * guided by a current type's supertype hierarchy. createMethodStubs gathers candidates from the
 * source type and the superclasses, derives the unimplemented ones from abstract and interface
 * methods, lets an optional filter choose, and then generates one stub per chosen method. The
 * helpers add a method to the candidate list only when no same-signature entry is present, or when
 * it replaces one, and findMatchingMethod decides what counts as the same signature. formatSource
 * runs the JDT code formatter over a source string.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.jdt.ASTHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite.ImportRewriteContext;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.corext.codemanipulation.StubUtility;
import org.eclipse.jdt.internal.corext.codemanipulation.StubUtility2;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

public class MethodStubGenerator extends StubUtility {

	public MethodStubGenerator() {
		super();
	}

	/**
	 * Candidates start with the source type's own non-constructor, non-static, non-private
	 * methods, so these shadow same-signature methods collected later from superclasses.
	 */
	public static BodyDeclaration[] createMethodStubs(IType sourceType,
			IType currentType, boolean doConstructors, ASTRewrite rewrite,
			ImportRewrite imports, AST ast, ImportRewriteContext context,
			CodeGenerationSettings settings, MethodSelectionFilter filter,
			IProgressMonitor monitor) throws CoreException {

		List overridable = new ArrayList();
		List unimplemented = new ArrayList();

		IMethod[] allMethods = sourceType.getMethods();
		for (int index = 0; index < allMethods.length; index++) {
			IMethod curr = allMethods[index];
			if (!curr.isConstructor() && !Flags.isStatic(curr.getFlags())
					&& !Flags.isPrivate(curr.getFlags())) {
				overridable.add(curr);
			}
		}

		// The hierarchy is built for currentType, not sourceType. Its superclasses are collected
		// first, and currentType's own methods are added only when it is a class.
		ITypeHierarchy hierarchy = currentType.newSupertypeHierarchy(monitor);
		IType[] superTypes = hierarchy.getAllSuperclasses(currentType);
		for (int index = 0; index < superTypes.length; index++) {
			collectInheritedMethods(overridable, superTypes[index]);
		}
		if (currentType.isClass()) {
			collectInheritedMethods(overridable, currentType);
		}
		// Abstract or interface-declared candidates count as unimplemented, but those declared by
		// sourceType are skipped unless doConstructors is true.
		for (int i = 0; i < overridable.size(); i++) {
			IMethod curr = (IMethod) overridable.get(i);
			if (Flags.isAbstract(curr.getFlags())
					|| curr.getDeclaringType().isInterface()) {
				if (doConstructors
						|| !sourceType.equals(curr.getDeclaringType())) {
					unimplemented.add(curr);
				}
			}
		}

		// Interface methods then either join both lists or replace a candidate, as
		// collectOverriddenMethods does. currentType itself is scanned when it is an interface.
		IType[] allInterfaces = hierarchy.getAllSuperInterfaces(currentType);
		for (int i = 0; i < allInterfaces.length; i++) {
			IType curr = allInterfaces[i];
			collectOverriddenMethods(overridable, unimplemented, curr);
		}
		if (currentType.isInterface()) {
			collectOverriddenMethods(overridable, unimplemented, currentType);
		}
		IMethod[] toOverwrite = (IMethod[]) unimplemented
				.toArray(new IMethod[unimplemented.size()]);
		// Without a filter, every unimplemented method gets a stub. With a filter, it receives the
		// candidates minus final methods (and minus sourceType's own when doConstructors is false)
		// together with the default selection. A null answer makes the whole method return null.
		if (filter != null) {
			if (!doConstructors) {
				overridable.removeAll(Arrays.asList(allMethods));
			}
			// Iterating backwards keeps the indices of entries not yet visited valid while entries
			// are removed.
			for (int index = overridable.size() - 1; index >= 0; index--) {
				IMethod curr = (IMethod) overridable.get(index);
				if (Flags.isFinal(curr.getFlags())) {
					overridable.remove(index);
				}
			}
			toOverwrite = filter.select((IMethod[]) overridable
					.toArray(new IMethod[overridable.size()]), toOverwrite,
					hierarchy);
			if (toOverwrite == null) {
				return null;
			}
		}
		ICompilationUnit cu = sourceType.getCompilationUnit();
		BodyDeclaration[] result = new BodyDeclaration[toOverwrite.length];
		for (int i = 0; i < toOverwrite.length; i++) {
			IMethod curr = toOverwrite[i];
			// Each stub comes from the topmost declaration that findImplementation reaches,
			// falling back to the chosen method itself.
			IMethod impl = findImplementation(hierarchy, currentType, curr
					.getElementName(), curr.getParameterTypes(), curr
					.isConstructor());
			if (impl == null) {
				impl = curr;
			}
			// sourceType's name and interface flag are passed to StubUtility2 along with the
			// parsed binding of that declaration.
			BodyDeclaration stub = StubUtility2
					.createImplementationStub(cu, rewrite, imports, ast,
							ASTHelper.parse(impl, monitor).resolveBinding(),
							sourceType.getElementName(), settings, sourceType
									.isInterface(), context);
			result[i] = stub;
		}
		return result;
	}

	/**
	 * The formatter is created with null options. Any exception while applying the edit, including
	 * when the formatter returns no edit, is printed and the document's current text is returned,
	 * so unformatted input comes back unchanged.
	 */
	public static String formatSource(int kind, String src, int indentationLevel, String lineDelim) {
		IDocument doc = new Document(src);
		TextEdit edit = ToolFactory.createCodeFormatter(null).format(kind, src, 0, src.length(), indentationLevel, lineDelim);;
		try {
			edit.apply(doc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doc.get();
	}
	
	/**
	 * A non-static method of the type enters both lists when no candidate shares its signature. It
	 * also does so when it declares fewer exception types than its non-final match, which it then
	 * replaces. For example, a candidate foo() with two exception types is replaced by an
	 * interface foo() with one.
	 */
	private static void collectOverriddenMethods(List overridable,
			List unimplemented, IType type) throws JavaModelException {
		IMethod[] typeMethods = type.getMethods();
		for (int i = 0; i < typeMethods.length; i++) {
			IMethod curr1 = typeMethods[i];
			if (!Flags.isStatic(curr1.getFlags())) {
				IMethod found = findMatchingMethod(curr1, overridable);
				if (found == null
						|| (curr1.getExceptionTypes().length < found
								.getExceptionTypes().length && !Flags
								.isFinal(found.getFlags()))) {
					if (found != null) {
						overridable.remove(found);
					}
					unimplemented.add(curr1);
					overridable.add(curr1);
				}
			}
		}
	}

	/**
	 * Adds non-constructor, non-static, non-private methods whose signature is not yet listed, so
	 * entries added earlier win over later types.
	 */
	private static void collectInheritedMethods(List overridable, IType type)
			throws JavaModelException {
		IMethod[] typeMethods = type.getMethods();
		for (int i = 0; i < typeMethods.length; i++) {
			IMethod curr = typeMethods[i];
			if (!curr.isConstructor() && !Flags.isStatic(curr.getFlags())
					&& !Flags.isPrivate(curr.getFlags())) {
				if (findMatchingMethod(curr, overridable) == null) {
					overridable.add(curr);
				}
			}
		}
	}

	/**
	 * Scans from the end of the list and returns the last-added method with the same name,
	 * parameter type signatures and constructor flag, or null.
	 */
	private static IMethod findMatchingMethod(IMethod curr1, List allMethods)
			throws JavaModelException {
		String name = curr1.getElementName();
		String[] paramTypesSig = curr1.getParameterTypes();
		boolean isConstructor = curr1.isConstructor();

		for (int i = allMethods.size() - 1; i >= 0; i--) {
			IMethod curr = (IMethod) allMethods.get(i);
			if (JavaModelUtil.isSameMethodSignature(name, paramTypesSig,
					isConstructor, curr)) {
				return curr;
			}
		}
		return null;
	}
	
	/**
	 * Searches the supertypes of the given type, last first, for a non-private
	 * method with the given signature. When one is found, a matching method
	 * further up the hierarchy of its declaring type is preferred.
	 * 
	 * @return the method found or <code>null</code> if no such a method
	 *         exists
	 */
	public static IMethod findImplementation(ITypeHierarchy hierarchy, IType type, String name, String[] parameterTypes, boolean isConstructor)
			throws JavaModelException {
		IType[] superTypes = hierarchy.getAllSupertypes(type);
		for (int index = superTypes.length - 1; index >= 0; index--) {
			IType superType = superTypes[index];
			IMethod method = JavaModelUtil.findMethod(name,
					parameterTypes, isConstructor, superType);
			if (method != null && !Flags.isPrivate(method.getFlags())) {
				// Recursing from the declaring type lets a match further up its chain replace this
				// one; null from the recursion keeps the method found here.
				IMethod implementation = findImplementation(hierarchy, method
						.getDeclaringType(), name, parameterTypes,
						isConstructor);
				if (implementation != null)
					return implementation;
				else
					return method;
			}
		}
		return null;
	}

	/**
	 * Returns the first method with the given signature found in the
	 * superclasses of the given type.
	 * 
	 * @return the method found, or <code>null</code> if it is abstract or no
	 *         such a method exists
	 * @throws JavaModelException
	 */
	public static IMethod findConcreteSuperMethod(ITypeHierarchy hierarchy,
			IType type, String name, String[] parameterTypes,
			boolean isConstructor) throws JavaModelException {
		// Only superclasses are searched, in hierarchy order, and the first match ends the search.
		// A nearer abstract declaration therefore yields null even when a farther one is concrete.
		IType[] superTypes = hierarchy.getAllSuperclasses(type);
		for (int index = 0; index < superTypes.length; index++) {
			IType superType = superTypes[index];
			IMethod superMethod = JavaModelUtil.findMethod(name,
					parameterTypes, isConstructor, superType);
			if (superMethod != null) {
				if (Flags.isAbstract(superMethod.getFlags()))
					return null;
				return superMethod;
			}
		}
		return null;
	}
	
}
