/*
 * Runs the collaboration-diagram editor on top of EMFDiagramEditor. The constructor installs a
 * PaletteEditDomain and subscribes the editor to the plugin preference store. applyInput moves the
 * inherited workspace resource listener across an input change and names the part after the opened
 * file. createToolBar builds the SWT tool bar and passes the GEF tool paired with each item to
 * that edit domain, so it depends on the domain installed by the constructor. The classes the
 * creation tools instantiate are looked up by name once and cached in public static fields that
 * every instance shares.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.CollaborationEditPartFactory;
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
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class CollaborationDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {
	
	/**
	 * createToolBar later casts the edit domain to PaletteEditDomain, so this is the domain it
	 * relies on. Registering with the preference store routes preference changes to this editor as
	 * property-change events.
	 */
	public CollaborationDiagramEditor () {
		super (EditorRegistry.findEditor("emf-1.0", "e"));
		setEditDomain (new PaletteEditDomain (this));
		UMLPlugin.getDefault ().getPreferenceStore ().addPropertyChangeListener (this);
	}

	/**
	 * Each non-null input, the current one and the new one, is cast to FileEditorInput, so any
	 * other IEditorInput type throws ClassCastException. On a fresh editor, where no input is set
	 * yet, only the second half runs and the listener is only attached.
	 */
	public void applyInput (IEditorInput editorinput) {
		if (getEditorInput () != null) {
			FileEditorInput fileeditorinput = (FileEditorInput) getEditorInput ();
			fileeditorinput.getFile ();
			// The inherited resourceChangeListener is detached before the input changes and
			// attached again only if the new input is non-null. Setting a null input therefore
			// leaves it detached and keeps the old part name.
			UMLPlugin.getWorkspace ().removeResourceChangeListener (resourceChangeListener);
		}
		super.setInput (editorinput);
		if (getEditorInput () != null) {
			FileEditorInput fileeditorinput1 = (FileEditorInput) getEditorInput ();
			IFile ifile = fileeditorinput1.getFile ();
			UMLPlugin.getWorkspace ().addResourceChangeListener (resourceChangeListener);
			// IFile.getName gives the last path segment, so the tab label and the content
			// description both show the file name without its folders.
			setPartName (ifile.getName ());
			setContentDescription (ifile.getName ());
		}
	}

	/**
	 * Builds the tool bar and, in the same pass, a Vector of ToolEntry pairs that tie each
	 * clickable item to its GEF tool. Entries are added in tool-bar order, nine in all: selection,
	 * zoom and seven model items. Every call creates new widgets and new tool instances.
	 */
	public ToolBar createToolBar (Composite composite) {
		Vector vector = new Vector ();
		// The three display preferences are read once per call, so a later preference change only
		// shows on a tool bar built after it.
		boolean flag = UMLPreferences.isToolbarImageShown ();
		boolean flag1 = UMLPreferences.isToolbarTextShown ();
		boolean flag2 = UMLPreferences.isToolbarFlat ();
		// 256 is SWT's HORIZONTAL style bit. When the flat preference is on, SWT.FLAT (8388608) is
		// ORed in, giving 8388864.
		int i = 256;
		if (flag2) i |= 8388608;
		ToolBar toolbar = new ToolBar (composite, i);
		// Style 2 is SWT.SEPARATOR. Neither this divider nor the one before the model items gets a
		// ToolEntry, so Vector indices lag tool-bar indices: entry 0 is item 1 and entry 2 is item
		// 4.
		new ToolItem (toolbar, 2);
		// Style 16 is SWT.RADIO. The label uses message key 3 and the tooltip the next key, 4, a
		// consecutive pairing that every item below repeats.
		ToolItem toolitem1 = new ToolItem (toolbar, 16);
		// Only the normal image and the label depend on the preferences. The tooltip and hot image
		// are set whatever the preferences say.
		if (flag) toolitem1.setImage (ImageRegistry.getImage (ImageRegistry.SELECT));
		if (flag1) toolitem1.setText (Messages.getString (3));
		toolitem1.setToolTipText (Messages.getString (4));
		toolitem1.setHotImage (ImageRegistry.getImage (ImageRegistry.SELECT_HOT));
		// This editor selects with the project's CustomSelectionTool, whereas the component editor
		// uses GEF's plain SelectionTool.
		CustomSelectionTool _lcustomselectiontool = new CustomSelectionTool ();
		vector.addElement (new ToolEntry (toolitem1, _lcustomselectiontool));
		ToolItem toolitem2 = new ToolItem (toolbar, 16);
		if (flag) toolitem2.setImage (ImageRegistry.getImage (ImageRegistry.ZOOM));
		if (flag1) toolitem2.setText (Messages.getString (776));
		toolitem2.setToolTipText (Messages.getString (777));
		toolitem2.setHotImage (ImageRegistry.getImage (ImageRegistry.ZOOM_HOT));
		ZoomTool zoomtool = new ZoomTool (this);
		vector.addElement (new ToolEntry (toolitem2, zoomtool));
		new ToolItem (toolbar, 2);
		ToolItem toolitem4 = new ToolItem (toolbar, 16);
		if (flag) toolitem4.setImage (ImageRegistry.getImage (ImageRegistry.OBJECT));
		if (flag1) toolitem4.setText (Messages.getString (582));
		toolitem4.setToolTipText (Messages.getString (583));
		toolitem4.setHotImage (ImageRegistry.getImage (ImageRegistry.OBJECT_HOT));
		// The class is resolved by name only while factoryClassA is null, then stored there, so
		// later calls and other instances skip the lookup. A ClassNotFoundException is rethrown as
		// NoClassDefFoundError, an unchecked Error that aborts building the tool bar after some
		// items already exist. Each remaining model item repeats this pattern with its own field.
		Class class1;
		if (factoryClassA != null) class1 = factoryClassA;
		else {
			try {
				class1 = Class.forName ("com.obvelin.uml.obf.bnw");
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new NoClassDefFoundError (classnotfoundexception.getMessage ());
			}
			factoryClassA = class1;
		}
		// GEF's SimpleFactory makes each new model object by instantiating the given class
		// reflectively, so that class needs an accessible no-argument constructor.
		CreationTool creationtool = new CreationTool (new SimpleFactory (class1));
		vector.addElement (new ToolEntry (toolitem4, creationtool));
		ToolItem toolitem5 = new ToolItem (toolbar, 16);
		if (flag) toolitem5.setImage (ImageRegistry.getImage (ImageRegistry.ACTOR));
		if (flag1) toolitem5.setText (Messages.getString (584));
		toolitem5.setToolTipText (Messages.getString (585));
		toolitem5.setHotImage (ImageRegistry.getImage (ImageRegistry.ACTOR_HOT));
		Class class2;
		if (factoryClassB != null) class2 = factoryClassB;
		else {
			try {
				class2 = Class.forName ("com.obvelin.uml.obf.cut");
			} catch (ClassNotFoundException classnotfoundexception1) {
				throw new NoClassDefFoundError (classnotfoundexception1.getMessage ());
			}
			factoryClassB = class2;
		}
		CreationTool creationtool1 = new CreationTool (new SimpleFactory (class2));
		vector.addElement (new ToolEntry (toolitem5, creationtool1));
		ToolItem toolitem6 = new ToolItem (toolbar, 16);
		if (flag) toolitem6.setImage (ImageRegistry.getImage (ImageRegistry.LINK));
		if (flag1) toolitem6.setText (Messages.getString (586));
		toolitem6.setToolTipText (Messages.getString (587));
		toolitem6.setHotImage (ImageRegistry.getImage (ImageRegistry.LINK_HOT));
		Class class3;
		if (factoryClassC != null) class3 = factoryClassC;
		else {
			try {
				class3 = Class.forName ("com.obvelin.uml.obf.aiq");
			} catch (ClassNotFoundException classnotfoundexception2) {
				throw new NoClassDefFoundError (classnotfoundexception2.getMessage ());
			}
			factoryClassC = class3;
		}
		SimpleFactory simplefactory = new SimpleFactory (class3);
		// This item and the note-link item below wrap their factory in the project's
		// CreateConnectionTool. The other five model items use GEF's CreationTool.
		CreateConnectionTool createconnectiontool = new CreateConnectionTool (simplefactory);
		vector.addElement (new ToolEntry (toolitem6, createconnectiontool));
		ToolItem toolitem7 = new ToolItem (toolbar, 16);
		if (flag) toolitem7.setImage (ImageRegistry.getImage (ImageRegistry.NOTE_LINK));
		if (flag1) toolitem7.setText (Messages.getString (17));
		toolitem7.setToolTipText (Messages.getString (18));
		toolitem7.setHotImage (ImageRegistry.getImage (ImageRegistry.NOTE_LINK_HOT));
		Class class4;
		if (factoryClassD != null) class4 = factoryClassD;
		else {
			try {
				class4 = Class.forName ("com.obvelin.uml.obf.adp");
			} catch (ClassNotFoundException classnotfoundexception3) {
				throw new NoClassDefFoundError (classnotfoundexception3.getMessage ());
			}
			factoryClassD = class4;
		}
		SimpleFactory simplefactory1 = new SimpleFactory (class4);
		CreateConnectionTool createconnectiontool1 = new CreateConnectionTool (simplefactory1);
		vector.addElement (new ToolEntry (toolitem7, createconnectiontool1));
		ToolItem toolitem8 = new ToolItem (toolbar, 16);
		if (flag) toolitem8.setImage (ImageRegistry.getImage (ImageRegistry.NOTE));
		if (flag1) toolitem8.setText (Messages.getString (19));
		toolitem8.setToolTipText (Messages.getString (20));
		toolitem8.setHotImage (ImageRegistry.getImage (ImageRegistry.NOTE_HOT));
		Class class5;
		if (factoryClassE != null) class5 = factoryClassE;
		else {
			try {
				class5 = Class.forName ("com.obvelin.uml.obf.cgd");
			} catch (ClassNotFoundException classnotfoundexception4) {
				throw new NoClassDefFoundError (classnotfoundexception4.getMessage ());
			}
			factoryClassE = class5;
		}
		CreationTool creationtool2 = new CreationTool (new SimpleFactory (class5));
		vector.addElement (new ToolEntry (toolitem8, creationtool2));
		ToolItem toolitem9 = new ToolItem (toolbar, 16);
		if (flag) toolitem9.setImage (ImageRegistry.getImage (ImageRegistry.TEXT));
		if (flag1) toolitem9.setText (Messages.getString (293));
		toolitem9.setToolTipText (Messages.getString (294));
		toolitem9.setHotImage (ImageRegistry.getImage (ImageRegistry.TEXT_HOT));
		Class class6;
		if (factoryClassF != null) class6 = factoryClassF;
		else {
			try {
				class6 = Class.forName ("com.obvelin.uml.obf.asw");
			} catch (ClassNotFoundException classnotfoundexception5) {
				throw new NoClassDefFoundError (classnotfoundexception5.getMessage ());
			}
			factoryClassF = class6;
		}
		CreationTool creationtool3 = new CreationTool (new SimpleFactory (class6));
		vector.addElement (new ToolEntry (toolitem9, creationtool3));
		ToolItem toolitem10 = new ToolItem (toolbar, 16);
		if (flag) toolitem10.setImage (ImageRegistry.getImage (ImageRegistry.IMAGE));
		if (flag1) toolitem10.setText (Messages.getString (1041));
		toolitem10.setToolTipText (Messages.getString (1042));
		toolitem10.setHotImage (ImageRegistry.getImage (ImageRegistry.IMAGE_HOT));
		Class class7;
		if (factoryClassG != null) class7 = factoryClassG;
		else {
			try {
				class7 = Class.forName ("com.obvelin.uml.obf.fvm");
			} catch (ClassNotFoundException classnotfoundexception6) {
				throw new NoClassDefFoundError (classnotfoundexception6.getMessage ());
			}
			factoryClassG = class7;
		}
		CreationTool creationtool4 = new CreationTool (new SimpleFactory (class7));
		vector.addElement (new ToolEntry (toolitem10, creationtool4));
		((PaletteEditDomain)getEditDomain ()).setTools (vector);
		return toolbar;
	}

	public String getDiagramTitle () {
		return Messages.getString (774);
	}

	/**
	 * Each call returns a new, empty, mutable list, so whatever a caller adds never carries over
	 * to the next call.
	 */
	public List createChildList () {
		return new ArrayList ();
	}

	public EditPartFactory createEditPartFactory () {
		return new CollaborationEditPartFactory ();
	}

	/**
	 * Public and static, so each slot caches one class for every collaboration editor. Setting a
	 * field before createToolBar runs makes that item's tool create the given class instead of
	 * looking one up. These slots are separate from the component editor's fields of the same
	 * names, even where both look up the same class name.
	 */
	public static Class factoryClassA, factoryClassB, factoryClassC,
		factoryClassD, factoryClassE, factoryClassF, factoryClassG;
}
