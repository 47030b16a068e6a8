/*
 * Creates or edits one operation of a classifier in a tabbed dialog. All public constructors
 * funnel into a private one. It either loads an existing IMethod into an OperationElement or seeds
 * a new one with the given return type and body, stores that element as modelHolder, and adds tabs
 * depending on the constructor flag and on whether the type is source and not an interface. On
 * apply, the dialog may ask for confirmation, then runs a TaskSequence whose runnable calls back
 * into applyInheritedChanges, so the base class apply happens inside that sequence. Title, shell
 * title and message are chosen from the lock and read-only state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.TaskSequence;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ConstructorTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.JavadocTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodImplementationTabItem;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MethodTabItem;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * This allows you to set the methods for a classifier.
 */
public class MethodEditDialog extends AbstractDialogBase {

	/**
	 * Set once in the constructor from IType.isInterface, and stays false if that call throws. It
	 * decides which tabs are added and whether applyChanges asks for confirmation.
	 */
	boolean interfaceType = false;

	/**
	 * Constructs a MethodEditDialog for the given shell, classifier, method,
	 * and setting.
	 */
	public MethodEditDialog(Shell shell, ClassifierEditModel model,
			IMethod method, boolean isReadOnly, boolean isConstructor) {
		// Editing an existing method: the name, return type and body come from the method through
		// load, so they are passed as null.
		this(shell, model, method, null, null, null,
				isReadOnly, isConstructor);
	}

	/**
	 * Constructs a MethodEditDialog for the given shell, classifier, methodName,
	 * methodReturnType and setting.
	 */
	public MethodEditDialog(Shell shell, ClassifierEditModel model,
			String methodName, String methodReturnType,
			String methodBody, boolean isReadOnly, boolean isConstructor) {
		this(shell, model, null, methodName, methodReturnType, methodBody, 
				isReadOnly, isConstructor);
	}

	/**
	 * Constructs a MethodEditDialog for the given shell, classifier, methodName,
	 * and setting.
	 */
	public MethodEditDialog(Shell shell, ClassifierEditModel model,
			String methodName, String methodBody, boolean isReadOnly,
			boolean isConstructor) {
		// Without a return type argument, setReturnType receives null for the new operation.
		this(shell, model, null, methodName, null, methodBody, isReadOnly,
				isConstructor);
	}

	/**
	 * Shared by every public constructor. A non-null method selects loading; otherwise the given
	 * strings seed a new operation.
	 */
	private MethodEditDialog(Shell shell, ClassifierEditModel model,
			IMethod method, String methodName, String methodReturnType,
			String methodBody,
			boolean isReadOnly, boolean isConstructor) {
		super(shell, model.getProject());

		// The model object is cast to IType, so a model wrapping any other kind of object fails
		// here with a ClassCastException.
		IType iType = (IType) model.getModelObject();
		setReadOnly(isReadOnly);

		OperationElement operElement = AccessorResolver.getInstance()
				.createOperationElement(model);
		operElement.setConstructor(isConstructor);
		if (method == null) {
			operElement.setReturnType(methodReturnType);
			// A null body becomes the empty string, so a new operation never carries a null body.
			operElement.setBody(methodBody == null ? "" : methodBody);
		} else {
			operElement.load(model, method);
		}
		// getOperationElement, isLocked, applyChanges and createDataHolder all cast this field
		// back to OperationElement.
		modelHolder = operElement;
		try {
			// A JavaModelException is swallowed, leaving interfaceType false so the type is
			// treated as a class.
			interfaceType = iType.isInterface();
		} catch (JavaModelException e) {
		}
		// Information
		if (isConstructor) {
			// A constructor gets a ConstructorTabItem without a name. A method gets a
			// MethodTabItem with methodName, which is null when the dialog was built from an
			// IMethod.
			this.addTab(new ConstructorTabItem(this, model, UMLPackage.eINSTANCE
					.getOperation(), iType, interfaceType, isReadOnly));
		} else {
			this.addTab(new MethodTabItem(this, model, UMLPackage.eINSTANCE
					.getOperation(), iType, methodName, interfaceType,
					isReadOnly));
		}
		// Binary types get only the information tab. The implementation tab needs a source type
		// that is not an interface; the Javadoc tab needs any source type.
		if (JavaModelHelper.isSourceElement(iType) && !interfaceType) {
			// Implementation
			this.addTab(new MethodImplementationTabItem());
		}
		if (JavaModelHelper.isSourceElement(iType)) {
			// Documentation
			this.addTab(new JavadocTabItem());
		}
	}

	@Override
	protected boolean applyChanges(IProgressMonitor monitor) {
		OperationElement element = (OperationElement) modelHolder;

		// Confirmation is asked only when all of these hold: the type is not an interface, the
		// name is non-empty, the name or signature changed, and the dialog is editable. Declining
		// returns false and nothing is applied.
		if (!interfaceType && element.getName() != null
				&& !element.getName().equals("")
				&& (element.isNameChanged() || element.isSignatureChanged())
				&& !isReadOnly()) {
			String title = Messages.getString(115);
			String msg = Messages.getString(116);
			if (!MessageDialog.openQuestion(getShell(), title, msg)) {
				return false;
			}
		}
		// The base class apply is not called directly; it runs as the runnable handed to runSteps,
		// together with the diagram operation step added here. The inherited result is not passed
		// back, so once past the confirmation this method returns true.
		TaskSequence ce = new TaskSequence();
		ce.addStep(DiagramNameHelper.getDiagramFactory().getElementOperation(element));
		ce.runSteps(new MethodEditRunnable(this, monitor), 2, monitor);
		return true;
	}

	/**
	 * Runs the inherited apply step, bypassing this class's override.
	 */
	boolean applyInheritedChanges(IProgressMonitor monitor) {
		return super.applyChanges(monitor);
	}

	protected OperationElement getOperationElement() {
		return (OperationElement) modelHolder;
	}

	protected boolean isLocked() {
		return getOperationElement().isLocked();
	}

	@Override
	protected String getTitleText() {
		// Each of the four lock and read-only combinations maps to its own message key.
		if (isLocked()) {
			if (isReadOnly()) {
				return Messages.getString(485);
			} else {
				return Messages.getString(550);
			}
		} else {
			if (isReadOnly()) {
				return Messages.getString(117);
			} else {
				return Messages.getString(546);
			}
		}
	}

	@Override
	protected String getShellTitle() {
		// A read-only dialog uses the same shell title whether locked or not; only editable
		// dialogs differ by lock state.
		if (isLocked()) {
			if (isReadOnly()) {
				return Messages.getString(889);
			} else {
				return Messages.getString(886);
			}
		} else {
			if (isReadOnly()) {
				return Messages.getString(889);
			} else {
				return Messages.getString(888);
			}
		}
	}

	@Override
	public String getMessage() {
		if (isLocked()) {
			if (isReadOnly()) {
				return Messages.getString(486);
			} else {
				return Messages.getString(551);
			}
		} else if (isReadOnly()) {
			return Messages.getString(118);
		} else {
			return Messages.getString(547);
		}
	}

	@Override
	protected String[] getStereotypeKeywords() {
		return METHOD_STEREOTYPES;
	}

	@Override
	protected int getKindMask() {
		return 4;
	}

	@Override
	protected int getTargetMask() {
		return 1;
	}

	@Override
	protected ModelDataHolder createDataHolder() {
		// The data holder wraps the same OperationElement as modelHolder, together with the model
		// and the inherited properties.
		return new OperationData((OperationElement) modelHolder,
				getModel(), properties);
	}

}
