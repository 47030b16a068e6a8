/*
 * Provides the class diagram editor: it builds a tool bar whose radio items are each paired with a
 * GEF tool, registers diagram actions, colors the diagram by type and preferences, and serves an
 * outline page with a model tree and a cycle view. An adapter on the edit model's resource
 * refreshes the outline when the resource changes; it is attached when the model is created and
 * detached on dispose. An optional Java element listener, switched on by a static flag, posts view
 * refreshes to the display thread. Preference changes either rebuild the edit part factory or
 * recolor the diagram background.
 */
package com.obvelin.uml;

import com.obvelin.uml.emf.ResourceAdapter;
import com.obvelin.uml.diagram.BaseDiagramEditor;
import com.obvelin.uml.diagram.BaseEditor;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.IndicationModelCreator;
import com.obvelin.uml.diagram.PaletteToolSync;
import com.obvelin.uml.diagram.BlueResourceLinkFactory;
import com.obvelin.uml.diagram.UMLProjectHelper;
import com.obvelin.uml.diagram.EdependPreferences;
import com.obvelin.uml.diagram.ClassifierCreationFactory;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.ComputeWeightsJob;
import com.obvelin.uml.diagram.RefactorMenu;
import com.obvelin.uml.diagram.ModelEditPartFactory;
import com.obvelin.uml.diagram.ClassElement;
import com.obvelin.uml.diagram.RequiredInterfaceFactory;
import com.obvelin.uml.diagram.ClassifierPreferenceAction;
import com.obvelin.uml.diagram.DiagramSelectionTool;
import com.obvelin.uml.diagram.AssociationEditPolicy;
import com.obvelin.uml.diagram.UnmergePackageAction;
import com.obvelin.uml.diagram.PackagesMergeAction;
import com.obvelin.uml.diagram.EditModelResolver;
import com.obvelin.uml.diagram.ViewSelectorAction;
import com.obvelin.uml.diagram.FileResourceUtil;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.CreatedEditModel;
import com.obvelin.uml.diagram.InterfaceConnectionFilter;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.FactoryCreationTool;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ModuleLabelFactory;
import com.obvelin.uml.diagram.InterfaceModelCreator;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.EnumerationFilter;
import com.obvelin.uml.diagram.ThreeCompartmentClassCreator;
import com.obvelin.uml.diagram.DependencyEditPolicy2;
import com.obvelin.uml.diagram.AutoUnloadConnectionCreationTool;
import com.obvelin.uml.diagram.ClassDiagramSelectionListener;
import com.obvelin.uml.diagram.GroupMenuContributor;
import com.obvelin.uml.diagram.CycleContentProvider;
import com.obvelin.uml.diagram.CycleLabelProvider;
import com.obvelin.uml.diagram.CycleSelectionListener;
import com.obvelin.uml.diagram.DiagramOutlinePage;
import com.obvelin.uml.diagram.EditorMessages;
import com.obvelin.uml.diagram.DiagramLabelProvider;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class ClassDiagramEditor extends BaseEditor {


	/**
	 * Read both in the constructor and in dispose, so it must hold the same value across an
	 * editor's whole life for the listener's add and remove to pair up; with the default false no
	 * listener is ever registered.
	 */
	public static boolean javaChangeTracking = false;

	public ClassDiagramEditor() {
		// Field initializers such as the Java change listener and the outline page run after this
		// super call returns and before the rest of the body, so the listener is already built
		// when it is registered below.
		super(EditorRegistry.findEditor("uml2-1.0", "a"));
		if (javaChangeTracking)
			JavaCore.addElementChangedListener(javaChangeListener,
					ElementChangedEvent.POST_CHANGE);
	}

	/**
	 * The editor itself already is a BaseDiagramEditor, so it is returned as is, with no wrapper.
	 */
	public BaseDiagramEditor asDiagramEditor() {
		return this;
	}

	private final JavaChangeListener javaChangeListener = new JavaChangeListener(this);

	/**
	 * Attached to each newly created model's resource in createEditModel and detached in dispose.
	 */
	public final ResourceAdapter resourceAdapter = new ResourceAdapter() {
		@Override
		public void onResourceChanged() {
			// Refreshes only when the page exists, is not frozen, has created its control and that
			// control is not disposed; touching a disposed SWT widget throws, and a frozen outline
			// is left as it is.
			if (getOutlinePage(ClassDiagramEditor.this) != null
					&& !getOutlinePage(ClassDiagramEditor.this).isFrozen()
					&& getOutlinePage(ClassDiagramEditor.this).getControl() != null
					&& !getOutlinePage(ClassDiagramEditor.this).getControl().isDisposed()) {
				getOutlinePage(ClassDiagramEditor.this).refreshOutline();
			}
		}
	};

	@Override
	public void dispose() {
		if (javaChangeTracking)
			JavaCore.removeElementChangedListener(javaChangeListener);
		// Guarded because the model may never have been created; the cast assumes every model this
		// editor holds is a ClassDiagramEditModel.
		if (editModel != null) {
			ComputeWeightsJob.compute((ClassDiagramEditModel) editModel);
			// The adapter is removed only from a loaded model, which keeps eResource from being
			// asked of a model that was never loaded.
			if (isEditModelLoaded())
				editModel.eResource().eAdapters().remove(resourceAdapter);
		}
		// The outline page lives as long as the editor, so it is disposed here, before the
		// superclass tears down the rest.
		outlinePage.dispose();
		super.dispose();
	}

	/**
	 * The cast holds only once the graphical viewer has created its control, which is expected to
	 * be a FigureCanvas.
	 */
	public FigureCanvas getFigureCanvas() {
		return (FigureCanvas) getGraphicalViewer().getControl();
	}

	@Override
	public ToolBar createToolBar(Composite composite) {
		ToolBar toolBar;
		// Collects each tool item with its tool in tool bar order; the whole list is handed to the
		// edit domain at the end so that item selection switches the active tool.
		Vector<ToolEntry> toolVector = new Vector<ToolEntry>();

		// The four preferences are read once, so a change applies only to a tool bar built later.
		boolean imageable = UMLPreferences.isToolBarImageShown();
		boolean textable = UMLPreferences.isToolBarTextShown();
		boolean flatable = UMLPreferences.isToolBarFlat();
		boolean eclipse = UMLPreferences.isEclipseStyle();

		// SWT.FLAT is added to the horizontal style only when the flat preference is set.
		int directiveStyle = SWT.HORIZONTAL;
		if (flatable)
			directiveStyle = (directiveStyle | SWT.FLAT);
		toolBar = new ToolBar(composite, directiveStyle);

		// A leading separator comes before the selection item.
		new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem item = new ToolItem(toolBar, SWT.RADIO);
		if (imageable)
			item.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		if (textable)
			item.setText(Messages.getMessage(3));
		item.setToolTipText(Messages.getMessage(4));
		// The hot image is set even when images are turned off, unlike the text, which depends on
		// the text preference.
		item.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		DiagramSelectionTool selectionTool = new DiagramSelectionTool();
		toolVector.addElement(new ToolEntry(item, selectionTool));

		// ZoomIn/ZoomOut Tool
		item = new ToolItem(toolBar, SWT.RADIO);
		if (imageable)
			item.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		if (textable)
			item.setText(Messages.getMessage(776));
		item.setToolTipText(Messages.getMessage(777));
		item.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		ZoomTool zoomTool = new ZoomTool(this);
		toolVector.addElement(new ToolEntry(item, zoomTool));

		// A locked model gets only selection and zoom; an unlocked but restricted one skips the
		// classifier and relation tools yet keeps indication, note, link and label, which gives
		// six tools. With everything on: 2 + 3 classifiers + 1 enumeration + 3 relations + 3
		// interface tools + 4 annotation tools = 16.
		if (getEditModel().isLocked()) {
		} else {
			if (!getEditModel().isRestricted()) {

				new ToolItem(toolBar, SWT.SEPARATOR);
				// Package Tool
				item = new ToolItem(toolBar, SWT.RADIO);
				if (imageable) {
				    if (eclipse)
				    {
				        // In Eclipse style the images come from JDT descriptors and no hot image
				        // is set.
				        item.setImage(DiagramImages.getImageFromDescriptor(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
				    }
				    else
				    {
				        item.setImage(DiagramImages.getImage(DiagramImages.packageIcon));
				        item.setHotImage(DiagramImages.getImage(DiagramImages.packageIconOn));
				    }
				}
				if (textable)
					item.setText(Messages
							.getMessage(5));
				item.setToolTipText(Messages
						.getMessage(6));
				// Creation tools built on a SimpleFactory instantiate the given class for each new
				// element.
				FactoryCreationTool pkgTool = new FactoryCreationTool(
						new SimpleFactory(EditModelResolver.class));
				toolVector.addElement(new ToolEntry(item, pkgTool));

				// Class Tool
				item = new ToolItem(toolBar, SWT.RADIO);
                if (imageable) {

                    if (eclipse)
                    {
                        item.setImage(DiagramImages.getImage(DiagramImages.newClassTool));
                    }
                    else {
                        item.setImage(DiagramImages.getImage(DiagramImages.classIcon));
                        item.setHotImage(DiagramImages.getImage(DiagramImages.classIconOn));
                    }

                }
				if (textable)
					item.setText(Messages
							.getMessage(7));
				item.setToolTipText(Messages.getMessage(8));
				FactoryCreationTool classTool = new FactoryCreationTool(
						new SimpleFactory(ThreeCompartmentClassCreator.class));
				toolVector.addElement(new ToolEntry(item, classTool));

				// Interface Tool
				item = new ToolItem(toolBar, SWT.RADIO);
				if (imageable) {
					if (eclipse)
					{
					    item.setImage(DiagramImages.getImageFromDescriptor(JavaPluginImages.DESC_TOOL_NEWINTERFACE));
					}
					else
					{
					    item.setImage(DiagramImages.getImage(DiagramImages.interfaceIcon));
					    item.setHotImage(DiagramImages.getImage(DiagramImages.interfaceIconOn));
					}

				}
				if (textable)
					item.setText(Messages
							.getMessage(9));
				item.setToolTipText(Messages.getMessage(10));
				FactoryCreationTool interfaceTool = new FactoryCreationTool(
						new SimpleFactory(InterfaceModelCreator.class));
				toolVector.addElement(new ToolEntry(item, interfaceTool));

				// Enumeration Tool
				if (UMLProjectHelper.isEnumerationSupported(getJavaProject())) {
					item = new ToolItem(toolBar, SWT.RADIO);
					if (imageable) {
						if (eclipse)
						{
						    item.setImage(DiagramImages.getImage(DiagramImages.newEnumTool));
						}
						else
						{
						    // Outside Eclipse style the enumeration item reuses the interface
						    // images.
						    item.setImage(DiagramImages
						            .getImage(DiagramImages.interfaceIcon));
						    item.setHotImage(DiagramImages
						            .getImage(DiagramImages.interfaceIconOn));
						}
					}
					if (textable)
						item.setText(Messages
								.getMessage(1328));
					item.setToolTipText(Messages
							.getMessage(1329));
					FactoryCreationTool enumTool = new FactoryCreationTool(
							new SimpleFactory(EnumerationFilter.class));
					toolVector.addElement(new ToolEntry(item, enumTool));
				}

				// Composition Tool
				item = new ToolItem(toolBar, SWT.RADIO);
				if (imageable)
					item.setImage(DiagramImages.getImage(DiagramImages.compositionIcon));
				if (textable)
					item.setText(Messages
							.getMessage(11));
				item.setToolTipText(Messages
						.getMessage(12));
				item.setHotImage(DiagramImages.getImage(DiagramImages.compositionIconOn));
				SimpleFactory compFact = new SimpleFactory(
						AssociationEditPolicy.class);
				// Relation items use AutoUnloadConnectionCreationTool, while classifier items use
				// FactoryCreationTool.
				AutoUnloadConnectionCreationTool compTool = new AutoUnloadConnectionCreationTool(
						compFact);
				toolVector.addElement(new ToolEntry(item, compTool));

				// Inheritance Tool
				item = new ToolItem(toolBar, SWT.RADIO);
				if (imageable)
					item.setImage(DiagramImages.getImage(DiagramImages.inheritanceIcon));
				if (textable)
					item.setText(Messages
							.getMessage(13));
				item.setToolTipText(Messages
						.getMessage(14));
				item.setHotImage(DiagramImages.getImage(DiagramImages.inheritanceIconOn));
				SimpleFactory interFact = new SimpleFactory(CreatedEditModel.class);
				AutoUnloadConnectionCreationTool interTool = new AutoUnloadConnectionCreationTool(
						interFact);
				toolVector.addElement(new ToolEntry(item, interTool));

				// Dependency Tool
				item = new ToolItem(toolBar, SWT.RADIO);
				if (imageable)
					item.setImage(DiagramImages.getImage(DiagramImages.dependencyIcon));
				if (textable)
					item.setText(Messages
							.getMessage(15));
				item.setToolTipText(Messages
						.getMessage(16));
				item.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconOn));
				SimpleFactory depFact = new SimpleFactory(DependencyEditPolicy2.class);
				AutoUnloadConnectionCreationTool depTool = new AutoUnloadConnectionCreationTool(
						depFact);
				toolVector.addElement(new ToolEntry(item, depTool));

				// The three interface provider, required and connection tools appear only under
				// the second notation preference.
				if (UMLPreferences.isNotationV2()) {
					// Interface Provider Tool
					item = new ToolItem(toolBar, SWT.RADIO);
					if (imageable)
						item.setImage(DiagramImages
								.getImage(DiagramImages.interfaceProviderIcon));
					if (textable)
						item
								.setText(Messages
										.getMessage(1272));
					item
							.setToolTipText(Messages
									.getMessage(1273));
					item
							.setHotImage(DiagramImages
									.getImage(DiagramImages.interfaceProviderIconOn));
					SimpleFactory requiredInterfaceFact = new SimpleFactory(ClassifierCreationFactory.class);
					FactoryCreationTool reuqiredInterfaceTool = new FactoryCreationTool(requiredInterfaceFact);
					toolVector.addElement(new ToolEntry(item, reuqiredInterfaceTool));
					
	                // Interface Required Tool
					item = new ToolItem(toolBar, SWT.RADIO);
					if (imageable)
						item
								.setImage(DiagramImages
										.getImage(DiagramImages.requiredInterfaceIcon));
					if (textable)
						item
								.setText(Messages
										.getMessage(1274));
					item
							.setToolTipText(Messages
									.getMessage(1275));
					item
							.setHotImage(DiagramImages
									.getImage(DiagramImages.requiredInterfaceIconOn));
					SimpleFactory requiredFact = new SimpleFactory(RequiredInterfaceFactory.class);
					FactoryCreationTool requiredTool = new FactoryCreationTool(requiredFact);
					toolVector.addElement(new ToolEntry(item, requiredTool));
					
					// Interface Connection Tool
					item = new ToolItem(toolBar, SWT.RADIO);
					if (imageable)
						item
								.setImage(DiagramImages
										.getImage(DiagramImages.interfaceConnectionIcon));
					if (textable)
						item
								.setText(Messages
										.getMessage(1276));
					item
							.setToolTipText(Messages
									.getMessage(1277));
					item
							.setHotImage(DiagramImages
									.getImage(DiagramImages.interfaceConnectionIconOn));
					SimpleFactory interfaceConnectionFact = new SimpleFactory(InterfaceConnectionFilter.class);
					AutoUnloadConnectionCreationTool interfaceConnectionTool = new AutoUnloadConnectionCreationTool(
							interfaceConnectionFact);
					toolVector.addElement(new ToolEntry(item, interfaceConnectionTool));

				}
			}
			// Indication Tool
			item = new ToolItem(toolBar, SWT.RADIO);
			if (imageable)
				item.setImage(DiagramImages.getImage(DiagramImages.indicationIcon));
			if (textable)
				item.setText(Messages
						.getMessage(17));
			item.setToolTipText(Messages
					.getMessage(18));
			item.setHotImage(DiagramImages.getImage(DiagramImages.indicationIconOn));
			// Annotation tools follow and are added in every unlocked case, restricted or not.
			SimpleFactory valueFact = new SimpleFactory(IndicationModelCreator.class);
			AutoUnloadConnectionCreationTool indTool = new AutoUnloadConnectionCreationTool(
					valueFact);
			toolVector.addElement(new ToolEntry(item, indTool));

			// Note Tool
			item = new ToolItem(toolBar, SWT.RADIO);
			if (imageable)
				item.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
			if (textable)
				item.setText(Messages.getMessage(19));
			item.setToolTipText(Messages
					.getMessage(20));
			item.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
			// Note, link and label use the plain GEF CreationTool.
			CreationTool noteTool = new CreationTool(new SimpleFactory(
					ClassElement.class));
			toolVector.addElement(new ToolEntry(item, noteTool));

			// Link Tool
			item = new ToolItem(toolBar, SWT.RADIO);
			if (imageable)
				item.setImage(DiagramImages.getImage(DiagramImages.linkOffIcon));
			if (textable)
				item.setText(Messages.getMessage(293));
			item.setToolTipText(Messages.getMessage(294));
			item.setHotImage(DiagramImages.getImage(DiagramImages.linkOnIcon));
			CreationTool linkTool = new CreationTool(new SimpleFactory(
					BlueResourceLinkFactory.class));
			toolVector.addElement(new ToolEntry(item, linkTool));

			// Label Tool
			item = new ToolItem(toolBar, SWT.RADIO);
			if (imageable)
				item.setImage(DiagramImages.getImage(DiagramImages.labelOffIcon));
			if (textable)
				item.setText(Messages.getMessage(1041));
			item.setToolTipText(Messages.getMessage(1042));
			item.setHotImage(DiagramImages.getImage(DiagramImages.labelOnIcon));
			CreationTool labelTool = new CreationTool(new SimpleFactory(
					ModuleLabelFactory.class));
			toolVector.addElement(new ToolEntry(item, labelTool));
		}

		((PaletteToolSync) getEditDomain()).bindEntries(toolVector);

		return toolBar;
	}

	/**
	 * Returns the resolved file, or null when it cannot be found; that case is only logged at
	 * debug level, while other IO and core failures propagate to the caller.
	 */
	@Override
	public IFile restoreDiagram(IFile diagram) throws CoreException,
			IOException {
		try {
			return FileResourceUtil.resolve(diagram);
		} catch (FileNotFoundException ex) {
			PluginLog.logDebug("Cannot restore diagram: " + ex.getMessage());
			return null;
		}
	}

	@Override
	public EditPartFactory getEditPartFactory() {
		// A new factory is made on each call; nothing is cached here.
		return new ModelEditPartFactory();
	}

	@Override
	public void initializeGraphicalViewer() {
		// The superclass sets up the viewer first, so the diagram control exists before its color
		// is set; a model of neither type keeps the default background.
		super.initializeGraphicalViewer();
		if (ClassDiagramOptionsUtil.isUml2Type(getEditModel()))
			getDiagramControl().setBackgroundColor(
					DiagramPreferences.getClassDiagramBackColor());
		else if (ClassDiagramOptionsUtil.isDependType(getEditModel()))
			getDiagramControl().setBackgroundColor(EdependPreferences.getBackColor());
	}

	@Override
	public void initializeActionRegistry() {
		// Each action is registered and its id added to the selection actions so that GEF updates
		// its enabled state when the selection changes; refactor actions are added last the same
		// way.
		super.initializeActionRegistry();

		Action action = new ViewSelectorAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		action = new ClassifierPreferenceAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		action = new PackagesMergeAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UnmergePackageAction(this);
		getActionRegistry().registerAction(action);
		getSelectionActions().add(action.getId());

		RefactorMenu.registerRefactorActions(getSite(), getActionRegistry(),
				getSelectionActions());
	}

	@Override
	public String getEditorTitle() {
		// The title comes from the message catalog, not from the input file.
		return Messages.getMessage(318);
	}

	@Override
	public DiagramEditModel createEditModel(IFileEditorInput input) {
		DiagramEditModel model = super.createEditModel(input);
		// The adapter goes onto the model's resource so later resource changes refresh the
		// outline.
		model.eResource().eAdapters().add(resourceAdapter);
		return model;
	}

	/**
	 * One outline page per editor, built on a GEF TreeViewer; the same instance is returned for
	 * every outline request.
	 */
	private final OutlinePage outlinePage = new OutlinePage(
			this, new TreeViewer());

	public static OutlinePage getOutlinePage(ClassDiagramEditor editor) {
		return editor.outlinePage;
	}

	@Override
	public final Object getEditorAdapter(Class type) {
		// Any other adapter type falls through to the superclass.
		if (type == IContentOutlinePage.class)
			return outlinePage;
		return super.getEditorAdapter(type);
	}

	/**
	 * The cast always holds, since the editor is a BaseDiagramEditor; the selection is stored on
	 * the editor rather than applied to the outline.
	 */
	public static void setOutlineSelection(ClassDiagramEditor editor, ISelection outselection) {
		((BaseDiagramEditor) editor).storeOutlineSelection(outselection);
	}

	
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The superclass handles the event first; this override only adds the keys below.
		super.propertyChange(event);
		String property = event.getProperty();
        // Figure and stereotype display keys for both the UML2 and the dependency diagram settings
        // rebuild the edit part factory so figures are redrawn with the new settings.
        if (property.equals("class_diagram_package")
                || property.equals("class_diagram_enumeration")
                || property.equals("class_diagram_interface")
                || property.equals("class_diagram_class")
                || property.equals("edepend_class_diagram_package")
                || property.equals("edepend_class_diagram_enumeration")
                || property.equals("edepend_class_diagram_interface")
                || property.equals("edepend_class_diagram_class")
                || event.getProperty().equals(
                        "UMLClassDiagramPreference.dependencyProperties.stereotype.show")
                || event.getProperty().equals(
                        "UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show")
                || event.getProperty().equals(
                        "UMLPreference.edepend.fillgradientcolor")
                || event.getProperty().equals(
                        "UMLPreference.fillgradientcolor")) {
            // A background key takes effect only when it matches the diagram's type: a dependency
            // diagram color change on a UML2 diagram does nothing.
            refreshEditPartFactory();
        } else if (property.equals("color.class.diagram.back")
                && ClassDiagramOptionsUtil.isUml2Type(editModel))
            getDiagramControl()
                    .setBackgroundColor(
                            DiagramPreferences.getClassDiagramBackColor());
        else if (property
                .equals("color.edepend.class.diagram.back")
                && ClassDiagramOptionsUtil.isDependType(editModel))
            getDiagramControl().setBackgroundColor(EdependPreferences.getBackColor());
	}

	/**
	 * Registered with JavaCore only when the static tracking flag is set; it keeps the editor it
	 * refreshes.
	 */
	public static class JavaChangeListener implements IElementChangedListener {
		public final BaseEditor editor;

		public JavaChangeListener(BaseEditor editor) {
			this.editor = editor;
		}

		public void elementChanged(ElementChangedEvent event) {
			// Ignores every event unless the second model option preference is on.
			if (UMLPreferences.isModelOption2()) {
				// The refresh is posted with asyncExec so it runs on the display thread, since it
				// touches the view.
				if (Display.getDefault() != null)
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							// Refreshes only when the model has at least one child model.
							if (getEditor(JavaChangeListener.this).getEditModel().getChildEditModels()
									.size() > 0) {
								// A model with no child models is skipped, so an empty diagram is
								// not refreshed.
								getEditor(JavaChangeListener.this).getEditModel().refreshView();
							}
						}
					});
			}
		}

		public static BaseEditor getEditor(JavaChangeListener listener) {
			return listener.editor;
		}
	}

	// class diagram outline page setting
	public static class OutlinePage extends DiagramOutlinePage {

		/**
		 * The owning editor, whose edit model and graphical viewer the outline reads.
		 */
		public final ClassDiagramEditor editor;

		/**
		 * Outline page for one editor; its tree shows the model's child models.
		 */
		public OutlinePage(ClassDiagramEditor editor, EditPartViewer viewer) {
			super(viewer);
			this.editor = editor;
		}

		@Override
		public void createControl() {
			// Wires the selection listener, content and label providers before setting input, so
			// the first input is shown with them.
			org.eclipse.jface.viewers.TreeViewer viewer = getTreeViewer();
			viewer.addSelectionChangedListener(new ClassDiagramSelectionListener(
					this));
			// Set ContentProvider
			viewer.setContentProvider(new SchemaTreeContentProvider());
			// Set LabelProvider
			DiagramLabelProvider provider = new DiagramLabelProvider();
			viewer.setLabelProvider(provider);
			// Set Input
			if (editor.getEditModel().getChildEditModels() != null)
				viewer.setInput(editor.getEditModel().getChildEditModels());
			// The label provider is registered with the page.
			registerProvider(provider);
			ArrayList<?> temp = new ArrayList<Object>();
			// Starts with an empty selection, revealed.
			viewer.setSelection(new StructuredSelection(temp), true);

			// Set last, once the tree is fully wired.
			controlCreated = true;
		}

		@Override
		public void createCycleView() {
			// Meta package configurations from the options decide whether a cycle tree or a plain
			// message label is built.
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getEditModel();
			List<?> configurations = ((ClassDiagramOptions) editModel
					.getOptions()).getMetaPackageConfigurations();
			if (!configurations.isEmpty()) {
				// The content provider is given the model's project; selecting a cycle is handled
				// against the diagram viewer and the model.
				org.eclipse.jface.viewers.TreeViewer cycleView = getCycleViewer();
				CycleContentProvider contentProvider = new CycleContentProvider(
						editModel.getProject());
				cycleView.setContentProvider(contentProvider);
				cycleView.setLabelProvider(new CycleLabelProvider());
				cycleView.addSelectionChangedListener(new CycleSelectionListener(
						editor.getGraphicalViewer(), editModel));
				if (editor.getEditModel() != null)
					cycleView
							.setInput(((ClassDiagramOptions) editModel
									.getOptions())
									.getMetaPackageConfigurations());
				installContextMenu(cycleView);
				registerProvider(contentProvider);
			} else {
				// With no configurations, a text label is placed in the parent composite instead
				// of a tree.
				Composite buttonPanel = (Composite) parent;
				Label text = new Label(buttonPanel, SWT.NONE);
				text.setText(EditorMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
			}
			// Marked created in both branches, so the view is built once either way.
			cycleCreated = true;
		}

		private void installContextMenu(org.eclipse.jface.viewers.TreeViewer viewer) {
			// The contributor keeps the last tree selection as its groups and fills the menu from
			// them each time it opens.
			final GroupMenuContributor contributor = new GroupMenuContributor(
					editor.getGraphicalViewer(), (ClassDiagramEditModel) editor.getEditModel());
			final MenuManager menu = new MenuManager();
			// The menu is emptied before each showing, so items reflect the current groups rather
			// than piling up.
			menu.setRemoveAllWhenShown(true);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {

				public void selectionChanged(SelectionChangedEvent event) {
					// The cast assumes the tree viewer always reports a TreeSelection.
					contributor.setGroups(((TreeSelection) event.getSelection())
							.toList());
				}
			});
			menu.addMenuListener(new IMenuListener() {

				public void menuAboutToShow(IMenuManager manager) {
					contributor.contributeToMenu(manager);
				}
			});
			Tree tree = viewer.getTree();
			tree.setMenu(menu.createContextMenu(tree));
		}

		@Override
		public GraphicalViewer getDiagramViewer() {
			// The outline drives the editor's own graphical viewer, so both views share one
			// diagram.
			return editor.getGraphicalViewer();
		}

		public static ClassDiagramEditor getEditor(OutlinePage page) {
			return page.editor;
		}

	}
}
