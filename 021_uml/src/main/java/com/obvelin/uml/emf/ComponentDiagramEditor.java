/*
 * Runs the component-diagram editor on EMFDiagramEditor. The constructor installs a
 * PaletteEditDomain and adds the editor to the plugin preference store's listeners. applyInput
 * moves the inherited workspace resource listener across an input change and labels the part with
 * the new file's name. createToolBar builds an SWT tool bar and hands the GEF tool paired with
 * each item to the edit domain installed by the constructor. The classes the model tools
 * instantiate are found by name on first use and cached in ten public static fields shared by all
 * instances.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.EditPartFactoryHolder;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ZoomTool;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.CreateConnectionTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class ComponentDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {

	/**
	 * Each non-null input, old and new, is cast to FileEditorInput, so other input types fail with
	 * ClassCastException. A null new input removes the resource listener without adding it back
	 * and leaves the part name and description unchanged.
	 */
	public void applyInput (IEditorInput editorinput) {
		if (getEditorInput () != null) {
			FileEditorInput fileeditorinput = (FileEditorInput) getEditorInput ();
			fileeditorinput.getFile ();
			// Detaching before setInput and attaching after means a switch between two files never
			// calls addResourceChangeListener while the listener is still registered.
			UMLPlugin.getWorkspace ().removeResourceChangeListener (resourceChangeListener);
		}
		super.setInput (editorinput);
		if (getEditorInput () != null) {
			FileEditorInput fileeditorinput1 = (FileEditorInput) getEditorInput ();
			IFile ifile = fileeditorinput1.getFile ();
			UMLPlugin.getWorkspace ().addResourceChangeListener (resourceChangeListener);
			// Part name and content description both use the file's last path segment, not its
			// workspace path.
			setPartName (ifile.getName ());
			setContentDescription (ifile.getName ());
		}
	}

	/**
	 * Produces twelve ToolEntry pairs in the order the items appear: selection and zoom, then ten
	 * model items whose images run from COMPONENT through IMAGE. The two separators get no entry.
	 * Preferences are read once here, so a change only shows on a tool bar built afterwards.
	 */
	public ToolBar createToolBar (Composite composite) {
		Vector vector = new Vector ();
		boolean flag = UMLPreferences.isToolbarImageShown ();
		boolean flag1 = UMLPreferences.isToolbarTextShown ();
		boolean flag2 = UMLPreferences.isToolbarFlat ();
		// HORIZONTAL is 256 in SWT. A flat tool bar adds the FLAT bit 8388608, for a style of
		// 8388864.
		int i = 256;
		if (flag2) i |= 8388608;
		ToolBar toolbar = new ToolBar (composite, i);
		// Because separators get no ToolEntry, tool-bar item 4, the component item, matches Vector
		// entry 2, not entry 4.
		new ToolItem (toolbar, 2);
		// Style 16 is SWT.RADIO. The text and tooltip come from consecutive message keys, 3 and 4,
		// as on every item below.
		ToolItem toolitem1 = new ToolItem (toolbar, 16);
		// The normal image and the text follow their preferences, while the tooltip and hot image
		// are set on every item regardless.
		if (flag) toolitem1.setImage (ImageRegistry.getImage (ImageRegistry.SELECT));
		if (flag1) toolitem1.setText (Messages.getString (3));
		toolitem1.setToolTipText (Messages.getString (4));
		toolitem1.setHotImage (ImageRegistry.getImage (ImageRegistry.SELECT_HOT));
		// Uses GEF's own SelectionTool, where the collaboration editor uses the project's
		// CustomSelectionTool.
		SelectionTool selectiontool = new SelectionTool ();
		vector.addElement (new ToolEntry (toolitem1, selectiontool));
		ToolItem toolitem2 = new ToolItem (toolbar, 16);
		if (flag) toolitem2.setImage (ImageRegistry.getImage (ImageRegistry.ZOOM));
		if (flag1) toolitem2.setText (Messages.getString (776));
		toolitem2.setToolTipText (Messages.getString (777));
		toolitem2.setHotImage (ImageRegistry.getImage (ImageRegistry.ZOOM_HOT));
		ZoomTool zoomtool = new ZoomTool (this);
		vector.addElement (new ToolEntry (toolitem2, zoomtool));
		new ToolItem (toolbar, 2);
		ToolItem toolitem4 = new ToolItem (toolbar, 16);
		if (flag) toolitem4.setImage (ImageRegistry.getImage (ImageRegistry.COMPONENT));
		if (flag1) toolitem4.setText (Messages.getString (791));
		toolitem4.setToolTipText (Messages.getString (792));
		toolitem4.setHotImage (ImageRegistry.getImage (ImageRegistry.COMPONENT_HOT));
		// factoryClassA is filled on the first call and reused afterwards, even by other editor
		// instances. A failed lookup surfaces as NoClassDefFoundError, which stops the tool bar
		// mid-build. The nine slots after it follow the same pattern.
		Class class1;
		if (factoryClassA != null) class1 = factoryClassA;
		else {
			try {
				class1 = Class.forName ("com.obvelin.uml.obf.fng");
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new NoClassDefFoundError (classnotfoundexception.getMessage ());
			}
			factoryClassA = class1;
		}
		// SimpleFactory makes a fresh instance of the cached class reflectively for each creation,
		// which requires an accessible no-argument constructor.
		CreationTool creationtool = new CreationTool (new SimpleFactory (class1));
		vector.addElement (new ToolEntry (toolitem4, creationtool));
		ToolItem toolitem5 = new ToolItem (toolbar, 16);
		if (flag) toolitem5.setImage (ImageRegistry.getImage (ImageRegistry.DEPENDENCY));
		if (flag1) toolitem5.setText (Messages.getString (797));
		toolitem5.setToolTipText (Messages.getString (798));
		toolitem5.setHotImage (ImageRegistry.getImage (ImageRegistry.DEPENDENCY_HOT));
		Class class2;
		if (factoryClassB != null) class2 = factoryClassB;
		else {
			try {
				class2 = Class.forName ("com.obvelin.uml.obf.adl");
			} catch (ClassNotFoundException classnotfoundexception1) {
				throw new NoClassDefFoundError (classnotfoundexception1.getMessage ());
			}
			factoryClassB = class2;
		}
		// Dependency is the first of four items built with CreateConnectionTool; realization,
		// association and note link are the others. Component, interface, node, note, text and
		// image use CreationTool.
		SimpleFactory simplefactory = new SimpleFactory (class2);
		CreateConnectionTool createconnectiontool = new CreateConnectionTool (simplefactory);
		vector.addElement (new ToolEntry (toolitem5, createconnectiontool));
		ToolItem toolitem6 = new ToolItem (toolbar, 16);
		if (flag) toolitem6.setImage (ImageRegistry.getImage (ImageRegistry.INTERFACE));
		if (flag1) toolitem6.setText (Messages.getString (793));
		toolitem6.setToolTipText (Messages.getString (794));
		toolitem6.setHotImage (ImageRegistry.getImage (ImageRegistry.INTERFACE_HOT));
		Class class3;
		if (factoryClassC != null) class3 = factoryClassC;
		else {
			try {
				class3 = Class.forName ("com.obvelin.uml.obf.auk");
			} catch (ClassNotFoundException classnotfoundexception2) {
				throw new NoClassDefFoundError (classnotfoundexception2.getMessage ());
			}
			factoryClassC = class3;
		}
		CreationTool creationtool1 = new CreationTool (new SimpleFactory (class3));
		vector.addElement (new ToolEntry (toolitem6, creationtool1));
		ToolItem toolitem7 = new ToolItem (toolbar, 16);
		if (flag) toolitem7.setImage (ImageRegistry.getImage (ImageRegistry.NODE));
		if (flag1) toolitem7.setText (Messages.getString (795));
		toolitem7.setToolTipText (Messages.getString (796));
		toolitem7.setHotImage (ImageRegistry.getImage (ImageRegistry.NODE_HOT));
		Class class4;
		if (factoryClassD != null) class4 = factoryClassD;
		else {
			try {
				class4 = Class.forName ("com.obvelin.uml.obf.fsn");
			} catch (ClassNotFoundException classnotfoundexception3) {
				throw new NoClassDefFoundError (classnotfoundexception3.getMessage ());
			}
			factoryClassD = class4;
		}
		CreationTool creationtool2 = new CreationTool (new SimpleFactory (class4));
		vector.addElement (new ToolEntry (toolitem7, creationtool2));
		ToolItem toolitem8 = new ToolItem (toolbar, 16);
		if (flag) toolitem8.setImage (ImageRegistry.getImage (ImageRegistry.REALIZATION));
		if (flag1) toolitem8.setText (Messages.getString (804));
		toolitem8.setToolTipText (Messages.getString (805));
		toolitem8.setHotImage (ImageRegistry.getImage (ImageRegistry.REALIZATION_HOT));
		Class class5;
		if (factoryClassE != null) class5 = factoryClassE;
		else {
			try {
				class5 = Class.forName ("com.obvelin.uml.obf.bss");
			} catch (ClassNotFoundException classnotfoundexception4) {
				throw new NoClassDefFoundError (classnotfoundexception4.getMessage ());
			}
			factoryClassE = class5;
		}
		SimpleFactory simplefactory1 = new SimpleFactory (class5);
		CreateConnectionTool createconnectiontool1 = new CreateConnectionTool (simplefactory1);
		vector.addElement (new ToolEntry (toolitem8, createconnectiontool1));
		ToolItem toolitem9 = new ToolItem (toolbar, 16);
		if (flag) toolitem9.setImage (ImageRegistry.getImage (ImageRegistry.ASSOCIATION));
		if (flag1) toolitem9.setText (Messages.getString (799));
		toolitem9.setToolTipText (Messages.getString (800));
		toolitem9.setHotImage (ImageRegistry.getImage (ImageRegistry.ASSOCIATION_HOT));
		Class class6;
		if (factoryClassF != null) class6 = factoryClassF;
		else {
			try {
				class6 = Class.forName ("com.obvelin.uml.obf.hr");
			} catch (ClassNotFoundException classnotfoundexception5) {
				throw new NoClassDefFoundError (classnotfoundexception5.getMessage ());
			}
			factoryClassF = class6;
		}
		SimpleFactory simplefactory2 = new SimpleFactory (class6);
		CreateConnectionTool createconnectiontool2 = new CreateConnectionTool (simplefactory2);
		vector.addElement (new ToolEntry (toolitem9, createconnectiontool2));
		ToolItem toolitem10 = new ToolItem (toolbar, 16);
		if (flag) toolitem10.setImage (ImageRegistry.getImage (ImageRegistry.NOTE_LINK));
		if (flag1) toolitem10.setText (Messages.getString (17));
		toolitem10.setToolTipText (Messages.getString (18));
		toolitem10.setHotImage (ImageRegistry.getImage (ImageRegistry.NOTE_LINK_HOT));
		Class class7;
		if (factoryClassG != null) class7 = factoryClassG;
		else {
			try {
				// The collaboration editor also resolves this name, and those of the note, text
				// and image items, but caches them in its own fields, so each editor class does
				// its own lookup once.
				class7 = Class.forName ("com.obvelin.uml.obf.adp");
			} catch (ClassNotFoundException classnotfoundexception6) {
				throw new NoClassDefFoundError (classnotfoundexception6.getMessage ());
			}
			factoryClassG = class7;
		}
		SimpleFactory simplefactory3 = new SimpleFactory (class7);
		CreateConnectionTool createconnectiontool3 = new CreateConnectionTool (simplefactory3);
		vector.addElement (new ToolEntry (toolitem10, createconnectiontool3));
		ToolItem toolitem11 = new ToolItem (toolbar, 16);
		if (flag) toolitem11.setImage (ImageRegistry.getImage (ImageRegistry.NOTE));
		if (flag1) toolitem11.setText (Messages.getString (19));
		toolitem11.setToolTipText (Messages.getString (20));
		toolitem11.setHotImage (ImageRegistry.getImage (ImageRegistry.NOTE_HOT));
		Class class8;
		if (factoryClassH != null) class8 = factoryClassH;
		else {
			try {
				class8 = Class.forName ("com.obvelin.uml.obf.cgd");
			} catch (ClassNotFoundException classnotfoundexception7) {
				throw new NoClassDefFoundError (classnotfoundexception7.getMessage ());
			}
			factoryClassH = class8;
		}
		CreationTool creationtool3 = new CreationTool (new SimpleFactory (class8));
		vector.addElement (new ToolEntry (toolitem11, creationtool3));
		ToolItem toolitem12 = new ToolItem (toolbar, 16);
		if (flag) toolitem12.setImage (ImageRegistry.getImage (ImageRegistry.TEXT));
		if (flag1) toolitem12.setText (Messages.getString (293));
		toolitem12.setToolTipText (Messages.getString (294));
		toolitem12.setHotImage (ImageRegistry.getImage (ImageRegistry.TEXT_HOT));
		Class class9;
		if (factoryClassI != null) class9 = factoryClassI;
		else {
			try {
				class9 = Class.forName ("com.obvelin.uml.obf.asw");
			} catch (ClassNotFoundException classnotfoundexception8) {
				throw new NoClassDefFoundError (classnotfoundexception8.getMessage ());
			}
			factoryClassI = class9;
		}
		CreationTool creationtool4 = new CreationTool (new SimpleFactory (class9));
		vector.addElement (new ToolEntry (toolitem12, creationtool4));
		ToolItem toolitem13 = new ToolItem (toolbar, 16);
		if (flag) toolitem13.setImage (ImageRegistry.getImage (ImageRegistry.IMAGE));
		if (flag1) toolitem13.setText (Messages.getString (1041));
		toolitem13.setToolTipText (Messages.getString (1042));
		toolitem13.setHotImage (ImageRegistry.getImage (ImageRegistry.IMAGE_HOT));
		Class class10;
		if (factoryClassJ != null) class10 = factoryClassJ;
		else {
			try {
				class10 = Class.forName ("com.obvelin.uml.obf.fvm");
			} catch (ClassNotFoundException classnotfoundexception9) {
				throw new NoClassDefFoundError (classnotfoundexception9.getMessage ());
			}
			factoryClassJ = class10;
		}
		CreationTool creationtool5 = new CreationTool (new SimpleFactory (class10));
		vector.addElement (new ToolEntry (toolitem13, creationtool5));
		((PaletteEditDomain)getEditDomain ()).setTools (vector);
		return toolbar;
	}

	/**
	 * Passes the superclass whatever EditorRegistry.findEditor returns for key "h"; the
	 * collaboration editor asks for "e". The PaletteEditDomain set here is what createToolBar
	 * later casts to. The preference-store registration delivers preference changes to this editor
	 * as property-change events.
	 */
	public ComponentDiagramEditor () {
		super (EditorRegistry.findEditor("emf-1.0", "h"));
		setEditDomain (new PaletteEditDomain (this));
		UMLPlugin.getDefault ().getPreferenceStore ().addPropertyChangeListener (this);
	}

	/**
	 * Supplies an EditPartFactoryHolder where the collaboration editor supplies a
	 * CollaborationEditPartFactory.
	 */
	public EditPartFactory createEditPartFactory () {
		return new EditPartFactoryHolder ();
	}

	/**
	 * A new empty list on every call, so nothing a caller adds is seen by later calls.
	 */
	public List createChildList () {
		return new ArrayList ();
	}

	public String getDiagramTitle () {
		return Messages.getString (790);
	}

	/**
	 * Ten public static slots, one per model item in tool-bar order, shared by all component
	 * editors. A class assigned to a slot before createToolBar runs is used instead of the name
	 * lookup.
	 */
	public static Class factoryClassA, factoryClassB, factoryClassC,
			factoryClassD, factoryClassE, factoryClassF, factoryClassG,
			factoryClassH, factoryClassI, factoryClassJ;
}
