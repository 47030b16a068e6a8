/*
 * Edits a UML Property shown as an attribute of a classifier on a diagram. updateModifiers adds
 * the property's leaf, static, mapped and read-only state to the modifier bits of the
 * AttributeEditModel, and describe gets the label from JavaModelUtil. As an EditCallback, it
 * builds a BooleanEditState from the owning classifier's preference. applyEdit later reads that
 * state back and uses it to update the Java field behind the property.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Editor for <code>Property</code>.
 */
public class AttributeEditor extends AbstractMemberEditPart implements
		EditCallback {

	/**
	 * Creates an instance of <code>AttributeEditor</code>.
	 * 
	 * @param model
	 *            an <code>AttributeEditModel</code>
	 * @param name
	 *            a <code>String</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public AttributeEditor(AttributeEditModel model, String name,
			IProject project, EditContext elemType) {
		super(model, name, project, elemType);
	}

	/**
	 * Creates an instance of <code>AttributeEditor</code>.
	 * 
	 * @param model
	 *            an <code>AttributeEditModel</code>
	 * @param elem
	 *            an <code>Property</code>
	 * @param elemType
	 *            a <code>EditContext</code>
	 */
	public AttributeEditor(AttributeEditModel model, Property elem,
			IProject project, EditContext elemType) {
		super(model, elem, project, elemType);
	}

	/**
	 * @see AbstractMemberEditPart#updateModifiers()
	 */
	@Override
	protected void updateModifiers() {
		// Runs the inherited update first, then reads the model's modifiers back. The bits below
		// are only added with OR to that value, so this method never clears a bit.
		super.updateModifiers();
		AttributeEditModel model = (AttributeEditModel) model_;
		int flags = model.getModifiers();
		Property element = (Property) getElement();
		if (element.isLeaf()) {
			// final
			flags |= 0x10;
		}
		if (element.isStatic()) {
			// static
			flags |= 8;
		}
		// Bits 0x80 and 0x40 come from the project facade's mapped and read-only checks. For
		// example, a static, read-only property starting from 0 ends with 8 | 0x40 = 0x48.
		if (ProjectModelFacade.isNamedElementMapped(getProject(), (NamedElement)element)) {
			flags |= 0x80;
		}
		if (ProjectModelFacade.isReadOnly(getProject(), element)) {
			flags |= 0x40;
		}
		model.setModifiers(flags);
	}
	
	/**
	 * @see AbstractMemberEditPart#describe(GraphicalEditModel)
	 */
	@Override
	protected String describe(GraphicalEditModel model) {
		Property element = (Property) getElement();

		return JavaModelUtil.getLabel(getProject(), element);
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
	
	public boolean isAbstract() {
		// True exactly when the property's type is a UML PrimitiveType. A null type or any other
		// kind of type gives false.
		return ((Property)getElement()).getType() instanceof PrimitiveType;
	}

	/**
	 * @see EditCallback#createPreferenceState(IProgressMonitor)
	 */
	@Override
	public EditState createPreferenceState(IProgressMonitor pm) {
		// The casts require the owner model to be a ClassifierEditModel whose preference is a
		// UMLClassDiagramClassifierPreference, otherwise a ClassCastException is thrown. The new
		// state starts selected, with its enabled flag taken from the preference's default value.
		UMLClassDiagramClassifierPreference pref = (UMLClassDiagramClassifierPreference) ((ClassifierEditModel) model_
				.getOwnerModel()).getPreference();

		return new BooleanEditState(true, pref.getDefaultValue());
	}

	/**
	 * @see EditCallback#applyEdit(EditState, IProgressMonitor)
	 */
	@Override
	public boolean applyEdit(EditState edit, IProgressMonitor pm) {
		// Stays false when the state is not a BooleanEditState, so any other kind of state acts
		// like an unchecked box.
		boolean value = false;

		if (edit instanceof BooleanEditState) {
			value = ((BooleanEditState) edit).getEnabled();
		}

		NamedElement namedElem = (NamedElement) model_.getElement();
		IField field = (IField) UMLJavaBridge.findJavaMember(getProject(), namedElem);

		// The field is synced into the model before the read-only check, so it is synced even when
		// the field is not updated.
		ProjectModelFacade.syncJavaElement(getProject(), field);
		// Only a writable field is updated, and the enabled value is passed inverted, so an
		// enabled state sends false. The method returns true whether or not the update ran.
		if (!field.isReadOnly()) {
			DiagramNameHelper.getDiagramFactory().updateField(field, true, !value,
					pm);
		}

		return true;
	}

	/**
	 * @return a <code>ClassifierEditModel</code>
	 */
	public ClassifierEditModel getClassifier() {
		Type type = ((Property) getElement()).getType();

		// Looks up the model for the property's type in the current diagram through the dialog
		// factory. The result is cast, so the factory must return a ClassifierEditModel or null.
		return (ClassifierEditModel) getEditionLocator().getDialogFactory()
				.findClassifierModel(getProject(),
					type, model_.getDiagram());
	}

	public Object getValue() {
		return ((Property)getElement()).getType();
	}
}
