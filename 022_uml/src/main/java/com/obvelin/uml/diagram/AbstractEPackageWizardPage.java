/*
 * Wizard page that ties a new diagram file to an Ecore package, either one found among the
 * project's EPackages or one to be created from the typed name. The container comes from the
 * workbench selection at construction, and updateContainerPath seeds the package field from that
 * container's Java package. Typing or browsing updates selectedPackage and packageName together,
 * resets the file name when it still equals the default, and revalidates. createExtraControls must
 * run before validatePage, updateContainerPath or createPackage, since they read packageNameField
 * and statusLabel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.dialogs.DiagramResourceHelper;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IDialogFieldListener;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IListAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.ListDialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.StringButtonStatusDialogField;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

public abstract class AbstractEPackageWizardPage extends NewDiagramFilePage {

	private Label statusLabel;

	/**
	 * The project EPackage whose name equals the field text, or null when none matches; null makes
	 * getEcoreFilePath derive the path from the text and makes validatePage show the other status
	 * message.
	 */
	public EPackage selectedPackage;

	/**
	 * Mirrors the field text; getFileBaseName uses its last dotted segment when there is neither a
	 * selected package nor a container.
	 */
	public String packageName = "";

	public StringButtonStatusDialogField packageNameField;

	/**
	 * Folder derived from the selection by findContainer, or null when the selection gives none;
	 * in that case the constructor only shows an error and construction continues.
	 */
	public IContainer container;

	public AbstractEPackageWizardPage(IWorkbench aWorkbench,
			String pageName, IStructuredSelection selection) {
		super(aWorkbench, pageName, selection);

		container = findContainer(selection);
		if (container == null) {
			String title = Messages.getMessage(421);
			String msg =  Messages.getMessage(161);
			MessageDialog.openError(UMLPlugin.getActiveShell(), title, msg);
		}
	}

	@Override
	public void createExtraControls(Composite aParent) {
		Group group = new Group(aParent, SWT.NULL);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The text field and its browse button fill all four columns, and the status label spans
		// all four too, so it sits on its own row.
		int nColumns = 4;

		GridLayout layout = new GridLayout();
		layout.numColumns = nColumns;
		group.setLayout(layout);

		// One listener acts as both the browse-button adapter and the text-change listener; its
		// list callbacks are left empty.
		PackageFieldListener adapter = new PackageFieldListener();
		packageNameField = new StringButtonStatusDialogField(adapter);
		packageNameField.setDialogFieldListener(adapter);
		packageNameField.setLabelText( Messages.getMessage(320));
		packageNameField.setButtonLabel( Messages.getMessage(321));
		packageNameField.setStatusWidthHint( Messages.getMessage(322));
		packageNameField.doFillIntoGrid(group, nColumns);

		LayoutUtil.setWidthHint(packageNameField.getTextControl(null),
				getTextWidthHint());
		LayoutUtil.setHorizontalGrabbing(packageNameField.getTextControl(null));

		statusLabel = new Label(group, SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = nColumns;
		statusLabel.setLayoutData(gridData);
	}

	protected class PackageFieldListener implements IStringButtonAdapter,
			IDialogFieldListener, IListAdapter {

		public void changeControlPressed(DialogField field) {
			if (field == packageNameField) {
				// Checked before the package changes: if the file name still equalled the default,
				// it is reset to the new default afterwards, while a name the user typed is kept.
				boolean isSame = getDefaultFileName().equals(getFileName());
				EPackage aPackage = openPackageSelector();
				// Cancelling the selector returns null, which leaves the field and the selection
				// as they were, but the page is still revalidated.
				if (aPackage != null) {
					packageNameField.setText(aPackage.getName());
					packageName = aPackage.getName();
					selectedPackage = aPackage;
				}
				if (isSame) {
					setFileName(getDefaultFileName());
				}
				setPageComplete(validatePage());
			}
		}

		public void customButtonPressed(ListDialogField field, int index) {
		}

		public void selectionChanged(ListDialogField field) {
		}

		public void doubleClicked(ListDialogField field) {
		}

		public void dialogFieldChanged(DialogField field) {
			if (field == packageNameField) {
				boolean isSame = getDefaultFileName().equals(getFileName());
				// Each edit re-resolves the package by exact name, so text that matches no project
				// EPackage clears selectedPackage to null.
				selectedPackage = lookupPackage(packageNameField.getText());
				packageName = packageNameField.getText();
				if (isSame) {
					setFileName(getDefaultFileName());
				}
				setPageComplete(validatePage());
			}
		}
	}

	private EPackage openPackageSelector() {
		IWorkbenchWindow activeWorkbenchWindow = workbench.getActiveWorkbenchWindow();
		ElementSelectionDialog3 dialog = new ElementSelectionDialog3(activeWorkbenchWindow.getShell());
		dialog.setElements(DiagramResourceHelper.getEPackages(getProject()));
		if (dialog.open() == Window.OK) {
			return (EPackage) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Adapts the first selected element to a resource, maps Java elements to their resource, and
	 * returns a folder as it is or a file's parent; a null or empty selection, or any other
	 * element, yields null.
	 */
	public IContainer findContainer(IStructuredSelection selection) {
		IContainer container = null;
		if (selection != null && !selection.isEmpty()) {
			Object container1 = selection.getFirstElement();
			if (container1 instanceof IAdaptable) {
				Object container2 = ((IAdaptable) container1)
						.getAdapter(IResource.class);
				if (container2 != null)
					container1 = container2;
			}
			if (container1 instanceof IJavaElement) {
				container1 = ((IJavaElement) container1).getResource();
			}
			if (container1 instanceof IContainer) {
				container = (IContainer) container1;
			} else if (container1 instanceof IFile) {
				container = ((IFile) container1).getParent();
			}
		}
		return container;
	}

	/**
	 * Linear scan of the project's EPackages that returns the first exact, case-sensitive name
	 * match, or null.
	 */
	private EPackage lookupPackage(String name) {
		EPackage[] packages = DiagramResourceHelper.getEPackages(getProject());
		for (int i = 0; i < packages.length; i++) {
			if (packages[i].getName().equals(name)) {
				return packages[i];
			}
		}
		return null;
	}

	public int getTextWidthHint() {
		// Forty average characters of the dialog font, converted to pixels.
		return convertWidthInCharsToPixels(40);

	}

	@Override
	public boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}

		String packageText = packageNameField.getText();
		// A trailing dot is rejected before getEcoreFilePath runs, so text such as "a.b." never
		// reaches the status label.
		if (packageText.endsWith(".")) {
			setErrorMessage(Messages.getMessage(1165));
			return false;
		}
		// Both outcomes are valid; only the status message differs, telling an existing package
		// apart from a file path computed from the text.
		if (selectedPackage == null) {
			statusLabel.setText(Messages.getFormattedMessage(1166, getEcoreFilePath()));
		} else {
			statusLabel.setText(Messages.getFormattedMessage(1167, getEcoreFilePath()));
		}
		return true;
	}

	public void createPackage() {
		String packageText = packageNameField.getText();
		EditContext type = getDiagramType();

		// The path is taken before selectedPackage is replaced, because the newly created package
		// is not in any resource yet; with a prior selection it is that package's file, otherwise
		// it is derived from the text.
		IPath ecorePath = getEcoreFilePath();
		IFile ecoreFile = WorkspaceFiles.workspaceFile(ecorePath.toString());

		selectedPackage = EcoreFactory.eINSTANCE.createEPackage();
		selectedPackage.setName(packageText);
		selectedPackage.setNsPrefix(packageText);
		selectedPackage.setNsURI("http://" + packageText);

		((ModelFileWriter) type.getEditModelFactory()).saveModelFile(ecoreFile,
				selectedPackage, null);
	}

	/**
	 * With a selected package, the file of its resource is returned. Otherwise the last dotted
	 * segment names the file in the container path: "org.x.model" gives <container>/model.ecore,
	 * and empty text gives (default package).ecore.
	 */
	public IPath getEcoreFilePath() {
		if (selectedPackage != null)
			return ResourceUtil.getFile(selectedPackage.eResource()).getFullPath();

		String packageText = packageNameField.getText();
		int dot = packageText.lastIndexOf('.');
		String fileName = dot == -1 ? packageText : packageText
				.substring(dot + 1);

		IPath path = getContainerFullPath();
		if (fileName.equals("")) //$NON-NLS-1$
			path = path.append("(default package)"); //$NON-NLS-1$
		else
			path = path.append(fileName);
		return path.addFileExtension("ecore");
	}

	public IFile getEcoreFile() {
		// Unlike getEcoreFilePath, this follows the file-name field rather than the package.
		return WorkspaceFiles.workspaceFile(
				getContainerFullPath().append(getFileName()).toString());
	}

	@Override
	public String getFileBaseName() {
		// Without a package, a null container falls back to the part of packageName after its last
		// dot, or the whole text when there is no dot (-1 + 1 is 0). With a package, an empty name
		// becomes (default package).
		if (selectedPackage == null) {
			if (container == null) {
				String companyBundleId = packageName;
				return companyBundleId.substring(companyBundleId
						.lastIndexOf('.') + 1);
			} else
				return container.getName();
		} else {
			String name = selectedPackage.getName();
			if (name.equals("")) //$NON-NLS-1$
				return "(default package)"; //$NON-NLS-1$
			else
				return name;
		}
	}

	@Override
	public IResource getContainerResource() {
		return container;
	}

	@Override
	public void updateContainerPath() {
		super.updateContainerPath();
		IPackageFragment pkg = null;
		String packageText = ""; //$NON-NLS-1$
		if (container != null) {
			// The container is adapted to a Java element, and the name of its enclosing package
			// fragment becomes the package text; a container outside any package gives empty text.
			IJavaElement javaElement = (IJavaElement) container
					.getAdapter(IJavaElement.class);
			if (javaElement != null)
				pkg = (IPackageFragment) javaElement
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT);

			packageText = (pkg == null) ? "" : JavaModelHelper //$NON-NLS-1$
					.getElementName(pkg);
			selectedPackage = lookupPackage(packageText);
		}
		// With no container, the field is cleared and selectedPackage keeps its old value; in
		// every case the file name is reset to the default.
		packageNameField.setText(packageText);
		packageName = packageText;
		setFileName(getDefaultFileName());
	}

	/**
	 * Static wrappers that delegate to the page's own methods, including its private selector and
	 * lookup.
	 */
	public static String getDefaultFileName(AbstractEPackageWizardPage page) {
		return page.getDefaultFileName();
	}
	
	public static EPackage openPackageSelector(AbstractEPackageWizardPage page) {
		return page.openPackageSelector();
	}
	
	public static EPackage lookupPackage(AbstractEPackageWizardPage page, String packageName) {
		return page.lookupPackage(packageName);
	}

}
