/*
 * Static entry points that open diagrams for Java elements. Class diagram calls build
 * ClassDiagramOptions in one of three ways: factory defaults, defaults tuned by element type from
 * preferences, or project scope. They then set layout, navigation level, interactivity and
 * description, and pass everything to openClassDiagram or openDiagram. When the options are
 * interactive a dialog is shown first, and cancelling it returns null. Loading is handed to
 * ModelLoadCommand. Method diagrams go through MethodProblemChecker before a collaboration or
 * sequence command generates them.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.ClassDiagramWizardDialog;
import com.obvelin.uml.diagram.ClassDiagramWizardDialog2;
import com.obvelin.uml.diagram.CollaborationDiagramCommand;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.MessageDialogs;
import com.obvelin.uml.diagram.MethodProblemChecker;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModelLoadCommand;
import com.obvelin.uml.diagram.SequenceDiagramCommand;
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
 *<p>类图、序列图、交互图等界面</p>
 */
public class UMLDiagramUI {
	
	/**
	 * Short forms in this class pass readonly false and the description "eUML2".
	 */
	public static IDiagramEditor openClassDiagram(IJavaElement element) {
		return openClassDiagram(element, false, "eUML2");
	}

	public static IDiagramEditor openClassDiagram(IJavaElement element, boolean readonly, String description) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		// A readonly request only switches the options to interactive, so a dialog is shown before
		// the diagram opens.
		if (readonly) {
			options.setInteractive(true);
		}
		options.setDescription(description);
		return openClassDiagram(element, options);
	}

	public static IDiagramEditor openPackageScopedDiagram(IJavaElement element, boolean readonly, String description) {
		ClassDiagramOptions options = createOptions(element);
		options.setLayout(2);
		options.setNavigationLevel(1);
		if (readonly) {
			options.setInteractive(true);
		}
		options.setDescription(description);
		return openClassDiagram(element, options);
	}

	public static IDiagramEditor openPackageScopedDiagram(IJavaElement element) {
		return openPackageScopedDiagram(element, false, "eUML2");
	}


	public static IDiagramEditor openElementDiagram(IJavaElement element, boolean readonly, String description) {
		ClassDiagramOptions options = createOptions(element);
		options.setLayout(1);
		if (readonly) {
			options.setInteractive(true);
		}
		options.setDescription(description);
		return openClassDiagram(element, options);
	}

	public static IDiagramEditor openElementDiagram(IJavaElement element) {
		return openElementDiagram(element, false, "eUML2");
	}


	public static IDiagramEditor openDiagram(IPackageFragmentRoot root, ClassDiagramOptions options) {
		return openDiagram(root, null, options);
	}

	/**
	 * While the dependency preference is off, the user is asked on every call and the answer is
	 * saved with setDependencyFlagB. The diagram opens whatever the answer.
	 */
	private static IDiagramEditor openDiagram(IPackageFragmentRoot root, IPackageFragment[] fragments, ClassDiagramOptions options) {
		boolean ok;
		if (!UMLPreferences.isDependencyOption7()) {
			ok = MessageDialogs.openQuestion(UMLPlugin.getActiveShell(),
					Messages.getMessage(1005), Messages.getMessage(1004));
			
			UMLPreferences.setDependencyFlagB(ok);
		}
		if (options.isInteractive()) {
			IJavaElement selected;
			// fragments is null when called through openDiagram(root, options), and the wizard is
			// then seeded with the root.
			if (fragments != null && fragments.length != 0) {
				selected = fragments[0];
			} else {
				selected = root;
			}
			ClassDiagramWizardDialog dlg = new ClassDiagramWizardDialog(
					UMLPlugin.getActiveShell(), options, selected);
			// Any result other than OK cancels the open and returns null.
			if (dlg.open() != Window.OK) {
				return null;
			}
		}
		// Unlike openDiagram for an element, the interactive flag is not cleared after the wizard
		// here.
		return ModelLoadCommand.openDiagram(root, options);
	}

	public static IDiagramEditor openProjectScopedDiagram(IPackageFragment[] fragments) {
		return openProjectScopedDiagram(fragments, false, "eUML2");
	}

	public static IDiagramEditor openProjectScopedDiagram(IPackageFragment[] fragments, boolean readonly, String description) {
		ClassDiagramOptions options = createProjectOptions();
		options.setLayout(4);
		options.setNavigationLevel(1);
		if (readonly) {
			options.setInteractive(true);
		}
		options.setDescription(description);
		return openDiagram(fragments, options);
	}

	public static IDiagramEditor openDiagram(IPackageFragment[] fragments, ClassDiagramOptions options) {
		// An empty array returns null before any dialog appears.
		if (fragments.length == 0) {
			return null;
		}
		// The root is taken from the first fragment's parent only. For two fragments, both names
		// go into the groups and the wizard opens on the first one.
		IPackageFragmentRoot root = (IPackageFragmentRoot) fragments[0]
				.getParent();
		EList packages = new BasicEList();
		for (int i = 0; i < fragments.length; i++) {
			packages.add(DiagramNameHelper.getModelLoader().computeElementName(fragments[i]));
		}
		options.setGroups(packages);
		return openDiagram(root, fragments, options);
	}

	
	public static IDiagramEditor openProjectScopedDiagram(IJavaElement element, boolean readonly, String description) {
		ClassDiagramOptions options = createOptions(element);
		options.setLayout(4);
		options.setNavigationLevel(1);
		if (readonly) {
			options.setInteractive(true);
		}
		options.setDescription(description);
		return openClassDiagram(element, options);
	}

	public static IDiagramEditor openProjectScopedDiagram(IJavaElement element) {
		return openProjectScopedDiagram(element, false, "eUML2");
	}

	
	public static IDiagramEditor openDiagram(IJavaElement element, ClassDiagramOptions options) {
		boolean ok;
		if (!UMLPreferences.isDependencyOption7()) {
			ok = MessageDialogs.openQuestion(UMLPlugin.getActiveShell(),
					Messages.getMessage(1005), Messages.getMessage(1004));
			UMLPreferences.setDependencyFlagB(ok);
		}
		// After the wizard returns OK, interactive is cleared, so openClassDiagram does not show
		// its own options dialog a second time.
		if (options.isInteractive()) {
			ClassDiagramWizardDialog2 dlg = new ClassDiagramWizardDialog2(
					UMLPlugin.getActiveShell(), options, element);
			if (dlg.open() != Window.OK) {
				return null;
			}
			options.setInteractive(false);
		}
		return openClassDiagram(element, options);
	}

	
	/**
	 * Roots and packages take their scope and level from one pair of preferences, compilation
	 * units and types from another. Other element types keep the factory's scope and level. The
	 * save option and interactive=false are always set.
	 */
	public static ClassDiagramOptions createOptions(IJavaElement element) {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		switch (element.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
		case IJavaElement.PACKAGE_FRAGMENT:
			options.setShowScope(ShowScope.findByLiteral(UMLPreferences.getEditorOptionString2()));
			options.setLevel(UMLPreferences.getEditorOptionInt3());
			break;
		case IJavaElement.COMPILATION_UNIT:
		case IJavaElement.TYPE:
			options.setShowScope(ShowScope.findByLiteral(UMLPreferences.getEditorOptionString1()));
			options.setLevel(UMLPreferences.getEditorOptionInt2());
			break;
		}
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(false);
		return options;
	}	
	
	/**
	 * Project options ignore the element-type preferences: scope is inProject and level is 1.
	 */
	public static ClassDiagramOptions createProjectOptions() {
		ClassDiagramOptions options = DiagramOptionsFactory.newClassOptions();
		options.setShowScope(ShowScope.inProject);
		options.setLevel(1);
		options.setSaveOption(DiagramSaveOption.USER_SAVE);
		options.setInteractive(false);
		return options;
	}

	public static IDiagramEditor openClassDiagram(IJavaElement element, ClassDiagramOptions options) {
		IJavaElement selectedElement = element;
		// A compilation unit is replaced by the primary type of its primary copy. A unit without a
		// primary type returns null before any dialog.
		if (element.getElementType() == IJavaElement.COMPILATION_UNIT) {
			ICompilationUnit compilation = (ICompilationUnit) element;
			if (compilation.isWorkingCopy()) {
				compilation = compilation.getPrimary();
			}
			selectedElement = compilation.findPrimaryType();
			if (selectedElement == null) {
				return null;
			}
		}
		if (options.isInteractive()) {
			ClassDiagramOptionsDialog dlg = new ClassDiagramOptionsDialog(
					options);
			if (dlg.open() != Window.OK) {
				return null;
			}
			// For a package, the interactive flag stays set after the dialog; for every other element it is
			// cleared.
			if (selectedElement.getElementType() != IJavaElement.PACKAGE_FRAGMENT) {
				options.setInteractive(false);
			}
		}
	

		// Only roots, packages and types are loaded. Any other element returns null, even after
		// the options dialog was confirmed.
		switch (selectedElement.getElementType()) {
		case IJavaElement.PACKAGE_FRAGMENT_ROOT:
		case IJavaElement.PACKAGE_FRAGMENT:
		case IJavaElement.TYPE:
			return ModelLoadCommand.openDiagram(selectedElement, options);
		}
		return null;	
	}

	
	public static IDiagramEditor openCollaborationDiagram(IMethod explicitTargetMethod) {
		// Generation happens only when the checker accepts the method. Otherwise null is returned.
		if (MethodProblemChecker.validateCollaboration(explicitTargetMethod,
				true)) {
			return CollaborationDiagramCommand.generate(explicitTargetMethod,
					DiagramOptionsFactory.newCollaborationOptions());
		}
		return null;
	}

	public static IDiagramEditor openSequenceDiagram(IMethod explicitTargetMethod) {
		if (MethodProblemChecker.validateSequence(explicitTargetMethod, true)) {
			return SequenceDiagramCommand.generate(explicitTargetMethod,
					DiagramOptionsFactory.newSequenceOptions());
		}
		return null;

	}

}
