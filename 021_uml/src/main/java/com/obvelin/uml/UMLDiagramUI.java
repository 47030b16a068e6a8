package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramCreator;
import com.obvelin.uml.diagram.CollaborationDiagramBuilder;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.ElementDiagramOptionsDialog;
import com.obvelin.uml.diagram.ElementNameResolver;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.MethodValidator;
import com.obvelin.uml.diagram.PromptDialog;
import com.obvelin.uml.diagram.RootDiagramOptionsDialog;
import com.obvelin.uml.diagram.SequenceDiagramBuilder;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramSaveOption;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.window.Window;

/**
 * Allow to edit UML for a certain elements.
 */
public class UMLDiagramUI {
	/**
	 * Opens edit of Java element with default options
	 */
	public static IDiagramEditor openElementEditor(IJavaElement element) {
		// Supplies the default namespace string and no prompt.
		return openElementEditorWithOptions(element, false, "eUML2");
	}

	/**
	 * Opens edit of Java element with options
	 */
	public static IDiagramEditor openElementEditorWithOptions(IJavaElement element, boolean shouldPrompt,
			String nameSpace) {
		// Options start from createOptionsForElement, so preference-based show scope is
		// applied.
		ClassDiagramOptions options = createOptionsForElement(element);
		if (shouldPrompt) {
			options.requestPrompt();
		}
		options.setNamespace(nameSpace);
		return openDiagramEditor(element, options);
	}

	/**
	 * Open or creates inheritance diagram
	 */
	public static IDiagramEditor openInheritanceDiagram(IJavaElement element, boolean shouldPrompt, String nameSpace) {
		// Preference defaults are applied first. Element type, layout, prompt and namespace are
		// then set on top of them.
		ClassDiagramOptions options = createOptionsForElement(element);
		options.setElementType(2);
		options.setLayoutType(1);
		if (shouldPrompt) {
			options.requestPrompt();
		}
		options.setNamespace(nameSpace);
		return openDiagramEditor(element, options);
	}

	/**
	 * Open or creates inheritance diagram with default options (without prompt
	 * dialog)
	 */
	public static IDiagramEditor openElementDiagram(IJavaElement element) {
		return openInheritanceDiagram(element, false, "eUML2");
	}

	/**
	 * Open or creates classes diagram
	 */
	public static IDiagramEditor openDetailDiagram(IJavaElement element, boolean shouldPrompt, String nameSpace) {
		ClassDiagramOptions options = createOptionsForElement(element);
		options.setElementType(1);
		if (shouldPrompt) {
			options.requestPrompt();
		}
		options.setNamespace(nameSpace);
		return openDiagramEditor(element, options);
	}

	/**
	 * Open or creates classes diagram with default options (without prompt
	 * dialog)
	 */
	public static IDiagramEditor openDetailDiagramDefault(IJavaElement element) {
		return openDetailDiagram(element, false, "eUML2");
	}

	/**
	 * Open or creates diagram for the package fragment root with options
	 */
	public static IDiagramEditor openRootDiagram(IPackageFragmentRoot pkgRoot, ClassDiagramOptions options) {
		return openRootDiagramWithFragments(pkgRoot, null, options);
	}

	private static IDiagramEditor openRootDiagramWithFragments(IPackageFragmentRoot pkgRoot,
			IPackageFragment[] fragments, ClassDiagramOptions options) {
		// Until the preferences record that the welcome prompt was shown, it appears before each
		// open and its answer is stored.
		if (!UMLPreferences.isWelcomeShown()) {
			int answer = PromptDialog.openPrompt(UMLPlugin.getActiveShell(),
					Messages.getString(1005),
					Messages.getString(1004));
			UMLPreferences.storeAnswer(answer);
		}
		if (options.isPromptRequired()) {
			// The dialog starts on the first fragment, or on the package root when fragments is
			// null or empty.
			IJavaElement initalElement = fragments == null || fragments.length == 0 ? pkgRoot : fragments[0];
			RootDiagramOptionsDialog dialog = new RootDiagramOptionsDialog(UMLPlugin.getActiveShell(), options, initalElement);
			// Any dialog result other than Window.OK cancels the open and returns null.
			if (dialog.open() != Window.OK) {
				return null;
			}
		}
		return ClassDiagramCreator.openDiagram(pkgRoot, options);
	}

	/**
	 * Open or creates Packages diagram with default options (without prompt
	 * dialog)
	 */
	public static IDiagramEditor openPackagesDiagram(IPackageFragment[] fragments) {
		return openPackagesDiagramWithOptions(fragments, false, "eUML2");
	}

	public static IDiagramEditor openPackagesDiagramWithOptions(IPackageFragment[] fragments, boolean shouldPrompt, String nameSpace) {
		ClassDiagramOptions options = createDefaultDiagramOptions();
		options.setElementType(4);
		options.setLayoutType(1);
		if (shouldPrompt) {
			options.requestPrompt();
		}
		options.setNamespace(nameSpace);
		return openPackagesDiagramFor(fragments, options);
	}

