package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.uml2.uml.Property;

/**
 * The edit model of a field-like member. It holds accessor names, type, multiplicity and flags,
 * plus the builders from which SourceCodeGenerator writes the accessor methods.
 */
public interface MemberEditModel2 extends ClassifierEditSettings
{

	Collection getAnnotations();

	String getMethodSource(IMethod method);

	void setMethodSource(IMethod method, String sourceCode);
	
	String getDefaultValue();

	String getGetterName();

	String getSetterName();

	int getKind();

	boolean isReadOnly();

	void setReadOnly(boolean value);

	Property getProperty();

	void setProperty(Property member);

	/**
	 * @return Returns true when the element should have keyed access.
	 */
	boolean isKeyed();

	/**
	 * Sets whether or not the element should have keyed access.
	 * 
	 * @param value
	 *            true when the element should have keyed access.
	 */
	void setKeyed(boolean value);

	String getTypeName();

	/**
	 * Sets the type name.
	 * 
	 * @param newType
	 *            The new value of the {@link #getTypeName() type name}.
	 */
	void setTypeName(String newType);

	/**
	 * Indicates whether or not the member is transient.
	 * 
	 * @return <code>true</code> when the member should be transient;
	 *         <code>false</code> otherwise.
	 */
	boolean isTransient();

	/**
	 * Specifies that the member should be transient.
	 * 
	 * @param newTransient
	 *            the new value for the member's {@link #isTransient
	 *            transient} state.
	 */
	void setTransient(boolean newTransient);

	/**
	 * Indicates whether this member is multi-valued.
	 * 
	 * @return <code>true</code> if this member is multi-valued; otherwise
	 *         <code>false</code>.
	 */
	boolean isMultivalued();

	/**
	 * Specifies whether this member is multi-valued.
	 * 
	 * @param isMultivalued
	 *            <code>true</code> if this member is multi-valued; otherwise
	 *            <code>false</code>.
	 */
	void setMultivalued(boolean isMultivalued);

	String getOwnerName();

	void setOwnerName(String name);

	boolean isAbstract2();

	boolean isStatic();

	/**
	 * @param newStatic
	 *            set whether or not this member is a static member.
	 * @see #isStatic()
	 */
	void setStatic(boolean newStatic);

	void setIndexedName(int newKind, String newName);

	IField getField();

	void setField(IField newField);

	void applyAnnotation(IMemberAnnotation annotation, SchemaEditModel schema, boolean analyze);
	
	void applyAnnotation(IMemberAnnotation annotation);
	
	void refresh();
	
	Multiplicity getMultiplicity();
	
	void setMultiplicity(Multiplicity m);
	
	/**
	 * SourceCodeGenerator configures and commits the setter builder twice in a row, first for put
	 * and then for remove, so each configuration has to be complete on its own.
	 */
	EditModelHolder getGetterBuilder();
	
	EditModelHolder getSetterBuilder();
	
	String getSourceName();
	
	String getTypeSignature();
	
	public void setValueExpression(String valueExpression);
	
	public String getVisibility();

	String getInitializer();
}
