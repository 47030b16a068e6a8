/*
 * Models one operation or constructor edited in the method dialog, starting as a public void
 * method with no parameters, exceptions or body. load fills it from an existing IMethod and
 * records its name and signature, so the change checks report edits only for loaded methods. The
 * getters return the live parameter and exception lists, which the add, remove and move methods
 * change in place; the set methods replace them with fresh copies. Modifier flags live in the
 * inherited modifiers field, and apply copies the edited name into the annotation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * The method dialog's operation or constructor of a classifier: its modifiers, return type,
 * parameters (MethodParameter), exceptions (type names) and body, read from the edited method, if
 * any, by load.
 */
public class OperationSpec extends MemberSpec implements OperationElement {

	private boolean constructor;

	private String returnType = "void"; //$NON-NLS-1$

	private List parameters = new ArrayList();

	private List exceptions = new ArrayList();

	private String body = ""; //$NON-NLS-1$

	private IMethod method;

	private IMethod bound;

	/** The name and signature load read, for isNameChanged/isSignatureChanged. */
	private String loadedName;

	private String loadedSignature;

	public OperationSpec(ClassifierEditModel owner) {
		setProject(owner.getProject());
		setType((IType) owner.getModelObject());
		// A new operation defaults to public; load overwrites all of these bits with the method's
		// own flags.
		modifiers = Modifier.PUBLIC;
	}

	@Override
	protected IModelAnnotation createAnnotation() {
		// This runs when the annotation is first used, so it binds to the loaded method only if
		// load came first; before that, an empty binding is used.
		return AnnotationFactory.INSTANCE.createMethodAnnotation(null, method == null ? new FieldBinding()
				: new FieldBinding(method));
	}

	/**
	 * The method's name, flags, return type, parameters, exceptions, body and Javadoc.
	 */
	public void load(ClassifierEditModel model, IMethod method) {
		this.method = method;
		try {
			setName(method.getElementName());
			modifiers = method.getFlags();
			constructor = method.isConstructor();
			// Signature.toString gives source form; for example, "QString;" becomes "String".
			returnType = Signature.toString(method.getReturnType());
			String[] names = method.getParameterNames();
			String[] types = method.getParameterTypes();
			parameters = new ArrayList();
			for (int i = 0; i < names.length; i++)
				parameters.add(new MethodParameter(names[i], Signature.toString(types[i])));
			String[] exceptionTypes = method.getExceptionTypes();
			exceptions = new ArrayList();
			for (int i = 0; i < exceptionTypes.length; i++)
				exceptions.add(Signature.toString(exceptionTypes[i]));
			body = readBody(method);
			ISourceRange javadoc = method.getJavadocRange();
			if (javadoc != null)
				setJavaDoc(method.getCompilationUnit().getSource().substring(javadoc.getOffset(),
						javadoc.getOffset() + javadoc.getLength()));
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
		// The baseline is recorded even after a JavaModelException, so it holds whatever was read
		// before the failure.
		loadedName = getName();
		loadedSignature = getSignature();
	}

	/**
	 * The text between the braces of the method's body; empty for a method without one.
	 */
	private static String readBody(IMethod method) throws JavaModelException {
		String source = method.getSource();
		if (source == null)
			return ""; //$NON-NLS-1$
		// Takes the first '{' after the first ')'. For "int f() { return 1; }", start is the brace
		// after ')' and end is the last '}', which gives "return 1;".
		int start = source.indexOf('{', source.indexOf(')'));
		int end = source.lastIndexOf('}');
		// An abstract or native method has no braces, so start is -1 and the body is empty.
		if (start < 0 || end <= start)
			return ""; //$NON-NLS-1$
		return source.substring(start + 1, end).trim();
	}

	/**
	 * The parameter and return types, as "(int, String) void".
	 */
	private String getSignature() {
		StringBuffer buffer = new StringBuffer("("); //$NON-NLS-1$
		for (Iterator i = parameters.iterator(); i.hasNext();) {
			buffer.append(((MethodParameter) i.next()).getType());
			if (i.hasNext())
				buffer.append(", "); //$NON-NLS-1$
		}
		// For parameters (int a, String b) returning void, this gives "(int, String) void"; names
		// are left out, so renaming a parameter is not a signature change.
		return buffer.append(") ").append(returnType).toString(); //$NON-NLS-1$
	}

	public boolean isNameChanged() {
		// A new operation (method null) never reports a change.
		return method != null && !getName().equals(loadedName);
	}

	public boolean isSignatureChanged() {
		return method != null && !getSignature().equals(loadedSignature);
	}

	public boolean isLocked() {
		return isReadOnly();
	}

	public boolean isConstructor() {
		return constructor;
	}

	public void setConstructor(boolean constructor) {
		this.constructor = constructor;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public void setJavadoc(String javadoc) {
		setJavaDoc(javadoc);
	}

	public Collection getParameters() {
		return parameters;
	}

	public void setParameters(MethodParameter[] parameters) {
		// Copies into a new ArrayList because the list from Arrays.asList has a fixed size and
		// removeParameters must be able to remove from it.
		this.parameters = new ArrayList(Arrays.asList(parameters));
	}

	public String[] getParameterNames() {
		String[] names = new String[parameters.size()];
		int i = 0;
		for (Iterator iterator = parameters.iterator(); iterator.hasNext();)
			names[i++] = ((MethodParameter) iterator.next()).getName();
		return names;
	}

	public Collection getExceptions() {
		return exceptions;
	}

	public void setExceptions(String[] exceptions) {
		this.exceptions = new ArrayList(Arrays.asList(exceptions));
	}

	public void addException(String exception) {
		exceptions.add(exception);
	}

	public void removeExceptions(int[] indices) {
		removeAll(exceptions, indices);
	}

	public void removeParameters(int[] indices) {
		removeAll(parameters, indices);
	}

	/**
	 * Removes from the last index down, so each index still names the entry it named before.
	 */
	private static void removeAll(List list, int[] indices) {
		// Sorting a clone leaves the caller's array as it was; for indices {1, 3} on [a, b, c, d],
		// index 3 is removed first and then 1, which leaves [a, c].
		int[] sorted = indices.clone();
		Arrays.sort(sorted);
		for (int i = sorted.length - 1; i >= 0; i--)
			list.remove(sorted[i]);
	}

	public void moveParameterUp(int index) {
		// index must be at least 1 here, and at most size minus 2 in moveParameterDown, or
		// Collections.swap throws IndexOutOfBoundsException.
		Collections.swap(parameters, index, index - 1);
	}

	public void moveParameterDown(int index) {
		Collections.swap(parameters, index, index + 1);
	}

	public String getImplementation() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getDimension() {
		return getDimension2();
	}

	public void setDimension(int dimension) {
		setDimension2(dimension);
	}

	public void setAbstract(boolean b) {
		setAbstract2(b);
	}

	public boolean isSynchronized() {
		return Flags.isSynchronized(modifiers);
	}

	public void setSynchronized(boolean b) {
		if (b)
			modifiers |= Modifier.SYNCHRONIZED;
		else
			modifiers &= ~Modifier.SYNCHRONIZED;
	}

	public void setNative(boolean b) {
		if (b)
			modifiers |= Modifier.NATIVE;
		else
			modifiers &= ~Modifier.NATIVE;
	}

	public IMethod getBound() {
		return bound;
	}

	public void setBound(IMethod constructor) {
		this.bound = constructor;
	}

	public IMethod getMethod() {
		return method;
	}

	/**
	 * The edited name becomes the annotation's member name.
	 */
	public void apply() {
		setMemberName2(getName());
	}
}
