/*
 * Sequence diagram editor built on AbstractUmlEditor. It exposes an outline page, lays out each
 * loaded model, builds its toolbar from the model access helpers, and reacts to changes from the
 * sequence diagram preference pages by disabling, refreshing, recoloring or relaying out the
 * diagram. When a diagram file is missing, resolveMissingFile parses the file name into a type, a
 * method and a parameter list, looks the method up through the Java model, and asks the registry's
 * file creator to produce the file.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.ClassDiagramCreator;
import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.DiagramPreferences2;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditPartFactoryRegistry2;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.SelectionDeleteAction;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.dialogs.DiagramOutlinePage2;
import com.obvelin.uml.dialogs.ToolPaletteManager;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IFileEditorInput;

public class SequenceDiagramEditor extends AbstractUmlEditor {
	/**
	 * Each editor has one outline page; adaptTo hands it out and dispose releases it before the
	 * superclass.
	 */
	private final DiagramOutlinePage2 contentOutlinePage = new DiagramOutlinePage2(this, new TreeViewer());

	public SequenceDiagramEditor() {
		// resolveMissingFile looks up the same registry entry, so the file creator and this
		// editor's model come from one entry.
		super(EditorRegistry.findEditor("uml2-1.0", "b")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public SelectionDeleteAction createDeleteAction() {
		return null;
	}

	/**
	 * This cache is shared by all instances and filled on the first adaptTo call.
	 */
	public static Class contentOutlinePageClass;

	public Object adaptTo(Class adapter) {

		// If the adapter requested is the content outline page, return the
		// contentOutlinePage instance
		if (contentOutlinePageClass == null) {
			try {
				contentOutlinePageClass = Class.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A missing outline interface becomes an Error, so adaptTo declares no checked
				// exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// Class objects are compared by identity, so any other adapter, subtypes included, falls
		// through to the superclass.
		if (adapter == contentOutlinePageClass) {
			return contentOutlinePage;
		}
		return super.adaptTo(adapter);
	}

	/**
	 * Expects a name like Foo.bar(String, int). In package fragment com.x this gives typeName
	 * com.x.Foo, methodName bar and arguments [String, int]. A name lacking '(' with a later ')',
	 * or lacking a '.' before '(', makes substring throw.
	 */
	public IFile resolveMissingFile(IFile element) {
		ClassDiagramCreator fileCreator = (ClassDiagramCreator) EditorRegistry.findEditor(
				"uml2-1.0", "b") //$NON-NLS-1$ //$NON-NLS-2$
				.getEditModelFactory();
		IProject current = element.getProject();
		String packageName = ""; //$NON-NLS-1$
		// JavaCore.create returns null for a non-Java resource, and both null and non-package
		// elements fail the instanceof check, which leaves the prefix empty.
		IJavaElement javaelement = JavaCore.create(element.getParent());
		if (javaelement instanceof IPackageFragment) {
			packageName = new StringBuffer(javaelement.getElementName()).append('.').toString();
		}
		String elementName = element.getName();
		int firstIndex = elementName.indexOf('(');
		List arguments = splitParameterNames(elementName.substring(firstIndex + 1, elementName
				.indexOf(')')));
		String typeNameWithMethodName = elementName.substring(0, firstIndex);
		int lastIndex = typeNameWithMethodName.lastIndexOf('.');
		String typeName = new StringBuffer(packageName).append(
				typeNameWithMethodName.substring(0, lastIndex)).toString();
		String methodName = typeNameWithMethodName.substring(lastIndex + 1);
		IType type = UMLJavaBridge.findTypeByName(current, typeName);
		IMethod method = findMethod(type, methodName, arguments);
		// Only an existing method is passed with a null third argument. Otherwise the missing file
		// itself is passed along with the method, which may be null. Both branches turn showAll
		// off.
		if (method != null && method.exists()) {
			SequenceDiagramOptions options = DiagramOptionsFactory.newSequenceOptions();
			options.setShowAll(false);
			return fileCreator.createSequenceDiagramFile(method, null, null, options);
		}
		SequenceDiagramOptions options = DiagramOptionsFactory.newSequenceOptions();
		options.setShowAll(false);
		return fileCreator.createSequenceDiagramFile(method, null, element, options);

	}

	/**
	 * The background layer takes the stored sequence background color, and propertyChange
	 * reapplies it when color.sequence.diagram.back changes.
	 */
	public void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		this.getBackgroundLayer().setBackgroundColor(DiagramPreferences2.getSequenceBackColor());
	}

	/**
	 * Returns the first method whose name and parameter count match and whose parameter types,
	 * reduced to simple names, equal the argument tokens in order. For example, QString; becomes
	 * String and Qjava.util.List; becomes List. A JavaModelException or no match gives null.
	 */
	private IMethod findMethod(IType type, String methodName, List arguments) {
		try {
			int argumentsSize = arguments.size();
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod method = methods[i];
				if (method.getElementName().equals(methodName)
						&& method.getNumberOfParameters() == argumentsSize) {
					String[] paramenters = method.getParameterTypes();
					boolean findIt = true;
					String argument;
					for (int j = 0; j < paramenters.length && findIt; j++) {
						argument = Signature
								.getSimpleName(Signature.toString(paramenters[j]));
						findIt = findIt && arguments.get(j).equals(argument);
					}
					if (findIt) {
						return method;
					}
				}
			}
		} catch (JavaModelException e) {
			return null;
		}
		return null;
	}

	/**
	 * StringTokenizer skips empty tokens, so an empty string gives an empty list, which matches
	 * zero-parameter methods. "String,,int" and "String, int" both give [String, int] after
	 * trimming.
	 */
	private List splitParameterNames(String params) {
		List arguments = new ArrayList();
		StringTokenizer tokenizer = new StringTokenizer(params, ","); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens()) {
			arguments.add(tokenizer.nextToken().trim());
		}
		return arguments;
	}

	public ToolBar createToolBar(Composite parent) {
		int style = SWT.HORIZONTAL;
		// flat tool bar style depends on this preference
		if (UMLPreferences.isToolBarFlat()) {
			style = style | SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(parent, style);
		// The created items are also loaded into the edit domain, which must be a
		// ToolPaletteManager or the cast fails.
		java.util.List commandAndFigures = DiagramNameHelper.getModelAccess()
				.createToolBarItems(parent, toolBar, this, true);
		((ToolPaletteManager) getEditDomain()).loadEntries(commandAndFigures);
		return toolBar;
	}

	public DiagramEditModel loadModel(IFileEditorInput editorInput) {
		// The cast requires the base loader to return a SequenceDiagramEditModel, and the layout
		// runs on every load before the model is returned.
		SequenceDiagramEditModel model = (SequenceDiagramEditModel) super.loadModel(editorInput);
		//add customized layout for uml2 diagram
		LayoutHelper.layoutDiagram(model);
		return model;

	}

	/**
	 * Display keys from SequenceDiagramEditorPage disable the edit model. Color keys from
	 * SequenceDiagramColorSelectionPage refresh the diagram. The background key recolors the
	 * layer. The sequence-number keys from SequenceDiagramEditorPage and
	 * SequenceDiagramGenerationPreferencePage relay out the model. The superclass always receives
	 * the event last.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String property = event.getProperty();
		if (property.equals("UMLSequenceDiagramPreference.generalProperties.condition.show") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.methodName.show") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.userLabel.show")) { //$NON-NLS-1$
			this.getEditModel().disable();
		}
		if (event.getProperty().equals("sequence_diagram_frame") //$NON-NLS-1$
				|| event.getProperty().equals("sequence_diagram_activation") //$NON-NLS-1$
				|| event.getProperty().equals("sequence_instance") //$NON-NLS-1$
				|| event.getProperty().equals("sequence_diagram_reserve_activation") //$NON-NLS-1$
				|| event.getProperty().equals("sequence_diagram_instance_interface") //$NON-NLS-1$
				|| event.getProperty().equals("sequence_diagram_instance_class") //$NON-NLS-1$
				|| event.getProperty().equals("sequence.diagram.fillgradientcolor")) { //$NON-NLS-1$
			this.refreshDiagram();
		}
		// The background key and the sequence-number keys exclude each other, so one event
		// triggers at most one of these two branches.
		if (event.getProperty().equals("color.sequence.diagram.back")) { //$NON-NLS-1$
			this.getBackgroundLayer().setBackgroundColor(DiagramPreferences2.getSequenceBackColor());
		} else if (property.equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation") //$NON-NLS-1$
				|| event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show")) { //$NON-NLS-1$
			SequenceDiagramEditModel model = (SequenceDiagramEditModel) getEditModel();
			LayoutHelper.layoutDiagram(model);
		}
		super.propertyChange(event);
	}

	public EditPartFactory createEditPartFactory() {
		return new EditPartFactoryRegistry2();
	}

	public String getDiagramName() {
		return Messages.getMessage(343);
	}

	public void dispose() {
		// The outline page is disposed before the superclass releases the editor.
		contentOutlinePage.dispose();
		super.dispose();
	}

}
