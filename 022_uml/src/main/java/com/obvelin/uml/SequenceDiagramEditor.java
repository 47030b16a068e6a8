/*
 * A sequence diagram editor built on BaseEditor, using the editor description registered under
 * "uml2-1.0" and "b". It offers a tree outline page through getAdapterFor and lays out the edit
 * model when input is loaded. It builds its toolbar from the model services and binds those
 * buttons to the edit domain. It reacts to preference changes by disabling the model, refreshing
 * figures, recolouring the background or redoing the layout. resolveDiagramFile turns a file named
 * like Class.method(Type, Type) into a generated sequence diagram file for the matching Java
 * method.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.BaseEditor;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.DiagramOutline;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.EditPartFactoryRegistry2;
import com.obvelin.uml.diagram.EditionExtensionRegistry;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.SelectionDeleteAction;
import com.obvelin.uml.diagram.SequenceModelServices;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.LayoutHelper;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Editor for sequence diagrams.
 */
public class SequenceDiagramEditor extends BaseEditor {
	
	/**
	 * Created once per editor, returned for every outline request, and disposed in dispose before
	 * the superclass.
	 */
	private final DiagramOutline.TreeOutlinePage outlinePage;

	public SequenceDiagramEditor() {
		super(EditorRegistry.findEditor("uml2-1.0", "b"));
		outlinePage = new DiagramOutline.TreeOutlinePage(
				new TreeViewer());
	}
	@Override
	public SelectionDeleteAction getDeleteAction() {
		return null;
	}
	
	@Override
	public Object getAdapterFor(Class type) {
		if(type == IContentOutlinePage.class) {
			return outlinePage;
		}	
		return super.getAdapterFor(type);
	}
	@Override
	public IFile resolveDiagramFile(IFile source) {
		SequenceModelServices classEditor = (SequenceModelServices)EditorRegistry.findEditor(
				"uml2-1.0", "b").getServices();
		IProject project = source.getProject();
		// Stays empty when the parent folder is not a Java package fragment, so the class name is
		// then looked up unqualified.
		String uml2FileName = "";
		IJavaElement packageElement = JavaCore.create((IResource)source.getParent());
		if (packageElement instanceof IPackageFragment) {
			uml2FileName = packageElement.getElementName() + '.';
		}
		
		String methodSignature = source.getName();
		List arguments = parseParameterTypes(methodSignature.substring(methodSignature.indexOf('(') + 1, 
				methodSignature.indexOf(')')));
		
		String classNameAndMethodName = methodSignature.substring(0, methodSignature.indexOf('('));
		int dotIndex = classNameAndMethodName.lastIndexOf('.');
		String name = classNameAndMethodName.substring(0, dotIndex);
		String className = uml2FileName + name;
		String methodName = classNameAndMethodName.substring(dotIndex + 1);
		IType type = UMLJavaBridge.findTypeByName(project, className);
		IMethod method = findMatchingMethod(type, methodName, arguments);
		
		// With no existing match, the source file itself is passed and the method may be null.
		// With a match, only the method is given and the source argument is null. Both paths turn
		// off showAll on fresh options.
		if (method == null || !method.exists()) {
			SequenceDiagramOptions options = DiagramOptionsFactory.newSequenceOptions();
			options.setShowAll(false);
			IFile file = classEditor.createSequenceDiagramFile(method, null, source, options);
			return file;
		}
		SequenceDiagramOptions options = DiagramOptionsFactory.newSequenceOptions();
		options.setShowAll(false);
		IFile file = classEditor.createSequenceDiagramFile(method, null, null, options);
		return file;
	}
	
	@Override
	public void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		getViewerControl().setBackgroundColor(DiagramPreferences.getSequenceDiagramBackColor());
	}
	
	/**
	 * Matches on name, parameter count and each parameter's simple type name. For example,
	 * "String" matches both an unresolved String and a resolved java.lang.String, but
	 * "java.lang.String" in the file name matches neither. The first method in getMethods order
	 * that fits wins, and a JavaModelException gives null.
	 */
	private IMethod findMatchingMethod(IType type, String methodName, List arguments) {
		try {
			int numberOfArguments = arguments.size();
			IMethod[] methods = type.getMethods();
			for (int i = 0; i < methods.length; i++) {
				IMethod m = methods[i];
				if( m.getElementName().equals(methodName) && 
						m.getNumberOfParameters() == numberOfArguments) {
					String[] parameterTypes = m.getParameterTypes();
					boolean matched = true;
					for (int j = 0; j < parameterTypes.length && matched; j++) {
						String parameterType = Signature.toString(parameterTypes[j]);
						String parameterTypeName = Signature.getSimpleName(parameterType);
						matched = matched && arguments.get(j).equals(parameterTypeName);
					}
					if (matched) {
						return m;
					}
				}
			}
		} catch (JavaModelException e) {
		}
		return null;
	}

	/**
	 * Splits on commas and trims each part, so " int , String " yields [int, String].
	 * StringTokenizer skips empty parts, so "" yields an empty list, which matches only methods
	 * with no parameters.
	 */
	private List parseParameterTypes(String str) {
		List parameterTypes = new ArrayList();
		StringTokenizer st = new StringTokenizer(str, ",");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			parameterTypes.add(token.trim());
		}
		
		return parameterTypes;
	}
	
	/**
	 * Create the toolbar
	 */
	@Override
	public ToolBar createToolBar(Composite parent) {
		int style = SWT.HORIZONTAL;
		
		if( UMLPreferences.isToolBarFlat() ) {
			style |= SWT.FLAT;
		}
		final ToolBar model = new ToolBar(parent, style);
		List buttonEntries = EditionExtensionRegistry.getModelServices().fillToolBar(
				parent, model, this, true);
		
		((PaletteToolSync)getEditDomain()).bindEntries(buttonEntries);
		return model;
	}
	
	@Override
	public DiagramEditModel handleEditorInput(IFileEditorInput input) {
		SequenceDiagramEditModel model = (SequenceDiagramEditModel)super.handleEditorInput(input);
		LayoutHelper.layoutDiagram(model);
		return model;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String eventName = event.getProperty();
		if( eventName.equals("UMLSequenceDiagramPreference.generalProperties.condition.show") ||
				event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.methodName.show") ||
				event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.userLabel.show") ) {
			getEditModel().disable();
		}
		if( event.getProperty().equals("sequence_diagram_frame") ||
				event.getProperty().equals("sequence_diagram_activation") ||
				event.getProperty().equals("sequence_instance") ||
				event.getProperty().equals("sequence_diagram_reserve_activation") ||
				event.getProperty().equals("sequence_diagram_instance_interface") ||
				event.getProperty().equals("sequence_diagram_instance_class") ||
				event.getProperty().equals("sequence.diagram.fillgradientcolor")) {
			refreshFigures();
		}
		if( event.getProperty().equals("color.sequence.diagram.back") ) {
			getViewerControl().setBackgroundColor(DiagramPreferences.getSequenceDiagramBackColor());
		}
		else if( eventName.equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation") || 
				event.getProperty().equals("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show") ) {
			LayoutHelper.layoutDiagram((SequenceDiagramEditModel) getEditModel());
		}
		
		super.propertyChange(event);
	}

	
	@Override
	public EditPartFactory createEditPartFactory() {
		return new EditPartFactoryRegistry2();
	}
	
	@Override
	public String getEditorName() {
		return Messages.getMessage(343);
	}
	@Override
	public void dispose() {
		outlinePage.dispose();
		super.dispose();
	}
}
