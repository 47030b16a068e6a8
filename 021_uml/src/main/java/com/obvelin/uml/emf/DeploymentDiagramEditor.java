package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.EditPartFactoryHolder;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PaletteEditDomain;
import com.obvelin.uml.diagram.ToolItemEntry;
import com.obvelin.uml.diagram.UMLImageRegistry;
import com.obvelin.uml.diagram.ZoomTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.Tool;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Deployment Diagram Editor
 */


public class DeploymentDiagramEditor extends EMFDiagramEditor{	

	// classes created by the palette tools, loaded by name on first use
	public static Class nodeToolClass;
	/**
	 * Being static, these are resolved once per class loader and shared by every editor instance.
	 * Code that sets one beforehand skips its name lookup.
	 */
	public static Class connectionToolClass;
	public static Class modelToolClass;
	public static Class classToolClass;
	public static Class editToolClass;
	public static Class componentToolClass;
	public static Class dependencyToolClass;
	public static Class indicationToolClass;
	public static Class noteToolClass;
	public static Class linkToolClass;
	public static Class labelToolClass;

	/**
	 * The edit model is the registry entry for version "emf-1.0" under key "i". The object diagram
	 * editor uses the same version under "g".
	 */
	public DeploymentDiagramEditor() {
		super( EditorRegistry.findEditor( "emf-1.0", "i" ) );
		setEditDomain( new PaletteEditDomain( this ) );
		
		// register this instance of the editor as a listener for property changes - that is when the Preference Store is
		// updated by the user from the Preferences dialog
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener( this );
	}
	
	/**
	 * Moves the resource change listener to the new input and shows the file name
	 */
	public void changeInput( IEditorInput input ) {
		
		// The workspace listener is detached before the input changes and attached again only if
		// the new input is non-null, so a null input leaves it detached. Any non-null input must
		// be a FileEditorInput, or the cast throws ClassCastException.
		if( getEditorInput() != null ) {
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener( resourceChangeListener );
		}
				
		// This must run between the remove and the add, so each step sees the matching old or new
		// input.
		super.setInput( input );
		
		if( getEditorInput() != null ) {
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener( resourceChangeListener );
			// Part name and content description both show the bare file name, without its path.
			setPartName( file.getName() );
			setContentDescription( file.getName() );
		}
	}

