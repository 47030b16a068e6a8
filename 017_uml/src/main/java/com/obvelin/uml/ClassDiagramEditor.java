/*
 * Implements the class-diagram editor. It builds the design tool bar from user preferences and the
 * model's edit flags, registers the diagram-specific context actions, and picks the canvas
 * background colour by diagram kind. An EMF adapter attached in loadEditModel refreshes the nested
 * OutlinePage, which is also what adapt returns for IContentOutlinePage requests; dispose detaches
 * that adapter and disposes the page. When the static trackJavaChanges flag is set at
 * construction, a JavaChangeListener is registered with JavaCore and passes Java model changes to
 * the UI thread, which refreshes the diagram contents. Preference changes either redraw figures or
 * recolour the canvas.
 */
package com.obvelin.uml;

import com.obvelin.uml.emf.ClassDiagramEditor$9;
import com.obvelin.uml.contextmenu.AbstractDiagramEditor;
import com.obvelin.uml.contextmenu.AddBidirectionAction;
import com.obvelin.uml.contextmenu.AddFieldAction;
import com.obvelin.uml.contextmenu.AddMethodAction;
import com.obvelin.uml.contextmenu.AddOperationAction;
import com.obvelin.uml.contextmenu.ArrayConnection;
import com.obvelin.uml.contextmenu.AssociationConnection;
import com.obvelin.uml.contextmenu.ChoiceNode;
import com.obvelin.uml.contextmenu.ClassDiagramColors;
import com.obvelin.uml.contextmenu.ClassDiagramEditPartFactory;
import com.obvelin.uml.contextmenu.ClassNode;
import com.obvelin.uml.contextmenu.CompositionConnection;
import com.obvelin.uml.contextmenu.ContextResolver;
import com.obvelin.uml.contextmenu.CycleContentProvider;
import com.obvelin.uml.contextmenu.CycleLabelProvider;
import com.obvelin.uml.contextmenu.CycleMenuHandler;
import com.obvelin.uml.contextmenu.CycleSelectionListener;
import com.obvelin.uml.contextmenu.DataConnection;
import com.obvelin.uml.contextmenu.DependencyConnection;
import com.obvelin.uml.contextmenu.DiagramKinds;
import com.obvelin.uml.contextmenu.DiagramLinkConnection;
import com.obvelin.uml.contextmenu.DiagramOutlinePage;
import com.obvelin.uml.contextmenu.DiagramRestorer;
import com.obvelin.uml.contextmenu.DiagramZoomTool;
import com.obvelin.uml.contextmenu.EdependDiagramColors;
import com.obvelin.uml.contextmenu.EditModelCleaner;
import com.obvelin.uml.contextmenu.EditorImages;
import com.obvelin.uml.contextmenu.ElementCreationTool;
import com.obvelin.uml.contextmenu.EnumNode;
import com.obvelin.uml.contextmenu.EnumerationConnection;
import com.obvelin.uml.contextmenu.ErrorLogger;
import com.obvelin.uml.contextmenu.IDiagramEditor;
import com.obvelin.uml.contextmenu.InnerClassConnection;
import com.obvelin.uml.contextmenu.InterfaceNode;
import com.obvelin.uml.contextmenu.JavaLanguageSupport;
import com.obvelin.uml.contextmenu.LinkCreationTool;
import com.obvelin.uml.contextmenu.LinkNode;
import com.obvelin.uml.contextmenu.OutlineContentProvider;
import com.obvelin.uml.contextmenu.OutlineLabelProvider;
import com.obvelin.uml.contextmenu.OutlineSelectionListener;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.contextmenu.PackageNode;
import com.obvelin.uml.contextmenu.PointerTool;
import com.obvelin.uml.contextmenu.SourceMenuActions;
import com.obvelin.uml.contextmenu.ToolBarEditDomain;
import com.obvelin.uml.contextmenu.ToolItemBinding;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Class Diagram Editor
 * 
 */
