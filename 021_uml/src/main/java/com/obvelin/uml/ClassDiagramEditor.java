/*
 * An Eclipse editor for UML class diagrams, built on GEF, that sets up a toolbar of creation
 * tools, the diagram actions, a background color chosen by diagram type and an outline page with a
 * tree view and a cycle view. createToolBar pairs each toolbar item with a GEF tool and passes all
 * pairs, in order, to the edit domain. Factory classes are loaded by name once and kept in static
 * fields that every editor instance shares. loadModel attaches refreshListener to the model's
 * resource so that model changes refresh the outline, and dispose detaches it and disposes the
 * outline page. Preference changes arrive through propertyChange and cause either a full diagram
 * refresh or a new background color.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.ClassDiagramOptionsUtil;
import com.obvelin.uml.diagram.ClassifierPreferenceAction;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.CycleContentProvider;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.DiagramLabelProvider;
import com.obvelin.uml.diagram.DiagramPreferences;
import com.obvelin.uml.diagram.DiagramRefreshRunnable;
import com.obvelin.uml.diagram.EdependPreferences;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.GroupMenuContributor;
import com.obvelin.uml.diagram.ModelEditPartFactory;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.NewDiagramAction;
import com.obvelin.uml.diagram.PackagesMergeAction;
import com.obvelin.uml.diagram.UnmergePackageAction;
import com.obvelin.uml.diagram.RefactorMenu;
import com.obvelin.uml.diagram.SchemaTreeContentProvider;
import com.obvelin.uml.diagram.SelectionSync;
import com.obvelin.uml.diagram.StereotypeWeightJob;
import com.obvelin.uml.diagram.UMLProjectHelper;
import com.obvelin.uml.diagram.ViewerCreationTool;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.dialogs.AbstractDiagramEditor;
import com.obvelin.uml.dialogs.AbstractDiagramOutlinePage;
import com.obvelin.uml.dialogs.CompilationUnitUtil;
import com.obvelin.uml.dialogs.ModelLabelProvider;
import com.obvelin.uml.dialogs.ToolEntry;
import com.obvelin.uml.dialogs.ToolPaletteManager;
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
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IFileEditorInput;

/**
 * Class diagram editor.
 */
public class ClassDiagramEditor extends AbstractUmlEditor {

	/**
	 * Read both in the constructor and in dispose, so it must hold the same value at both times
	 * for the JDT listener's add and remove to pair up. With false, the listener is never
	 * registered.
	 */
	public static boolean jdtListenerEnabled = false;
	/**
	 * Reacts to every JDT post-change event, but only when UMLPreferences.isModelOption2() is
	 * true. It posts a refresh to the UI thread instead of refreshing in place.
	 */
	private final IElementChangedListener jdtChangeListener = new IElementChangedListener() {
		public void elementChanged(ElementChangedEvent event) {
			if (UMLPreferences.isModelOption2()
					&& Display.getDefault() != null) {
				// asyncExec runs the Runnable later on the UI thread, where SWT requires widget
				// work to happen, so the JDT notifier does not wait for the refresh.
				Display.getDefault().asyncExec(
						new Runnable() {
							public void run() {
								// A diagram with no child edit models is not refreshed, because
								// there is nothing on it to update.
								if (ClassDiagramEditor.this.getEditModel().getChildEditModels().size() > 0) {
									ClassDiagramEditor.this.getEditModel().refreshView();
								}
							}
						});
			}
		}
	};

	/**
	 * Attached to the model resource in loadModel() and detached in dispose(). It refreshes the
	 * outline only while the outline page is not disposed and has a live control.
	 */
	public final DiagramRefreshRunnable refreshListener = new DiagramRefreshRunnable() {

		// The checks run in order: the page reference, the page itself, then its control and the
		// control's disposed state. Each check relies on the one before it not returning.
		public void modelChanged() {
			if (outlinePage == null) {
				return;
			} else if (outlinePage.isDisposed()) {
				return;
			} else if (outlinePage.getControl() == null) {
				return;
			} else if (outlinePage.getControl().isDisposed()) {
				return;
			}
			outlinePage.refreshViewers();
		}
	}; 

	/**
	 * Created with this editor as the page's owner and a fresh GEF tree viewer. adaptTo returns it
	 * for outline requests, and dispose disposes it.
	 */
	private final OutlinePage outlinePage = new OutlinePage(
			this, new TreeViewer());

