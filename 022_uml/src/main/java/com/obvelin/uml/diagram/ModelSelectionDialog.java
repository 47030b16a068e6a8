/*
 * Shows a resizable title-area dialog with a read-only combo listing every EClass found in the
 * resource set of a context object, sorted and labelled through Ecore item providers. A modify
 * listener keeps selectedIndex in step with the combo and revalidates, so OK is enabled only while
 * an item is chosen. getSelectedType maps that index back into candidateTypes, which is built in
 * the same order as the combo items. A preselection passed to setSelectedType is applied when the
 * controls are built, and close disposes the label provider and its adapter factory.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Prompts the user to choose a model element type.
 */
public class ModelSelectionDialog extends TitleAreaDialog
{
	private IProject project;
	
	private boolean forNewModel;
	
	private String message;
	
	private Combo typeCombo;
	
	private EObject contextObject;
	
	/**
	 * -1 means no item is chosen; any other value indexes both the combo items and candidateTypes.
	 */
	private int selectedIndex = -1;
	
	/**
	 * Only seeds the initial combo selection; user choices change selectedIndex, not this field.
	 */
	private EClass selectedType;
	
	private EClass[] candidateTypes;
	
	private AdapterFactoryLabelProvider labelProvider;
	
	public ModelSelectionDialog(Shell shell, IProject project, EObject obj, boolean isForNew)
	{
		super(shell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.project = project;
		forNewModel = isForNew;
		contextObject = obj;
		
		List factories = new ArrayList();
		factories.add(new EcoreItemProviderAdapterFactory());	
		ComposedAdapterFactory composedAdapterFactory = new ComposedAdapterFactory(factories);
		// The composed factory holds only the Ecore item provider factory; close disposes both it
		// and this label provider.
		labelProvider = new AdapterFactoryLabelProvider(composedAdapterFactory);
	}
	
	public EClass getSelectedType()
	{
		// Reads only fields, so it still answers after the dialog has closed.
		if (selectedIndex == -1)
		{
			return null;
		}
		return candidateTypes[selectedIndex];
	}
	
	public void setSelectedType(EClass eClass)
	{
		selectedType = eClass;
	}
		
	public Control createDialogArea(Composite parent)
	{		
		Composite composite = (Composite)super.createDialogArea(parent);
		
		// Controls are built before the title is set, and message is stored here so that
		// validateSelection can restore it; validateSelection runs later, from
		// createButtonsForButtonBar.
		createSelectionControls(composite);
				
		if (forNewModel)
		{
			setTitle(Messages.getMessage(793));
			message = Messages.getMessage(794);
			getShell().setText(Messages.getMessage(889));
		}
		else
		{
			setTitle(Messages.getMessage(809));
			message = Messages.getMessage(810);
			getShell().setText(Messages.getMessage(885));
		}
		
		setMessage(message);
		
		return composite;
	}
	
	private void createSelectionControls(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
				
		Label modelNameLabel = new Label(composite, SWT.NONE);
		modelNameLabel.setText(Messages.getMessage(811));
		modelNameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		typeCombo = new Combo(composite, SWT.READ_ONLY);
		typeCombo.setItems(collectTypeNames());
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 4;
		typeCombo.setLayoutData(gridData);

		// setSelectedType must be called before the dialog opens to take effect. On a read-only
		// combo, setText selects only a matching item, so a label that is not in the list leaves
		// selectedIndex at -1. The listener is added after this point, so the preselection does
		// not trigger validation itself.
		if (selectedType != null)
		{
			typeCombo.setText(labelProvider.getText(selectedType));
			selectedIndex = typeCombo.getSelectionIndex();
		}

		typeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e)
			{
				selectedIndex = typeCombo.getSelectionIndex();
				validateSelection();
			}
		});

	}
		
	public void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, false);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		
		// Neither button is the default. validateSelection sets the initial enabled state, so OK
		// starts disabled when nothing is preselected.
		getButton(IDialogConstants.OK_ID).setFocus();
		validateSelection();
	}

	public void buttonPressed(int buttonId)
	{
		// PROCEED_ID runs the confirmation hook without closing the dialog; any other ID goes to
		// the standard handling, which routes OK to okPressed.
		if (IDialogConstants.PROCEED_ID == buttonId)
		{
			onSelectionConfirmed();
		}else{
			super.buttonPressed(buttonId);
		}
	}
		
	public void okPressed()
	{
		// The hook runs while the widgets still exist, before super.okPressed closes the dialog.
		onSelectionConfirmed();
		super.okPressed();
	}	
	
	public boolean close()
	{
		boolean closed = super.close();
		// Disposal happens only when closing actually succeeded: the label provider goes first,
		// then the factory it wraps, and the cast relies on how the constructor built it.
		if (closed)
		{
			labelProvider.dispose();
			((ComposedAdapterFactory) labelProvider.getAdapterFactory()).dispose();
		}
		return closed;
	}
	
	/**
	 * Does nothing here; a subclass can override it to act on the chosen type.
	 */
	public void onSelectionConfirmed()
	{}
	
	public void validateSelection()
	{
		String errorMessage = null;
		boolean canFinish = true;
				
		String modelName = typeCombo.getText();
		
		// A read-only combo shows empty text until an item is chosen, which is the only failing
		// case.
		if (modelName.equals(""))
		{
			errorMessage = Messages.getMessage(946);
			canFinish = false;
		}
		else
		{
			setMessage(message);			
		}

		setErrorMessage(errorMessage);		
		updateButtons(canFinish);
		
	}
	
	public void updateButtons(boolean canFinish)
	{
		Button button = getButton(IDialogConstants.OK_ID);
		if (button != null)
		{
			button.setEnabled(canFinish);
		}
		// Only OK and Cancel are created here, so the PROCEED_ID lookup yields null unless a
		// subclass adds that button.
		button = getButton(IDialogConstants.PROCEED_ID);
		if (button != null)
		{
			button.setEnabled(canFinish);
		}
	}
	
	private String[] collectTypeNames()
	{
		Set bag = new HashSet();
		// contextObject must belong to a resource inside a resource set, or this chain throws
		// NullPointerException; the HashSet drops duplicate classes.
		ResourceUtil.collectEClasses(contextObject.eResource().getResourceSet(), bag);
		
		candidateTypes = new EClass[bag.size()];
		candidateTypes = (EClass[]) bag.toArray(candidateTypes);
		// Sorting happens before the names are taken, so combo item i is always candidateTypes[i].
		// For example, choosing the second item gives index 1, and getSelectedType returns
		// candidateTypes[1].
		Arrays.sort(candidateTypes, NamedElementComparator2.INSTANCE);
		
		String[] typeNames = new String[candidateTypes.length];		
		for (int i = 0; i < candidateTypes.length; i++)
		{
			typeNames[i] = labelProvider.getText(candidateTypes[i]);
	}
		
		return typeNames;
	}
}