public class ClassDiagramEditor extends AbstractDiagramEditor {

	/**
	 * Read both when an editor is constructed and when it is disposed; the Java listener is
	 * registered or removed only if the flag is true at that moment.
	 */
	public static boolean trackJavaChanges = false;

	public ClassDiagramEditor() {
		super(ContextResolver.resolve("uml2-1.0", "a"));//$NON-NLS-1$ //$NON-NLS-2$
		// Field initializers run right after the super call, so javaChangeListener is already
		// assigned when it is registered here, even though its declaration comes later in the
		// source.
		if (trackJavaChanges) {
			JavaCore.addElementChangedListener(javaChangeListener, ElementChangedEvent.POST_CHANGE);
		}
	}

	/**
	 * One listener per editor, holding this editor so its callback can reach the diagram model;
	 * the same instance is used in the constructor and in dispose.
	 */
	private final JavaChangeListener javaChangeListener = new JavaChangeListener(this);

	/**
	 * @return the editor
	 */
	public IDiagramEditor asEditor() {
		return this;
	}

	/**
	 * Tears down roughly in reverse of setup: it unregisters the Java listener, cleans the edit
	 * model, and detaches modelAdapter so later resource changes no longer reach the outline. It
	 * then disposes the outline page before the base editor.
	 */
	@Override
	public void dispose() {
		if (trackJavaChanges) {
			JavaCore.removeElementChangedListener(javaChangeListener);
		}
		if (diagramModel != null) {
			EditModelCleaner.cleanup((ClassDiagramEditModel) diagramModel);
			// The adapter was added to the model's resource in loadEditModel, so it is only
			// removed while isModelAttached reports the model as attached.
			if (isModelAttached()) {
				diagramModel.eResource().eAdapters().remove(modelAdapter);
			}
		}
		outlinePage.dispose();
		super.dispose();
	}

