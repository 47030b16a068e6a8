/*
 * Lets the user choose a Java type for an interface role from one of three sources: the candidate
 * list supplied by the SelectionContext, a JDT type browser limited to interfaces in related
 * projects, or a type created by a wizard. Every source ends in setSelectedType, which stores the
 * choice, shows its qualified name in the read-only field and enables OK only for a non-null type.
 * Callers read getSelectedType once the dialog is closed, and it is null when nothing was picked.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaUI;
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

/**
 * <p>
 * Dialog to select a java type.
 * </p>
 */
public class InterfaceSelectionDialog extends TitleAreaDialog {

	public Text nameText;
	public TableViewer typeViewer;
	/**
	 * Supplies the label, title and message texts, the candidate list, and the project and type
	 * used by the browse and new actions.
	 */
	public SelectionContext context;
	/**
	 * Current choice; it is null exactly when OK is disabled.
	 */
	public IType selectedType;
	/**
	 * Size hints for the candidate table in characters, giving a table 15 characters wide and 8
	 * rows tall.
	 */
	private static final int WIDTH_IN_CHARS = 15;
	private static final int HEIGHT_IN_CHARS = 8;

	public InterfaceSelectionDialog(Shell parent, SelectionContext context) {
		super(parent);
		this.context = context;
	}

	/**
	 * Creates the contents and starts with no selected type.
	 * 
	 * @param parent
	 *            the parent composite
	 * @return the contents control
	 */
	@Override
	public Control createContents(Composite parent) {
		// The button bar is built inside super.createContents, so clearing the selection only
		// after it lets setSelectedType find the OK button and disable it, and the dialog opens
		// with no type chosen.
		Control c = super.createContents(parent);
		setSelectedType(null);
		return c;
	}

	/** layout the information */
	@Override
	public Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		Composite area = new Composite(dialogArea, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.numColumns = 1;
		area.setLayout(layout);
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		area.setFont(parent.getFont());

		Label nameLabel = new Label(area, SWT.NONE);
		nameLabel.setText("Selected Interface:");

		nameText = new Text(area, SWT.BORDER | SWT.READ_ONLY);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label selectionLabel = new Label(area, SWT.NONE);
		selectionLabel.setText(context.getLabelText());
		selectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		typeViewer = new TableViewer(area, SWT.BORDER | SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = convertHeightInCharsToPixels(HEIGHT_IN_CHARS);
		data.widthHint = convertWidthInCharsToPixels(WIDTH_IN_CHARS);
		typeViewer.getControl().setLayoutData(data);
		typeViewer.setLabelProvider(createLabelProvider());
		typeViewer.setContentProvider(CollectionContentProvider.INSTANCE);
		// Candidates are shown as given, and the selection listener casts each selected element to
		// IType, so the collection must hold types.
		typeViewer.setInput(context.candidates);
		typeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				onSelectionChanged(event);
			}
		});
		Composite buttonBar = new Composite(area, SWT.NONE);
		GridData buttonBarData = new GridData(GridData.FILL_HORIZONTAL);

		GridLayout buttonBarLayout = new GridLayout();
		buttonBarLayout.numColumns = 5;
		buttonBar.setLayoutData(buttonBarData);
		buttonBar.setLayout(buttonBarLayout);

		Button newType = new Button(buttonBar, SWT.NONE);
		newType.setText("N&ew...");
		setButtonLayoutData(newType);
		newType.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				onNew(e);
			}

			public void widgetSelected(SelectionEvent e) {
				onNew(e);
			}
		});

		Button selectType = new Button(buttonBar, SWT.NONE);
		selectType.setText("Browse...");
		setButtonLayoutData(selectType);
		selectType.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				onBrowse(e);
			}

			public void widgetSelected(SelectionEvent e) {
				onBrowse(e);
			}

		});
		getShell().setText("Interface selection");
		setTitle(context.getTitle());
		setMessage(context.getMessage());
		return dialogArea;
	}

	/** Provide the label provider. */
	public ILabelProvider createLabelProvider() {
		int flags = 1296;
		return new JavaElementLabelProvider(flags);
	}

	public void onSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = typeViewer.getSelection();
		if (selection instanceof IStructuredSelection) {
			// An empty selection yields a null first element, which clears the name field and
			// disables OK.
			setSelectedType((IType) ((IStructuredSelection) selection).getFirstElement());
		}
	}

	/**
	 * Browse the input for the Java types.
	 * 
	 * @param e
	 */
	public void onBrowse(SelectionEvent e) {
		try {
			// The search covers only the projects that ElementFilter reports as related to the
			// context's Java project.
			IJavaSearchScope scope = SearchEngine.createJavaSearchScope(ElementFilter.getRelatedProjects(context.getJavaProject()));
			int style = IJavaElementSearchConstants.CONSIDER_INTERFACES;
			// The final false asks for single selection, so at most the first result is used.
			SelectionDialog dlg = JavaUI.createTypeDialog(getShell(), PlatformUI.getWorkbench().getProgressService(), scope, style, false);
			// Cancelling the browser or getting an empty result leaves the current selection
			// unchanged.
			if (dlg.open() == IDialogConstants.OK_ID) {
				Object[] types = dlg.getResult();
				if (types.length > 0) {
					setSelectedType((IType) types[0]);
				}
			}
		} catch (JavaModelException ex) {
			// A failure while building the scope or the browser is only logged, and the dialog
			// stays open with its previous selection.
			ExceptionLogger.logException(ex);
		}
	}

	/** set the select java type. */
	public void setSelectedType(IType newType) {
		selectedType = newType;
		if (newType == null) {
			nameText.setText("");
		} else {
			// Shows the qualified name obtained from UMLJavaBridge rather than the simple type
			// name.
			nameText.setText(UMLJavaBridge.getQualifiedElementName((IJavaElement) selectedType));
		}
		// During createDialogArea the button bar does not exist yet, so the OK button may be null
		// and is then left alone.
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null) {
			okButton.setEnabled(newType != null);
		}
	}

	/**
	 * Create a new type.<br>
	 * 
	 * @param e
	 */
	public void onNew(SelectionEvent e) {
		// Requires the context to have a selected type whose classifier ProjectModelFacade can
		// find in the project; the wizard starts in that type's package fragment and the
		// classifier's namespace.
		IType type = context.getSelectedType();
		IProject project = context.getProject();
		Classifier type2 = ProjectModelFacade.findClassifier(project, type);
		StructuredSelection selection = new StructuredSelection(type.getPackageFragment());
		ElementCreationWizard wizard = ElementCreationWizard.create(getShell(), selection, project, type2.getNamespace());
		// Only a wizard finished with OK changes the selection, and it changes it to the type the
		// wizard created.
		if (wizard.open() == Window.OK) {
			setSelectedType(wizard.getResult());
		}
	}

	/**
	 * Gets the selected type or <code>null</code> if no type has been selected.
	 * 
	 * @return the selected type
	 */
	public IType getSelectedType() {
		return selectedType;
	}
}
