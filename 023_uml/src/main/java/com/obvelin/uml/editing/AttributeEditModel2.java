/*
 * Edit model for one UML attribute backed by a Java field, by accessor methods, or by both. It
 * loads its state from a property annotation and the Java elements that annotation is bound to.
 * Multiplicity, default value, ordering, read-only and container type live in that annotation,
 * while visibility and volatile are kept as bit flags. initFromAnnotation resets state, copies the
 * annotation, loads field and accessor data, then widens the upper bound for collection types.
 * createUpdateCommand writes the edited values into a UML Property owned by the classifier's type.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.jdt.CommentHelper;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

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
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;

public class AttributeEditModel2 extends AbstractModelMember implements
		ClassEditor {
	/**
	 * UML element this attribute maps to; it is null until initFromAnnotation resolves it or the
	 * update command creates it.
	 */
	public NamedElement element;
	private boolean enabled = true;
	/**
	 * Visibility bits with the same values as JDT Flags: 1 public, 2 private, 4 protected. When
	 * none is set the visibility is package level. The field starts as public.
	 */
	private int flags = 1;

	private IField field;

	private boolean accessorBacked = false;
	private Property property;

	private ClassifierEditModel classifierModel;

	/**
	 * Accessor methods found by loadAccessors; descriptions maps each of them to its Javadoc text.
	 */
	private Collection accessors = Collections.EMPTY_SET;

	private Map descriptions = new HashMap();

	/**
	 * Shared cache of java.util.Collection, filled on first use by applyCollectionBound and
	 * hasCustomContainer.
	 */
	public static Class collectionClass;

	public AttributeEditModel2(ClassifierEditModel classifierModel) {
		initFromAnnotation(classifierModel.getAttributeAnnotation());
		applyType((IType) classifierModel.getJavaType());
		this.classifierModel = classifierModel;
		setModel(classifierModel);
	}

	public Collection getAccessors() {
		return accessors;
	}

	public String getDescription(IMethod accessor) {
		return (String) descriptions.get(accessor);
	}

	public void setDescription(IMethod accessor, String description) {
		descriptions.put(accessor, description);
	}

	public boolean isOrdered() {
		return getAnnotation().isOrdering();
	}

	public void setOrdered(boolean order) {
		getAnnotation().setOrdering(order);
	}

	public String getMultiplicityText() {
		return getMultiplicity2().toString();
	}

	/**
	 * An interface owner makes the attribute abstract, and so does a type that cannot be queried.
	 */
	public void applyType(IType type) {
		try {
			if (type.isInterface())
				setAbstract2(true);
		} catch (JavaModelException e) {
			setAbstract2(true);
			e.printStackTrace();
		}
		super.applyType(type);
	}

	public AccessorModelBase createGetterModel() {
		AccessorEditModel getModel = new AccessorEditModel(classifierModel,
				this, true);
		getModel.setName(getPropertyName2());
		if (isContainerRequired())
			getModel.setContainerRequired(true);
		return getModel;
	}

	public AccessorModelBase createSetterModel() {
		AccessorEditModel setModel = new AccessorEditModel(classifierModel,
				this, false);
		if (isContainerRequired())
			setModel.setContainerRequired(true);
		try {
			// The setter shares this attribute's property annotation only for interface owners or
			// when a container is required. If the owner type query fails, setName is never
			// reached and the setter keeps no name.
			if (getOwnerType().isInterface() || isContainerRequired())
				setModel.setAnnotation((IPropertyAnnotation) getModelAnnotation());
			setModel.setName(getPropertyName2());
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return setModel;
	}

	public IModelAnnotation createEmptyAnnotation() {
		return AnnotationFactory.INSTANCE.createPropertyAnnotation(null,
				null, Collections.EMPTY_LIST);
	}

	public String getGetterName() {
		String fTypeName = getTypeName();
		// Only these three spellings count as boolean. The result lets NamingConventions pick the
		// boolean-style accessor prefix.
		boolean isBoolean = (fTypeName.equals("boolean") //$NON-NLS-1$
				|| fTypeName.equals("Boolean") || fTypeName //$NON-NLS-1$
				.equals("java.lang.Boolean")); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-1$

		// getFlags is passed as the modifiers argument; its bits match JDT's public, private and
		// protected flags.
		return NamingConventions.suggestGetterName(getOwnerType()
				.getJavaProject(), getPropertyName2(), getFlags()
				, isBoolean, null);
	}

	public String getSetterName() {
		String fTypeName = getTypeName();
		boolean isBoolean = (fTypeName.equals("boolean") //$NON-NLS-1$
				|| fTypeName.equals("Boolean") || fTypeName //$NON-NLS-1$
				.equals("java.lang.Boolean")); //$NON-NLS-1$

		return NamingConventions.suggestSetterName(getOwnerType()
				.getJavaProject(), getPropertyName2(), getFlags()
				, isBoolean, null);
	}

	public int getFlags() {
		return flags;
	}

	public boolean isVolatile() {
		// Bit 0x40 of the inherited extraFlags holds the volatile setting and is kept apart from
		// the visibility bits.
		if ((extraFlags & 0x40) == 0x40)
			return true;
		return false;
	}

	public void setVolatile(boolean volatil) {
		if (volatil)
			extraFlags |= 0x40;
		else
			extraFlags &= ~0x40;
	}

	public void setAbstract2(boolean isAbstract2) {
		super.setAbstract2(isAbstract2);
		getAnnotation().setAbstract(isAbstract2);
	}

	public String getVisibility() {
		if (publicOnly)
			return "public";
		return super.getVisibility();
	}

	/**
	 * Adds JDT's volatile flag when the volatile bit is set, so callers get a single modifier set.
	 */
	public int getModifiers() {
		int flags = super.getModifiers();
		if (isVolatile())
			flags |= Flags.AccVolatile;
		return flags;
	}

	public String getDefaultValue2() {
		return getAnnotation().getDefaultValue();
	}

	/**
	 * Private is tested before protected, and protected before public, so if several bits were set
	 * the first match wins.
	 */
	public String getVisibilityKeyword() {
		if ((flags & 2) == 2)
			return "private";
		else if ((flags & 4) == 4)
			return "protected";
		else if ((flags & 1) == 1)
			return "public";
		else
			return ""; // package-level
	}

	public boolean isAccessorBacked() {
		return accessorBacked;
	}

	public void setDefaultValue2(String defaultValue) {
		getAnnotation().setDefaultValue(defaultValue);
	}

	public void setVisibility(String vsb) {
		// All three visibility bits are cleared first, so at most one is set afterwards. Any other
		// string leaves none, which reads back as package level. Example: flags 1, then
		// setVisibility("private"), gives 2.
		flags &= ~1;
		flags &= ~2;
		flags &= ~4;
		if (vsb.equals("private"))
			flags |= 2;
		else if (vsb.equals("protected"))
			flags |= 4;
		else if (vsb.equals("public"))
			flags |= 1;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	public void setAccessorBacked(boolean back) {
		this.accessorBacked = back;
	}

	public void setDimensionAndRange(int dimension, String range) {
		Multiplicity multiplicity = new Multiplicity();
		int lower = 0;
		int upper = -1;
		try {
			if (multiplicity.equals("*")) {
				lower = 0;
				upper = -1;
			} else {
				// A plain number gives an exact bound: "3" becomes 3..3.
				lower = Integer.parseInt(range);
				upper = lower;
			}
		} catch (Exception e) {
			// "*" keeps 0..-1, where -1 means unbounded. "1..5" gives 1..5 and "0..*" gives 0..-1.
			// If the upper part is not a number, the parsed lower bound stays and upper stays -1.
			// If the lower part fails, or the text has no "..", the bounds stay 0..-1.
			if (!range.equals("*")) {
				int index = range.indexOf("..");
				if (index != -1) {
					String firstPart = range.substring(0, index);
					String secondPart = range.substring(index + 2);
					try {
						lower = Integer.parseInt(firstPart);
						if (secondPart.equals("*")) {
							upper = -1;
						} else {
							upper = Integer.parseInt(secondPart);
						}
					} catch (Exception e2) {
					}
				}
			}
		}

		multiplicity.setLower(lower);
		multiplicity.setUpper(upper);
		multiplicity.setDimension(dimension);
		setMultiplicity2(multiplicity);
	}

	public IField getField() {
		return field;
	}

	public void setField(IField field) {
		this.field = field;
	}

	/**
	 * Tries the registry lookup with false first and repeats it with true only when that yields
	 * null; dimension is always 0 here. A null type name returns null without any lookup.
	 */
	public String resolveName(IType type, SchemaEditModel editModel) {
		NamedElement element = (NamedElement) editModel.getElement();
		String typeName = editModel.getTypeName();
		if (typeName == null)
			return null;
		int dimension = 0;
		int flags = HelperFactory.flags.getFlags(element);
		String name = EditModelRegistry.getInstance().resolveTypeName(type,
				typeName, false, dimension, flags);
		if (name == null) {
			name = EditModelRegistry.getInstance().resolveTypeName(type,
					typeName, true, dimension, flags);
		}
		return name;
	}

	/**
	 * The element argument is not read. The field comes from the annotation's Java binding and is
	 * null when that binding is not a field.
	 */
	public void loadFromElement(NamedElement element, boolean create) {
		IPropertyAnnotation editable = getAnnotation();
		IJavaElement base = getAnnotation().getJavaBinding().getElement();
		IField field = base.getElementType() == IJavaElement.FIELD ? (IField) base
				: null;
		IMember accessor = AccessorUtil.getMember(field);
		setAccessorBacked(accessor != null);
		// The attribute is abstract when the accessor method is abstract or the owner is an
		// interface. Without an accessor method, it is abstract when no existing field backs it. A
		// model error while reading the method flags leaves the previous abstract state.
		if (accessor != null && accessor.getElementType() == IJavaElement.METHOD) {
			IMethod method = (IMethod) accessor;
			try {
				if (Flags.isAbstract(method.getFlags())
						|| getOwnerType().isInterface())
					setAbstract2(true);
				else
					setAbstract2(false);
			} catch (JavaModelException e) {
			}
		} else {
			setAbstract2(field == null || !field.exists());
		}
		setAnnotation(editable);
		// Loaded whether or not the field exists, storing the description of each accessor found.
		loadAccessors();
		if (field != null && field.exists()) {
			this.field = field;
			try {
				// Field flags are merged with the current modifiers, and fields of interfaces
				// always read as public.
				int flags = (field.exists() ? field.getFlags()
						: Flags.AccPrivate) | getModifiers();
				setModifiers(flags);
				if (Flags.isPublic(flags)
						|| field.getDeclaringType().isInterface()) {
					setVisibilityKeyword("public");
				} else if (Flags.isProtected(flags)) {
					setVisibilityKeyword("protected");
				} else if (Flags.isPrivate(flags)) {
					setVisibilityKeyword("private");
				} else {
					setVisibilityKeyword("");
				}
				// A visibility override enables the visibility setting and applies it; without one
				// the setting is disabled and forced to public.
				String visibilityOverride = AccessorUtil
						.getVisibilityOverride(field);
				if (visibilityOverride != null) {
					setEnabled(true);
					setVisibility(visibilityOverride);
				} else {
					setEnabled(false);
					setVisibility("public");
				}

			} catch (JavaModelException e) {
			}
		} else {
			this.field = field;
		}
	}

	public void loadFromAnnotation(IMemberAnnotation annotation,
			SchemaEditModel model, boolean forceJavadoc) {
		// Abstract state is set here from the bound member, then set again inside loadFromElement
		// once the annotation has been copied.
		IMember base = (IMember) annotation.getJavaBinding().getElement();
		IField field = base.getElementType() == IJavaElement.FIELD ? (IField) base
				: null;
		IMember accessor = AccessorUtil.getMember(base);
		setAccessorBacked(accessor != null);
		if (accessor != null && accessor.getElementType() == IJavaElement.METHOD) {
			IMethod method = (IMethod) accessor;
			try {
				if (Flags.isAbstract(method.getFlags())
						|| getOwnerType().isInterface()) {
					setAbstract2(true);
				} else {
					setAbstract2(false);
				}
			} catch (JavaModelException e) {
			}
		} else {
			setAbstract2(field == null || !field.exists());
		}
		copyAnnotation(annotation);
		loadFromElement((NamedElement) model.getElement(), forceJavadoc);
	}

	/**
	 * Returns each field of this class to its initial value, with flags back to public only.
	 */
	public void reset() {
		super.reset();
		element = null;
		enabled = true;
		flags = 1;
		field = null;
		accessorBacked = false;
		accessors.clear();
		descriptions.clear();
	}

	public void initFromAnnotation(IMemberAnnotation datamember) {
		// The current element is read before reset clears it and must be a Property or null.
		NamedElement elem = getElement2();
		reset();
		setProperty((Property) elem);
		copyAnnotation(datamember);
		String propertyName = getPropertyName2();
		// The element is looked up by property name on the annotated owner type, so the annotation
		// has to be copied first.
		element = TypeResolver.resolveElement(AnnotationUtils
				.getAnnotatedType(getModelContext(), getOwnerType()),
				propertyName);
		loadFromElement(element, false);
		// Runs last so that a collection type overrides any upper bound loaded above.
		applyCollectionBound();
	}

	public void applyCollectionBound() {
		String typeName = getTypeName();
		IType type = TypeResolver.resolveType(getModelContext(), typeName);
		// Only types that resolve and exist are checked. For java.util.List or any other
		// Collection subtype the upper bound becomes -1 and the lower bound is left as is.
		if (type != null && type.exists()) {
			Class clazz = collectionClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("java.util.Collection");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			collectionClass = clazz;
			if (ElementFilter.isSameOrSubtypeOf(type, clazz)) {
				getMultiplicity2().setUpper(-1);
			}
		}
	}

	private void loadAccessors() {
		accessors = EditModelRegistry.getInstance().getAccessorMethods(this);
		for (Iterator it = accessors.iterator(); it.hasNext();) {
			IMethod accessor = (IMethod) it.next();
			String javadoc = CommentHelper.getDescription(CommentHelper
					.getJavadoc(accessor), false);
			descriptions.put(accessor, javadoc);
		}
	}

	public ModelUpdateCommand createUpdateCommand() {
		return new ModelUpdateCommand() {
			public boolean canExecute() {
				return false;
			}

			// Creates the Property on first run and stores it in the outer element field. It is
			// added to the type's owned attributes only when not already present, so repeated runs
			// add no duplicate.
			public boolean execute() {
				Type type = (Type) classifierModel.getElement();
				if (element == null)
					element = UMLFactory.eINSTANCE.createProperty();
				if (!HelperFactory.type.getOwnedAttributes(type).contains(
						element)) {
					HelperFactory.type.getOwnedAttributes(type).add(element);
				}
				Property property = (Property) element;
				property.setName(getPropertyName2());
				property.setIsLeaf(isFinal());
				property.setIsReadOnly(isReadOnly());
				property.setIsStatic(isStatic());
				AnnotationUtils.applyMultiplicity(getModelContext(), property,
						getMultiplicity2());
				TypeResolver.setVisibilityKind(property, getVisibility());
				AnnotationUtils.applyTransient(getModelContext(), property,
						isTransient());
				AnnotationUtils.applyVolatile(getModelContext(), property,
						isVolatile());
				StereotypeApplier.applyStereotype(getModelContext(), property,
						getStereotypeName());
				return true;
			}
		};
	}

	public boolean hasCustomContainer() {
		// A custom container means a many-valued attribute that requires a container whose type
		// name is anything other than java.util.Collection, null included.
		if (getMultiplicity2() != null && getMultiplicity2().isNary()
				&& isContainerRequired()) {

			Class clazz = collectionClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("java.util.Collection");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			collectionClass = clazz;
			if (!clazz.getName()
					.equals(getAnnotation().getContainerTypeName())) {
				return true;
			}
		}
		return false;
	}

	public String addContainerRequirement(Set addedImports) {
		// Without a custom container, the marker "container" is added to the import set before the
		// superclass handles it.
		if (!hasCustomContainer()) {
			addedImports.add("container");
		}
		return super.addContainerRequirement(addedImports);
	}

	/**
	 * Builds a multi-line summary of the edited values and sends it only to the debug trace.
	 */
	public void describe() {
		StringBuffer sb = new StringBuffer("New attribute:\n");
		sb.append("Name : ").append(getPropertyName2()).append("\n");
		sb.append("Type : ").append(getTypeName()).append("\n");
		sb.append("Multiplicity : ").append(getMultiplicityText()).append("\n");
		sb.append("DefaultValue : ").append(getDefaultValue2()).append("\n");
		sb.append("Visibility : ").append(getVisibility()).append("\n");
		sb.append("Static : ").append(isStatic()).append("\n");
		sb.append("Final : ").append(isFinal()).append("\n");
		sb.append("Transient : ").append(isTransient()).append("\n");
		sb.append("Volatile : ").append(isVolatile()).append("\n");
		sb.append("Stereotype: ").append(getStereotypeName());
		TraceLog.debug(sb.toString());
	}

	public Multiplicity getMultiplicity2() {
		return getAnnotation().getMultiplicity();
	}

	public void setMultiplicity2(Multiplicity multiplicity) {
		getAnnotation().setMultiplicity(multiplicity);
	}

	public int getDimension2() {
		return getMultiplicity2().getDimension();
	}

	public void setDimension(int dimension) {
		Multiplicity mul = getMultiplicity2();
		// A positive dimension forces an unbounded upper bound when the multiplicity is not
		// already n-ary. Example: 1..1 with dimension 1 becomes 1..-1 and keeps its lower bound.
		if (dimension > 0 && !mul.isNary()) {
			mul.setUpper(-1);
		}
		mul.setDimension(dimension);
		setMultiplicity2(mul);
	}

	public NamedElement getElement2() {
		return element;
	}

	public void setElement(NamedElement element) {
		this.element = element;
	}

	public String getTargetTypeName() {
		IMemberAnnotation filed = getMemberAnnotation();
		if (filed != null)
			return filed.getTargetTypeName();
		return null;
	}

	public String getEffectiveName() {
		String eName = super.getEffectiveName();
		// When the superclass has no name, a registry-built qualified name is used instead;
		// isMultiValued is always false here.
		if (eName == null) {
			eName = EditModelRegistry.getInstance().buildQualifiedName(
					getOwnerType(), getPropertyName2(), isMultiValued(),
					getMultiplicity2().getDimension(), getModifiers());
		}
		return eName;
	}

	public boolean isMultiValued() {
		return false;
	}

	public IPropertyAnnotation getAnnotation() {
		return (IPropertyAnnotation) getModelAnnotation();
	}

	public String getPropertyName2() {
		// Precedence: the annotation's property name first, then the field name, then an empty
		// string when no field is set.
		String name = getMemberAnnotation().getPropertyName();
		if (name != null) {
			return name;
		}
		IField field = getField();
		if (field == null) {
			return "";
		}
		return AccessorUtil.getFieldName(field);
	}

	public boolean isReadOnly2() {
		return getAnnotation().isReadOnly();
	}

	public void setReadOnly2(boolean readOnly) {
		getAnnotation().setReadOnly(readOnly);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns null when there is no annotation or when it has no original.
	 */
	public String getOriginalPropertyName() {
		IPropertyAnnotation ma = getAnnotation();
		if (ma == null) {
			return null;
		}
		ma = (IPropertyAnnotation) ma.getOriginal();
		if (ma == null) {
			return null;
		}
		return ma.getPropertyName();
	}

	/**
	 * Follows the same null rules as getOriginalPropertyName but reads the member name.
	 */
	public String getOriginalMemberName() {
		IPropertyAnnotation ma = getAnnotation();
		if (ma == null) {
			return null;
		}
		ma = (IPropertyAnnotation) ma.getOriginal();
		if (ma == null) {
			return null;
		}
		return ma.getMemberName();
	}

	public Property getProperty() {
		return property;
	}

	public void setProperty(Property prop) {
		this.property = prop;
	}

	public String getContainerTypeName2() {
		return getAnnotation().getContainerTypeName();
	}

	public void setContainerTypeName2(String typeName) {
		getAnnotation().setContainerTypeName(typeName);
	}

}