	// Lazily resolved factory classes of the palette tools and the outline adapter type.
	public static Class packageFactoryClass;
	/**
	 * Each cache starts null and is filled on the first createToolBar call that reaches its tool.
	 * Later calls, from any editor instance, reuse the stored Class.
	 */
	public static Class classFactoryClass;
	public static Class interfaceFactoryClass;
	public static Class enumFactoryClass;
	public static Class noteFactoryClass;
	public static Class linkFactoryClass;
	public static Class dependencyFactoryClass;
	public static Class stereotypeFactoryClass;
	public static Class actorFactoryClass;
	public static Class useCaseFactoryClass;
	public static Class associationFactoryClass;
	public static Class messageFactoryClass;
	public static Class realizationFactoryClass;
	public static Class dependencyToolFactoryClass;
	/**
	 * Filled on the first adaptTo call and used there for an identity comparison against the
	 * requested adapter type.
	 */
	public static Class contentOutlinePageClass;

	/**
	 * The result of the EditorRegistry lookup goes to the superclass before any listener is added.
	 * When jdtListenerEnabled is set, the JDT listener is registered for POST_CHANGE events only.
	 */
	public ClassDiagramEditor() {
		super(EditorRegistry.findEditor("uml2-1.0", "a"));
		if (jdtListenerEnabled) {
			JavaCore.addElementChangedListener(jdtChangeListener,
					ElementChangedEvent.POST_CHANGE);
		}
	}

	/**
	 * Teardown runs in this order: the JDT listener, then the StereotypeWeightJob for the model,
	 * then the resource adapter, then the outline page. super.dispose() runs last, so the
	 * superclass state is still in place while the editor's own parts are released.
	 */
	public void dispose() {
		if (jdtListenerEnabled) {
			JavaCore.removeElementChangedListener(jdtChangeListener);
		}
		if (model != null) {
			// The cast requires the loaded model to be a ClassDiagramEditModel. With no model
			// loaded, neither the job nor the adapter is touched.
			StereotypeWeightJob.cancel((ClassDiagramEditModel) model);
			model.eResource().eAdapters().remove(refreshListener);
		}
		outlinePage.dispose();
		super.dispose();
	}

