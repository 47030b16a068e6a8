/*
 * A fixed set of six selection options, each pairing an int id with a label, with lookup by label
 * or by id. Only WORKSPACE carries a value provider, which reports the project name of the first
 * resource or Java element in a selection; the other options use the short constructor.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.ISelectionOptionValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ProjectSelectionOption extends SelectionOption {	
	public static final int NONE_ID = 0;
	
	/**
	 * Unlike the others, this label is the literal "none" rather than a Messages string.
	 */
	public static final ProjectSelectionOption NONE = new ProjectSelectionOption(NONE_ID, "none");
	
	public static final int PROJECT_ID = 1;
	
	public static final ProjectSelectionOption PROJECT = new ProjectSelectionOption(PROJECT_ID, Messages.getString(1258));
	
	public static final int WORKSPACE_ID = 2;
	
	/**
	 * The trailing arguments are an empty other value, radio style, not first checked, and the
	 * value provider below.
	 */
	public static final ProjectSelectionOption WORKSPACE = new ProjectSelectionOption(WORKSPACE_ID, Messages.getString(1299),"",true,false,
			new ISelectionOptionValue(){

				// Name of the project of the first resource or Java element in the selection
				public Object getValue(IStructuredSelection sssel) {
					// Elements that are neither resources nor Java elements are skipped. An empty
					// selection, or one holding neither kind, gives null.
					for(Iterator localIterator = sssel.iterator(); ; ) {
						if(!localIterator.hasNext()){
							return null;
						}
						Object obj = localIterator.next();
						if ((obj instanceof IResource)){
							return ((IResource)obj).getProject().getName();
						}
						if ((obj instanceof IJavaElement)){
							// A Java element is mapped through its Java project to the name of the
							// underlying workspace project.
							return ((IJavaElement)obj).getJavaProject().getProject().getName();
						}
					}
				}
			
			});
	
	public static final int PACKAGE_ID = 3;
	
	public static final ProjectSelectionOption PACKAGE = new ProjectSelectionOption(PACKAGE_ID, Messages.getString(1320));
	
	public static final int ELEMENT_ID = 4;
	
	public static final ProjectSelectionOption ELEMENT = new ProjectSelectionOption(ELEMENT_ID, Messages.getString(1259));
	
	public static final int DIAGRAM_ID = 5;
	
	public static final ProjectSelectionOption DIAGRAM = new ProjectSelectionOption(DIAGRAM_ID, Messages.getString(1260));
	
	/**
	 * Listed in id order 0 to 5. findByName scans the array front to back, so the first option
	 * whose toString() matches wins.
	 */
	private static final ProjectSelectionOption[] OPTIONS_ARRAY = {
		NONE, PROJECT, WORKSPACE, PACKAGE, ELEMENT, DIAGRAM
	};	
	
	/**
	 * Read-only view in the same order as the array.
	 */
	public static final List ALL_OPTIONS = Collections.unmodifiableList(Arrays.asList(OPTIONS_ARRAY));
	
	public static ProjectSelectionOption findByName(String name)
	  {  
	    for (int i = 0; i < OPTIONS_ARRAY.length; i++) {
	      ProjectSelectionOption result = OPTIONS_ARRAY[i];
	      if (result.toString().equals(name)) {
	        return result;
	      }
	    }   
	    // Returns null for an unknown or null name rather than any default option.
	    return null;
	  }
	
	public static ProjectSelectionOption findByValue(int value) {
		switch (value) {
		case NONE_ID:	
			return NONE;
		case PROJECT_ID:
			return PROJECT;
		case WORKSPACE_ID:
			return WORKSPACE;
		case PACKAGE_ID:
			return PACKAGE;
		case ELEMENT_ID:
			return ELEMENT;
		case DIAGRAM_ID:
			return DIAGRAM;
		}
		// Ids outside 0 to 5 give null.
		return null;
	}
	
	private ProjectSelectionOption(int value, String value_str) {
		super(value,value_str);
	}

	public ProjectSelectionOption(int value, String value_str, Object otherValue, boolean isRadio, boolean firstChecked) {		
		super(value,value_str,otherValue,isRadio,firstChecked);
	}
	
	public ProjectSelectionOption(int value, String value_str, Object otherValue, boolean isRadio, boolean firstChecked, ISelectionOptionValue selectionOptionValue) {		
		super(value,value_str,otherValue,isRadio,firstChecked,selectionOptionValue);
	}
}
