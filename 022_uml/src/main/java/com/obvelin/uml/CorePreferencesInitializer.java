/*
 * Registers factory default values in the UML plugin's preference store for general options, the
 * toolbar, dialogs and fonts, printing, the diagram board, class-diagram display and reverse
 * settings, sequence diagrams, per-diagram colors and a few delegated model-assistant pages. The
 * Eclipse runtime calls initializeDefaultPreferences, which fetches the store and hands it to
 * initializeAll. That method fans out to group methods, and initializeColorDefaults in turn chains
 * five more groups. Every value goes through setDefault, so it fills only the default layer: a
 * value a user has saved still wins, and Restore Defaults on a field editor returns to these
 * values. Keys are plain strings that must match the ones read by editors such as
 * DatabaseDiagramColorSelectionPage.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.DiagramKeys;
import com.obvelin.uml.diagram.Preferences2;
import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.diagram.SequenceDiagramPreferenceKeys;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.board.RulerUnit;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;

/**
 * <p>
 * Initialize default preference values for common controls.
 * </p>
 */
public class CorePreferencesInitializer extends AbstractPreferenceInitializer
		implements Preferences2, PreferenceKeys, SequenceDiagramPreferenceKeys, DiagramKeys {

	/**
	 * {@inheritDoc}
	 *
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// This is the same store that CodeGenerationPreferencePage and CommonPreferencesPage set
		// on themselves, so their editors read and restore these defaults.
		IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
		initializeAll(store);
	}
	
    /**
     * Initialize the default values for all common controls and diagram specific ones.
     * 
     * @param store The store to be initialized.
     */
    public void initializeAll(IPreferenceStore store) {
    	
        // Each group writes its own keys. Because setDefault replaces an earlier default for the
        // same key, a later group would win if two groups shared a key.
        initializeGeneralDefaults(store);
        initializeToolBarDefaults(store);
        initializeDialogDefaults(store);
        initializePrintDefaults(store);
        initializeBoardDefaults(store);
        initializeColorDefaults(store);
        initializeSequenceDefaults(store);
        initializeDiagramColorDefaults(store);
        initializeEmfDefaults(store);
        initializeEdependDefaults(store);
    }

    /**
     * String and boolean defaults for notation, style, the startup page and antialiasing.
     */
    public void initializeGeneralDefaults(IPreferenceStore store) {
    	// "Default Notation" set to 2.x.
    	store.setDefault("UMLPreference.notation", "2.x");
    	
    	//"Default Style" set to Eclipse.
    	store.setDefault("UMLPreference.style","Eclipse");
    	//"Standard Startup Page" set to Show.
    	store.setDefault("UMLPreference.startup.splashscreen",true);
    	//"Antialias" set to true.
    	store.setDefault("UMLPreference.diagram.antialias",true);  	 

    }    
    
    public void initializeToolBarDefaults(IPreferenceStore store) {
    	store.setDefault("UMLClassDiagramPreference.toolBar.image",true);
    	store.setDefault("UMLClassDiagramPreference.toolBar.text",false);
    	store.setDefault("UMLClassDiagramPreference.toolBar.flat",true);
    }
    
    /**
     * Besides the dialog and editor flags, this sets the encoding and three font triples (name,
     * size, style) for notes, titles and labels.
     */
    public void initializeDialogDefaults(IPreferenceStore store) {
    	store.setDefault("UMLClassDiagramPreference.generalProperties.dialog.delete", true);
    	store.setDefault("UMLClassDiagramPreference.generalProperties.dialog.accessor.delete", true);

		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.split", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.code.status.indication", true);
		store.setDefault("UMLClassDiagramPreference.generalProperties.editor.saveZoomAndScrollingLocation", true);

        String encodingDefault = "UTF-8";
        store.setDefault("UMLPreference.options.encoding",encodingDefault);
                
    	// The font name is chosen from Platform.getOS(): win32 gives Arial, linux and macosx give
    	// Sans, and any other OS keeps this initial value for all three font name keys.
    	String fontDefault = "";
    	if ("win32".equals( Platform.getOS())) //$NON-NLS-1$
			fontDefault = "Arial"; //$NON-NLS-1$
		else if("linux".equals( Platform.getOS())) //$NON-NLS-1$
		    fontDefault = "Sans"; //$NON-NLS-1$
		else if("macosx".equals( Platform.getOS())) //$NON-NLS-1$
		    fontDefault = "Sans"; //$NON-NLS-1$

    	store.setDefault("UMLPreference.options.note.font.name", fontDefault);
    	// Note and label fonts use size 8 with SWT.NONE, while titles use size 10 with SWT.BOLD,
    	// so they differ only in size and weight.
    	store.setDefault("UMLPreference.options.note.font.size", 8);
    	store.setDefault("UMLPreference.options.note.font.style", SWT.NONE);
    	
    	store.setDefault("UMLPreference.options.title.font.name", fontDefault);
    	store.setDefault("UMLPreference.options.title.font.size", 10);
    	store.setDefault("UMLPreference.options.title.font.style", SWT.BOLD);
    	
    	store.setDefault("UMLPreference.options.label.font.name", fontDefault);
    	store.setDefault("UMLPreference.options.label.font.size", 8);
    	store.setDefault("UMLPreference.options.label.font.style", SWT.NONE);
    }   
    
    public void initializePrintDefaults(IPreferenceStore store) {
    	// The literal 1. is a double, so the double overload of setDefault is chosen and the scale
    	// is stored as a double default.
    	store.setDefault("UMLPreference.print.scale",1.);
    	// All four margins default to the same value, 50.
    	store.setDefault("UMLPreference.print.margin.left",50);
    	store.setDefault("UMLPreference.print.margin.right",50);
    	store.setDefault("UMLPreference.print.margin.top",50);
    	store.setDefault("UMLPreference.print.margin.bottom",50);       	   	
    }
    
    /**
     * Board defaults turn grid snapping and rulers on, keep the grid hidden, and place the origin
     * at (0,0) with 15 by 15 spacing.
     */
    public void initializeBoardDefaults(IPreferenceStore store) {
    	store.setDefault("UMLPreference.diagram.board.gridEnabled",true);
    	store.setDefault("UMLPreference.diagram.board.gridVisibility",false);
    	store.setDefault("UMLPreference.diagram.board.grid.origin.x",0);
    	store.setDefault("UMLPreference.diagram.board.grid.origin.y",0);
    	store.setDefault("UMLPreference.diagram.board.grid.spacing.wdith",15);
    	store.setDefault("UMLPreference.diagram.board.grid.spacing.height",15);
    	store.setDefault("UMLPreference.diagram.board.ruler.visibility",true);   
    	store.setDefault("UMLPreference.diagram.board.snapEnabled",true);
    	// Stored as the RulerUnit literal's name string rather than the enum object, because the
    	// store holds only primitives and strings.
    	store.setDefault("UMLPreference.diagram.board.ruler.unit",RulerUnit.PIXELS_LITERAL.getName());
    }

    /**
     * Besides color and gradient flags, this group sets class reverse and dependency options, then
     * chains five more groups at its end.
     */
    public void initializeColorDefaults(IPreferenceStore store) {
    	store.setDefault("UMLPreference.textcolor",true);
    	store.setDefault("UMLPreference.archetypecolor",true);
    	store.setDefault("UMLPreference.naturecolor",true);
    	
    	store.setDefault("UMLPreference.fillgradientcolor",true);
    	store.setDefault("UMLPreference.eemf.fillgradientcolor",true);
    	store.setDefault("UMLPreference.edepend.fillgradientcolor",true);
    	store.setDefault("UMLClassDiagramPreference.classDiagram.source.format",false);
    	store.setDefault("UMLClassDiagramPreference.classDiagram.source.import",false);
    	
    	// Only for class reverse
    	store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.association",false);
    	// For class reverse, only inheritance wires are shown by default; association and
    	// dependency wires are off.
    	store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.inheritance",true);
    	store.setDefault("UMLClassDiagramPreference.reverseProperties.wireshow.dependency",false);
    	
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.class",true);
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.package",true);
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.completePackage",true);

    	store.setDefault("UMLClassDiagramPreference.reverseProperties.showClassifierImporter",true);
    	store.setDefault("UMLDiagramPreference.dynamicSave",true);
    	
		// Class-level reverse settings come from the static helpers below, which give level 1 and
		// the name of the inProject scope.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.level", defaultReverseLevel());
		store.setDefault("UMLClassDiagramPreference.reverseProperties.class.scope", defaultClassScope().getName());
		
		// The package level is the literal -1 rather than defaultReverseLevel(), and its scope is
		// the name of inPackage.
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.level", -1);
		store.setDefault("UMLClassDiagramPreference.reverseProperties.package.scope", ShowScope.inPackage.getName());
    	store.setDefault("UMLDiagramPreference.reverseProperties.interactiveNavigation", true);

    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.property.detection",true);
    	
    	// Code generation activation defaults to on.
    	store.setDefault("com.obvelin.uml.CodeGenerationActivation",true);
        
    	// These are chained here rather than in initializeAll, so any call to
    	// initializeColorDefaults also sets the stereotype, link, router, package and dependency
    	// defaults.
    	initializeStereotypeDefaults(store);
        initializeLinkDefaults(store);
        initializeRouterDefaults(store);
        initializePackageDefaults(store);
        initializeDependencyDefaults(store);
    }

	/**
	 * Static, so the class reverse level default, 1, can be obtained without an instance or a
	 * store.
	 */
	public static int defaultReverseLevel() {
		return 1;
	}

	public static ShowScope defaultClassScope() {
		return ShowScope.inProject;
	}

    /**
     * Stereotypes are shown for plain class diagrams but hidden for the edepend variants.
     * Visibility defaults show public and package members and hide protected and private ones, for
     * attributes, methods and inner classes alike.
     */
    public void initializeStereotypeDefaults(IPreferenceStore store) {
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.class.show",true);
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.interface.show",true);
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.enumeration.show",true);
    	
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.class.show",false);
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show",false);
    	store.setDefault("UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show",false);
    	
        // The package display mode defaults to the subtitle value for both plain and edepend
        // diagrams.
        store.setDefault("UMLClassDiagramPreference.classDiagram.package","subtitle");
        store.setDefault("UMLClassDiagramPreference.edepend.classDiagram.package","subtitle");
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.public",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.protected",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.private",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.package",true);
        
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.static",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.attribute.property",true);
        
        store.setDefault("UMLClassDiagramPreference.classDiagram.association.member",false);
        
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.public",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.protected",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.private",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.package",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.static",true);
        
        // Method signatures default to bare names: arguments, argument names and return types are
        // all off.
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.arguments.name",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.method.return",false);
        
        store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.public",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.protected",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.private",false);
        store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.package",true);
        store.setDefault("UMLClassDiagramPreference.classDiagram.innerclass.static",true);
    }

    /**
     * Router defaults are stored as RouterType literal toString() values. Association and
     * interface provider and required links use MANHATTAN, while interface connections use MANUAL.
     */
    public void initializeLinkDefaults(IPreferenceStore store) {
    	store.setDefault("UMLClassDiagramPreference.linkProperties.member.final",false);
        store.setDefault("UMLClassDiagramPreference.linkProperties.member.static",false);
        store.setDefault("UMLClassDiagramPreference.linkProperties.member.transient",true);
        store.setDefault("UMLClassDiagramPreference.linkProperties.member.volatile",false);
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.association",RouterType.MANHATTAN_LITERAL.toString());
    	store.setDefault("UMLClassDiagramPreference.eemf.linkProperties.router.association",RouterType.MANHATTAN_LITERAL.toString());
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.provider",RouterType.MANHATTAN_LITERAL.toString());
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.required.interface",RouterType.MANHATTAN_LITERAL.toString());
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.interface.connection",RouterType.MANUAL_LITERAL.toString());
     }

    /**
     * Inheritance links, plain and eemf, default to the MANUAL router.
     */
    public void initializeRouterDefaults(IPreferenceStore store) {
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.inheritance",RouterType.MANUAL_LITERAL.toString());
    	store.setDefault("UMLClassDiagramPreference.eemf.linkProperties.router.inheritance",RouterType.MANUAL_LITERAL.toString());
    }
    
    /**
     * Package names default to the long format in class diagrams and the short format for edepend,
     * with the stereotype shown only in the former.
     */
    public void initializePackageDefaults(IPreferenceStore store) {
        store.setDefault("UMLClassDiagramPreference.packageProperties.nameFormat", "longName");
        store.setDefault("UMLClassDiagramPreference.packageProperties.edepend.nameFormat", "shortName");

        store.setDefault("UMLClassDiagramPreference.packageProperties.stereotype.show",true);
        store.setDefault("UMLClassDiagramPreference.packageProperties.edepend.stereotype.show",false);
    }
    
    public void initializeDependencyDefaults(IPreferenceStore store) {
        store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.show",true);
        store.setDefault("UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show",true);
        // The stereotype priority list is the inherited KEYWORD_VALUES constant, flattened to one
        // string by joinValues.
        store.setDefault("UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities",joinValues(KEYWORD_VALUES));
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.classReference", true);
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.attribute", true);
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.method", true);
    	store.setDefault("UMLClassDiagramPreference.dependencyProperties.definition.inheritance", true);
    	
    	store.setDefault("UMLClassDiagramPreference.linkProperties.merged.dependency", true);
    	store.setDefault("UMLClassDiagramPreference.linkProperties.router.dependency", RouterType.MANUAL_LITERAL.toString());
    }

	/**
	 * Joins the array with ';' and no trailing separator: {"a","b","c"} gives "a;b;c", a single
	 * element comes back unchanged, and an empty array yields an empty string. The parameter name
	 * hides the inherited constant of the same name, so only the argument is read.
	 */
	public String joinValues(String[] KEYWORD_VALUES) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < KEYWORD_VALUES.length; i++) {
			if (i != 0) {
				sb.append(";"); //$NON-NLS-1$
			}
			sb.append(KEYWORD_VALUES[i]);
		}
		return sb.toString();
	}
    
    public void initializeSequenceDefaults(IPreferenceStore store) {
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show",false);
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.methodName.show",true);
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.userLabel.show",true);
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.condition.show",true);
        store.setDefault("UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation",true);
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.returnArrow.generation",false);
    	store.setDefault("UMLSequenceDiagramPreference.generalProperties.filters.active.list","java.*,*.toString,*.equals");
    	
    	store.setDefault("UMLSequenceDiagramPreference.frameMode.automic",true);
    }
    
	/**
	 * Color values below are 'r,g,b' strings, the text form JFace's PreferenceConverter uses for
	 * RGB, so ColorFieldEditor instances bound to these keys can load them.
	 */
	public void initializeDiagramColorDefaults(IPreferenceStore store) {
		initializeClassColorDefaults(store);
		initializeDatabaseColorDefaults(store);
		initializeSequenceColorDefaults(store);
		initializeProjectColorDefaults(store);
	}

	/**
	 * The project diagram background matches the other diagrams' back color and
	 * CommonPreferencesPage.creamColor (250,248,238).
	 */
	private void initializeProjectColorDefaults(IPreferenceStore store) {
        store.setDefault("project_diagram_project","0,0,255");
        store.setDefault("color.project.diagram.back", "250,248,238");
        store.setDefault("project.diagram.fillgradientcolor", true);
        
        
        store.setDefault("project_diagram_dependency", "128,128,128");//default value
        store.setDefault("project_diagram_exported_dependency", "128,128,128");//default value
        // Unused dependencies default to 255,0,0, set apart from the 128,128,128 used for normal
        // and exported ones.
        store.setDefault("project_diagram_unused_dependency", "255,0,0");//default value
        store.setDefault("project_diagram_extension","208,109,11");//default value  
	}

	private void initializeSequenceColorDefaults(IPreferenceStore store) {
        store.setDefault("sequence_diagram_activation","0,0,0");
        store.setDefault("sequence_diagram_reserve_activation","0,0,0");
        store.setDefault("sequence_diagram_frame","128,128,128");
        store.setDefault("sequence_instance", "0,0,127");
        store.setDefault("sequence_diagram_instance_class","63,159,63");
        store.setDefault("sequence_diagram_instance_interface","127,63,159");
        store.setDefault("sequence.diagram.fillgradientcolor", true);
        store.setDefault("color.sequence.diagram.back","250,248,238");
	}

	/**
	 * These are the keys DatabaseDiagramColorSelectionPage binds its color and gradient editors
	 * to.
	 */
	private void initializeDatabaseColorDefaults(IPreferenceStore store) {
        store.setDefault("database_diagram_table","158,36,172");
        store.setDefault("database_diagram_table_index","248,178,3");
        store.setDefault("database_diagram_table_primaryKey","167,80,22");
        store.setDefault("database_diagram_table_foreignKey","32,106,160");
        store.setDefault("color.database.diagram.back","250,248,238");
        store.setDefault("database.diagram.fillgradientcolor", true);
	}

	/**
	 * Three families, plain, eemf_ and edepend_, get identical per-element colors and the same
	 * back color, so they look alike until a user changes one family.
	 */
	private void initializeClassColorDefaults(IPreferenceStore store) {
		//Colors shades for background, foreground etc of notations       
        store.setDefault("class_diagram_package","255,223,127");
        store.setDefault("class_diagram_class","63,159,63");
        store.setDefault("class_diagram_interface","27,63,159");
        store.setDefault("class_diagram_enumeration","150,115,60");
        store.setDefault("class_diagram_primitive","64,79,217");
        store.setDefault("color.class.diagram.back","250,248,238");
        
        store.setDefault("eemf_class_diagram_package","255,223,127");
        store.setDefault("eemf_class_diagram_class","63,159,63");
        store.setDefault("eemf_class_diagram_interface","27,63,159");
        store.setDefault("eemf_class_diagram_enumeration","150,115,60");
        store.setDefault("eemf_class_diagram_primitive","64,79,217");
        store.setDefault("color.eemf.class.diagram.back","250,248,238");
        
        store.setDefault("edepend_class_diagram_package","255,223,127");
        store.setDefault("edepend_class_diagram_class","63,159,63");
        store.setDefault("edepend_class_diagram_interface","27,63,159");
        store.setDefault("edepend_class_diagram_enumeration","150,115,60");
        store.setDefault("edepend_class_diagram_primitive","64,79,217");
        store.setDefault("color.edepend.class.diagram.back","250,248,238");
	}
    
    /**
     * Delegates to static default setters on three model-assistant pages; the database page's
     * method is named initDefaults, not setDefaults.
     */
    public void initializeEmfDefaults(IPreferenceStore store){
    	ClassDiagramModelAssistantPreferencePage.setDefaults(store);
    	SequenceDiagramModelAssistantPreferencePage.setDefaults(store);
    	DatabaseDiagramModelAssistantPreferencePage.initDefaults(store);    	
    }
    
    /**
     * Sets a single boolean default, false, for showing the eemf perspective automatically.
     */
    public void initializeEemfDefaults(IPreferenceStore store) {
    	store.setDefault("eemf.show.perspective.automatically", false);
    }
    
	/**
	 * Edepend defaults keep the perspective from showing automatically and set the cycle save file
	 * name to cycle.xml.
	 */
	public void initializeEdependDefaults(IPreferenceStore store) {
		store.setDefault("edepend.show.perspective.automatically",
				false);
		store.setDefault("edepend.cycle.save.filename",
				"cycle.xml");//$NON-NLS-1$
	}

}
