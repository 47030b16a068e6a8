package com.obvelin.uml.diagram;

import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.Property;

/**
 * Edit model of an attribute, including the accessor methods generated for it.
 */
public interface AttributeModel extends ClassifierFigureSettings {

	/**
	 * The accessor methods stored for the attribute.
	 */
	Collection getMemberAnnotations();

	String getMethodSource(IMethod method);

    void setMethodSource(IMethod method, String memberSource);

    String getName();
    IType getOwnerType();
    String getTypeName();

	/**
	 * getGetterName and getSetterName name the plain accessors; map accessors are named from the
	 * label instead.
	 */
	String getGetterName();
	String getSetterName();
    int getCardinality();
    boolean isUnique();
    void setUnique(boolean flag);
    Property getProperty();
	void setProperty(Property property);
    boolean isDerived();
    void setDerived(boolean flag);
    String getDefaultValue();
	void setDefaultValue(String s);
	boolean isOrdered();
	void setOrdered(boolean newOrderedVal);

	/**
	 * Passed to the generator as the force flag for each accessor it writes.
	 */
	boolean isVisible();
	void setVisible(boolean val);
	String getVisibility();
	void setVisibility(String s);

	/**
	 * The visibility the generator gives the accessors.
	 */
	String getAccessorVisibility();
	boolean isStatic();
	void setStatic(boolean staticNew);
    boolean isTransient();

	/**
	 * True when the accessors are abstract: the generator writes them without a body and the
	 * attribute command makes the type abstract.
	 */
	boolean isAbstract();

    IField getField();
	void setField(IField field);

    void applyAnnotation(IMemberAnnotation annotation, SchemaEditModel elementModel, boolean isForceReplace);

    void addAnnotation(IMemberAnnotation annotation);

	void reset();

	IProject getProject();

	/**
	 * The documentation as read from the source, with its annotations.
	 */
	String getOriginalDocumentation();

	/**
	 * True when nothing was edited: no source is written.
	 */
	boolean hasNoChanges();

	/**
	 * Applies the edited values to the model once the source is written.
	 */
	void applyState();

	/**
	 * Puts the values back as they were before the edit.
	 */
	void restoreState();

    Multiplicity getMultiplicity();
	void setMultiplicity(Multiplicity multiplicity);

	/**
	 * MemberCodeGenerator sets the name, parameters, body and flags on these holders before
	 * writing them. The setter holder is reused for both the put and the remove method.
	 */
	EditPartHolder2 getGetterMethod();
	EditPartHolder2 getSetterMethod();

	String getKey();
    String getLabel5();
    String getComment();
    String getAlias();

	void setTypeName(String typeName);
	void setIndexedValue(int index, String s);

}