	/**
	 * Builds the palette bar and hands each radio item, paired with its tool, to the edit domain.
	 * Preferences are read once here, so later preference changes show only on a toolbar built
	 * afterwards.
	 */
	public ToolBar createToolBar( Composite parent ) {
		

		Vector entries = new Vector();

		// get user preferences for showing icons and text for tools
		boolean showIcons = UMLPreferences.isShowIcons();
		boolean showText  = UMLPreferences.isShowText();
		
		// get user preferences for showing a 'flat' toolbar
		boolean flatVariable = UMLPreferences.isFlatToolBar();
			
		// set the SWT directive to use a flat toolbar
		int toolBarStyle = SWT.HORIZONTAL;	
		// SWT style bits combine by OR, for example HORIZONTAL | FLAT. A ToolBar takes its style
		// only at construction.
		if( flatVariable ) {
			toolBarStyle = toolBarStyle | SWT.FLAT;
		}
					
		ToolBar paletteToolBar = new ToolBar( parent, toolBarStyle );
		
		
		
		//---------------------------------------------------------------------
		// Selection Tool	
		
		// Add a separator between logically different groups of tools
		ToolItem paletteSeparator = new ToolItem(paletteToolBar, SWT.SEPARATOR);
		
		
		// SWT treats only consecutive RADIO items as one exclusive group. The separator after the
		// Zoom item therefore starts a second group for the element tools.
		ToolItem paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.SELECT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			// Label and tool tip ids come in pairs n and n+1: here 3/4, then 776/777, 838/839 and
			// so on. Keep new pairs in that form.
			paletteItem.setText( Messages.getMessage( 3 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 4 ) );
		// The hot image is set whether or not icons are shown.
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.SELECT_HOT_ICON ) );

		Tool paletteTool = new SelectionTool();
		// Entries keep the same order as the radio items on the bar. Separators get no entry.
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );

		
		
		// Zoom Tool
		
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.ZOOM_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 776 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 777 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.ZOOM_HOT_ICON ) );
		// The zoom tool is bound to this editor instance.
		paletteTool = new ZoomTool( this );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		
		
		// Add a separator between logically different groups of tools
		paletteSeparator = new ToolItem(paletteToolBar, SWT.SEPARATOR);
		
		
		// Node
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.DEFAULT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 838 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 839 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.DEFAULT_HOT_ICON ) );
		
		// Reused by each element tool below. Each factory is built from a Class cached in a static
		// field.
		SimpleFactory factory;
		// The class is loaded by name only the first time. An unsynchronised double load stores
		// the same Class object, because both lookups go through the same loader.
		if (nodeToolClass != null) {
			factory = new SimpleFactory( nodeToolClass );
		} else {
			try {
				nodeToolClass = Class.forName( "com.obvelin.uml.obf.cqh" );
			} catch (ClassNotFoundException e) {
				// Converted to an Error, so a catch on Exception does not stop it and building the
				// toolbar aborts.
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( nodeToolClass );
		}		
	    // GEF SimpleFactory makes each new object from the class, so the loaded class needs a
	    // public no-argument constructor.
	    paletteTool = new CreationTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		
		//---------------------------------------------------------------------
		// Connection Tool
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.CONNECTION_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 840 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 841 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.CONNECTION_HOT_ICON ) );

		if (connectionToolClass != null) {
			factory = new SimpleFactory( connectionToolClass );
		} else {
			try {
				connectionToolClass = Class.forName( "com.obvelin.uml.obf.cki" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( connectionToolClass );
		}		
		// Connection items use the project's CreateConnectionTool rather than GEF CreationTool.
		paletteTool = new CreateConnectionTool( factory );		
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		// Model
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.MODEL_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 791 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 792 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.MODEL_HOT_ICON ) );

		if (modelToolClass != null) {

			factory = new SimpleFactory( modelToolClass);

		} else {
			try {
				// Same load-once pattern as the Node tool. A missing class surfaces as
				// NoClassDefFoundError.
				modelToolClass = Class.forName( "com.obvelin.uml.obf.fng" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( modelToolClass );

		}
		paletteTool = new CreationTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );

		
		
		
		// Class
		
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.CLASS_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 797 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 798 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.CLASS_HOT_ICON ) );
		
		if (classToolClass != null) {
			factory = new SimpleFactory( classToolClass );
		} else {
			try {
				classToolClass = Class.forName( "com.obvelin.uml.obf.adl" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( classToolClass );
		}		
	    // The Class item is paired with CreateConnectionTool.
	    paletteTool = new CreateConnectionTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		// Edit
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.EDIT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 793 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 794 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.EDIT_HOT_ICON ) );

		
		
		if (editToolClass != null) {
			factory = new SimpleFactory( editToolClass );
		} else {
			try {
				editToolClass = Class.forName( "com.obvelin.uml.obf.auk" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( editToolClass );
		}		
		// The Edit item is paired with CreationTool.
		paletteTool = new CreationTool( factory );		
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		// Component
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.COMPONENT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 804 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 805 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.COMPONENT_HOT_ICON ) );
		
		if (componentToolClass != null) {
			factory = new SimpleFactory( componentToolClass );
		} else {
			try {
				componentToolClass = Class.forName( "com.obvelin.uml.obf.bss" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( componentToolClass );
		}		
		// Component, Dependency and Indication items are paired with CreateConnectionTool. Note,
		// Link and Label items are paired with CreationTool.
		paletteTool = new CreateConnectionTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		// Dependency
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.DEPENDENCY_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 799 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 800 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.DEPENDENCY_HOT_ICON ) );
		
		if (dependencyToolClass != null) {
			factory = new SimpleFactory( dependencyToolClass );
		} else {
			try {
				dependencyToolClass = Class.forName( "com.obvelin.uml.obf.hr" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( dependencyToolClass );
		}		
	    paletteTool = new CreateConnectionTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
				
		
		// Indication
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.INDICATION_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 17 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 18 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.INDICATION_HOT_ICON ) );
		
		if (indicationToolClass != null) {
			factory = new SimpleFactory( indicationToolClass );
		} else {
			try {
				// The Indication, Note, Link and Label items load the same class names as the
				// object diagram editor, but each editor caches them in its own static fields.
				indicationToolClass = Class.forName( "com.obvelin.uml.obf.adp" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( indicationToolClass );
		}		
	    paletteTool = new CreateConnectionTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
			
		
		// Note
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.NOTE_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 19 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 20 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.NOTE_HOT_ICON ) );
			
		if (noteToolClass != null) {
		    factory = new SimpleFactory( noteToolClass );
		} else {
			try {
				noteToolClass = Class.forName( "com.obvelin.uml.obf.cgd" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( noteToolClass );
		}		
		paletteTool = new CreationTool( factory );		
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		
		// Link
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.LINK_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 293 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 294 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.LINK_HOT_ICON ) );
		
		if (linkToolClass != null) {
			factory = new SimpleFactory( linkToolClass );
		} else {
			try {
				linkToolClass = Class.forName( "com.obvelin.uml.obf.asw" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( linkToolClass );
		}		
	    paletteTool = new CreationTool( factory );		
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		// Label
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.LABEL_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 1041 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 1042 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.LABEL_HOT_ICON ) );
		
		if (labelToolClass != null) {
			factory = new SimpleFactory( labelToolClass );
		} else {
			try {
				labelToolClass = Class.forName( "com.obvelin.uml.obf.fvm" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( labelToolClass );
		}		
	    paletteTool = new CreationTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		
		
		((PaletteEditDomain) getEditDomain()).setEntries( entries );
		
		// The entries were passed to the edit domain just above, so the returned toolbar is
		// already linked to its tools.
		return paletteToolBar;		
	}
	
	
	/**
	 * A new factory is created on every call.
	 */
	public EditPartFactory getEditPartFactory() {
		return new EditPartFactoryHolder();
	}
	
	
	/**
	 * A new empty list on every call. This editor's tools are set up by createToolBar.
	 */
	public List getPaletteItems() {
		return new ArrayList();
	}


	/**
	 * The diagram type is the localised message 860.
	 */
	public String getDiagramType() {
		return Messages.getMessage( 860 );
	}
	
}