	/**
	 * Builds the toolbar and hands the tool entries, in toolbar order, to the edit domain, which
	 * must be a PaletteEditDomain. Pointer and zoom are always present. A read-only diagram gets
	 * nothing else. With node creation disabled, only the association, message, realization and
	 * dependency tools are added. Enumeration needs permission on the input element, and the
	 * stereotype, actor and use-case tools need the 2.x notation preference. The preferences are
	 * read once, so a change shows only after the toolbar is rebuilt.
	 */
	public ToolBar createToolBar(Composite parent) {
		// Collects a ToolEntry for each toolbar item, in the order the items are created. The edit
		// domain receives this order unchanged.
		Vector vector = new Vector();
		boolean showImages = UMLPreferences.isToolbarImageShown();
		boolean showText = UMLPreferences.isToolbarTextShown();
		boolean flatToolbar = UMLPreferences.isToolbarFlat();
		boolean useJavaImages = UMLPreferences.isEclipseStyle();
		// The flat style is added only when the preference asks for it. The toolbar style cannot
		// change after creation, so a rebuild is needed for a new value to show.
		int style = SWT.HORIZONTAL;
		if (flatToolbar) {
			style |= SWT.FLAT;
		}
		ToolBar tlBar = new ToolBar(parent, style);
		// A leading separator comes before the pointer item. Item labels, tooltips and images come
		// from Messages and DiagramImages by fixed keys.
		new ToolItem(tlBar, SWT.SEPARATOR);
		ToolItem pointerItem = new ToolItem(tlBar, SWT.RADIO);
		if (showImages) {
			pointerItem.setImage(DiagramImages.getImage(DiagramImages.selectionIcon));
		}
		if (showText) {
			pointerItem.setText(Messages.getString(3));
		}
		// The tooltip and hot image are set whether or not images or text are shown, so a toolbar
		// with both turned off still has hover help.
		pointerItem.setToolTipText(Messages.getString(4));
		pointerItem.setHotImage(DiagramImages.getImage(DiagramImages.selectionIconOn));
		CustomSelectionTool selectionTool = new CustomSelectionTool();
		vector.addElement(new ToolEntry(pointerItem, selectionTool));
		ToolItem item = new ToolItem(tlBar, SWT.RADIO);
		if (showImages) {
			item.setImage(DiagramImages.getImage(DiagramImages.zoomIcon));
		}
		if (showText) {
			item.setText(Messages.getString(776));
		}
		item.setToolTipText(Messages.getString(777));
		item.setHotImage(DiagramImages.getImage(DiagramImages.zoomIconOn));
		ZoomTool zoomTool = new ZoomTool(this);
		vector.addElement(new ToolEntry(item, zoomTool));
		// A locked diagram skips both nested blocks, so its palette holds only the pointer and
		// zoom entries.
		if (!getEditModel().isLocked()) {
			// Only node creation is gated here. The association, message, realization and
			// dependency tools further down are still added when this is false.
			if (!getEditModel().isNodeCreationDisabled()) {
				new ToolItem(tlBar, SWT.SEPARATOR);
				ToolItem packageItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					// The Eclipse-style images come from JDT's descriptors or from DiagramImages'
					// own tool images. In that branch no hot image is set for this item.
					if (useJavaImages) {
						packageItem.setImage(DiagramImages.getImageFromDescriptor(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
					} else {
						packageItem.setImage(DiagramImages.getImage(DiagramImages.packageIcon));
						packageItem.setHotImage(DiagramImages.getImage(DiagramImages.packageIconOn));
					}
				}
				if (showText) {
					packageItem.setText(Messages.getString(5));
				}
				packageItem.setToolTipText(Messages.getString(6));
				// Cache pattern used for every tool: read the static field, load by name on a miss
				// and store the result. A ClassNotFoundException is rethrown as
				// NoClassDefFoundError, an Error, so toolbar creation stops and handlers that
				// catch only Exception do not stop it.
				Class packageModelClass = packageFactoryClass;
				if (packageModelClass == null) {
					try {
						packageModelClass = packageFactoryClass = Class
								.forName(
										"com.obvelin.uml.obf.dmy");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				// SimpleFactory creates a new instance of the given class for each creation
				// request. Here that class is the one held in packageFactoryClass.
				ViewerCreationTool activityTool = new ViewerCreationTool(
						new SimpleFactory(packageModelClass));
				vector.addElement(new ToolEntry(packageItem, activityTool));
				ToolItem classItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					if (useJavaImages) {
						classItem.setImage(DiagramImages.getImage(DiagramImages.newClassTool));
					} else {
						classItem.setImage(DiagramImages.getImage(DiagramImages.classIcon));
						classItem.setHotImage(DiagramImages.getImage(DiagramImages.classIconOn));
					}
				}
				if (showText) {
					classItem.setText(Messages.getString(7));
				}
				classItem.setToolTipText(Messages.getString(8));
				Class classModelClass = classFactoryClass;
				if (classModelClass == null) {
					try {
						classModelClass = classFactoryClass = Class
								.forName("com.obvelin.uml.obf.grm");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				ViewerCreationTool classTool = new ViewerCreationTool(
						new SimpleFactory(classModelClass));
				vector.addElement(new ToolEntry(classItem, classTool));
				ToolItem interfaceItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					if (useJavaImages) {
						interfaceItem.setImage(DiagramImages.getImageFromDescriptor(JavaPluginImages.DESC_TOOL_NEWINTERFACE));
					} else {
						interfaceItem.setImage(DiagramImages.getImage(DiagramImages.interfaceIcon));
						interfaceItem.setHotImage(DiagramImages.getImage(DiagramImages.interfaceIconOn));
					}
				}
				if (showText) {
					interfaceItem.setText(Messages.getString(9));
				}
				interfaceItem.setToolTipText(Messages.getString(10));
				Class singleton = interfaceFactoryClass;
				if (singleton == null) {
					try {
						singleton = interfaceFactoryClass = Class
								.forName("com.obvelin.uml.obf.gcs");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				ViewerCreationTool interfaceTool = new ViewerCreationTool(
						new SimpleFactory(singleton));
				vector.addElement(new ToolEntry(interfaceItem, interfaceTool));
				// The enum tool is added only when UMLProjectHelper.hasJavaLangEnum returns true
				// for this editor's project. When it is false, the note item directly follows the
				// interface item.
				if (UMLProjectHelper.hasJavaLangEnum(getProject())) {
					ToolItem enumItem = new ToolItem(tlBar, SWT.RADIO);
					if (showImages) {
						if (useJavaImages) {
							enumItem.setImage(DiagramImages.getImage(DiagramImages.newEnumTool));
						} else {
							enumItem.setImage(DiagramImages.getImage(DiagramImages.interfaceIcon));
							enumItem.setHotImage(DiagramImages.getImage(DiagramImages.interfaceIconOn));
						}
					}
					if (showText) {
						enumItem.setText(Messages.getString(1328));
					}
					enumItem.setToolTipText(Messages.getString(1329));
					Class enumModelClass = enumFactoryClass;
					if (enumModelClass == null) {
						try {
							enumModelClass = enumFactoryClass = Class
									.forName("com.obvelin.uml.obf.gqc");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(
									ex.getMessage());
						}
					}
					ViewerCreationTool enumTool = new ViewerCreationTool(
							new SimpleFactory(enumModelClass));
					vector.addElement(new ToolEntry(enumItem, enumTool));
				}
				ToolItem noteItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					noteItem.setImage(DiagramImages.getImage(DiagramImages.noteIcon));
				}
				if (showText) {
					noteItem.setText(Messages.getString(11));
				}
				noteItem.setToolTipText(Messages.getString(12));
				noteItem.setHotImage(DiagramImages.getImage(DiagramImages.noteIconOn));
				Class noteModelClass = noteFactoryClass;
				if (noteModelClass == null) {
					try {
						noteModelClass = noteFactoryClass = Class
								.forName("com.obvelin.uml.obf.cpv");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				// The note, generalization, dependency and use-case entries use
				// CreateConnectionTool. The package, class, interface, enum, stereotype and actor
				// entries use ViewerCreationTool.
				SimpleFactory noteFactory = new SimpleFactory(noteModelClass);
				CreateConnectionTool noteTool = new CreateConnectionTool(
						noteFactory);
				vector.addElement(new ToolEntry(noteItem, noteTool));
				ToolItem generalizationItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					generalizationItem.setImage(DiagramImages.getImage(DiagramImages.inheritanceIcon));
				}
				if (showText) {
					generalizationItem.setText(Messages.getString(13));
				}
				generalizationItem.setToolTipText(Messages.getString(14));
				generalizationItem.setHotImage(DiagramImages.getImage(DiagramImages.inheritanceIconOn));
				Class generalizationModelClass = linkFactoryClass;
				if (generalizationModelClass == null) {
					try {
						generalizationModelClass = linkFactoryClass = Class
								.forName("com.obvelin.uml.obf.el");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				SimpleFactory generalizationFactory = new SimpleFactory(generalizationModelClass);
				CreateConnectionTool generalizationTool = new CreateConnectionTool(
						generalizationFactory);
				vector
						.addElement(new ToolEntry(generalizationItem,
								generalizationTool));
				ToolItem dependencyItem = new ToolItem(tlBar, SWT.RADIO);
				if (showImages) {
					dependencyItem
							.setImage(DiagramImages.getImage(DiagramImages.dependencyIcon));
				}
				if (showText) {
					dependencyItem.setText(Messages.getString(15));
				}
				dependencyItem.setToolTipText(Messages.getString(16));
				dependencyItem
						.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconOn));
				Class dependencyModelClass = dependencyFactoryClass;
				if (dependencyModelClass == null) {
					try {
						dependencyModelClass = dependencyFactoryClass = Class
								.forName("com.obvelin.uml.obf.hr");
					} catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(
								ex.getMessage());
					}
				}
				SimpleFactory dependencyFactory = new SimpleFactory(dependencyModelClass);
				CreateConnectionTool dependencyTool = new CreateConnectionTool(
						dependencyFactory);
				vector.addElement(new ToolEntry(dependencyItem,
						dependencyTool));
				// The stereotype, actor and use-case tools exist only under the 2.x notation
				// preference.
				if (UMLPreferences.isNotationV2()) {
					// All three items in this block are created and registered only when the
					// notation check passes, so the toolbar and the palette vector stay in step.
					ToolItem streoItem = new ToolItem(tlBar, SWT.RADIO);
					if (showImages) {
						streoItem.setImage(DiagramImages.getImage(DiagramImages.profileStereotypeIcon));
					}
					if (showText) {
						streoItem.setText(Messages.getString(1272));
					}
					streoItem.setToolTipText(Messages.getString(1273));
					streoItem.setHotImage(DiagramImages.getImage(DiagramImages.profileStereotypeIcon));
					Class stereotypeModelClass = stereotypeFactoryClass;
					if (stereotypeModelClass == null) {
						try {
							stereotypeModelClass = stereotypeFactoryClass = Class
									.forName("com.obvelin.uml.obf.bsm");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(
									ex.getMessage());
						}
					}
					SimpleFactory stereotypeFactory = new SimpleFactory(stereotypeModelClass);
					ViewerCreationTool stereotypeTool = new ViewerCreationTool(
							stereotypeFactory);
					vector.addElement(new ToolEntry(streoItem, stereotypeTool));
					ToolItem actorItem = new ToolItem(tlBar, SWT.RADIO);
					if (showImages) {
						actorItem.setImage(DiagramImages.getImage(DiagramImages.actorIcon));
					}
					if (showText) {
						actorItem.setText(Messages.getString(1274));
					}
					actorItem.setToolTipText(Messages.getString(1275));
					actorItem.setHotImage(DiagramImages.getImage(DiagramImages.actorIconOn));
					Class actorModelClass = actorFactoryClass;
					if (actorModelClass == null) {
						try {
							actorModelClass = actorFactoryClass = Class
									.forName("com.obvelin.uml.obf.cgi");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(
									ex.getMessage());
						}
					}
					SimpleFactory actorFactory = new SimpleFactory(actorModelClass);
					ViewerCreationTool actorTool = new ViewerCreationTool(
							actorFactory);
					vector.addElement(new ToolEntry(actorItem, actorTool));
					ToolItem useCaseItem = new ToolItem(tlBar, SWT.RADIO);
					if (showImages) {
						useCaseItem
								.setImage(DiagramImages.getImage(DiagramImages.usecaseIcon));
					}
					if (showText) {
						useCaseItem.setText(Messages.getString(1276));
					}
					useCaseItem.setToolTipText(Messages.getString(1277));
					useCaseItem.setHotImage(DiagramImages.getImage(DiagramImages.usecaseIconOn));
					Class useCaseModelClass = useCaseFactoryClass;
					if (useCaseModelClass == null) {
						try {
							useCaseModelClass = useCaseFactoryClass = Class
									.forName("com.obvelin.uml.obf.eii");
						} catch (ClassNotFoundException ex) {
							throw new NoClassDefFoundError(
									ex.getMessage());
						}
					}
					SimpleFactory useCaseFactory = new SimpleFactory(useCaseModelClass);
					CreateConnectionTool useCaseTool = new CreateConnectionTool(
							useCaseFactory);
					vector.addElement(new ToolEntry(useCaseItem, useCaseTool));
				}
			}
			// From here on the entries are added to every unlocked diagram, with or without node
			// creation. No separator is placed before this group.
			ToolItem associationItem = new ToolItem(tlBar, SWT.RADIO);
			if (showImages) {
				associationItem.setImage(DiagramImages.getImage(DiagramImages.associationIcon));
			}
			if (showText) {
				associationItem.setText(Messages.getString(17));
			}
			associationItem.setToolTipText(Messages.getString(18));
			associationItem.setHotImage(DiagramImages.getImage(DiagramImages.associationIconOn));
			Class associationModelClass = associationFactoryClass;
			if (associationModelClass == null) {
				try {
					associationModelClass = associationFactoryClass = Class
							.forName("com.obvelin.uml.obf.adp");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(
							ex.getMessage());
				}
			}
			SimpleFactory associationFactory = new SimpleFactory(associationModelClass);
			CreateConnectionTool associationTool = new CreateConnectionTool(
					associationFactory);
			vector.addElement(new ToolEntry(associationItem, associationTool));
			ToolItem messageItem = new ToolItem(tlBar, SWT.RADIO);
			if (showImages) {
				messageItem.setImage(DiagramImages.getImage(DiagramImages.communicationIcon));
			}
			if (showText) {
				messageItem.setText(Messages.getString(19));
			}
			messageItem.setToolTipText(Messages.getString(20));
			messageItem.setHotImage(DiagramImages.getImage(DiagramImages.communicationIconOn));
			Class linkToolClass = messageFactoryClass;
			if (linkToolClass == null) {
				try {
					linkToolClass = messageFactoryClass = Class
							.forName("com.obvelin.uml.obf.cgd");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(
							ex.getMessage());
				}
			}
			// The message, realization and second dependency entries use GEF's plain CreationTool
			// rather than the project's own tool classes.
			CreationTool linkTool = new CreationTool(new SimpleFactory(
					linkToolClass));
			vector.addElement(new ToolEntry(messageItem, linkTool));
			ToolItem realizationItem = new ToolItem(tlBar, SWT.RADIO);
			if (showImages) {
				realizationItem.setImage(DiagramImages.getImage(DiagramImages.interfaceProviderIcon));
			}
			if (showText) {
				realizationItem.setText(Messages.getString(293));
			}
			realizationItem.setToolTipText(Messages.getString(294));
			realizationItem.setHotImage(DiagramImages.getImage(DiagramImages.interfaceProviderIconOn));
			Class realizationToolClass = realizationFactoryClass;
			if (realizationToolClass == null) {
				try {
					realizationToolClass = realizationFactoryClass = Class
							.forName("com.obvelin.uml.obf.asw");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(
							ex.getMessage());
				}
			}
			CreationTool realizationTool = new CreationTool(new SimpleFactory(
					realizationToolClass));
			vector.addElement(new ToolEntry(realizationItem, realizationTool));
			ToolItem dependencyToolItem = new ToolItem(tlBar, SWT.RADIO);
			if (showImages) {
				dependencyToolItem.setImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt2));
			}
			if (showText) {
				dependencyToolItem.setText(Messages.getString(1041));
			}
			dependencyToolItem.setToolTipText(Messages.getString(1042));
			dependencyToolItem.setHotImage(DiagramImages.getImage(DiagramImages.dependencyIconAlt2On));
			Class dependencyToolClass = dependencyToolFactoryClass;
			if (dependencyToolClass == null) {
				try {
					dependencyToolClass = dependencyToolFactoryClass = Class
							.forName("com.obvelin.uml.obf.fvm");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(
							ex.getMessage());
				}
			}
			CreationTool dependencyToolTool = new CreationTool(new SimpleFactory(
					dependencyToolClass));
			vector.addElement(new ToolEntry(dependencyToolItem,
					dependencyToolTool));

		}
		((ToolPaletteManager) getEditDomain()).loadEntries(vector);
		// By this point the edit domain has received the entries. The cast to ToolPaletteManager
		// above throws ClassCastException if the domain is of another type.
		return tlBar;
	}

	/**
	 * Only FileNotFoundException is caught; it is logged and null is returned. Other IOExceptions
	 * and CoreExceptions reach the caller, so callers must handle both a null result and those
	 * exceptions.
	 */
	public IFile restoreDiagram(IFile file) throws CoreException,
			IOException {
		try {
			return CompilationUnitUtil.restoreFromState(file);
		} catch (FileNotFoundException ex) {
			PluginLog.logError((new StringBuffer("Cannot restore diagram: "))
					.append(ex.getMessage()).toString());
		}
		return null;
	}

	/**
	 * Each call returns a new ModelEditPartFactory, so no state is shared between viewers that ask
	 * for one.
	 */
	public EditPartFactory createEditPartFactory() {
		return new ModelEditPartFactory();
	}

	/**
	 * The superclass sets up the viewer first, so the background layer exists before it is
	 * colored. The UML2 check comes first and wins if both checks were true. If neither is true,
	 * the superclass color stays.
	 */
	public void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		if (ClassDiagramOptionsUtil.isUml2Type(getEditModel())) {
			getBackgroundLayer().setBackgroundColor(
					DiagramPreferences.getClassDiagramBackColor());
		} else if (ClassDiagramOptionsUtil.isDependType(getEditModel())) {
			getBackgroundLayer()
					.setBackgroundColor(
							EdependPreferences.getBackColor());
		}
	}

	/**
	 * The superclass registry is set up first. Each action is registered and its id added to the
	 * selection-action list. The refactor actions are added last through RefactorMenu, using the
	 * same registry and list.
	 */
	public void initializeActionRegistry() {
		super.initializeActionRegistry();
		Action newDiagramAction = new NewDiagramAction(this);
		getActionRegistry().registerAction(newDiagramAction);
		getSelectionActions().add(newDiagramAction.getId());
		Action preferencesAction = new ClassifierPreferenceAction(this);
		getActionRegistry().registerAction(preferencesAction);
		getSelectionActions().add(preferencesAction.getId());
		Action mergePackagesAction = new PackagesMergeAction(this);
		getActionRegistry().registerAction(mergePackagesAction);
		getSelectionActions().add(mergePackagesAction.getId());
		Action unmergePackageAction = new UnmergePackageAction(this);
		getActionRegistry().registerAction(unmergePackageAction);
		getSelectionActions().add(unmergePackageAction.getId());
		RefactorMenu.registerRefactorActions(getSite(), getActionRegistry(),
				getSelectionActions());
	}

	/**
	 * The name is the localized string under key 318.
	 */
	public String getDiagramName() {
		return Messages.getString(318);
	}

	/**
	 * Requires super.loadModel to return a model that has a resource, since its adapter list is
	 * changed before the model is returned.
	 */
	public DiagramEditModel loadModel(IFileEditorInput file) {
		DiagramEditModel editModel = super.loadModel(file);
		editModel.eResource().eAdapters().add(refreshListener);
		return editModel;
	}

	/**
	 * final, so subclasses cannot change which object answers outline requests. The interface
	 * Class is loaded once by name and cached.
	 */
	public final Object adaptTo(Class adapterType) {
		Class outlineClass = contentOutlinePageClass;
		if (outlineClass == null) {
			try {
				outlineClass = contentOutlinePageClass = Class
						.forName("org.eclipse.ui.views.contentoutline.IContentOutlinePage");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex
						.getMessage());
			}
		}
		// Only a request for exactly that interface type returns the outline page. Any other type,
		// including subtypes, goes to super.adaptTo.
		if (adapterType == outlineClass) {
			return outlinePage;
		} else {
			return super.adaptTo(adapterType);
		}
	}

