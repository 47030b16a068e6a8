/*
 * Dialog-side model of one class attribute, read from a Java field, its accessor and a property
 * annotation, and written back to the UML model through PropertyUpdateCommand. Most attribute
 * values live in the cached IPropertyAnnotation, so multiplicity, ordering, default value and
 * read-only go straight to it. Accessor visibility, the use-accessors switch and the bound state
 * are kept in fields here. Loading runs load and then initFromElement, which settles the abstract
 * state, visibility and accessor settings from the field and its accessor and gathers the related
 * methods' Javadoc. It ends by snapshotting the editable values, so hasNoChanges and restoreState
 * can compare against them or roll back to them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.EditPartHolder2;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.NamingConventions;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

/**
 * An interface owner makes the attribute abstract, and setAbstract2 mirrors the abstract state
 * into the annotation.
 */
public class AttributeModel extends MemberSpec implements PropertyElement {
	private boolean enabled = true;
	/**
	 * Accessor modifier bits, not the field's own modifiers: the accessor-visibility methods read
	 * and set only the public (1), private (2) and protected (4) bits, and getter and setter names
	 * are suggested with these flags.
	 */
	private int flags = Flags.AccPublic;
	private IField field;
	/**
	 * True when initFromElement or applyAnnotation found an accessor for the field.
	 */
	private boolean bound = false;
	private Property property;
	/**
	 * Package-visible because PropertyUpdateCommand reads it to find the UML type that owns the
	 * property.
	 */
	ClassifierEditModel editModel;
	/**
	 * Filled by loadMethodDescriptions, which casts each element to IMethod; methodDescriptions
	 * maps each of them to its Javadoc text and keeps entries until reset clears it.
	 */
	private Collection methods = Collections.EMPTY_SET;
	private Map methodDescriptions = new HashMap();
	/**
	 * Whether the generator forces each accessor it writes.
	 */
	private boolean visible;
	private boolean unique;
	private boolean derived;
	/**
	 * The values the attribute command writes from, as they stood before the edit: taken when the
	 * attribute is read and again by applyState once the source is written.
	 */
	private Object[] savedState;

	/**
	 * setType runs before editModel is stored, so anything setType triggers sees the project but
	 * not the edit model yet.
	 */
	public AttributeModel(ClassifierEditModel editModel) {
		setProject(editModel.getProject());
		setType((IType) editModel.getModelObject());
		this.editModel = editModel;

		initPreference(editModel);
	}

	public Collection getMemberAnnotations() {
		return this.methods;
	}

	public String getMethodSource(IMethod iMethod) {
		return (String) this.methodDescriptions.get(iMethod);
	}

	public void setMethodSource(IMethod iMethod, String str) {
		this.methodDescriptions.put(iMethod, str);
	}

	public boolean isOrdered() {
		return getAnnotation().isOrdering();
	}

	public void setOrdered(boolean z) {
		getAnnotation().setOrdering(z);
	}

	public String getMultiplicityString() {
		return getMultiplicity().toString();
	}

	@Override
	public void setType(IType iType) {
		// Only an interface, or a type whose kind cannot be read, makes the attribute abstract; a
		// class owner leaves the abstract state as it was.
		try {
			if (iType.isInterface()) {
				setAbstract2(true);
			}
		} catch (JavaModelException e) {
			setAbstract2(true);
			e.printStackTrace();
		}
		super.setType(iType);
	}

	public AccessorElement createGetterModel() {
		// The third argument is true for the getter here and false in createSetterModel.
		AccessorModel accessor = new AccessorModel(this.editModel, this, true);
		accessor.setPropertyName(getPropertyName2());
		if (isAbstract()) {
			accessor.setAbstract2(true);
		}
		return accessor;
	}

