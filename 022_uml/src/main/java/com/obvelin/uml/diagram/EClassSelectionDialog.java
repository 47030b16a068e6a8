/*
 * Mapping dialog where the user picks one EClass from every class found in the context object's
 * resource set, and then gets that class's attributes as mapping entries. getClassItems builds the
 * eClasses array and the combo labels in the same sorted order. Because of that, the combo's
 * selection index, kept in selectedIndex, also indexes eClasses. Changing the selection clears the
 * mapping list, reloads the attribute maps and validates again. Closing the dialog disposes the
 * label provider and its adapter factory.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import com.obvelin.uml.dialogs.DiagramResourceHelper;
import com.obvelin.uml.dialogs.MappingDialog;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class EClassSelectionDialog extends MappingDialog {

	private ComboDialogField classComboField;

	private AdapterFactoryLabelProvider labelProvider;

	private EObject contextEObject;

	private EClass[] eClasses;

	private EClass selectedEClass;

	/**
	 * -1 means no class is chosen. getSelectedEClass throws ArrayIndexOutOfBoundsException in that
	 * state, so loadMappings checks for it first.
	 */
	private int selectedIndex = -1;

	public EClassSelectionDialog(Shell parentShell, IProject project,
			EObject context, boolean isUMLFile, boolean isInsertWizard) {
		super(parentShell, !isInsertWizard);

		setShellStyle(getShellStyle() | SWT.RESIZE);

		this.project = project;
		adding = isUMLFile;
		contextEObject = context;
		List list = new ArrayList();
		// The label provider renders each EClass through the Ecore item providers. These labels
		// are what the combo shows and what setSelectedEClass is matched against.
		list.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory factory = new ComposedAdapterFactory(list);
		labelProvider = new AdapterFactoryLabelProvider(factory);
	}

	@Override
	public boolean close() {
		boolean closed = super.close();
		// The provider and factory are disposed only when the close actually happened, so a vetoed
		// close leaves them usable.
		if (closed) {
			ComposedAdapterFactory factory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
			labelProvider.dispose();
			factory.dispose();
		}
		return closed;
	}
 

	/**
	 * call method <b>applyChanges</b> when we want to do a validation
	 */
	@Override
	public void applyChanges() {
		boolean isComplete = true;
		String errorMessage = null;

		String selectedClassName = classComboField.getText();

		// The combo is read-only, so the text is either one of the class labels or empty. Empty is
		// the only case that disables OK.
		if (selectedClassName.equals("")) { //$NON-NLS-1$
			isComplete = false;
			errorMessage = Messages.getMessage(946);
		}

		setErrorMessage(errorMessage);
		setOkButtonEnabled(isComplete);
	}

	public EClass getSelectedEClass() {
		// This is valid only because eClasses and the combo items share one order.
		return eClasses[selectedIndex];
	}

	/**
	 * Read only in createExtraFields, so this must be called before the fields are created.
	 */
	public void setSelectedEClass(EClass selectedEClass) {
		this.selectedEClass = selectedEClass;
	}

	@Override
	public void createExtraFields(Composite container) {
		classComboField = new ComboDialogField(SWT.READ_ONLY);
		classComboField.setLabelText(Messages.getMessage(817));
		classComboField.setItems(getClassItems());

		if (selectedEClass != null) {
			classComboField.setText(labelProvider.getText(selectedEClass));
			// The index comes back from the combo after its text is set, so the preselection works
			// only when the class's label matches one of the items.
			selectedIndex = classComboField.getSelectionIndex();
		}

		// selectedIndex must be updated before loadMappings, which reads it, and before
		// applyChanges.
		classComboField.setDialogFieldListener(new IDialogFieldListener() {
			public void dialogFieldChanged(DialogField field) {
				selectedIndex = classComboField.getSelectionIndex();

				mappingList.removeAllElements();
				loadMappings();
				applyChanges();
			}
		});

		classComboField.doFillIntoGrid(container, 3); 
		
		// The superclass's readOnly flag disables the combo, but the preselected class and its
		// mappings stay in place.
		classComboField.getComboControl(container).setEnabled(!readOnly);
        
		LayoutUtil.setHorizontalGrabbing(classComboField.getComboControl(container));
	}

    @Override
    public void loadMappings() {
        // Both maps are cleared before the early return, so with no selection the mappings end up
        // empty rather than stale.
        keyToLabel.clear();
        labelToKey.clear();

        if (selectedIndex == -1) {
            return;
        }

        // getEAllAttributes includes inherited attributes. Two attributes with the same
        // description leave only the later key in labelToKey.
        List attributes = getSelectedEClass().getEAllAttributes();

        for (Iterator i = attributes.iterator(); i.hasNext();) {
            EAttribute eAttribute = (EAttribute) i.next();

            String key = DiagramResourceHelper.getResourceFragmentUri(eAttribute);
            String value = DiagramResourceHelper.describeAttribute(eAttribute);

            keyToLabel.put(key, value);
            labelToKey.put(value, key);
        }
    }

    private String[] getClassItems() {
        HashSet eClassSet = new HashSet();
        // The context object must belong to a resource that is in a resource set; otherwise this
        // throws NullPointerException.
        ResourceSet resourceSet = contextEObject.eResource().getResourceSet();
        ResourceUtil.collectEClasses(resourceSet, eClassSet);
        // The HashSet drops duplicate classes but has no order, so the sort is what makes the
        // array order, and therefore the item indexes, repeatable.
        eClasses = new EClass[eClassSet.size()];
        eClasses = (EClass[]) eClassSet.toArray(eClasses);
        Arrays.sort(eClasses, NamedElementComparator2.INSTANCE);

        String[] items = new String[eClasses.length];

        for (int i = 0; i < eClasses.length; i++) {
            items[i] = labelProvider.getText(eClasses[i]);
        }

        return items;
    }

}
