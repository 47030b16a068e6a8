/*
 * Keeps an ordered list of FieldEditors and drives them through the preference page life cycle.
 * initializeEditors binds each editor to this page as its page and property listener, gives it the
 * page's preference store and loads its value, so editors must be added before that call.
 * performDefaults reloads default values, performOk stores every editor's value, and dispose
 * unbinds each editor before the page is released. Validity follows IS_VALID property events and
 * updateValidState, which remember the first invalid editor so setVisible can give it focus.
 */
package com.obvelin.uml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 *<p>UMLPreferences页面的基类</p>
 */
public abstract class ObvelinPreferencePage extends PreferencePage implements IWorkbenchPreferencePage,IPropertyChangeListener {
	public final static int modeNone   = 0;
    public final static int modeSingle = 1;
    public final static int gridSpacing = 10;
    public final static int hintNone= 0;
    public final static int styleNone = 0;
    /**
     * Created on the first addEditor; every loop checks for null, so a page with no editors
     * behaves like an empty list.
     */
    private List fieldEditors=null;
    private int   pendingCount;
    private int   numColumns=1;
    /**
     * Set by updateValidState or by an IS_VALID event reporting false, and cleared at the start of
     * updateValidState.
     */
    private FieldEditor invalidEditor=null;
    
    
	/**
	 * <p>增加FieldEditor</p>
	 */
	public void addEditor(FieldEditor editor) {
		if(fieldEditors==null)
			fieldEditors=new ArrayList();
		fieldEditors.add(editor);
	}
	/**
	 * <p>增加FieldEditor[]</p>
	 */
	public void addEditors(FieldEditor[] editors) {
		// Editors are appended in array order, which is also the order in which validity is
		// checked; a null array throws NullPointerException on length.
		for(int i=0;i<editors.length;i++)
			addEditor(editors[i]);
	}
	
	/**
	 * <p>调整布局</p>
	 */
	public void adjustLayout() {
		int i;
		FieldEditor editor;
		int  max=getMaxNumberOfControls();
		if(fieldEditors!=null){
			for(i=0;i<fieldEditors.size();i++){
				editor=(FieldEditor)fieldEditors.get(i);
			}
		}
	}
	/**
	 * <p>调整FieldEditor</p>
	 */
	public void prepareEditors()
	{
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				it.next();
			}
		}
	}
	
	/**
	 * Returns 0 with no editors; editors using 2 and 3 controls give 3.
	 */
	private int getMaxNumberOfControls(){
		int max=0;
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				max=Math.max(max,editor.getNumberOfControls());
			}
		}
		return max;
	}
	
	/**
	 * <p>Update valid state</p>
	 */
	public void updateValidState(){
		boolean isValid=true;
		int size;
		invalidEditor=null;
		if(fieldEditors!=null){
			size=fieldEditors.size();
			for(int i=0;i<size;i++){
				FieldEditor editor=(FieldEditor)fieldEditors.get(i);
				// Scans in the order editors were added and stops at the first invalid one, so
				// invalidEditor is the earliest failing editor.
				isValid=isValid&&editor.isValid();
				if(!isValid){
					invalidEditor=editor;
					break;
				}
			}
		}
		setValid(isValid);
	}
	/**
	 * <p>Dispose</p>
	 */
	public void dispose() {
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				// Links are cleared before super.dispose, so the editors no longer point at or
				// notify this page.
				editor.setPage(null);
				editor.setPropertyChangeListener(null);
				editor.setPreferenceStore(null);
			}
		}
		super.dispose();
	}
	/**
	 * <p>Initialize</p>
	 */
	public void initializeEditors() {
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				editor.setPage(this);
				editor.setPropertyChangeListener(this);
				editor.setPreferenceStore(getPreferenceStore());
				// load runs after the store is set because it reads the value from that store.
				editor.load();
			}
		}
	}
	/**
	 * <p>Restore defaults</p>
	 */
	public void restoreDefaults() {
		performDefaults();
	}
	/**
	 * <p>Perform defaults</p>
	 */
	public void performDefaults() {
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				editor.loadDefault();
			}
		}
		// Default values can change validity, so the page state is recomputed.
		updateValidState();
	}
	/**
	 * <p>Is valid</p>
	 */
	public boolean isValid(){
		// Asks every editor directly instead of returning the flag kept by setValid, and does not
		// change invalidEditor.
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				if(!editor.isValid())return false;
			}
		}
		return true;
	}
	
	
	
	/**
	 * <p>Perform ok</p>
	 */
	public boolean performOk() {
		if(fieldEditors!=null){
			Iterator it=fieldEditors.iterator();
			while(it.hasNext()){
				FieldEditor editor=(FieldEditor)it.next();
				editor.store();
			}
		}
		// Returns true even if some editors are invalid.
		return true;
	}
	
	/**
	 * <p>Property change</p>
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if(event.getProperty().equals(FieldEditor.IS_VALID)){
			boolean newValue=((Boolean)event.getNewValue()).booleanValue();
			// A valid report from one editor says nothing about the others, so a full rescan
			// follows; an invalid report marks the page invalid at once and remembers the sender.
			if (newValue)  											// If the new value is true 
				updateValidState();			
			else{												   //	we know it's an invalid field
				invalidEditor=(FieldEditor)event.getSource();			// We can set page invalid		
				setValid(newValue);
			}
		}
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the remembered invalid editor only when the page becomes visible.
		if(visible&&invalidEditor!=null)invalidEditor.setFocus();
	}
	/**
	 * <p>Getnumbercolumns</p>
	 */
	public int getNumColumns() {
		return	numColumns;
	}
	/**
	 * <p>Setnumbercolumns</p>
	 */
	public void setNumColumns(int i) {
		// Any value is accepted; nothing in this class reads it except getNumColumns.
		numColumns=i;
	}
}
