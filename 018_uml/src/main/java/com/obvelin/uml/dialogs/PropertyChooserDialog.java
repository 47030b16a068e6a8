package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * Chooses the attribute of a type that keys a qualified association end. The attributes are
 * those the type's classifier owns, shown as "type name" as the end tab shows its qualifier.
 */
public class PropertyChooserDialog extends ElementListSelectionDialog {

	public PropertyChooserDialog(Shell shell, IProject project, IType type) {
		super(shell, new LabelProvider() {
			public String getText(Object element) {
				Property property = (Property) element;
				Type type = property.getType();
				return (type == null ? "unknown" : type.getName()) + " " + property.getName(); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		Classifier classifier = ProjectModelFacade.findClassifier(project, type);
		// A type without a classifier in the model offers no attribute.
		setElements(classifier == null ? new Object[0] : HelperFactory.type
				.getOwnedAttributes(classifier).toArray());
	}

	/**
	 * The end's current key is selected when the dialog opens.
	 */
	public void setQualifier(Property qualifier) {
		setInitialSelections(new Object[] { qualifier });
	}

	public Property getSelectedProperty() {
		return (Property) getFirstResult();
	}
}
