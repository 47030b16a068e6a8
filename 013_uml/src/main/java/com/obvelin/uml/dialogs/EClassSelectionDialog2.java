/*
 * Lets the user pick an EClass from the classes collected from the context object's resource set,
 * then fills the inherited mapping tables with that class's attributes. editMapping builds a
 * sorted class array whose order matches the combo items, so the combo selection index is also an
 * index into that array. EClassSelectionListener handles each selection change by reloading the
 * mappings and revalidating. The EMF label provider built in the constructor names the classes and
 * is disposed, with its adapter factory, once close succeeds.
 */
package com.obvelin.uml.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ComboDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Select an EClass.
 */
public class EClassSelectionDialog2 extends MappingDialog {
	ComboDialogField classCombo;
	private AdapterFactoryLabelProvider labelProvider;
	private EObject contextObject;
	private EClass classes[];
	private EClass initialClass;

	/**
	 * Index into classes of the chosen class, kept equal to the combo selection; it is -1 until a
	 * class is chosen, and addMapping must not be called while it is -1.
	 */
	int selectedIndex = -1;

	/**
	 * Constructor
	 */
	public EClassSelectionDialog2(Shell parent, IProject project,
			EObject contextObject, boolean isAdding, boolean asReader) {
		super(parent, asReader);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		this.adding = isAdding;
		this.contextObject = contextObject;

		List factories = new ArrayList();

		factories.add(new EcoreItemProviderAdapterFactory());
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				factories);
		labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
	}

	@Override
	public boolean close() {
		boolean closed = super.close();
		// Disposal happens only when the superclass really closed, so a vetoed close leaves the
		// label provider usable.
		if (closed) {
			ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider
					.getAdapterFactory();
			labelProvider.dispose();
			adapterFactory.dispose();
		}
		return closed;
	}

	@Override
	protected void applyChanges() {
		String text = classCombo.getText();
		String errorMsg = null;
		boolean enabled = true;

		// An empty combo text means no class is chosen, so the error is shown and OK is disabled;
		// a later non-empty selection clears both.
		if (text.equals("")) {
			errorMsg = Messages.getString(946);
			enabled = false;
		}
		setErrorMessage(errorMsg);
		setOkButtonEnabled(enabled);
	}

	/**
	 * @return the selected class.
	 */
	public EClass addMapping() {
		return classes[selectedIndex];
	}

	/**
	 * @param element
	 *            The initialClass to set.
	 */
	public void setInitialClass(EClass element) {
		this.initialClass = element;
	}

	@Override
	protected void createExtraFields(Composite parent) {

		classCombo = new ComboDialogField(SWT.READ_ONLY);
		classCombo.setLabelText(Messages.getString(817));
		classCombo.setItems(editMapping());
		// setInitialClass must be called before the dialog area is built for this preselection to
		// apply; the index is read back from the combo rather than searched in classes.
		if (initialClass != null) {
			classCombo.setText(labelProvider.getText(initialClass));
			selectedIndex = classCombo.getSelectionIndex();
		}
		classCombo.setDialogFieldListener(new EClassSelectionListener(this));
		classCombo.doFillIntoGrid(parent, 3);
		classCombo.getComboControl(parent).setEnabled(!readOnly);
		LayoutUtil.setHorizontalGrabbing(classCombo.getComboControl(parent));

	}

	@Override
	protected void loadMappings() {
		keyToLabel.clear();
		labelToKey.clear();
		// Both tables are cleared first, so with no selection the dialog holds no mappings instead
		// of those of the previous class.
		if (selectedIndex == -1) {
			return;
		}

		EClass selectedClass = addMapping();
		// getEAllAttributes includes inherited attributes. If two attributes share a label, the
		// later one replaces the earlier in labelToKey, while both keys stay in keyToLabel.
		for (Iterator iter = selectedClass.getEAllAttributes().iterator(); iter
				.hasNext();) {
			EAttribute attr = (EAttribute) iter.next();
			String key = DiagramResourceHelper.getResourceFragmentUri(attr);
			String label = DiagramResourceHelper.describeAttribute(attr);
			keyToLabel.put(key, label);
			labelToKey.put(label, key);
		}
	}

	/**
	 * Collects the classes of the resource set and returns their labels.
	 * 
	 * @return the sorted class labels
	 */
	private String[] editMapping() {
		HashSet classSet = new HashSet();
		// The context object must belong to a resource, since its resource set supplies the
		// classes; the HashSet drops duplicates before sorting.
		DiagramResourceHelper.collectEClasses(contextObject.eResource()
				.getResourceSet(), classSet);
		classes = new EClass[classSet.size()];
		classes = (EClass[]) classSet.toArray(classes);
		Arrays.sort(classes, NamedElementSorter.INSTANCE);
		String labels[] = new String[classes.length];
		for (int i = 0; i < classes.length; i++) {
			labels[i] = labelProvider.getText(classes[i]);
		}
		return labels;
	}
}
