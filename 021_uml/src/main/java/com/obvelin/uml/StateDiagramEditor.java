/*
 * Provides the state diagram editor: it maps an input file to a diagram file and builds the
 * palette toolbar for the diagram. resolveDiagramFile turns the input's parent folder, or its
 * project, into a Java element and asks the registry's diagram creator for a new state diagram
 * file, falling back to the input. createPaletteToolBar pairs each radio tool button with a GEF
 * tool and hands the list to the edit domain. Creation tools get their model classes by name; each
 * class is loaded once and cached in static fields shared by every editor instance.
 */
package com.obvelin.uml;

import com.obvelin.uml.diagram.AbstractUmlEditor;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.DiagramEditPartFactories;
import com.obvelin.uml.diagram.DiagramFileCreator;
import com.obvelin.uml.diagram.DiagramOptionsFactory;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.Tool;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class StateDiagramEditor extends AbstractUmlEditor {

	/**
	 * Looks up the editor descriptor registered under the ids "uml2-1.0" and "d";
	 * resolveDiagramFile reads the same entry to get its diagram creator.
	 */
	public StateDiagramEditor() {
		super(EditorRegistry.findEditor("uml2-1.0", "d"));
	}

	/**
	 * Returns a newly created state diagram file when a matching Java element exists, and the
	 * input itself otherwise.
	 */
	@Override
	public IFile resolveDiagramFile(IFile input) {
		String name = input.getName();
		int index = name.lastIndexOf('.');
		// The base name is everything before the last dot, so "Order.java" gives "Order" and
		// "a.b.c" gives "a.b"; a name with no dot is rejected with an IllegalArgumentException
		// carrying an empty message.
		if (index == -1) {
			throw new IllegalArgumentException("");
		}
		String shortName = name.substring(0, index);
		IContainer container = input.getParent();
		DiagramFileCreator creator = (DiagramFileCreator) EditorRegistry
				.findEditor("uml2-1.0", "d").getDiagramCreator();
		IJavaElement element = null;
		final IProject project = input.getProject();
		// If the folder holds no member with the base name, the folder itself is tried as the Java
		// element; when such a member exists, the whole project is used instead.
		if (null == container.findMember(shortName)) {
			element = JavaCore.create(container);
		} else {
			element = JavaCore.create(project);
		}
		// A null or nonexistent element skips creation, and the original input is returned
		// unchanged.
		if (element != null && element.exists()) {
			StateDiagramOptions options = DiagramOptionsFactory
					.createStateDiagramOptions();
			options.setAskAgain(false);
			IFile file = creator.createDiagramFile(element, null, null, options);
			return file;
		}
		return input;
	}

	/**
	 * Read-only editors get only the selection and zoom tools, while editable ones also get ten
	 * creation tools; the raw Vector is the reason unchecked warnings are suppressed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ToolBar createPaletteToolBar(Composite parent) {
		Vector entries = new Vector();
		// The three preferences are read once per call, so changing them affects only toolbars
		// built afterwards.
		final boolean showImages = UMLPreferences.isImagesShown();
		boolean showText = UMLPreferences.isTextShown();
		boolean flat = UMLPreferences.isFlatToolBar();
		int style = SWT.HORIZONTAL;
		if (flat) {
			style |= SWT.FLAT;
		}
		ToolBar toolBar = new ToolBar(parent, style);
		// Style 2 is the value of SWT.SEPARATOR, so this item is a divider with no tool entry;
		// style 16 is SWT.RADIO, so the tool buttons form one group in which selecting one clears
		// the others.
		ToolItem item = new ToolItem(toolBar, 2);

		item = new ToolItem(toolBar, 16);
		if (showImages) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.SELECTION_IMAGE));
		}
		if (showText) {
			item.setText(Messages.getString(3));
		}
		item.setToolTipText(Messages.getString(4));
		// The hot image is set even when images are hidden, and the tooltip is set whether or not
		// text is shown.
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.SELECTION_HOT_IMAGE));
		Tool tool = new CustomSelectionTool();
		// Entries are added in the same order as the buttons, so a tool's index in the vector
		// matches its position among the radio buttons.
		entries.addElement(new ToolEntry(item, tool));
		item = new ToolItem(toolBar, 16);
		if (showImages) {
			item.setImage(ImageRegistry.getImage(ImageRegistry.ZOOM_IMAGE));
		}
		if (showText) {
			item.setText(Messages.getString(776));
		}
		item.setToolTipText(Messages.getString(777));
		item.setHotImage(ImageRegistry.getImage(ImageRegistry.ZOOM_HOT_IMAGE));
		tool = new ZoomTool(this);
		entries.addElement(new ToolEntry(item, tool));

		if (isEditable()) {
			item = new ToolItem(toolBar, 2);

			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.STATE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(688));
			}
			item.setToolTipText(Messages.getString(689));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.STATE_HOT_IMAGE));
			// The model class is looked up by name only on the first call; later calls, in any
			// editor instance, reuse the static field. A missing class surfaces as
			// NoClassDefFoundError with the lookup message, so building the palette fails.
			if (toolClassA == null) {
				try {
					toolClassA = Class.forName("com.obvelin.uml.obf.dgw");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			// SimpleFactory creates a new instance of the cached class each time the creation tool
			// asks for a new object.
			tool = new CreationTool(new SimpleFactory(toolClassA));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.INITIAL_STATE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(690));
			}
			item.setToolTipText(Messages.getString(691));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.INITIAL_STATE_HOT_IMAGE));
			// Each following creation tool repeats the same lazy load, cache and factory steps
			// with its own static field.
			if (toolClassB == null) {
				try {
					toolClassB = Class.forName("com.obvelin.uml.obf.cer");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassB));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.FINAL_STATE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(692));
			}
			item.setToolTipText(Messages.getString(693));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.FINAL_STATE_HOT_IMAGE));
			if (toolClassC == null) {
				try {
					toolClassC = Class.forName("com.obvelin.uml.obf.dn");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassC));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.CHOICE_STATE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(694));
			}
			item.setToolTipText(Messages.getString(695));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.CHOICE_STATE_HOT_IMAGE));
			if (toolClassD == null) {
				try {
					toolClassD = Class.forName("com.obvelin.uml.obf.frt");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassD));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.HISTORY_STATE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(696));
			}
			item.setToolTipText(Messages.getString(697));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.HISTORY_STATE_HOT_IMAGE));
			if (toolClassE == null) {
				try {
					toolClassE = Class.forName("com.obvelin.uml.obf.dul");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassE));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.TRANSITION_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(698));
			}
			item.setToolTipText(Messages.getString(699));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.TRANSITION_HOT_IMAGE));
			if (toolClassF == null) {
				try {
					toolClassF = Class.forName("com.obvelin.uml.obf.bfb");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			// This entry and the next one use CreateConnectionTool instead of CreationTool, so
			// their factory objects are created through a connection tool.
			SimpleFactory factory = new SimpleFactory(
					toolClassF);
			tool = new CreateConnectionTool(factory);
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.NOTE_LINK_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(17));
			}
			item.setToolTipText(Messages.getString(18));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_LINK_HOT_IMAGE));
			if (toolClassG == null) {
				try {
					toolClassG = Class.forName("com.obvelin.uml.obf.adp");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			factory = new SimpleFactory(toolClassG);
			tool = new CreateConnectionTool(factory);
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.NOTE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(19));
			}
			item.setToolTipText(Messages.getString(20));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_HOT_IMAGE));
			if (toolClassH == null) {
				try {
					toolClassH = Class.forName("com.obvelin.uml.obf.cgd");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassH));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.TEXT_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(293));
			}
			item.setToolTipText(Messages.getString(294));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.TEXT_HOT_IMAGE));
			if (toolClassI == null) {
				try {
					toolClassI = Class.forName("com.obvelin.uml.obf.asw");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassI));
			entries.addElement(new ToolEntry(item, tool));
			item = new ToolItem(toolBar, 16);
			if (showImages) {
				item.setImage(ImageRegistry.getImage(ImageRegistry.PICTURE_IMAGE));
			}
			if (showText) {
				item.setText(Messages.getString(1041));
			}
			item.setToolTipText(Messages.getString(1042));
			item.setHotImage(ImageRegistry.getImage(ImageRegistry.PICTURE_HOT_IMAGE));
			if (toolClassJ == null) {
				try {
					toolClassJ = Class.forName("com.obvelin.uml.obf.fvm");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
			}
			tool = new CreationTool(new SimpleFactory(toolClassJ));
			entries.addElement(new ToolEntry(item, tool));
		}
		// The cast requires the edit domain to be a PaletteEditDomain, and any other type throws
		// ClassCastException; the entries are handed over only after every button exists.
		PaletteEditDomain domain = (PaletteEditDomain) getEditDomain();
		domain.setToolEntries(entries);
		return toolBar;
	}

	public EditPartFactory createEditPartFactory() {
		return new DiagramEditPartFactories();
	}

	public String getDiagramName() {
		return Messages.getString(684);
	}

	/**
	 * These fields cache the creation tools' model classes and are filled lazily, in order A to J,
	 * as the buttons are added. Because they are public and static, every editor instance shares
	 * them, and they stay null until an editable palette is first built.
	 */
	public static Class toolClassA;
	public static Class toolClassB;
	public static Class toolClassC;
	public static Class toolClassD;
	public static Class toolClassE;
	public static Class toolClassF;
	public static Class toolClassG;
	public static Class toolClassH;
	public static Class toolClassI;
	public static Class toolClassJ;
}