	/**
	 * The superclass sees the event first. The event's property must be non-null, because equals
	 * is called on it.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		String property = event.getProperty();
		// Shape colors, dependency stereotype visibility and gradient fill keys, for both the UML2
		// and edepend variants, cause a full refreshDiagram.
		if (property.equals("class_diagram_class")
				|| property.equals("class_diagram_enumeration")
				|| property.equals("class_diagram_interface")
				|| property.equals("class_diagram_package")
				|| property.equals("edepend_class_diagram_class")
				|| property.equals("edepend_class_diagram_enumeration")
				|| property.equals("edepend_class_diagram_interface")
				|| property.equals("edepend_class_diagram_package")
				|| event
						.getProperty()
						.equals(
								"UMLClassDiagramPreference.dependencyProperties.stereotype.show")
				|| event
						.getProperty()
						.equals(
								"UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show")
				|| event.getProperty().equals(
						"UMLPreference.edepend.fillgradientcolor")
				|| event.getProperty().equals(
						"UMLPreference.fillgradientcolor")) {
			refreshDiagram();
		} else if (property.equals("color.class.diagram.back")
				&& ClassDiagramOptionsUtil.isUml2Type(model)) {
			getBackgroundLayer().setBackgroundColor(
					DiagramPreferences.getClassDiagramBackColor());
		} else if (property.equals("color.edepend.class.diagram.back")
				&& ClassDiagramOptionsUtil.isDependType(model)) {
			getBackgroundLayer().setBackgroundColor(
					EdependPreferences.getBackColor());
		}
	}

	/**
	 * The editor is its own base, so code typed against AbstractDiagramEditor gets this instance.
	 */
	public AbstractDiagramEditor getEditorBase() {
		return this;
	}

