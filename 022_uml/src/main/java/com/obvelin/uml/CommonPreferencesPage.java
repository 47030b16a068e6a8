package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.ClassDiagramMessages;
import com.obvelin.uml.diagram.ClassDiagramPreferenceTab;
import com.obvelin.uml.diagram.DiagramBoardPreferencePage;
import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.diagram.FieldEditorSection;
import com.obvelin.uml.diagram.FontPreferencePage;
import com.obvelin.uml.diagram.GeneralPreferenceSection;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.PrintPreferencePage;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * <p>
 * Create tabbed set of preference pages.
 * </p>
 */
public class CommonPreferencesPage extends FieldEditorPreferencePage
                                   implements IWorkbenchPreferencePage {

	public static final String primarySelectedColorKey = "UMLPreference.premary.selectedcolor";//$NON-NLS-1$
	public static final String secondarySelectedColorKey = "UMLPreference.secondary.selectedcolor";//$NON-NLS-1$
	public static final String backgroundBlueKey = "UMLPreference.background.blue";//$NON-NLS-1$

	private static final String description = Messages.getMessage(313);

	public static boolean enabledFlag = true;
		
	public static Color primaryColor = null; // PrimaryColor
	public static Color secondaryColor = null; // SecondaryColor
	public static Color backgroundColor = null; // BackgroundBlue

	public static Color lightBlueColor = DiagramImages.getColor(200, 200, 240);
	public static Color creamColor = DiagramImages.getColor(250, 248, 238);
	public static RGB whiteRgb = new RGB(255,255,255);
	public static RGB blackRgb = new RGB(0,0,0);

	public static AnchorType defaultAnchorType = AnchorType.get(2);
	
	public static boolean disabledFlag = false;
	
	public static final int modeZero = 0;
	public static final int modeOne = 1;
	public static final int modeTwo = 2;		
	public static final int modeThree = 3;
		
	/**
	 * List of pages contained in this preferences page.
	 */
	private Vector pages = new Vector();
	
	/** 
	 * {@inheritDoc}
	 *
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(
	 *	org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createContents(Composite parent) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		// The tab folder is the whole page body. Each section below adds its own tab and is kept
		// in pages, so tab order and save order are the same.
		tabFolder.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
		
		// Class diagram options.
		FieldEditorSection cpt = new ClassDiagramPreferenceTab(this, Messages.getMessage(941), 1);
		cpt.createControl(tabFolder);
		// Every section must go into pages, or performOk, performDefaults and isValid will skip
		// it.
		pages.add(cpt);
		
		// UML general preferences.
		cpt = new GeneralPreferenceSection(this, Messages.getMessage(942), null, 1);
		cpt.createControl(tabFolder);
		pages.add(cpt);
		
		// UML font preferences.
		cpt = new FontPreferencePage(this, ClassDiagramMessages.Preferences_general_font_title, null, 1);
		cpt.createControl(tabFolder);
		pages.add(cpt);
		
		// UML print preferences.
		cpt = new PrintPreferencePage(this, Messages.getMessage(943), null, 1);
		cpt.createControl(tabFolder);
		pages.add(cpt);
		
		// UML board preferences.
		cpt = new DiagramBoardPreferencePage(this, Messages.getMessage(1094), null, 1);
		cpt.createControl(tabFolder);
		pages.add(cpt);
				
		return tabFolder;
	}
	
	@Override
	public boolean performOk() {				
		// Save all section preferences.
		for (Iterator i=pages.iterator(); i.hasNext(); ) {
			FieldEditorSection cpt = (FieldEditorSection) i.next();
			// Stops at the first section that fails to save. Earlier sections have already saved
			// and later ones are not tried. super.performOk is never called here.
			if (!cpt.storeEditors())
				return false;
		}			
	    return true;
	}
	
	/**
	 * Overrides method defined in {@link org.eclipse.jface.preference.PreferencePage} to reset
	 * all controls to their default values.
	 */
	@Override
	public void performDefaults() {
		// Reset all section controls.
		for (Iterator i=pages.iterator(); i.hasNext(); ) 
			((FieldEditorSection) i.next()).performDefaults();
			    
		// super resets any field editors registered directly on this page. None are added, because
		// createFieldEditors is empty.
		super.performDefaults();
	}
	
    /** 
     * Overrides the method defined in {@link org.eclipse.jface.preference.PreferencePage#isValid()}.
     * Does this page contain valid input.
     * @return true, if valid.  false, otherwise.
     */
    public boolean isValid() {
			// Check all section for valid data.
        for (Iterator i=pages.iterator(); i.hasNext(); ) {
			    FieldEditorSection cpt = (FieldEditorSection) i.next();
        	// Before createContents has run, pages is empty and the page counts as valid.
        	if (!cpt.allEditorsValid())
        		return false;
				}

        return true;
    }
	
	/**
	 * Create the common preferences preference page.
	 */
	public CommonPreferencesPage() {
		// GRID is the field editor layout style passed to the base class.
		super(GRID);

		setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
		setDescription(description);
	}
	
	/**
	 * The base class requires this method, but every editor belongs to a section tab.
	 */
	public void createFieldEditors() {
		// Empty implementation.
	}
	
	public void init(IWorkbench workbench) {
		// Empty implementation.
	}
	
}