	public static IDiagramEditor openPackagesDiagramFor(IPackageFragment[] fragments, ClassDiagramOptions options) {
		// An empty array opens nothing. A null array throws NullPointerException here.
		if(fragments.length == 0){
			return null;
		}
		// The root comes from the first fragment only. Every fragment's package name is still
		// added, in array order.
		IPackageFragmentRoot pkgRoot = (IPackageFragmentRoot) fragments[0].getParent();
		EList<String> packageList = new BasicEList<String>();
		for (int i = 0; i < fragments.length; i++) {
			String item = ElementNameResolver.getInstance().getPackageName(fragments[i]);
			packageList.add(item);
		}
		options.setPackages(packageList);
		return openRootDiagramWithFragments(pkgRoot, fragments, options);
	}

	/**
	 * Open or creates Packages diagram
	 */
	public static IDiagramEditor openPackageDiagram(IJavaElement element, boolean shouldPrompt, String nameSpace) {
		ClassDiagramOptions options = createOptionsForElement(element);
		options.setElementType(4);
		options.setLayoutType(1);
		if (shouldPrompt) {
			options.requestPrompt();
		}
		options.setNamespace(nameSpace);
		return openDiagramEditor(element, options);
	}

	/**
	 * Open or creates Packages diagram with default options (without prompt
	 * dialog)
	 */
	public static IDiagramEditor openPackageDiagramDefault(IJavaElement element) {
		return openPackageDiagram(element, false, "eUML2");
	}

	/**
	 * Open or creates diagram with options
	 */
	public static IDiagramEditor openElementDiagramWithOptions(IJavaElement element, ClassDiagramOptions options) {
		if (!UMLPreferences.isWelcomeShown()) {
			int answer = PromptDialog.openPrompt(UMLPlugin.getActiveShell(),
					Messages.getString(1005),
					Messages.getString(1004));
			UMLPreferences.storeAnswer(answer);
		}
		if (options.isPromptRequired()) {
			ElementDiagramOptionsDialog dialog = new ElementDiagramOptionsDialog(UMLPlugin.getActiveShell(), options, element);
			if (dialog.open() != Window.OK) {
				return null;
			}
			// Once the dialog is accepted, ask-again is cleared for these options.
			options.setAskAgain(false);
		}
		return openDiagramEditor(element, options);
	}

	/**
	 * Creates options for elements with default values defined in preferences
	 */
	public static ClassDiagramOptions createOptionsForElement(IJavaElement element) {
		ClassDiagramOptions options = DiagramOptionsFactory.createClassDiagramOptions();
		// Package roots and fragments take the package preferences, while units and types take the
		// type preferences. Other kinds keep the factory defaults, with ask-again off.
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
		case IJavaElement.PACKAGE_FRAGMENT:
			options.setShowScope(ShowScope.get(UMLPreferences.packageScope()));
			options.setAskAgain(UMLPreferences.packageFlag());
			break;
		case IJavaElement.COMPILATION_UNIT:
		case IJavaElement.TYPE:
			options.setShowScope(ShowScope.get(UMLPreferences.typeScope()));
			options.setAskAgain(UMLPreferences.typeFlag());
			break;
		default:
			options.setAskAgain(false);
		}
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		return options;
	}

	public static ClassDiagramOptions createDefaultDiagramOptions() {
		ClassDiagramOptions options = DiagramOptionsFactory.createClassDiagramOptions();
		options.setShowScope(ShowScope.PACKAGE_SCOPE);
		options.setKindType(1);
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setAskAgain(false);
		return options;
	}

	public static IDiagramEditor openDiagramEditor(IJavaElement element, ClassDiagramOptions options) {
		// A compilation unit is replaced by its primary type. A working copy is first mapped to
		// its primary unit so the type is looked up there.
		if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
			ICompilationUnit unit = (ICompilationUnit) element;
			if(unit.isWorkingCopy()){
				unit = unit.getPrimary();
			}
			element = unit.findPrimaryType();
			// a compilation unit may have no primary type
			if (element == null) {
				return null;
			}
		}
		if (options.isPromptRequired()) {
			ClassDiagramOptionsDialog dialog = new ClassDiagramOptionsDialog(options);
			if (dialog.open() != Window.OK) {
				return null;
			}
			// After the dialog, ask-again is cleared for every element except a package fragment.
			if (element.getElementType() != IJavaElement.PACKAGE_FRAGMENT) {
				options.setAskAgain(false);
			}
		}
		// Only package roots, package fragments and types open a diagram. Any other element, such
		// as a method or project, returns null.
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
		case IJavaElement.PACKAGE_FRAGMENT:
		case IJavaElement.TYPE:
			return ClassDiagramCreator.openDiagram(element, options);
		}
		return null;
	}

	/**
	 * Open or creates collaboration diagram with default options (without
	 * prompt dialog)
	 */
	public static IDiagramEditor openMethodDiagram(IMethod method) {
		// Returns null when the validator rejects the method.
		if (MethodValidator.isCollaborationValid(method, true)) {
			return CollaborationDiagramBuilder.open(method, DiagramOptionsFactory.createCollaborationDiagramOptions());
		}
		return null;
	}

	/**
	 * Open or creates sequence diagram with default options (without
	 * prompt dialog)
	 */
	public static IDiagramEditor openSequenceDiagram(IMethod method) {
		if (MethodValidator.isSequenceValid(method, true)) {
			return SequenceDiagramBuilder.open(method, DiagramOptionsFactory.createSequenceDiagramOptions());
		}
		return null;
	}
}
