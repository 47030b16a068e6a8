package com.obvelin.uml.emf;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.CreateConnectionTool;
import com.obvelin.uml.diagram.EditorRegistry;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.ObjectEditPartFactory;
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
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Object Diagram Editor
 */


public class ObjectDiagramEditor extends EMFDiagramEditor implements IPropertyChangeListener{
	
	// classes created by the palette tools, loaded by name on first use
	public static Class diagramToolClass;
	/**
	 * These static fields are shared by all instances, and each is null until its first toolbar
	 * build.
	 */
	public static Class associationToolClass;
	public static Class elementToolClass;
	public static Class indicationToolClass;
	public static Class noteToolClass;
	public static Class linkToolClass;
	public static Class labelToolClass;
	
	public ObjectDiagramEditor() {
		// The edit model is the registry entry for "emf-1.0" under key "g".
		super( EditorRegistry.findEditor( "emf-1.0", "g" ) );
		setEditDomain( new PaletteEditDomain( this ) );
		// The preference store keeps this editor as a listener until it is removed from the store.
		UMLPlugin.getDefault().getPreferenceStore().addPropertyChangeListener( this );
	}
	
	public List getPaletteItems() {
		return new ArrayList();
	}	
	
	/**
	 * Moves the resource change listener to the new input and shows the file name
	 */
	public void changeInput( IEditorInput input ) {
		
		// The workspace listener is detached before the input switches and attached again only for
		// a non-null input. A non-null input must be a FileEditorInput, or the cast throws
		// ClassCastException.
		if( getEditorInput() != null ) {
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().removeResourceChangeListener( resourceChangeListener );
		}
				
		// Must sit between the remove and the add so each check sees the matching input.
		super.setInput( input );
		
		if( getEditorInput() != null ) {
			IFile file = ((FileEditorInput) getEditorInput()).getFile();
			UMLPlugin.getWorkspace().addResourceChangeListener( resourceChangeListener );
			setPartName( file.getName() );
			setContentDescription( file.getName() );
		}
	}

	/**
	 * Builds the palette bar and pairs each radio item with its tool in the edit domain.
	 * Preferences are read once here.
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
		// Combines the style bits, for example HORIZONTAL | FLAT. The style must be chosen before
		// the ToolBar is constructed.
		if( flatVariable ) {
			toolBarStyle = toolBarStyle | SWT.FLAT;
		}
					
		ToolBar paletteToolBar = new ToolBar( parent, toolBarStyle );
		
		
		//---------------------------------------------------------------------
		// Selection Tool	
		
		// Add a separator between logically different groups of tools
		ToolItem paletteSeparator = new ToolItem(paletteToolBar, SWT.SEPARATOR);
		
		
		// Only consecutive RADIO items exclude one another in SWT. The separator after the Zoom
		// item starts a new group.
		ToolItem paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.SELECT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			// Label and tool tip ids pair as n and n+1, for example 3/4, 462/463 and 464/465.
			paletteItem.setText( Messages.getMessage( 3 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 4 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.SELECT_HOT_ICON ) );

		Tool paletteTool = new SelectionTool();
		// The order of entries follows the order of radio items. Separators have no entry.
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
		paletteTool = new ZoomTool( this );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
		
		
		
		
		
		// Add a separator between logically different groups of tools
		paletteSeparator = new ToolItem(paletteToolBar, SWT.SEPARATOR);
		
		
		
		
		//  Diagram
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.DIAGRAM_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 462 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 463 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.DIAGRAM_HOT_ICON ) );
	    SimpleFactory factory;
	    
	    
	    
		// The class is loaded by name on first use and then reused from the static field. A
		// concurrent first load stores the same Class object.
		if (diagramToolClass != null) {
			factory = new SimpleFactory( diagramToolClass );
		} else {
			try {
				diagramToolClass = Class.forName( "com.obvelin.uml.obf.dyj" );
			} catch (ClassNotFoundException e) {
				// Rethrown as an Error, which aborts building the toolbar.
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( diagramToolClass );
		}
	    
	    
	    
	    
	    
	    // SimpleFactory instantiates the class for each new object, so it needs a public
	    // no-argument constructor.
	    paletteTool = new CreationTool( factory );
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );
					
		
	
		
		
		//---------------------------------------------------------------------
		// Connection Tool
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.ASSOCIATION_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 464 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 465 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.ASSOCIATION_HOT_ICON ) );

		if (associationToolClass != null) {
			factory = new SimpleFactory( associationToolClass );
		} else {
			try {
				associationToolClass = Class.forName( "com.obvelin.uml.obf.cqi" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( associationToolClass );
		}
		// Association, Element and Indication items are paired with CreateConnectionTool. Diagram,
		// Note, Link and Label items are paired with CreationTool.
		paletteTool = new CreateConnectionTool( factory );	
		entries.addElement( new ToolItemEntry( paletteItem, paletteTool ) );

		
		
		
		
		
		// Element
		paletteItem = new ToolItem( paletteToolBar, SWT.RADIO );
		// only show the icon for this tool if allowed by the user Preferences
		if( showIcons ) {
			paletteItem.setImage( UMLImageRegistry.getImage( UMLImageRegistry.ELEMENT_ICON ) );
		}
		// only show the text label for this tool if allowed by the user Preferences
		if( showText ) {
			paletteItem.setText( Messages.getMessage( 466 ) );
		}
		// always set the tool tip text for the new tool
		paletteItem.setToolTipText( Messages.getMessage( 467 ) );
		paletteItem.setHotImage( UMLImageRegistry.getImage( UMLImageRegistry.ELEMENT_HOT_ICON ) );

		if (elementToolClass != null) {
			factory = new SimpleFactory( elementToolClass );
		} else {
			try {
				elementToolClass = Class.forName( "com.obvelin.uml.obf.fqm" );
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			factory = new SimpleFactory( elementToolClass );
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
				// The same class name as the deployment editor's Indication tool, cached
				// separately in this class.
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
			paletteItem.setText( Messages.getMessage( 19 ));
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
	
		// The entries were handed to the edit domain just above, so the returned toolbar is
		// already wired.
		return paletteToolBar;
	}
	
	
	public EditPartFactory getEditPartFactory() {
		// A new ObjectEditPartFactory is created on every call.
		return new ObjectEditPartFactory();
	}
	

	public String getDiagramType() {
		// The diagram type is the localised message 782.
		return Messages.getMessage( 782 );
	}	
	
}
