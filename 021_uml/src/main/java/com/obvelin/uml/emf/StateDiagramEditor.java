/*
 * Provides a diagram editor, found in EditorRegistry under "emf-1.0" and "d", that builds its own
 * SWT toolbar of radio items and hands the matching GEF tools to a PaletteEditDomain.
 * createToolBar pairs each ToolItem with its tool in a ToolEntry, in toolbar order: selection and
 * zoom first, then element tools. Each element tool's model class is loaded by name once through
 * loadClass and cached in a static field. The editor also registers with the preference store and
 * moves its workspace resource listener when its input changes.
 */
package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.CustomSelectionTool;
import com.obvelin.uml.diagram.DiagramEditPartFactories;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.ImageRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolEntry;
import com.obvelin.uml.diagram.ZoomTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

public class StateDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener {

	public StateDiagramEditor() {
		super(EditorRegistry.findEditor("emf-1.0", "d"));//$NON-NLS-1$ //$NON-NLS-2$
		// The edit domain has to be a PaletteEditDomain, because createToolBar casts to that type
		// when it stores the entries.
		setEditDomain(new PaletteEditDomain(this));
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	public EditPartFactory createEditPartFactory() {
		return new DiagramEditPartFactories();
	}

	public ToolBar createToolBar(Composite parent) {
		// Entries are collected in toolbar order, and only radio items get one; separators add
		// nothing.
		Vector v = new Vector();
		// Images and labels depend on these preferences, while tooltips and hot images are set on
		// every item regardless.
		boolean useExtendedImage = UMLPreferences.useToolImages();
		boolean useExtendedLabel = UMLPreferences.useToolLabels();
		boolean flag2 = UMLPreferences.useFlatToolBar();
		// HORIZONTAL is always set, and FLAT is OR-ed in when the flat-toolbar preference is true.
		int i = SWT.HORIZONTAL;
		if (flag2) {
			i |= SWT.FLAT;
		}
		ToolBar toolbar = new ToolBar(parent, i);
		/*
		 * selection
		 */
		ToolItem toolItem = new ToolItem(toolbar, SWT.SEPARATOR);
		// Selection and zoom use dedicated tool instances, not factory-based creation tools like
		// the items after the second separator.
		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.SELECTION));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(3));
		}
		toolItem.setToolTipText(Messages.getString(4));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.SELECTION_HOT));
		CustomSelectionTool selectionTool = new CustomSelectionTool();
		v.addElement(new ToolEntry(toolItem, selectionTool));
		/*
		 * zoom
		 */
		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.ZOOM));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(776));
		}
		toolItem.setToolTipText(Messages.getString(777));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.ZOOM_HOT));
		ZoomTool zoomTool = new ZoomTool(this);
		v.addElement(new ToolEntry(toolItem, zoomTool));

		// This separator divides the selection and zoom pair from the element tools.
		toolItem = new ToolItem(toolbar, SWT.SEPARATOR);

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.START_VERTEX));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(688));
		}
		toolItem.setToolTipText(Messages.getString(689));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.START_VERTEX_HOT));
		// The ternary reuses creationToolType1 if it is already set; otherwise it loads the class
		// by name and stores it in the same expression. Because the field is static, later
		// toolbars in any StateDiagramEditor skip the lookup.
		CreationTool creationTool = new CreationTool(new SimpleFactory(
				creationToolType1 != null ? creationToolType1
						: (creationToolType1 = loadClass("com.obvelin.uml.obf.dgw"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.FINAL_STATE));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(690));
		}
		toolItem.setToolTipText(Messages.getString(691));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.FINAL_STATE_HOT));
		// Each item follows the same lazy-load pattern with its own static field. A missing class
		// surfaces as NoClassDefFoundError from loadClass and aborts createToolBar.
		creationTool = new CreationTool(new SimpleFactory(
				creationToolType2 != null ? creationToolType2
						: (creationToolType2 = loadClass("com.obvelin.uml.obf.cer"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.STATE));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(692));
		}
		toolItem.setToolTipText(Messages.getString(693));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.STATE_HOT));
		creationTool = new CreationTool(new SimpleFactory(
				creationToolType3 != null ? creationToolType3
						: (creationToolType3 = loadClass("com.obvelin.uml.obf.dn"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_STATE));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(694));
		}
		toolItem.setToolTipText(Messages.getString(695));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_STATE_HOT));
		// Link items use CreateConnectionTool in place of CreationTool, built over the same kind
		// of cached-class SimpleFactory.
		CreateConnectionTool tool = new CreateConnectionTool(
				new SimpleFactory(
						creationToolType4 != null ? creationToolType4
								: (creationToolType4 = loadClass("com.obvelin.uml.obf.frt"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, tool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_SELF));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(696));
		}
		toolItem.setToolTipText(Messages.getString(697));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_SELF_HOT));
		// The variable tool is reused for the following link items; each ToolEntry still keeps its
		// own new instance.
		tool = new CreateConnectionTool(new SimpleFactory(
				creationToolType5 != null ? creationToolType5
						: (creationToolType5 = loadClass("com.obvelin.uml.obf.dul"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, tool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.START_TO_STATE));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(698));
		}
		toolItem.setToolTipText(Messages.getString(699));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.START_TO_STATE_HOT));
		tool = new CreateConnectionTool(new SimpleFactory(
				creationToolType6 != null ? creationToolType6
						: (creationToolType6 = loadClass("com.obvelin.uml.obf.bfb"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, tool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_FINAL));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(17));
		}
		toolItem.setToolTipText(Messages.getString(18));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.STATE_TO_FINAL_HOT));
		tool = new CreateConnectionTool(new SimpleFactory(
				creationToolType7 != null ? creationToolType7
						: (creationToolType7 = loadClass("com.obvelin.uml.obf.adp"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, tool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.NOTE));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(19));
		}
		toolItem.setToolTipText(Messages.getString(20));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.NOTE_HOT));
		// The note, comment-link and unify-start items are all built as CreationTool instances.
		creationTool = new CreationTool(new SimpleFactory(
				creationToolType8 != null ? creationToolType8
						: (creationToolType8 = loadClass("com.obvelin.uml.obf.cgd"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.COMMENT_LINK));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(293));
		}
		toolItem.setToolTipText(Messages.getString(294));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.COMMENT_LINK_HOT));
		creationTool = new CreationTool(new SimpleFactory(
				creationToolType9 != null ? creationToolType9
						: (creationToolType9 = loadClass("com.obvelin.uml.obf.asw"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		toolItem = new ToolItem(toolbar, SWT.RADIO);
		if (useExtendedImage) {
			toolItem.setImage(ImageRegistry.getImage(ImageRegistry.UNIFY_START));
		}
		if (useExtendedLabel) {
			toolItem.setText(Messages.getString(1041));
		}
		toolItem.setToolTipText(Messages.getString(1042));
		toolItem.setHotImage(ImageRegistry.getImage(ImageRegistry.UNIFY_START_HOT));
		creationTool = new CreationTool(new SimpleFactory(
				creationToolType10 != null ? creationToolType10
						: (creationToolType10 = loadClass("com.obvelin.uml.obf.fvm"))));//$NON-NLS-1$
		v.addElement(new ToolEntry(toolItem, creationTool));

		((PaletteEditDomain) getEditDomain()).setToolEntries(v);
		return toolbar;
	}

	/**
	 * A new ArrayList is returned on each call, so changes a caller makes never reach later
	 * callers.
	 */
	public List emptyList() {
		return new ArrayList();
	}

	public void updateInput(IEditorInput input) {
		// Unregister before the input is replaced so the listener is not added twice. The cast
		// assumes a FileEditorInput.
		if (getEditorInput() != null) {
			IFile r = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		}
		super.setInput(input);
		// Re-register for the new input and show the file name as both the part name and the
		// content description.
		if (getEditorInput() != null) {
			IFile r = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
			setPartName(r.getName());
			setContentDescription(r.getName());
		}
	}

	public String getDiagramTypeId() {
		return Messages.getString(686);
	}

	/*
	 * Loads the named class, reporting a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String s) {
		Class cls;
		// The checked ClassNotFoundException becomes an unchecked error, so loadClass can sit
		// inside createToolBar's field-assigning expressions; only the message is carried over.
		try {
			cls = Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return cls;
	}

	/**
	 * These are lazily filled caches, null until createToolBar first needs them. Fields 1 to 10
	 * serve, in order, START_VERTEX, FINAL_STATE, STATE, STATE_TO_STATE, STATE_TO_SELF,
	 * START_TO_STATE, STATE_TO_FINAL, NOTE, COMMENT_LINK and UNIFY_START. They are static, so all
	 * instances share them.
	 */
	public static Class creationToolType1;

	public static Class creationToolType2;

	public static Class creationToolType3;

	public static Class creationToolType4;

	public static Class creationToolType5;

	public static Class creationToolType6;

	public static Class creationToolType7;

	public static Class creationToolType8;

	public static Class creationToolType9;

	public static Class creationToolType10;

}