	/**
	 * The cast requires the graphical viewer's control to be a FigureCanvas, and the viewer must
	 * already be created.
	 */
	public FigureCanvas getFigureCanvas() {
		return (FigureCanvas) getGraphicalViewer().getControl();
	}

	/**
	 * The static OutlinePage class calls this to pass tree selections to the editor's
	 * syncSelection.
	 */
	public static void applySelection(ClassDiagramEditor editor, ISelection selection) {
		editor.syncSelection(selection);
	}
	
	/**
	 * Outline page of the class diagram editor, with its cycle dependency view.
	 */

	public static class OutlinePage extends AbstractDiagramOutlinePage {

		/**
		 * The page is built while the editor's fields are still being initialized. The editor's
		 * model is used only in later callbacks such as initBasicOutline and showNoInformation,
		 * not here.
		 */
		public OutlinePage(final ClassDiagramEditor editor, EditPartViewer viewer) {
			super(viewer);
			this.editor = editor;
		}

		/**
		 * Tree selections are forwarded to the diagram. The input is set only when the diagram has an
		 * element list. The selection starts empty, and basicCreated is set last, after the viewer
		 * is fully configured.
		 */
		protected void initBasicOutline() {
			// The fully qualified JFace TreeViewer keeps it apart from the GEF TreeViewer imported
			// by the enclosing file.
			org.eclipse.jface.viewers.TreeViewer viewer = createBasicViewer();
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// Every selection change in the tree is passed to the diagram, including the
					// empty selection set below.
					ClassDiagramEditor.applySelection(editor, event.getSelection());
				}
			});
			viewer.setContentProvider(new SchemaTreeContentProvider());
			DiagramLabelProvider labelProvider = new DiagramLabelProvider();
			viewer.setLabelProvider(labelProvider);
			if (editor.getEditModel().getChildEditModels() != null) {
				viewer.setInput(editor.getEditModel().getChildEditModels());
			}
			// The label provider is registered as a property change listener, so changes this page
			// broadcasts reach the labels.
			addPropertyChangeListener(labelProvider);
			ArrayList selects = new ArrayList();
			// The empty selection is passed with reveal set to true.
			viewer.setSelection(new StructuredSelection(selects), true);
			basicCreated = true;
		}

		/**
		 * Without recorded cycles, a label is shown in place of the tree. cycleCreated is set in
		 * both cases.
		 */
		protected void showNoInformation() {
			// Both casts require a class diagram model and options. Otherwise a ClassCastException
			// occurs before any control is created.
			ClassDiagramEditModel editModel = (ClassDiagramEditModel) editor.getEditModel();
			ClassDiagramOptions options = (ClassDiagramOptions) editModel.getOptions();
			// The cycle tree is built only from a non-empty metapackage configuration list. That
			// list is also the viewer's input.
			if (!options.getMetaPackageConfigurations().isEmpty()) {
				org.eclipse.jface.viewers.TreeViewer viewer = createCycleViewer();
				CycleContentProvider contentProvider = new CycleContentProvider(
						editModel.getProject());
				viewer.setContentProvider(contentProvider);
				viewer.setLabelProvider(new ModelLabelProvider());
				// SelectionSync links tree selections to the editor's graphical viewer and the
				// model.
				viewer.addSelectionChangedListener(new SelectionSync(editor
						.getGraphicalViewer(), editModel));
				if (editor.getEditModel() != null)
					viewer.setInput(options.getMetaPackageConfigurations());
				// The context menu is added after the providers are set, so its menu contributor
				// sees selections from the configured viewer.
				addContextMenu(viewer);
				addPropertyChangeListener(contentProvider);
			} else {
				// Requires cycleControl to be a Composite. The label becomes its child in place of
				// a tree.
				new Label(((Composite) cycleControl), SWT.NONE)
						.setText(ClassDiagramMessages.ClassDiagramEditor_No_Cycle_Dependencies_Information);
			}
			cycleCreated = true;
		}

		/**
		 * The contributor gets the editor's graphical viewer and the model, cast to
		 * ClassDiagramEditModel.
		 */
		private void addContextMenu(org.eclipse.jface.viewers.TreeViewer viewer) {
			final GroupMenuContributor menuProvider = new GroupMenuContributor(
					editor.getGraphicalViewer(), (ClassDiagramEditModel) editor
							.getEditModel());
			MenuManager menuManager = new MenuManager();
			// With remove-all-when-shown, the menu is emptied before each display and filled again
			// by the listener below, so it reflects the current groups.
			menuManager.setRemoveAllWhenShown(true);
			viewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
					// JFace tree viewers report TreeSelection, so the cast holds for this viewer.
					// The selected groups are stored before any menu opens.
					menuProvider.setGroups(((TreeSelection) event.getSelection())
							.toList());
				}
			});
			menuManager.addMenuListener(new IMenuListener() {
				public void menuAboutToShow(IMenuManager manager) {
					menuProvider.contributeToMenu(manager);
				}
			});
			Tree tree = viewer.getTree();
			// The menu is attached to the tree control, so a right-click on the cycle tree opens
			// it.
			tree.setMenu(menuManager.createContextMenu(tree));
		}

		/**
		 * The outline has no graphical viewer of its own. It returns the editor's viewer.
		 */
		public GraphicalViewer getGraphicalViewer() {
			return editor.getGraphicalViewer();
		}

		/**
		 * Set once in the constructor and read by every callback of the page.
		 */
		public final ClassDiagramEditor editor;
	}
}
