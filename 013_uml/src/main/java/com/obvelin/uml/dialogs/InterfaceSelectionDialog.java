/*
 * Lets the user pick one Java interface for a context type, either from the model's provider
 * table, from a workspace type search, or by creating a new class. Each route ends in
 * setSelectedType, which stores the type, shows its label in a read-only text and enables OK only
 * for a non-null type. Callers read the result from getSelectedType after the dialog closes. The
 * model supplies the texts, the candidate list and the project used for searching and creation.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.Classifier;

public class InterfaceSelectionDialog extends StatusTitleDialog {

	/**
	 * Table size hints in character units, converted to pixels with the dialog font.
	 */
	private static final int LIST_WIDTH_CHARS = 15;
	private static final int LIST_HEIGHT_CHARS = 8;
	/**
	 * Last chosen type; null until something is picked, and reset to null when the dialog contents
	 * are created.
	 */
	protected IType selectedType;
	protected TableViewer interfaceViewer;
	protected Text interfaceText;
	protected InterfaceDialogModel model;

	public InterfaceSelectionDialog(Shell parent, InterfaceDialogModel model) {
		super(parent);
		this.model = model;
	}

	@Override
	protected Control createContents(Composite parent) {
		// setSelectedType needs both the text widget and the OK button, which exist only after
		// super.createContents has built the area and the button bar; this starts the dialog with
		// an empty text and OK disabled.
		Control contents = super.createContents(parent);
		setSelectedType(null);
		return contents;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite root = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(root, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.numColumns = 1;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setFont(parent.getFont());
		Label label = new Label(composite, SWT.NONE);
		label.setText("Selected Interface:");
		interfaceText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		interfaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label prvLabel = new Label(composite, SWT.NONE);
		prvLabel.setText(this.model.getProviderLabel());
		prvLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		interfaceViewer = new TableViewer(composite, SWT.BORDER
				| SWT.READ_ONLY);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = convertHeightInCharsToPixels(LIST_HEIGHT_CHARS);
		data.widthHint = convertWidthInCharsToPixels(LIST_WIDTH_CHARS);
		interfaceViewer.getControl().setLayoutData(data);
		interfaceViewer.setLabelProvider(createLabelProvider());
		interfaceViewer.setContentProvider(InterfaceContentProvider.INSTANCE);
		// The model's provider array is the table input, split into rows by
		// InterfaceContentProvider.
		interfaceViewer.setInput(model.getProviders());
		interfaceViewer
				.addSelectionChangedListener(new InterfaceSelectionChangeListener(this));
		Composite buttonComposite = new Composite(composite, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout btnLayout = new GridLayout();
		btnLayout.numColumns = 5;
		buttonComposite.setLayoutData(gd);
		buttonComposite.setLayout(btnLayout);
		Button button = new Button(buttonComposite, SWT.NONE);
		button.setText("N&ew...");
		setButtonLayoutData(button);
		// New and Browse only forward to onCreate and onBrowse through small listener classes.
		button.addSelectionListener(new CreateInterfaceListener(this));
		button = new Button(buttonComposite, SWT.NONE);
		button.setText("Browse...");
		setButtonLayoutData(button);
		button.addSelectionListener(new BrowseInterfaceListener(this));
		getShell().setText("Interface selection");
		setTitle(model.getTitle());
		setMessage(model.getDescription());

		return root;
	}

	protected ILabelProvider createLabelProvider() {
		return new JavaElementLabelProvider(1296);
	}

	protected void onSelectionChanged(SelectionChangedEvent event) {
		ISelection select = interfaceViewer.getSelection();
		if (select instanceof IStructuredSelection) {
			IStructuredSelection structeredSelection = (IStructuredSelection) select;
			// Only the first selected element is used; an empty selection gives null, which clears
			// the text and disables OK.
			IType type = (IType) structeredSelection.getFirstElement();
			setSelectedType(type);
		}
	}

	protected void onBrowse(SelectionEvent event) {
		try {
			// The scope covers the elements ProjectScopeUtil returns for the model's Java project;
			// the final false asks the type dialog for single selection.
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(ProjectScopeUtil.getScopeElements(model.getJavaProject()));
		    // search kind 4: interface types only
		    SelectionDialog dialog = JavaUI.createTypeDialog(
		        getShell(), 
		        PlatformUI.getWorkbench().getProgressService(), 
		        scope,
		        4,
		        false);
		    // Cancelling keeps the current selection.
		    if (dialog.open() != Window.OK) {
		    	return;
		    }
		    Object[] types = dialog.getResult();
		    // Only the first result is used; an empty result leaves the selection unchanged.
		    if (types.length > 0) {
		    	setSelectedType((IType) types[0]);
		    }
		} catch (JavaModelException jex) {
			// A failure while building the scope or the dialog is logged, and the selection stays
			// as it was.
			ExceptionLogger.logException(jex);
		}
	}

	/**
	 * interfaceText must already exist, so this is only called once the dialog area is built.
	 */
	protected void setSelectedType(IType type) {
		selectedType = type;
		if (type == null) {
			interfaceText.setText("");
		}else{
			interfaceText.setText(ElementUtil.getElementLabel((IJavaElement) selectedType));
		}

		// okButton is null until the button bar exists.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(type != null);
		}
	}

	protected void onCreate(SelectionEvent event) {
		// Finds the UML classifier for the context type and opens a class creation dialog
		// preselecting the context type's package and the classifier's namespace; on OK the
		// created type becomes the selection, and on cancel nothing changes.
		IType contextType = model.getContextType();
		IProject project = model.getProject();
		Classifier classfier = ProjectModelFacade.findClassifier(project, contextType);
		
		StructuredSelection selection = new StructuredSelection(contextType.getPackageFragment());
		
		ClassCreationDialog dialog = ClassCreationDialog.create(getShell(), selection, project, classfier.getNamespace());
		if (dialog.open() == Window.OK) {
			IType result = dialog.getCreatedType();
			setSelectedType(result);
		}
	}

	public IType getSelectedType() {
		return selectedType;
	}

}
