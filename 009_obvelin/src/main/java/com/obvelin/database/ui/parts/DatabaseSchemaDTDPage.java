/*
 * Builds and drives the DTD part of a schema page: four radio choices, each paired with a
 * read-only field showing a location, added under the container made by the inherited
 * createControl. One class serves a wizard page, a preference page and a property page, and the
 * runtime type of getPage() decides where values are read from and how buttons are laid out.
 * createControl must run before loadSettings or populateFields, which set the fields and radios
 * and then resolve selectedPath from whichever radio is checked. Listener classes receive this
 * instance and reach the buttons and selectedPath through the static accessors at the end.
 */
package com.obvelin.database.ui.parts;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.DatabasePreferences;
import com.obvelin.database.external.DatabaseDTDPreferencePage;
import com.obvelin.database.external.DatabaseDTDPropertyPage;
import com.obvelin.database.external.DatabasePreferencePage;
import com.obvelin.database.external.model.DatabaseDTD;
import com.obvelin.database.external.model.DatabaseObject;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.database.ui.IDatabaseBlockContainer;
import com.obvelin.database.ui.wizard.page.DatabaseSchemaDTDWizardPage;
import com.obvelin.uml.database.DatabaseNames;
import com.obvelin.uml.database.DatabasePaths;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.SchemaDTDPageFirstOptionListener;
import com.obvelin.uml.database.SchemaDTDPageSecondOptionListener;
import com.obvelin.uml.database.SchemaDTDPageThirdOptionListener;
import com.obvelin.uml.database.SchemaDTDPageFourthOptionListener;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class DatabaseSchemaDTDPage extends DatabaseDTDPage implements IDatabaseBlockContainer{

	private Button ownDtdButton;
	
	private Button workspaceButton;
	
	private Button uriButton;
	
	private Button publicUrlButton;
	
	private Text ownDtdText;
	
	private Text workspaceText;
	
	private Text uriText;
	
	private Text publicUrlText;
	
	/**
	 * Location of the chosen DTD source, or null when the own-DTD radio or no radio is checked, so
	 * callers tell those two apart with isOwnDtdSelected. It is set by loadSettings,
	 * populateFields and, through setSelectedPath, by the listeners.
	 */
	private IPath selectedPath;
	
	public DatabaseSchemaDTDPage(DialogPage page) {
		super(page);		
	}
	
	public IPath getSelectedPath(){
				
		return selectedPath;
	
	}
	
	public boolean isWorkspaceSelected(){
		
		return workspaceButton.getSelection();
				
	}
	
	public boolean isOwnDtdSelected(){
		
		return ownDtdButton.getSelection();
	}
	
	public boolean isUriSelected(){
		
		return uriButton.getSelection();
		
	}
	
	public boolean isPublicUrlSelected(){
		
		return publicUrlButton.getSelection();
		
	}
	
	public boolean isAnySelected(){
		
		// False only when none of the four radios is checked, for example when a wizard opens with
		// no DTD and the preference store has all four flags false.
		if(isOwnDtdSelected() || isWorkspaceSelected() || isUriSelected() || isPublicUrlSelected()){
			
			return true;
			
		} else{
			
			return false;
			
		}
		
	}

	protected Composite createLayoutComposite(Composite parent){
		
		// One-column grid with 1-pixel margins that stretches horizontally; createControl puts all
		// four radio and field pairs into a single one, so user clicks treat them as one SWT radio
		// group.
		Composite squeezeContainer = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 1;
		layout.marginHeight = 1;
		squeezeContainer.setLayout(layout);
		squeezeContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return squeezeContainer;
		
	}

	public void refresh() {

		

	}
	
	public Button createButton(Composite parent, String name){
		
		// The layout data comes from the owning page, chosen by its type; for any other page type
		// the button gets no layout data.
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(name);
		
		if(getPage() instanceof DatabaseSchemaDTDWizardPage){
		
			((DatabaseSchemaDTDWizardPage)getPage()).setButtonLayoutData(button);
				
		} else if(getPage() instanceof DatabaseDTDPreferencePage){
	
			((DatabasePreferencePage)getPage()).setButtonLayoutData(button);			
			
		} else if(getPage()instanceof DatabaseDTDPropertyPage){
			
			((DatabaseDTDPropertyPage)getPage()).setButtonLayoutData(button);
			
		}
		
		return button;
		
	}
	
	public void loadSettings(){
		
		// On the preference page this loads the built-in defaults rather than the stored values
		// and resolves selectedPath itself; every other page goes through populateFields. refresh
		// runs last and is empty here.
		if(getPage() instanceof DatabaseDTDPreferencePage){
			
			workspaceButton.setSelection(DatabasePreferences.getDefaultWorkspaceDtd());
			ownDtdButton.setSelection(DatabasePreferences.getDefaultOwnDtd());
			uriButton.setSelection(DatabasePreferences.getDefaultUriDtd());
			publicUrlButton.setSelection(DatabasePreferences.getDefaultPublicUrlDtd());
			
			// The first checked radio wins, in the order workspace, own DTD, URI, public URL, so
			// defaults with two flags set resolve to the earlier one.
			if(isWorkspaceSelected()){
				
				selectedPath = DatabasePaths.getWorkspaceDtdPath();
				
			} else if(isOwnDtdSelected()){
				
				selectedPath = null;
				
			} else if(isUriSelected()){
				
				selectedPath = DatabasePaths.getUriDtdPath();
				
			} else if(isPublicUrlSelected()){
				
				selectedPath = DatabasePaths.getPublicUrlDtdPath();
				
			} else {
				
				selectedPath = null;
				
			}			
			
		} else {
			
			populateFields();
			
		}
		refresh();
	}
	
	public void populateFields(){
		
		DatabasePreferences prefStore = DatabasePreferences.getInstance();		
		
		// All four location fields are filled whatever the page type; only the radios and the
		// inherited name fields below depend on the page.
		workspaceText.setText(DatabasePaths.getWorkspaceDtdPath().toFile().toString());
		ownDtdText.setText(DatabasePaths.getOwnDtdLocation().toString());
		uriText.setText(DatabasePaths.getUriDtdPath().toFile().toString());
		publicUrlText.setText(DatabasePaths.getPublicUrlDtdPath().toFile().toString());
		
		if(getPage() instanceof DatabaseSchemaDTDWizardPage){
			
			DatabaseDTD dtd = ((DatabaseSchemaDTDWizardPage)getPage()).getDtd();
			
			// Only the first true flag in the order workspace, own, URI, public URL is applied; if
			// none is true, no radio is selected and the inherited text is left unchanged.
			if(dtd == null){ //schema has no dtd set (new). Defaults applied.								
				
				if(prefStore.isWorkspaceDtd()){
					
					workspaceButton.setSelection(true);
					setText(DatabaseNames.WORKSPACE_DTD_NAME);
					
				} else if(prefStore.isOwnDtd()){
					
					// For the own DTD the inherited text field becomes read-only; the other three
					// branches leave its editability as it was.
					text.setEditable(false);
					ownDtdButton.setSelection(true);
					setText(DatabaseNames.OWN_DTD_NAME);
					
				} else if(prefStore.isUriDtd()){
					
					uriButton.setSelection(true);
					setText(DatabaseNames.URI_DTD_NAME);
					
				} else if(prefStore.isPublicUrlDtd()){
					
					publicUrlButton.setSelection(true);
					setText(DatabaseNames.PUBLIC_URL_DTD_NAME);					
				}
				
			} else {
				
				setText(dtd.getName()); //name of selected dtd
				// A nested DTD takes its name from its parent, which must be a DatabaseObject for
				// the cast to succeed; a top-level DTD reuses its own name, so text and name then
				// match.
				if(!dtd.isTopLevel()){
					
					setName(((DatabaseObject) dtd.getParent()).getName()); //setup name
					
				}else{
					
					setName(dtd.getName()); //setup name
					
				}
				
			}
			
		} else if(getPage() instanceof DatabaseDTDPreferencePage){
			
			// setSelection on an SWT radio does not clear its siblings, so if more than one stored
			// flag is true, several radios show as checked.
			workspaceButton.setSelection(prefStore.isWorkspaceDtd());
			ownDtdButton.setSelection(prefStore.isOwnDtd());
			uriButton.setSelection(prefStore.isUriDtd());
			publicUrlButton.setSelection(prefStore.isPublicUrlDtd());
			
		} else if (getPage() instanceof DatabaseDTDPropertyPage){
			
			DatabaseDTDPropertyPage ddpPage = (DatabaseDTDPropertyPage)getPage();
			DatabaseDTD dtd = ddpPage.getDTD();
			
			setText(dtd.getName());
			if(!dtd.isTopLevel()){
				
				setName(((DatabaseObject) dtd.getParent()).getName()); //setup name
				
			}else{
				
				setName(dtd.getName()); //setup name
				
			}
			
		}
		
		// Same order as in loadSettings; it reads the buttons directly, so the result reflects
		// whatever the branches above just selected.
		if(workspaceButton.getSelection()){
			
			selectedPath = DatabasePaths.getWorkspaceDtdPath();
			
			
     	} else if (ownDtdButton.getSelection()){
     		
     		selectedPath = null;
     	
     	} else if (uriButton.getSelection()){
     		
     		selectedPath = DatabasePaths.getUriDtdPath();
     	
     	} else if (publicUrlButton.getSelection()){
     			
     		selectedPath = DatabasePaths.getPublicUrlDtdPath();
     	
     	} else {
     		
     		selectedPath = null;
     		
     	} 
		
	}

	@Override
	public Composite createControl(Composite parent) {
		
		// Radios are created in the order public URL, URI, workspace, own DTD, each followed by
		// its non-editable location field. Listeners are attached only after all four buttons
		// exist, since each listener receives this page and can reach every button through the
		// static accessors.
		Composite subContainer = super.createControl(parent);
		
		//odstep
		DatabaseUIUtil.createSpacer(subContainer);
		
		//layout
		Composite group2 = createLayoutComposite(subContainer); //page2 container
		
		//create radio publicUrl button
		publicUrlButton = new Button(group2, SWT.RADIO | SWT.LEFT);
		publicUrlButton.setText(Messages4.getString(320));
		publicUrlButton.setFont(parent.getFont());
		
		//create input field
		publicUrlText = new Text(group2, SWT.BORDER | SWT.SINGLE);
		publicUrlText.setFont(parent.getFont());
		publicUrlText.setEditable(false);
		publicUrlText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		//odstep		
		DatabaseUIUtil.createSpacer(group2);
		
		//create radio uri button
		uriButton = new Button(group2, SWT.RADIO | SWT.LEFT);
		uriButton.setText(Messages4.getString(319));
		uriButton.setFont(parent.getFont());
		
		//create input field
		uriText = new Text(group2, SWT.BORDER | SWT.SINGLE);
		uriText.setFont(parent.getFont());
		uriText.setEditable(false);
		uriText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				
		//odstep 
		DatabaseUIUtil.createSpacer(group2);
		
		//create radio workspace button
		workspaceButton = new Button(group2, SWT.RADIO | SWT.LEFT);
		workspaceButton.setText(Messages4.getString(172));
		workspaceButton.setFont(parent.getFont());	
		
		//create input field
		workspaceText = new Text(group2, SWT.BORDER | SWT.SINGLE);
		workspaceText.setFont(parent.getFont());
		workspaceText.setEditable(false);
		workspaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		//odstep		
		DatabaseUIUtil.createSpacer(group2);
		
		//create own dtd radio button
		ownDtdButton = new Button(group2, SWT.RADIO | SWT.LEFT);
		ownDtdButton.setText(Messages4.getString(129));
		ownDtdButton.setFont(parent.getFont());
		
		//create input field
		ownDtdText = new Text(group2, SWT.BORDER | SWT.SINGLE);
		ownDtdText.setFont(parent.getFont());
		ownDtdText.setEditable(false);
		ownDtdText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		ownDtdButton.addSelectionListener(new SchemaDTDPageFirstOptionListener(this));
		
		workspaceButton.addSelectionListener(new SchemaDTDPageSecondOptionListener(this));
		
		uriButton.addSelectionListener(new SchemaDTDPageThirdOptionListener(this));
		
		publicUrlButton.addSelectionListener(new SchemaDTDPageFourthOptionListener(this));
			
		return subContainer;
	}
	
	@Override
	public IStatus validate() {
		// A non-null status from the superclass is returned unchanged. Otherwise an empty or
		// whitespace-only inherited text is an error, for example "  " trims to length 0. A null
		// return means valid, and when there is no text field this check always passes.
		IStatus status = super.validate();
		if (status != null) {
			return status;
		}
		if (text != null && (text.getText() == null || text.getText().trim().length() == 0)) {
				
			return new Status(IStatus.ERROR, DatabasePlugin.DATABASE_PLUGIN_ID, IStatus.ERROR, Messages4.getString(217), null);
		}

		return null;
	}

	// accessors used by the selection listeners
	public static Button getOwnDtdButton(DatabaseSchemaDTDPage page) {
		return page.ownDtdButton;
	}

	public static void setSelectedPath(DatabaseSchemaDTDPage page, IPath path) {
		// Lets a listener store a path directly; nothing here checks it against the radios, so a
		// later populateFields or loadSettings overwrites it.
		page.selectedPath = path;
	}

	public static Button getWorkspaceButton(DatabaseSchemaDTDPage page) {
		return page.workspaceButton;
	}

	public static Button getUriButton(DatabaseSchemaDTDPage page) {
		return page.uriButton;
	}

	public static Button getPublicUrlButton(DatabaseSchemaDTDPage page) {
		return page.publicUrlButton;
	}

}
