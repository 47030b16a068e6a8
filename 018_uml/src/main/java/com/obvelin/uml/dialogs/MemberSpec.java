/*
 * Abstract base for dialog member models. It holds Java modifiers as an int bit set, the declaring
 * IType, the bound UML element and display settings, and keeps names and types in the member
 * annotation. applyChanges creates a ChangeStrategy through createWriter on first use and caches
 * it; the default is NoOpWriter. Adapter getters such as getLabel, getJavaType and isShadowed map
 * onto these fields.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.diagram.EclipseUtils;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.NamedElement;

public abstract class MemberSpec extends MemberModelBase implements MemberElement {

	/**
	 * Cached by setType; it keeps its previous value if isInterface throws.
	 */
	boolean interfaceFlag = false;
	/** modifier bits and various flags */
	protected int modifiers = Modifier.PRIVATE;
	private IType type;
	private NamedElement element;
	private ChangeStrategy writer;
	private UMLClassDiagramClassifierPreference preference;
	/** The figure settings of the attribute and accessor models (ClassifierFigureSettings). */
	private int displayStyle;
	private int lineWidth;
	private boolean collapsed;
	private boolean attributesVisible;
	private boolean operationsVisible;

	/**
	 * Restores only the modifiers and element; type, annotation and preference stay.
	 */
	protected void reset() {
		modifiers = Modifier.PRIVATE;
		element = null;
	}
	
	@Override
	public boolean isInReadOnlyResource() {
		// Needs the type to be set; a type with no resource counts as writable.
		IResource res = getType().getResource();
		if (res != null) {
			return EclipseUtils.isReadOnly(res);
		}
		return false;
	}

	protected void initPreference(SchemaEditModel editModel) {
		// An existing preference is kept. Attribute and method models defer to their parent
		// classifier. When none is found, a default preference is created and registered on the
		// class diagram, and any other module type throws UnsupportedOperationException.
		if (getPreference() != null) 
			return;
		
		if (editModel instanceof AttributeEditModel || editModel instanceof MethodEditModel ) {
			editModel = editModel.getParentEditModel();
		}
		if (editModel instanceof ClassifierEditModel) {
			preference = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel)editModel).getPreference();
		}
		if (preference == null) {
			GraphicalEditModel graphicalEditModel = editModel.getModule();
			preference = EditmodelFactory.defaultFactory.createUMLClassDiagramClassifierPreference();
			if(graphicalEditModel instanceof ClassDiagramEditModel){
				((ClassDiagramEditModel) graphicalEditModel).setClassifierPreference(graphicalEditModel, preference);
			} else {
				throw new UnsupportedOperationException();
			}
		}
	}
	
	public Collection collectDependencies() {
		// A set, so the type name appears once; AssociationEnd adds its key types to it.
		Set result = new HashSet();
		result.add(getTypeName());
		return result;
	}

	public int getModifiers() {
		return modifiers;
	}

	public int getFlags() {
		return getModifiers();
	}

	public boolean isNative() {
		return Flags.isNative(getModifiers());
	}

	public String getPropertyName() {
		return getPropertyName2();
	}

	public int getDimension() {
		return getDimension2();
	}

	public boolean isStatic() {
		if ((this.modifiers & Modifier.STATIC) == Modifier.STATIC) {
			return true;
		}
		return false;
	}

	public boolean isTransient() {
		if ((this.modifiers & Modifier.TRANSIENT) == Modifier.TRANSIENT) {
			return true;
		}
		return false;
	}

	public boolean isFinal() {
		if ((this.modifiers & Modifier.FINAL) == Modifier.FINAL) {
			return true;
		}
		return false;
	}

	public void setStatic(boolean b) {
		if (b)
			this.modifiers |= Modifier.STATIC;
		else
			this.modifiers &= ~Modifier.STATIC;
	}
	
	public boolean isAbstract() {
		IType elementType = getType();
		try {
			// A non-static member of an interface is abstract; for example, PUBLIC alone in an
			// interface gives true. When the interface check throws, only the ABSTRACT bit
			// decides.
			if (elementType!=null && elementType.isInterface() && !Flags.isStatic(modifiers)) {
				return true;
			}
		} catch (JavaModelException e) {
		}
		if ((this.modifiers & Modifier.ABSTRACT) == Modifier.ABSTRACT) {
			return true;
		}
		return false;
	}

	public void setAbstract2(boolean b) {
		if (b)
			this.modifiers |= Modifier.ABSTRACT;
		else
			this.modifiers &= ~Modifier.ABSTRACT;
	}

	public void setTransient(boolean b) {
		if (b)
			this.modifiers |= Modifier.TRANSIENT;
		else
			this.modifiers &= ~Modifier.TRANSIENT;
	}

	public void setFinal(boolean b) {
		if (b)
			this.modifiers |= Modifier.FINAL;
		else
			this.modifiers &= ~Modifier.FINAL;
	}

	public boolean isVolatile() {
		if ((this.modifiers & Modifier.VOLATILE) == Modifier.VOLATILE) {
			return true;
		}
		return false;
	}

	public void setVolatile(boolean b) {
		if (b)
			this.modifiers |= Modifier.VOLATILE;
		else
			this.modifiers &= ~Modifier.VOLATILE;
	}

	public IType getType() {
		return this.type;
	}

	public void setType(IType newType) {
		// newType must be non-null, because isInterface is called on it.
		this.type = newType;
		try {
			this.interfaceFlag = newType.isInterface();
		} catch (JavaModelException e) {
			TraceLog.log(e);
		}
	}

	public String getVisibility() {
		// Private wins over protected and protected over public; with none of these bits set the
		// result is "" for package access.
		if ((this.modifiers & Modifier.PRIVATE) == Modifier.PRIVATE) {
			return "private";
		} else if ((this.modifiers & Modifier.PROTECTED) == Modifier.PROTECTED) {
			return "protected";
		} else if ((this.modifiers & Modifier.PUBLIC) == Modifier.PUBLIC) {
			return "public";
		} else {
			return "";
		}
	}

	public void setVisibility(String visibility) {
		// All three bits are cleared first, so an unrecognised string leaves no visibility and
		// getVisibility returns "".
		this.modifiers &= ~Modifier.PUBLIC;
		this.modifiers &= ~Modifier.PRIVATE;
		this.modifiers &= ~Modifier.PROTECTED;
		if (visibility.equals("private")) {
			this.modifiers |= Modifier.PRIVATE;
		} else if (visibility.equals("protected")) {
			this.modifiers |= Modifier.PROTECTED;
		} else if (visibility.equals("public")) {
			this.modifiers |= Modifier.PUBLIC;
		}
	}

	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}
	
	protected IMemberAnnotation getMemberAnnotation() {
		return (IMemberAnnotation) getAnnotation();
	}
	
	public String getMemberName2() {
		return getMemberAnnotation().getMemberName();
	}
	
	public void setMemberName2(String memberName) {
		getMemberAnnotation().setMemberName(memberName);
	}
	
	@Override
	public String collectStereotypes(Set result) {
		return super.collectStereotypes(result);
	}
	
	public String getPropertyName2() {
		
		// Returns "" when there is no annotation or it holds no property name.
		if (getMemberAnnotation() != null) {
			String propertyName = getMemberAnnotation().getPropertyName();
			if (propertyName != null) {
				return propertyName;
			}
		}
		return "";
	}
	
	public void setPropertyName2(String propertyName) {
		IMemberAnnotation annotation = getMemberAnnotation();
		if (annotation != null) {
			// Renaming to a different non-null name clears the member name; for example, "foo" to
			// "bar" clears it, while setting the same name or null keeps it.
			if (propertyName != null && !propertyName.equals(annotation.getPropertyName())) {
				setMemberName2(null);
			}
			annotation.setPropertyName(propertyName);
		}
	}

	public boolean isInterface2() {
		return interfaceFlag;
	}
	
	public UMLClassDiagramClassifierPreference getPreference() {
		return preference;
	}
	
	protected void setPreference(UMLClassDiagramClassifierPreference preference) {
		this.preference = preference;
	}
	
	public NamedElement getElement2() {
		return element;
	}
	
	public void setElement(NamedElement element) {
		this.element = element;
	}
	
	public boolean applyChanges() {
		// The writer is created on first use and reused after that, so isDeferredWrite reports
		// false until applyChanges has run.
		if (writer == null) {
			writer = createWriter();
		}
		return writer.write();
	}
	
	public boolean isDeferredWrite() {
		if (writer == null)
			return false;
		return writer.isDeferred();
	}
	
	public int getDimension2() {
		return getMemberAnnotation().getDimension();
	}
	
	public void setDimension2(int dimension) {
		getMemberAnnotation().setDimension(dimension);
	}
	
	@Override
	protected IModelAnnotation createAnnotation() {
		// The base model supplies no annotation; subclasses return their own kind.
		return null;
	}
	
	public String getTypeName() {
		return getMemberAnnotation().getMemberTypeName();
	}
	
	public void setTypeName(String typeName) {
		getMemberAnnotation().setMemberTypeName(typeName);
	}
	
	protected ChangeStrategy createWriter() {
		return new NoOpWriter(this);
	}

	public int getDisplayStyle() {
		return displayStyle;
	}

	public void setDisplayStyle(int style) {
		displayStyle = style;
	}

	public int getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(int newLineWidth) {
		lineWidth = newLineWidth;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void setCollapsed(boolean newState) {
		collapsed = newState;
	}

	/**
	 * Nothing expands a member model: it is written with its modifiers, body and comment.
	 */
	public boolean isExpanded() {
		return false;
	}

	public boolean isAttributesVisible() {
		return attributesVisible;
	}

	public void setAttributesVisible(boolean newValue) {
		attributesVisible = newValue;
	}

	public void setOperationsVisible(boolean newValue) {
		operationsVisible = newValue;
	}

	/**
	 * A member holds no attributes.
	 */
	public Collection getAttributes() {
		return Collections.EMPTY_LIST;
	}

	public boolean isSelected() {
		return false;
	}

	/**
	 * The label is the member's name.
	 */
	public String getLabel() {
		return getName();
	}

	public void setLabel(String newLabel) {
		setName(newLabel);
	}

	/**
	 * The Java type is the type declaring the member.
	 */
	public IType getJavaType() {
		return getType();
	}

	public void setJavaType(IType newJavaType) {
		setType(newJavaType);
	}

	public NamedElement getElement() {
		return getElement2();
	}

	/**
	 * A shadowed member is static.
	 */
	public boolean isShadowed() {
		return isStatic();
	}

	public void setShadowed(boolean newShadowedState) {
		setStatic(newShadowedState);
	}

	/**
	 * The UML annotation text read with the member's Javadoc, merged into the comment written.
	 */
	public String getAdditionalDoc() {
		IModelAnnotation a = getCachedAnnotation();
		return a == null ? null : a.getUMLDescription();
	}
}