	/**
	 * Creates tool items left to right in the order they are added, pairing each with a GEF tool
	 * in a ToolItemBinding, and hands the collected list to the edit domain at the end. A
	 * view-only model gets only the pointer and zoom tools. A model with node creation disabled
	 * skips the node, data, enumeration, array and advanced tools, but still gets the composition,
	 * association, diagram link and dependency tools.
	 */
	@Override
	public ToolBar createDesignToolBar(Composite parent) {

		Vector vector = new Vector();
		// showIcon and showText are independent: with both false the items carry only tool tips,
		// while most tools still get a hot image.
		boolean showIcon = UMLPreferences.showToolIcons();
		boolean showText = UMLPreferences.showToolText();
		boolean showX = UMLPreferences.useFlatToolBar();
		boolean bJava6 = UMLPreferences.useJavaImages();

		// Example: with flat tool bars enabled, the style becomes SWT.HORIZONTAL | SWT.FLAT.
		int style = SWT.HORIZONTAL;
		if (showX) {
			style |= SWT.FLAT;
		}
		ToolBar designToolBar = new ToolBar(parent, style);
		// Add the selection tool.
		ToolItem pointerItem = new ToolItem(designToolBar, SWT.SEPARATOR);
		// The separator created just before stays on the bar as a leading gap; the variable is
		// then reused for the radio item that selects the pointer tool.
		pointerItem = new ToolItem(designToolBar, SWT.RADIO);
		if (showIcon) {
			pointerItem.setImage(EditorImages
					.getImage(EditorImages.SELECT_TOOL));
		}
		if (showText) {
			pointerItem.setText(Messages.getString(3));
		}
		pointerItem.setToolTipText(Messages.getString(4));
		pointerItem.setHotImage(EditorImages
				.getImage(EditorImages.SELECT_TOOL_HOT));
		PointerTool pointerDrawingTool = new PointerTool();

		vector.addElement(new ToolItemBinding(pointerItem,
				pointerDrawingTool));

		ToolItem zoomToolItem = new ToolItem(designToolBar, SWT.RADIO);
		if (showIcon) {
			zoomToolItem.setImage(EditorImages
					.getImage(EditorImages.ZOOM_TOOL));
		}
		if (showText) {
			zoomToolItem.setText(Messages.getString(776));
		}
		zoomToolItem.setToolTipText(Messages.getString(777));
		zoomToolItem.setHotImage(EditorImages
				.getImage(EditorImages.ZOOM_TOOL_HOT));

		// The zoom tool is given this editor, whereas the creation tools below receive only a
		// factory.
		DiagramZoomTool zoomTool = new DiagramZoomTool(this);

		vector.addElement(new ToolItemBinding(zoomToolItem,
				zoomTool));

		// View-only diagrams skip everything below, leaving just the pointer and zoom bindings in
		// the list.
		if (!getDiagramModel().isViewOnly()) {
			// When node creation is disabled, everything up to the composition tool is skipped,
			// including the data, enumeration and array link tools.
			if (!getDiagramModel().isNodeCreationDisabled()) {
				// Add a separator.
				new ToolItem(designToolBar, SWT.SEPARATOR);

				// Add Package tool.
				ToolItem packageItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					// With Java-style images only the normal image is set, so the item has no
					// separate hot image; the other branch sets both.
					if (bJava6) {
						packageItem.setImage(EditorImages
								.getImage(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
					} else {
						packageItem.setImage(EditorImages
								.getImage(EditorImages.PACKAGE_TOOL));
						packageItem.setHotImage(EditorImages
								.getImage(EditorImages.PACKAGE_TOOL_HOT));
					}
				}
				if (showText) {
					packageItem.setText(Messages.getString(5));
				}
				packageItem.setToolTipText(Messages.getString(6));
				// Each ElementCreationTool creates a new node of the given class through
				// SimpleFactory when the user clicks on the canvas.
				ElementCreationTool packageTool = new ElementCreationTool(
						new SimpleFactory(PackageNode.class));

				vector.addElement(new ToolItemBinding(packageItem,
						packageTool));

				// Add class tool
				ToolItem classItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					if (bJava6) {
						classItem.setImage(EditorImages
								.getImage(EditorImages.JAVA_CLASS_TOOL));
					} else {
						classItem.setImage(EditorImages
								.getImage(EditorImages.CLASS_TOOL));
						classItem.setHotImage(EditorImages
								.getImage(EditorImages.CLASS_TOOL_HOT));
					}
				}
				if (showText) {
					classItem.setText(Messages.getString(7));
				}
				classItem.setToolTipText(Messages.getString(8));
				ElementCreationTool classTool = new ElementCreationTool(
						new SimpleFactory(ClassNode.class));

				vector.addElement(new ToolItemBinding(classItem, classTool));

				// Add interface tool
				ToolItem interfaceItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					if (bJava6) {
						interfaceItem.setImage(EditorImages
								.getImage(JavaPluginImages.DESC_TOOL_NEWINTERFACE));
					} else {
						interfaceItem.setImage(EditorImages
								.getImage(EditorImages.INTERFACE_TOOL));
						interfaceItem.setHotImage(EditorImages
								.getImage(EditorImages.INTERFACE_TOOL_HOT));
					}
				}
				if (showText) {
					interfaceItem.setText(Messages.getString(9));
				}
				interfaceItem.setToolTipText(Messages.getString(10));
				ElementCreationTool interfaceTool = new ElementCreationTool(
						new SimpleFactory(InterfaceNode.class));

				vector.addElement(new ToolItemBinding(interfaceItem, interfaceTool));

				// The enum node tool appears only when getJavaElement() is reported as supporting
				// enumerations. Unless Java-style images are chosen, it reuses the interface
				// images.
				if (JavaLanguageSupport.supportsEnumerations(getJavaElement())) {
					ToolItem enumItem = new ToolItem(designToolBar, SWT.RADIO);
					if (showIcon) {
						if (bJava6) {
							enumItem.setImage(EditorImages
									.getImage(EditorImages.JAVA_ENUM_TOOL));
						} else {
							enumItem.setImage(EditorImages
									.getImage(EditorImages.INTERFACE_TOOL));
							enumItem.setHotImage(EditorImages
									.getImage(EditorImages.INTERFACE_TOOL_HOT));
						}
					}
					if (showText) {
						enumItem.setText(Messages.getString(1328));
					}
					enumItem.setToolTipText(Messages.getString(1329));
					ElementCreationTool enumTool = new ElementCreationTool(
							new SimpleFactory(EnumNode.class));

					vector.addElement(new ToolItemBinding(enumItem, enumTool));
				}

				// Add data tool.
				ToolItem dataItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					dataItem
							.setImage(EditorImages
									.getImage(EditorImages.DATA_TOOL));
				}
				if (showText) {
					dataItem.setText(Messages.getString(11));
				}
				dataItem.setToolTipText(Messages.getString(12));
				dataItem
						.setHotImage(EditorImages
								.getImage(EditorImages.DATA_TOOL_HOT));
				// Data, enumeration and array relations are drawn between existing nodes, so they
				// use LinkCreationTool instead of ElementCreationTool.
				SimpleFactory dataFactory = new SimpleFactory(
						DataConnection.class);
				LinkCreationTool creationTool0 = new LinkCreationTool(
						dataFactory);
				vector.addElement(new ToolItemBinding(dataItem,
						creationTool0));

				// Add enumeration tool.
				ToolItem enumItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					enumItem
							.setImage(EditorImages
									.getImage(EditorImages.ENUMERATION_TOOL));
				}
				if (showText) {
					enumItem.setText(Messages.getString(13));
				}
				enumItem.setToolTipText(Messages.getString(14));
				enumItem
						.setHotImage(EditorImages
								.getImage(EditorImages.ENUMERATION_TOOL_HOT));
				SimpleFactory enumFactory = new SimpleFactory(EnumerationConnection.class);
				LinkCreationTool creationTool1 = new LinkCreationTool(
						enumFactory);
				vector.addElement(new ToolItemBinding(enumItem,
						creationTool1));

