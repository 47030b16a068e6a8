/*
 * Preference key strings for the sequence diagram, plus a comma separator. As interface fields
 * they are implicitly public static final. Saved settings are found by these exact strings, so
 * changing a value loses what was saved under the old one.
 */
package com.obvelin.uml.diagram;

/**
 * A <code>SequenceDiagramPreferenceKeys</code> is the interface that defines the
 * keys of sequence diagram preferences.
 */
public interface SequenceDiagramPreferenceKeys {
	String pageName = ("umlSequenceDiagramPreferencesPageName"); 	
	String sequenceNumberShow = "UMLSequenceDiagramPreference.generalProperties.sequenceNumber.show"; 	
	String methodNameShow = "UMLSequenceDiagramPreference.generalProperties.methodName.show"; 	
	String userLabelShow = "UMLSequenceDiagramPreference.generalProperties.userLabel.show"; 	
	String conditionShow = "UMLSequenceDiagramPreference.generalProperties.condition.show"; 	
	String sequenceNumberAutoGeneration = "UMLSequenceDiagramPreference.generalProperties.sequenceNumber.auto.generation"; 	
	String returnArrowGeneration = "UMLSequenceDiagramPreference.generalProperties.returnArrow.generation"; 	
	String activeFiltersList = "UMLSequenceDiagramPreference.generalProperties.filters.active.list";
	String frameModeAutomatic = "UMLSequenceDiagramPreference.frameMode.automic";

	String SEPARATOR = ","; 	 
}