	public AccessorElement createSetterModel() {
		AccessorModel accessor = new AccessorModel(this.editModel, this, false);
		if (isAbstract()) {
			accessor.setAbstract2(true);
		}
		// If isInterface throws, the setter gets neither the annotation nor the property name,
		// since both calls sit in this try.
		try {
			if (getType().isInterface() || isAbstract()) {
				accessor.setPropertyAnnotation((IPropertyAnnotation) getCachedAnnotation());
			}
			accessor.setPropertyName(getPropertyName2());
		} catch (JavaModelException e) {
			e.printStackTrace();
		}

		return accessor;
	}

	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createPropertyAnnotation(null, null, Collections.EMPTY_LIST);
	}

	public String getGetterName() {
		String typeName = getTypeName();
		// Only these three spellings count as boolean, which lets JDT suggest an is-prefixed
		// getter; any other type name gets the plain form.
		boolean z = typeName.equals("boolean") || typeName.equals("Boolean") || typeName.equals("java.lang.Boolean");
		return NamingConventions.suggestGetterName(getType().getJavaProject(), getPropertyName2(), getFlags(), z, null);
	}

	public String getSetterName() {
		String typeName = getTypeName();
		boolean z = typeName.equals("boolean") || typeName.equals("Boolean") || typeName.equals("java.lang.Boolean");
		return NamingConventions.suggestSetterName(getType().getJavaProject(), getPropertyName2(), getFlags(), z, null);
	}

	public int getFlags() {
		return this.flags;
	}

	// 64 is the volatile modifier bit
	public boolean isVolatile2() {
		// Reads the volatile bit straight from the modifiers field, so it reflects setVolatile2
		// and restoreState alike.
		if ((this.modifiers & 64) == 64) {
			return true;
		}
		return false;
	}

	public void setVolatile2(boolean z) {
		if (z) {
			this.modifiers |= 64;
		} else {
			// -65 is every bit except 64, so only the volatile bit is cleared.
			this.modifiers &= -65;
		}
	}

	@Override
	public void setAbstract2(boolean z) {
		super.setAbstract2(z);
		getAnnotation().setAbstract(z);
	}

	@Override
	public String getVisibility() {
		// An interface's attribute is always public, whatever visibility the superclass holds.
		return this.interfaceFlag ? "public" : super.getVisibility();
	}

	@Override
	public int getModifiers() {
		// Guarantees the volatile bit in the result whenever isVolatile2 holds, whatever
		// super.getModifiers returns.
		int modifiers = super.getModifiers();
		if (isVolatile2()) {
			modifiers |= 64;
		}
		return modifiers;
	}

	public String getDefaultValue() {
		return getAnnotation().getDefaultValue();
	}

	public String getAccessorVisibility() {
		// Checked in the order private, protected, public; flags with none of the three bits give
		// an empty string.
		if ((this.flags & 2) == 2) {
			return "private";
		}
		if ((this.flags & 4) == 4) {
			return "protected";
		}
		if ((this.flags & 1) == 1) {
			return "public";
		}
		return "";
	}

	public boolean isBound() {
		return this.bound;
	}

	public void setDefaultValue(String str) {
		getAnnotation().setDefaultValue(str);
	}

	public void setAccessorVisibility(String str) {
		// -2, -3 and -5 clear the public, private and protected bits, so one bit remains for a
		// known string and none for any other; "protected" turns flags 1 into 4, and "package"
		// leaves 0, which getAccessorVisibility reads back as an empty string.
		this.flags &= -2;
		this.flags &= -3;
		this.flags &= -5;
		if (str.equals("private")) {
			this.flags |= 2;
		} else if (str.equals("protected")) {
			this.flags |= 4;
		} else if (str.equals("public")) {
			this.flags |= 1;
		}
	}

	public void setUseAccessors(boolean z) {
		this.enabled = z;
	}

	public void setBound(boolean z) {
		this.bound = z;
	}

	// Accepts a single number, "*" or a "lower..upper" range
	public void setMultiplicityFromString(int i, String str) {
		// Traced examples: "3" gives 3..3; "*" fails to parse and keeps the 0..-1 defaults; "1..*"
		// gives 1..-1; "2..5" gives 2..5; "2..x" sets lower 2 and keeps upper -1; text that is
		// neither a number nor contains ".." stays 0..-1. The index becomes the dimension.
		Multiplicity create = new Multiplicity();
		int lower = 0;
		int upper = -1;
		try {
			if (create.equals("*")) {
				lower = 0;
				upper = -1;
			} else {
				upper = Integer.parseInt(str);
				lower = upper;
			}
		} catch (Exception e) {
			if (!str.equals("*")) {
				int indexOf = str.indexOf("..");
				if (indexOf != -1) {
					String substring = str.substring(0, indexOf);
					String substring2 = str.substring(indexOf + 2);
					try {
						lower = Integer.parseInt(substring);
						if (substring2.equals("*")) {
							upper = -1;
						} else {
							upper = Integer.parseInt(substring2);
						}
					} catch (Exception e2) {
					}
				}
			}
		}
		create.setLower(lower);
		create.setUpper(upper);
		create.setDimension(i);
		setMultiplicity(create);
	}

	public IField getField() {
		return this.field;
	}

	public void setField(IField iField) {
		this.field = iField;
	}

	protected String suggestName(IType iType, SchemaEditModel model) {
		// Returns null when the edit model has no display name; the first attempt passes false and
		// is retried with true only when it yields null.
		NamedElement namedElement = (NamedElement) model.getSourceObject();
		String name = model.getDisplayName();
		if (name == null) {
			return null;
		}
		boolean z = false;
		int flags = HelperFactory.flags.getFlags(namedElement);
		String resolveName = DiagramNameHelper.getDiagramFactory().getGeneratedName(iType, name, z, 0, flags);
		if (resolveName == null) {
			resolveName = DiagramNameHelper.getDiagramFactory().getGeneratedName(iType, name, true, 0, flags);
		}
		return resolveName;
	}

	protected void initFromElement(NamedElement namedElement, boolean z) {
		IField iField;
		IPropertyAnnotation annotation = getAnnotation();
		// The annotation's Java binding, not the namedElement argument, decides which field is
		// read.
		IJavaElement element = getAnnotation().getJavaBinding().getElement();
		// Only a field element is used as the field; any other element leaves iField null.
		if (element.getElementType() == IJavaElement.FIELD) {
			iField = (IField) element;
		} else {
			iField = null;
		}
		// Bound is true whenever any accessor is found, whether or not it is a method.
		IMember member = ElementUtil2.findAccessor(iField);
		setBound(member == null ? false : true);
		// A method accessor decides: abstract if that method is abstract or the type
		// is an interface. Without one, a missing or non-existent field means abstract. A
		// JavaModelException leaves the abstract state as it was.
		if (member != null && member.getElementType() == IJavaElement.METHOD) {
			IMethod iMethod = (IMethod) member;
			try {
				if (!Flags.isAbstract(iMethod.getFlags()) && !getType().isInterface()) {
					setAbstract2(false);
				} else {
					setAbstract2(true);
				}
			} catch (JavaModelException e) {
			}
		} else if (iField == null) {
			setAbstract2(true);
		} else if (!iField.exists()) {
			setAbstract2(true);
		} else {
			setAbstract2(false);
		}
		// The annotation and method descriptions are applied after the abstract state is settled
		// and before the field's modifiers are merged below.
		applyAnnotation(annotation);
		loadMethodDescriptions();
		if (iField != null && iField.exists()) {
			this.field = iField;
			try {
				int modifiers = iField.exists() ? iField.getFlags() : 2;
				// The field's flags are ORed into the current modifiers, so bits set earlier are
				// kept. Example: a private field (2) with modifiers 8 yields 10 and visibility
				// "private".
				int modifiers2 = modifiers | getModifiers();
				setModifiers(modifiers2);
				// A field declared in an interface always gets "public"; a field with no
				// visibility bit gets the empty string.
				if (!Flags.isPublic(modifiers2) && !iField.getDeclaringType().isInterface()) {
					if (Flags.isProtected(modifiers2)) {
						setVisibility("protected");
					} else if (Flags.isPrivate(modifiers2)) {
						setVisibility("private");
					} else {
						setVisibility("");
					}
				} else {
					setVisibility("public");
				}
				String accessorVisibility = ElementFilter.getAccessModifier(iField);
				// A null access modifier turns the accessor switch off and resets the accessor
				// visibility to public.
				if (accessorVisibility != null) {
					setUseAccessors(true);
					setAccessorVisibility(accessorVisibility);
				} else {
					setUseAccessors(false);
					setAccessorVisibility("public");
				}
			} catch (JavaModelException e) {
			}
		} else {
			// A missing or non-existent field is still stored, so getField may return a handle
			// whose exists() is false.
			this.field = iField;
		}
		// The snapshot is taken last so it holds the loaded values that hasNoChanges compares
		// against.
		applyState();
	}

	public void applyAnnotation(IMemberAnnotation iMemberAnnotation, SchemaEditModel model, boolean z) {
		IField iField;
		// The element is cast to IMember, so the binding must hold a member; unlike
		// initFromElement, the accessor lookup starts from this element even when it is not a
		// field.
		IMember element = (IMember) iMemberAnnotation.getJavaBinding().getElement();
		if (element.getElementType() == IJavaElement.FIELD) {
			iField = (IField) element;
		} else {
			iField = null;
		}
		IMember member = ElementUtil2.findAccessor(element);
		setBound(member == null ? false : true);
		if (member != null && member.getElementType() == IJavaElement.METHOD) {
			IMethod iMethod = (IMethod) member;
			try {
				if (!Flags.isAbstract(iMethod.getFlags()) && !getType().isInterface()) {
					setAbstract2(false);
				} else {
					setAbstract2(true);
				}
			} catch (JavaModelException e) {
			}
		} else if (iField == null) {
			setAbstract2(true);
		} else if (!iField.exists()) {
			setAbstract2(true);
		} else {
			setAbstract2(false);
		}
		// The annotation must be set before initFromElement, which reads its Java binding and
		// decides the abstract state again; that later decision normally stands.
		setAnnotation((IModelAnnotation) iMemberAnnotation);
		initFromElement((NamedElement) model.getSourceObject(), z);
	}

	@Override
	public void reset() {
		// Restores accessor flags to public with accessors on and drops the field and method data;
		// savedState, property, visible, unique and derived keep their values.
		super.reset();
		this.enabled = true;
		this.flags = Flags.AccPublic;
		this.field = null;
		this.bound = false;
		this.methods.clear();
		this.methodDescriptions.clear();
	}

	public void load(IMemberAnnotation iMemberAnnotation) {
		// Read before reset runs, so the value kept as the property does not depend on what reset
		// does; it must be a Property or null for the cast.
		NamedElement element = getElement2();
		reset();
		setProperty((Property) element);
		setAnnotation((IModelAnnotation) iMemberAnnotation);
		String propertyName2 = getPropertyName2();
		// The owned UML property is looked up by the annotation's property name in the classifier
		// found for this project and type, then becomes the element passed to initFromElement.
		Property property = UMLJavaBridge.findOwnedProperty(ProjectModelFacade.findClassifier(getProject(), getType()), propertyName2);
		setElement(property);
		initFromElement(property, false);
		updateMultiplicity();
	}

	// Collection-typed attributes get an unbounded upper multiplicity
	protected void updateMultiplicity() {
		String typeName = getTypeName();
		IType type = UMLJavaBridge.findTypeByName(getProject(), typeName);
		// Only a type that resolves in the project, exists and is a Collection subtype changes the
		// multiplicity; an existing java.util.List gets upper -1, while an unresolved name leaves
		// it untouched.
		if (type != null && type.exists() && ElementFilter.isSubtypeOf(type, Collection.class)) {
			getMultiplicity().setUpper(-1);
		}
	}

	private void loadMethodDescriptions() {
		// The collection is replaced on each call, but the description map is only added to, so
		// entries for methods no longer returned stay until reset.
		this.methods = DiagramNameHelper.getDiagramFactory().getAttributeAnnotations(getField(), getName(), getType());
		Iterator it = this.methods.iterator();
		while (it.hasNext()) {
			IMethod iMethod = (IMethod) it.next();
			String description = JavadocUtil.getDescription(JavadocUtil.getJavadoc(iMethod), false);
			this.methodDescriptions.put(iMethod, description);
		}
	}

	@Override
	protected ChangeStrategy createWriter() {
		return new PropertyUpdateCommand(this);
	}

	protected boolean needsContainer() {
		// Example: an n-ary, abstract attribute whose container type is java.util.ArrayList or
		// null gives true; the container name java.util.Collection, a multiplicity that is not
		// n-ary or a non-abstract attribute gives false.
		return getMultiplicity() != null && getMultiplicity().isNary() && isAbstract() && !Collection.class.getName().equals(getAnnotation().getContainerTypeName());
	}

	@Override
	public String collectStereotypes(Set set) {
		// The container stereotype is added before delegating to the superclass.
		if (needsContainer()) {
			set.add("container");
		}
		return super.collectStereotypes(set);
	}

	public void logDetails() {
		StringBuffer stringBuffer = new StringBuffer("New attribute:\n");
		stringBuffer.append("Name : ").append(getPropertyName2()).append("\n");
		stringBuffer.append("Type : ").append(getTypeName()).append("\n");
		stringBuffer.append("Multiplicity : ").append(getMultiplicityString()).append("\n");
		stringBuffer.append("DefaultValue : ").append(getDefaultValue()).append("\n");
		stringBuffer.append("Visibility : ").append(getVisibility()).append("\n");
		stringBuffer.append("Static : ").append(isStatic()).append("\n");
		stringBuffer.append("Final : ").append(isFinal()).append("\n");
		stringBuffer.append("Transient : ").append(isTransient()).append("\n");
		stringBuffer.append("Volatile : ").append(isVolatile2()).append("\n");
		stringBuffer.append("Stereotype: ").append(getStereotype());
		TraceLog.debug(stringBuffer.toString());
	}

	public Multiplicity getMultiplicity() {
		return getAnnotation().getMultiplicity();
	}

	public void setMultiplicity(Multiplicity multiplicity) {
		getAnnotation().setMultiplicity(multiplicity);
	}

	@Override
	public int getDimension2() {
		return getMultiplicity().getDimension();
	}

	@Override
	public void setDimension2(int i) {
		Multiplicity multiplicity2 = getMultiplicity();
		// A positive dimension on a multiplicity that is not yet n-ary sets its upper bound to -1;
		// dimension 0 leaves the bounds alone.
		if (i > 0 && !multiplicity2.isNary()) {
			multiplicity2.setUpper(-1);
		}
		multiplicity2.setDimension(i);
		setMultiplicity(multiplicity2);
	}

	public String getTargetTypeName() {
		IMemberAnnotation memberAnnotation = getMemberAnnotation();
		if (memberAnnotation != null) {
			return memberAnnotation.getTargetTypeName();
		}
		return null;
	}

	@Override
	public String getMemberName2() {
		String memberName2 = super.getMemberName2();
		if (memberName2 == null) {
			// Without a member name from the superclass, a signature is generated from the
			// property name, dimension and modifiers; isExtendable supplies false here, and
			// subclasses can override it.
			return DiagramNameHelper.getDiagramFactory().getGeneratedSignature(getType(), getPropertyName2(), isExtendable(), getMultiplicity().getDimension(), getModifiers());
		}
		return memberName2;
	}

	protected boolean isExtendable() {
		return false;
	}

	public IPropertyAnnotation getAnnotation() {
		return (IPropertyAnnotation) getCachedAnnotation();
	}

	@Override
	public String getPropertyName2() {
		// The annotation's property name wins; without it the name comes from the field, and an
		// attribute with neither yields an empty string.
		String propertyName = getMemberAnnotation().getPropertyName();
		if (propertyName != null) {
			return propertyName;
		}
		IField field = getField();
		if (field == null) {
			return "";
		}
		return ElementFilter.getPropertyName(field);
	}

	public boolean isReadOnly2() {
		return getAnnotation().isReadOnly();
	}

	public void setReadOnly(boolean z) {
		getAnnotation().setReadOnly(z);
	}

	public boolean isUseAccessors() {
		return this.enabled;
	}

	public String getOriginalPropertyName() {
		IPropertyAnnotation annotation = getAnnotation();
		// Null when there is no annotation or the annotation has no original.
		if (annotation == null) {
			return null;
		}
		IPropertyAnnotation iPropertyAnnotation = (IPropertyAnnotation) annotation.getOriginal();
		if (iPropertyAnnotation == null) {
			return null;
		}
		return iPropertyAnnotation.getPropertyName();
	}

	public String getOriginalMemberName() {
		IPropertyAnnotation annotation = getAnnotation();
		if (annotation == null) {
			return null;
		}
		IPropertyAnnotation iPropertyAnnotation = (IPropertyAnnotation) annotation.getOriginal();
		if (iPropertyAnnotation == null) {
			return null;
		}
		return iPropertyAnnotation.getMemberName();
	}

	public Property getProperty() {
		return this.property;
	}

	public void setProperty(Property property) {
		this.property = property;
	}

	public String getContainerTypeName2() {
		return getAnnotation().getContainerTypeName();
	}

	public void setContainerTypeName2(String str) {
		getAnnotation().setContainerTypeName(str);
	}

	public IType getOwnerType() {
		return getType();
	}

	/**
	 * The field name as the source holds it; the member name stands for a field not written yet.
	 */
	public String getSourceName() {
		return field != null ? field.getElementName() : getMemberName2();
	}

	public void setSourceName(String newSourceName) {
		setMemberName2(newSourceName);
	}

	/**
	 * The target of an attribute is its type.
	 */
	public String getTargetName() {
		return getTypeName();
	}

	public void setTargetName(String newTargetName) {
		setTypeName(newTargetName);
	}

	/**
	 * A read-only attribute is not editable through accessors: it gets no mutators.
	 */
	public boolean isEditable() {
		return isReadOnly2();
	}

	public void setEditable(boolean newEditableState) {
		setReadOnly(newEditableState);
	}

	public int getCardinality() {
		return getModifiers();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean flag) {
		unique = flag;
	}

	public boolean isDerived() {
		return derived;
	}

	public void setDerived(boolean flag) {
		derived = flag;
	}

	public void addAnnotation(IMemberAnnotation annotation) {
		setAnnotation((IModelAnnotation) annotation);
	}

	/**
	 * The Javadoc as the Javadoc tab holds it.
	 */
	public String getOriginalDocumentation() {
		return getJavaDoc();
	}

	/**
	 * The element type the annotation names.
	 */
	public String getKey() {
		return getAnnotation().getElementType();
	}

	/**
	 * No value of the dialog model stands under this label.
	 */
	public String getLabel5() {
		return null;
	}

	/**
	 * The property name stored with the attribute, which names the accessors read with it.
	 */
	public String getComment() {
		return getPropertyName2();
	}

	/**
	 * The attribute's name before the edit.
	 */
	public String getAlias() {
		return getOriginalPropertyName();
	}

	public void setIndexedValue(int index, String s) {
		setMultiplicityFromString(index, s);
	}

	public EditPartHolder2 getGetterMethod() {
		// Each call builds a new accessor model; nothing is cached.
		return createGetterModel();
	}

	public EditPartHolder2 getSetterMethod() {
		return createSetterModel();
	}

	private Object[] getState() {
		// Index order matters: restoreState reads the same nine positions, so adding a value means
		// updating both methods.
		return new Object[] { getName(), getTypeName(), getDefaultValue(), getDocumentation(), getJavaDoc(),
				Integer.valueOf(modifiers), Integer.valueOf(flags), Boolean.valueOf(enabled), Boolean.valueOf(isReadOnly2()) };
	}

	public boolean hasNoChanges() {
		// False until a snapshot exists; Arrays.equals compares each value with equals, so two
		// null entries count as equal.
		return savedState != null && Arrays.equals(savedState, getState());
	}

	public void applyState() {
		savedState = getState();
	}

	public void restoreState() {
		if (savedState == null) {
			return;
		}
		setName((String) savedState[0]);
		setTypeName((String) savedState[1]);
		setDefaultValue((String) savedState[2]);
		setDocumentation((String) savedState[3]);
		setJavaDoc((String) savedState[4]);
		// Modifiers, flags and the accessor switch are written to the fields directly, bypassing
		// setters; read-only goes back into the annotation through setReadOnly.
		modifiers = ((Integer) savedState[5]).intValue();
		flags = ((Integer) savedState[6]).intValue();
		enabled = ((Boolean) savedState[7]).booleanValue();
		setReadOnly(((Boolean) savedState[8]).booleanValue());
	}
}
