/*
 * Base wizard page for creating a diagram over an EMF package. It resolves a workspace container
 * from the initial selection, lets the user type or browse for an EPackage name, and works out
 * where the backing .ecore model lives. selectedPackage, packageName and packageNameField are
 * shared with PackageSelectionListener, which rewrites them on typing or browsing and then
 * revalidates the page. initPackageSelection seeds the field from the Java package that encloses
 * the container. validatePage reports whether an existing model will be reused or a new one
 * created, and createEPackageFile writes a new EPackage when no existing one matched.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.diagram.EditContext;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.LayoutUtil;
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

public abstract class AbstractDiagramWizardPage extends DiagramWizardPageBase {
	/**
	 * The EPackage the diagram will be built on; null means no existing package matched the typed
	 * name, so a new model file is planned.
	 */
	protected EPackage selectedPackage;

	/**
	 * Last text taken from the package field; it starts empty so the substring call in
	 * getDisplayPackageName works before any input.
	 */
	protected String packageName = "";

	protected StringButtonStatusDialogField packageNameField;

	/**
	 * Workspace folder derived from the selection; null when the selection held no usable
	 * resource, container or file.
	 */
	protected IContainer parentContainer;

	private Label statusLabel;

	public AbstractDiagramWizardPage(IWorkbench workbench, String pageName,
			IStructuredSelection selection) {
		super(workbench, pageName, selection);
		// On null an error dialog is shown, but the page is still built, with parentContainer left
		// null.
		parentContainer = findContainer(selection);
		if (parentContainer == null) {
			String title = Messages.getString(421);
			String message = Messages.getString(161);
			MessageDialog.openError(UMLPlugin.getShell(), title, message);
		}
	}

	@Override
	protected void createCommonControls(Composite parent) {
		// Four columns because doFillIntoGrid spreads the package field's parts across numColumns;
		// the status label below spans all four.
		Group group = new Group(parent, SWT.NONE);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		int numColumns = 4;
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);

		// One listener object is both the browse-button adapter and the text-change listener, so
		// both paths update the same page state.
		PackageSelectionListener adapter = new PackageSelectionListener(this);

		packageNameField = new StringButtonStatusDialogField(adapter);
		packageNameField.setDialogFieldListener(adapter);
		packageNameField
				.setLabelText(Messages
						.getString(320));
		packageNameField.setButtonLabel(Messages
				.getString(321));
		packageNameField
				.setStatusWidthHint(Messages
						.getString(322));
		packageNameField.doFillIntoGrid(group, numColumns);

		LayoutUtil.setWidthHint(packageNameField.getTextControl(null),
				getNameFieldWidth());
		LayoutUtil.setHorizontalGrabbing(packageNameField.getTextControl(null));

		statusLabel = new Label(group, SWT.NONE);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = numColumns;
		statusLabel.setLayoutData(labelData);
	}

	/**
	 * Lists the EPackages found in the project and returns the first chosen entry, or null when
	 * the dialog is cancelled.
	 */
	EPackage selectEPackage() {
		ClassifierSelectionDialog dialog = new ClassifierSelectionDialog(
				workbench.getActiveWorkbenchWindow().getShell());
		dialog.setElements(DiagramResourceHelper.getEPackages(getProject()));
		if (dialog.open() == Window.OK) {
			return (EPackage) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Finds the container of the first selected element
	 * 
	 * @param selection
	 *            an iStructuredSelection to query
	 */
	protected IContainer findContainer(IStructuredSelection selection) {
		IContainer container = null;

		// Resolution order: adapt to IResource if possible, then unwrap a Java element to its
		// resource, then take a container as is or a file's parent. Anything else, or an empty or
		// null selection, yields null. For example, a selected file inside folder b gives b.
		if (selection != null && !selection.isEmpty()) {

			Object selectedElement = selection.getFirstElement();

			if (selectedElement instanceof IAdaptable) {
				Object resource = ((IAdaptable) selectedElement)
						.getAdapter(IResource.class);
				if (resource != null) {
					selectedElement = resource;
				}
			}

			if (selectedElement instanceof IJavaElement) {
				IJavaElement javaElement = (IJavaElement) selectedElement;
				selectedElement = javaElement.getResource();
			}

			if (selectedElement instanceof IContainer) {
				// The selection is a container on its own
				container = (IContainer) selectedElement;
			} else if (selectedElement instanceof IFile) {
				// The selection is a file; use its parent
				container = ((IFile) selectedElement).getParent();
			}
		}
		return container;
	}

	protected int getNameFieldWidth() {
		return convertWidthInCharsToPixels(40);
	}

        @Override
	protected String getDisplayPackageName() {
		// Without a package it falls back to the container name, or, with no container, to the
		// last segment of the typed name, so "com.x.model" gives "model". An existing package
		// whose name is empty shows as the default package.
		if (selectedPackage == null) {
			if (parentContainer == null)
				return packageName.substring(packageName.lastIndexOf('.') + 1);

			return parentContainer.getName();
		}

		String displayName = selectedPackage.getName();
		if (displayName.equals(""))
			return "(default package)"; //$NON-NLS-1$
		return displayName;
	}

        @Override
	protected IResource getSelectedResource() {
		return parentContainer;
	}

        @Override
	protected void initPackageSelection() {
		super.initPackageSelection();

		IPackageFragment initPackage = null;
		String text = ""; //$NON-NLS-1$

		// Adapts the container to a Java element and walks up to its package fragment; that name
		// seeds the field and is looked up as an existing EPackage. Without a container the field
		// starts empty and selectedPackage is left untouched.
		if (parentContainer != null) {
			IJavaElement element = (IJavaElement) parentContainer
					.getAdapter(IJavaElement.class);
			if (element != null) {
				initPackage = (IPackageFragment) element
						.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
			}
			text = (initPackage == null) ? "" : JavaModelHelper.getElementName(initPackage); //$NON-NLS-1$

			selectedPackage = findEPackageByName(text);
		}
		packageNameField.setText(text);
		packageName = text;
		// The file name is reset to the default only after the package text is settled.
		setFileName(getDefaultFileName());
	}

	/**
	 * Linear, case-sensitive exact match over the project's EPackages; returns the first match, or
	 * null if none matches.
	 */
	EPackage findEPackageByName(String pkgName) {
		EPackage[] ePackages = DiagramResourceHelper
				.getEPackages(getProject());
		for (int i = 0; i < ePackages.length; i++) {
			if (ePackages[i].getName().equals(pkgName))
				return ePackages[i];
		}
		return null;
	}

        @Override
	protected boolean validatePage() {
		if (!super.validatePage())
			return false;

		// A name ending in a dot is rejected as an error, and the page stays incomplete.
		if (packageNameField.getText().endsWith(".")) { //$NON-NLS-1$
			setErrorMessage(Messages
					.getString(1165));
			return false;
		}

		// The status line tells whether the diagram will use the existing model at this path or a
		// new one created there.
		if (selectedPackage == null)
			statusLabel.setText(Messages.getFormattedString(
					1166, getModelFilePath()));
		else
			statusLabel.setText(Messages.getFormattedString(
					1167, getModelFilePath()));
		return true;
	}

	protected void createEPackageFile() {
		String packageName = packageNameField.getText();

		EditContext modelType = getModelType();

		// The path is taken before selectedPackage is assigned below; after that, getModelFilePath
		// would ask the new package for its resource instead of building the path from the field.
		IFile modelFile = WorkspaceFileLocator.getFile(getModelFilePath()
				.toString());

		selectedPackage = EcoreFactory.eINSTANCE.createEPackage();
		selectedPackage.setName(packageName);
		selectedPackage.setNsPrefix(packageName);
		selectedPackage.setNsURI("http://" + packageName); //$NON-NLS-1$
		((ClassDiagramPersistence) modelType.getPersistence())
				.saveDiagramFile(modelFile, selectedPackage, null);
	}

	/**
	 * For an existing package this is the workspace file holding it. Otherwise it is the last
	 * segment of the typed name plus .ecore in the target container: "com.shop" under /p/models
	 * gives /p/models/shop.ecore, and an empty name gives "(default package).ecore".
	 */
	protected IPath getModelFilePath() {
		if (selectedPackage != null) {
			return DiagramResourceHelper.findWorkspaceResource(
					selectedPackage.eResource()).getFullPath();
		} else {
			String packName = packageNameField.getText();
			int cursor = packName.lastIndexOf('.');
			if (cursor != -1)
				packName = packName.substring(cursor + 1);
			IPath parentPath = getContainerFullPath();
			IPath path = packName.equals("") ? parentPath.append("(default package)") : parentPath.append(packName); //$NON-NLS-1$ //$NON-NLS-2$
			return path.addFileExtension("ecore"); //$NON-NLS-1$
		}
	}

	/**
	 * The diagram file itself: the chosen file name inside the target container, separate from the
	 * .ecore model path.
	 */
	protected IFile getModelFile() {
		return WorkspaceFileLocator.getFile(getContainerFullPath().append(
				getFileName()).toString());
	}
}
