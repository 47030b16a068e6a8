/*
 * Dialog for choosing a Java type. A read-only text field shows the current choice and a table
 * lists the context's types. Two buttons offer other routes: a wizard that creates a new
 * interface, and a JDT type search over the context's project and its related projects. Table
 * selection, the wizard and the search each end in setSelectedType, which stores the type, shows
 * its qualified name and enables OK only while a type is set. The context supplies the labels,
 * title, message, listed types, projects and the type whose namespace a new interface goes into.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.StatusTitleDialog;
import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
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

public class InterfaceSelectionDialog
		extends StatusTitleDialog {
	/**
	 * Size hints for the type table in characters of the dialog font; createDialogArea converts
	 * them to pixels.
	 */
	private static final int TABLE_WIDTH_CHARS = 15;
	private static final int TABLE_HEIGHT_CHARS = 8;
	public Text selectedText;
	public TableViewer typeTable;
	public InterfaceSelectionContext context;
	/**
	 * Read back through getSelectedType; null means nothing is chosen, and OK stays disabled while
	 * it is null.
	 */
	public IType selectedType;

	public InterfaceSelectionDialog(Shell parentShell, InterfaceSelectionContext context) {
		super(parentShell);
		this.context = context;
	}
	
	/**
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	public Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// This runs after super.createContents because the text field and the OK button exist only
		// once the dialog area and button bar are built, so the dialog opens with empty text and
		// OK disabled.
		setSelectedType((IType) null);
		return contents;
	}
	
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite inner = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
        layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
        layout.numColumns = 1;
		inner.setLayout(layout);
		inner.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL
				| GridData.GRAB_VERTICAL | GridData.FILL_VERTICAL));
		inner.setFont(parent.getFont());

		Label label = new Label(inner, SWT.NONE);
		label.setText("Selected Interface:");

		selectedText = new Text(inner, SWT.BORDER | SWT.READ_ONLY);
		selectedText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(inner, SWT.NONE);
		label.setText(context.getListLabel());
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeTable = new TableViewer(inner, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.heightHint = convertHeightInCharsToPixels(TABLE_HEIGHT_CHARS);
        gridData.widthHint = convertWidthInCharsToPixels(TABLE_WIDTH_CHARS);
		typeTable.getControl().setLayoutData(gridData);
		typeTable.setLabelProvider(createLabelProvider());
		typeTable.setContentProvider(ElementContentProvider2.INSTANCE);
		// The table rows come from context.types through the shared content provider, and each
		// change of selection goes to onSelectionChanged.
		typeTable.setInput(context.types);
		typeTable.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				onSelectionChanged(event);
			}
		});
		
		Composite buttonBar = new Composite(inner, SWT.NONE);
		GridData playout = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout buttonlayout = new GridLayout();
		// The two buttons fill the first two of the five columns, so they sit in one row.
		buttonlayout.numColumns = 5;
		buttonBar.setLayoutData(playout);
		buttonBar.setLayout(buttonlayout);		
		
		Button button = new Button(buttonBar, SWT.NONE);
		button.setText("N&ew...");
		setButtonLayoutData(button);
		// Default selection and normal selection both call onNew, so keyboard activation acts like
		// a click.
		button.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				onNew(e);
			}

			public void widgetSelected(SelectionEvent e) {
				onNew(e);
			}

		});
		
		button = new Button(buttonBar, SWT.NONE);
		button.setText("Browse...");
		setButtonLayoutData(button);
		button.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				onBrowse(e);
			}

			public void widgetSelected(SelectionEvent e) {
				onBrowse(e);
			}

		});
		
		getShell().setText("Interface selection");
		setTitle(context.getTitle());
		setMessage(context.getDescription());

		return composite;
	}

	public ILabelProvider createLabelProvider() {
		return new JavaElementLabelProvider(1296);
	}

	public void onSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = typeTable.getSelection();
		if (selection instanceof IStructuredSelection) {
			// Only the first selected element is used; an empty selection gives null, which clears
			// the text and disables OK.
			setSelectedType((IType) ((IStructuredSelection) selection).getFirstElement());
		}
	}
	
	public void onBrowse(SelectionEvent e) {
		int elementKinds = 4;
		try {
			final SelectionDialog dialog;
			// The search is limited to the context's Java project and the projects related to it.
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(ElementFilter.getRelatedProjects(context.getJavaProject()));
			dialog =
				JavaUI.createTypeDialog(
					getShell(),
					PlatformUI.getWorkbench().getProgressService(),
					scope,
					elementKinds,
					false);

			// The loop takes the first result and breaks at once; an empty result or a cancelled
			// dialog leaves the current choice unchanged.
			if (dialog.open() == Dialog.OK) {
				Object[] results = dialog.getResult();
				IType interfaceType = null;
				for (int i = 0, ln = results.length; i < ln; i++) {
					interfaceType = (IType) results[i];
					setSelectedType(interfaceType);
					break;
				}
			}
		} catch (JavaModelException e1) {
			// A JavaModelException from building the scope or opening the dialog is logged, and
			// the current choice is kept.
			ExceptionLogger.logException(e1);
		}
	}
	
	public void setSelectedType(IType type) {
		this.selectedType = type;
		if (null == type) {
			selectedText.setText("");
		} else {
			selectedText.setText(UMLJavaBridge.getQualifiedElementName((IJavaElement) selectedType));
		}
		// getButton gives null before the button bar exists, so OK is only enabled or disabled
		// once it has been created.
		Button button = getButton(OK);
		if (button != null) {
			button.setEnabled(type != null);
		}
	}
	
	public void onNew(SelectionEvent e) {
		IType handleType = context.getType();
		IProject project = context.getProject();
		// The new interface goes into the namespace of the classifier found for the context's
		// type, and the wizard starts on that type's package fragment.
		Classifier handleElement = ProjectModelFacade.findClassifier(project, handleType);
		StructuredSelection selection = new StructuredSelection(handleType.getPackageFragment());
		ElementCreationWizard dialog = ElementCreationWizard.createInterfaceWizard(getShell(), selection, project, handleElement.getNamespace());
		// Only an OK from the wizard changes the choice; cancelling it keeps the earlier one.
		if (Window.OK == dialog.open()) {
			setSelectedType(dialog.getType());
		}
	}

	public IType getSelectedType() {
		return selectedType;
	}
}