				// Add array tool.
				ToolItem arrayItem = new ToolItem(designToolBar, SWT.RADIO);
				if (showIcon) {
					arrayItem
							.setImage(EditorImages
									.getImage(EditorImages.ARRAY_TOOL));
				}
				if (showText) {
					arrayItem.setText(Messages.getString(15));
				}
				arrayItem.setToolTipText(Messages.getString(16));
				arrayItem
						.setHotImage(EditorImages
								.getImage(EditorImages.ARRAY_TOOL_HOT));
				SimpleFactory arrayFactory = new SimpleFactory(
						ArrayConnection.class);
				LinkCreationTool arrayTool = new LinkCreationTool(arrayFactory);
				vector.addElement(new ToolItemBinding(arrayItem, arrayTool));

				// The link, choice and inner class tools appear only when advanced tools are
				// enabled. factory, linkTool and arrayTool are reassigned to new instances for
				// each item, so earlier bindings keep their own tools.
				if (UMLPreferences.isAdvancedToolsEnabled()) {
					// Add link tool.
					ToolItem linkItem = new ToolItem(designToolBar, SWT.RADIO);
					if (showIcon) {
						linkItem
								.setImage(EditorImages
										.getImage(EditorImages.LINK_TOOL));
					}
					if (showText) {
						linkItem.setText(Messages.getString(1272));
					}
					linkItem.setToolTipText(Messages.getString(1273));
					linkItem
							.setHotImage(EditorImages
									.getImage(EditorImages.LINK_TOOL_HOT));
					SimpleFactory factory = new SimpleFactory(
							LinkNode.class);
					ElementCreationTool linkTool = new ElementCreationTool(factory);
					vector.addElement(new ToolItemBinding(linkItem, linkTool));

					// Add choice tool.
					ToolItem choiceItem = new ToolItem(designToolBar, SWT.RADIO);
					if (showIcon) {
						choiceItem
								.setImage(EditorImages
										.getImage(EditorImages.CHOICE_TOOL));
					}
					if (showText) {
						choiceItem.setText(Messages.getString(1274));
					}
					choiceItem.setToolTipText(Messages.getString(1275));
					choiceItem
							.setHotImage(EditorImages
									.getImage(EditorImages.CHOICE_TOOL_HOT));
					factory = new SimpleFactory(
							ChoiceNode.class);
					linkTool = new ElementCreationTool(factory);
					vector.addElement(new ToolItemBinding(choiceItem, linkTool));

					// Add inner class tool.
					ToolItem innerItem = new ToolItem(designToolBar, SWT.RADIO);
					if (showIcon) {
						innerItem
								.setImage(EditorImages
										.getImage(EditorImages.INNER_CLASS_TOOL));
					}
					if (showText) {
						innerItem.setText(Messages.getString(1276));
					}
					innerItem.setToolTipText(Messages.getString(1277));
					innerItem
							.setHotImage(EditorImages
									.getImage(EditorImages.INNER_CLASS_TOOL_HOT));
					factory = new SimpleFactory(InnerClassConnection.class);
					arrayTool = new LinkCreationTool(factory);
					vector.addElement(new ToolItemBinding(innerItem, arrayTool));
				}

			}
			// Add composition tool
			ToolItem compositionItem = new ToolItem(designToolBar, SWT.RADIO);
			// From here on, tools are added for every diagram that is not view-only, whether or
			// not node creation is disabled.
			if (showIcon) {
				compositionItem
						.setImage(EditorImages
								.getImage(EditorImages.COMPOSITION_TOOL));
			}
			if (showText) {
				compositionItem.setText(Messages.getString(17));
			}
			compositionItem.setToolTipText(Messages.getString(18));
			compositionItem
					.setHotImage(EditorImages
							.getImage(EditorImages.COMPOSITION_TOOL_HOT));
			SimpleFactory compositionFactory = new SimpleFactory(
					CompositionConnection.class);
			LinkCreationTool compositionTool = new LinkCreationTool(
					compositionFactory);
			vector.addElement(new ToolItemBinding(compositionItem,
					compositionTool));

			// Add association tool.
			ToolItem associationItem = new ToolItem(designToolBar, SWT.RADIO);
			if (showIcon) {
				associationItem
						.setImage(EditorImages
								.getImage(EditorImages.ASSOCIATION_TOOL));
			}
			if (showText) {
				associationItem.setText(Messages.getString(19));
			}
			associationItem.setToolTipText(Messages.getString(20));
			associationItem
					.setHotImage(EditorImages
							.getImage(EditorImages.ASSOCIATION_TOOL_HOT));
			// Association, diagram link and dependency use the plain GEF CreationTool rather than
			// LinkCreationTool.
			CreationTool generalizationTool = new CreationTool(
					new SimpleFactory(
							AssociationConnection.class));
			vector.addElement(new ToolItemBinding(associationItem,
					generalizationTool));
			// Add Diagram Link tool
			ToolItem diagramLinkItem = new ToolItem(designToolBar, SWT.RADIO);
			if (showIcon) {
				diagramLinkItem
						.setImage(EditorImages
								.getImage(EditorImages.DIAGRAM_LINK_TOOL));
			}
			if (showText) {
				diagramLinkItem.setText(Messages.getString(293));
			}
			diagramLinkItem.setToolTipText(Messages.getString(294));
			diagramLinkItem
					.setHotImage(EditorImages
							.getImage(EditorImages.DIAGRAM_LINK_TOOL_HOT));
			CreationTool diagramLinkTool = new CreationTool(
					new SimpleFactory(
							DiagramLinkConnection.class));
			vector.addElement(new ToolItemBinding(diagramLinkItem,
					diagramLinkTool));

			// Add Dependency tool.
			ToolItem componentItem = new ToolItem(designToolBar, SWT.RADIO);
			if (showIcon) {
				componentItem
						.setImage(EditorImages.getImage(EditorImages.DEPENDENCY_TOOL));
			}
			if (showText) {
				componentItem.setText(Messages.getString(1041));
			}
			componentItem.setToolTipText(Messages.getString(1042));
			componentItem.setHotImage(EditorImages
					.getImage(EditorImages.DEPENDENCY_TOOL_HOT));
			CreationTool dependencyTool = new CreationTool(
					new SimpleFactory(
							DependencyConnection.class));

			vector.addElement(new ToolItemBinding(componentItem,
					dependencyTool));

		}
		// The cast requires the edit domain to be a ToolBarEditDomain. setToolItems receives the
		// whole list in bar order, with the pointer and zoom bindings first.
		ToolBarEditDomain tosp = (ToolBarEditDomain) getEditDomain();
		tosp.setToolItems(vector);
		return designToolBar;
	}

	/**
	 * A missing copy file is logged and yields null instead of an exception; CoreException and any
	 * other IOException propagate to the caller.
	 */
	@Override
	public IFile restoreDiagram(IFile copyFile) throws CoreException, IOException {
		try {
			return DiagramRestorer.restore(copyFile);
		} catch (FileNotFoundException e) {
			ErrorLogger.logError("Cannot restore diagram: " + e.getMessage());//$NON-NLS-1$	
			return null;
		}
	}

	/**
	 * Supplies the factory that maps model objects to class-diagram edit parts for the graphical
	 * viewer.
	 */
	@Override
	public EditPartFactory createEditPartFactory() {
		return new ClassDiagramEditPartFactory();
	}

	/**
	 * Initialize the graphical viewer
	 */
	@Override
	public void initializeGraphicalViewer() {
		// Colours are applied after the base setup so they replace the default canvas background;
		// a model that is neither kind keeps that default.
		super.initializeGraphicalViewer();
		if(DiagramKinds.isClassDiagram(getDiagramModel())){
			getDiagramCanvas().setBackgroundColor(ClassDiagramColors.getBackground());
		}else if(DiagramKinds.isEdependDiagram(getDiagramModel())){
			getDiagramCanvas().setBackgroundColor(EdependDiagramColors.getBackground());
		}
	}
	/**
	 * Initialize the action registry
	 */
	@Override
	public void initializeActionRegistry() {
		// Each action is registered and its id is added to the selection actions, which ties it to
		// the current selection. SourceMenuActions then adds the source-menu actions to the same
		// registry and list.
		super.initializeActionRegistry();

		// Add Field
		Action action = new AddFieldAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		// Add Method
		action = new AddMethodAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		// Add Operation
		action = new AddOperationAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		// Add Bidirection
		action = new AddBidirectionAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		// source menu actions
		SourceMenuActions.register(getSite(), getActionRegistry(), getSelectionActions());
	}

	@Override
	public String getDiagramTypeName() {
		return Messages.getString(318);
	}

	@Override
	public DiagramEditModel loadEditModel(IFileEditorInput fileEditorInput) {
		// Attaching modelAdapter to the loaded resource is what makes later model changes refresh
		// the outline; dispose removes it again.
		DiagramEditModel im = super.loadEditModel(fileEditorInput);
		im.eResource().eAdapters().add(modelAdapter);
		return im;
	}

	/** Listener for interesting changes in the model. */
	public final ClassDiagramEditor$1 modelAdapter = new ClassDiagramEditor$9() {

		@Override
		public void modelChanged() {
			// An absent or suspended outline is left alone. The control check skips pages whose
			// tree has not been created yet or has already been disposed, since there is nothing
			// to refresh then.
			if (outlinePage == null || outlinePage.isRefreshSuspended())
				return;
			
			if (outlinePage.getControl() != null && !outlinePage.getControl().isDisposed())
				outlinePage.refreshOutline();
		}
	};

	private final OutlinePage outlinePage = new OutlinePage(
			this, new TreeViewer());

	@Override
	final public Object adapt(Class key) {
		// Returns the same outline page instance on every IContentOutlinePage request; any other
		// key goes to the base editor.
		if (key == IContentOutlinePage.class) {
			return outlinePage;
		}
		return super.adapt(key);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The base editor handles the event first. Node colour, stereotype and gradient keys for
		// both class and edepend diagrams redraw all figures. A background key recolours the
		// canvas only when it matches the open diagram's kind, so color.edepend.class.diagram.back
		// has no effect on a class diagram.
		super.propertyChange(event);
		String property = event.getProperty();
		if (property.equals("class_diagram_class")
				|| property.equals("class_diagram_enumeration")
				|| property.equals("class_diagram_interface")
				|| property.equals("class_diagram_package")
				|| property.equals("edepend_class_diagram_class")
				|| property.equals("edepend_class_diagram_enumeration")
				|| property.equals("edepend_class_diagram_interface")
				|| property.equals("edepend_class_diagram_package")
				|| event.getProperty().equals("UMLClassDiagramPreference.dependencyProperties.stereotype.show")
				|| event.getProperty().equals("UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show")
				|| event.getProperty().equals(
						"UMLPreference.edepend.fillgradientcolor")
				|| event.getProperty().equals(
						"UMLPreference.fillgradientcolor")) {
			refreshFigures();
		} else if (property.equals("color.class.diagram.back") && DiagramKinds.isClassDiagram(diagramModel)) {
			getDiagramCanvas().setBackgroundColor(ClassDiagramColors.getBackground());
		} else if (property.equals("color.edepend.class.diagram.back") && DiagramKinds.isEdependDiagram(diagramModel)) {
			getDiagramCanvas().setBackgroundColor(EdependDiagramColors.getBackground());
		}
	}

	public FigureCanvas getFigureCanvas() {
		// Relies on the graphical viewer's control being a FigureCanvas; the cast fails for any
		// other control type.
		return (FigureCanvas) getGraphicalViewer().getControl();
	}

	/**
	 * Static helpers that apply a selection to a given editor or return its outline page.
	 */
	public static void selectInEditor(ClassDiagramEditor editor, ISelection selection) {
		editor.applySelection(selection);
	}

	public static OutlinePage getOutlinePage(ClassDiagramEditor editor) {
		return editor.outlinePage;
	}

	/**
	 * Outline page with two trees: the contents tree mirrors the diagram model's contents, and the
	 * cycles tree lists cycle dependencies when the options hold any. Each builder sets its
	 * created flag once it has finished.
	 */
	public static class OutlinePage extends DiagramOutlinePage {

		public OutlinePage(
				ClassDiagramEditor editor, EditPartViewer viewer) {
			super(viewer);
			this.editor = editor;
		}

		public final ClassDiagramEditor editor;

		@Override
		public void createContentsTree() {
			org.eclipse.jface.viewers.TreeViewer tv = getContentsViewer();
			// The selection listener is added before the input is set, so it also sees the initial
			// empty selection applied below.
			tv
					.addSelectionChangedListener(new OutlineSelectionListener(this));
			tv.setContentProvider(new OutlineContentProvider());
			OutlineLabelProvider il = new OutlineLabelProvider();
			tv.setLabelProvider(il);
			// Input is set only when the model has contents; otherwise the tree stays empty. The
			// empty selection set afterwards uses reveal true.
			if (editor.getDiagramModel().getContents() != null) {
				tv.setInput(editor.getDiagramModel().getContents());
			}
			trackLabelProvider(il);
			ArrayList list = new ArrayList();
			tv.setSelection(new StructuredSelection(list), true);
			contentsTreeCreated = true;
		}

		@Override
		public void createCyclesTree() {
			// The cast assumes the editor holds a class-diagram edit model whose options are
			// ClassDiagramOptions.
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getDiagramModel();
			// When no cycle dependencies are recorded, a text label replaces the tree and no
			// context menu is installed.
			if (!((ClassDiagramOptions) editModel.getOptions()).getCycleDependencies().isEmpty()) {
				org.eclipse.jface.viewers.TreeViewer tv = getCyclesViewer();
				CycleContentProvider cp = new CycleContentProvider(editModel.getDependencyGraph());
				tv.setContentProvider(cp);
				CycleLabelProvider lp = new CycleLabelProvider();
				tv.setLabelProvider(lp);
				tv.addSelectionChangedListener(new CycleSelectionListener(editor
						.getGraphicalViewer(), editModel));
				if (editor.getDiagramModel() != null) {
					tv.setInput(((ClassDiagramOptions) editModel.getOptions()).getCycleDependencies());
				}
				installContextMenu(tv);
				trackContentProvider(cp);
			} else {
				Label label = new Label((Composite) cyclesComposite, SWT.NONE);
				label.setText(ClassDiagramMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
			}
			// Set in both branches, so the cycles view counts as built whether it shows a tree or
			// the label.
			cyclesTreeCreated = true;
		}

		/**
		 * setRemoveAllWhenShown empties the menu before each showing, so the handler refills it
		 * from scratch in menuAboutToShow. The selection listener keeps the handler's selected
		 * nodes in step with the tree, and it casts every event selection to TreeSelection.
		 */
		private void installContextMenu(final org.eclipse.jface.viewers.TreeViewer viewer) {
			final CycleMenuHandler handler = new CycleMenuHandler(
					editor.getGraphicalViewer(), (ClassDiagramEditModel) editor
							.getDiagramModel());
			MenuManager mm = new MenuManager();
			mm.setRemoveAllWhenShown(true);

			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					handler.setSelectedNodes(((TreeSelection) event
							.getSelection()).toList());
				}
			});
			mm.addMenuListener(new IMenuListener() {
				public void menuAboutToShow(IMenuManager manager) {
					handler.fillContextMenu(manager);
				}
			});
			Menu menu = mm.createContextMenu(viewer.getTree());
			viewer.getTree().setMenu(menu);
		}

		@Override
		public GraphicalViewer getDiagramViewer() {
			// Gives the base outline page access to the editor's graphical viewer.
			return editor.getGraphicalViewer();
		}

		public static ClassDiagramEditor getOwnerEditor(OutlinePage page) {
			return page.editor;
		}
	}

	/**
	 * Receives JDT post-change events, which can arrive off the UI thread, and queues the refresh
	 * with asyncExec on the default display so the model is touched only on the UI thread.
	 */
	public static class JavaChangeListener implements IElementChangedListener {

		public JavaChangeListener(AbstractDiagramEditor editor) {
			this.editor = editor;
		}

		public final AbstractDiagramEditor editor;
		public void elementChanged(ElementChangedEvent event) {
			// Nothing is queued when the refresh-on-Java-change preference is off. When the queued
			// runnable runs, a diagram with no contents is not refreshed.
			if(UMLPreferences.refreshOnJavaChange() && Display.getDefault() != null){
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						if (editor.getDiagramModel().getContents().size() > 0) {
							editor.getDiagramModel().refreshContents();
						}
					}
				});
			}
		}

		/**
		 * Static accessor for the editor that a listener refreshes.
		 */
		public static AbstractDiagramEditor getTargetEditor(JavaChangeListener listener) {
			return listener.editor;
		}
	}
}
