package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Snapshot of the preferences of a class diagram.
 */
public class DiagramPreferenceState {
	
	// The diagram whose preferences to track
    private ClassDiagramEditModel diagramModel;
    // Snapshots of the classifier models shown in the diagram.
    private Collection classifierModels;
    	
    // the track state of all possible preferences. Should be 
    // manually updated when changing UMLClassDiagramPreference
	private boolean showReturnType;
    private boolean showArgumentType;
    private boolean showArgumentName;
    private boolean showArgumentKind;
    
    /**
     * Copied as-is from the preference, with no range check.
     */
    private int packageIndicationMode;
    private boolean showClassStereotype;
    private boolean showInterfaceStereotype;
	private boolean showFullPaths;
		
	 
    private boolean attributePublic;
	private boolean attributeProtected;
	private boolean attributePrivate;
	private boolean attributePackage;
	private boolean attributeStatic;
	
	private boolean methodPublic;
	private boolean methodProtected;
	private boolean methodPrivate;
	private boolean methodPackage;
	private boolean methodStatic;
	
	private boolean innerPublic;
	private boolean innerProtected;
	private boolean innerPrivate;
	private boolean innerPackage;
	private boolean innerStatic;
    
    /**
     * The format strings are copied by reference and can be null.
     */
    private String memberNameFormat;
    private String argumentFormat;
    private String returnFormat;
    private String attributeFormat;
    
    private boolean showNestedTypes;
    private boolean showInnerTypeStereotype;
    
    	
	/**
     * Ctor
     * @param diagram
     */
    public DiagramPreferenceState(ClassDiagramEditModel diagram) {
        // keep reference to the diagram.
        diagramModel = diagram;
        // load given preference state.
        loadPreferences();
    }
    
    /**
     * Loads the current preferences into the state.
     */
    public void loadPreferences() {
        // Loading can change the diagram: when it has no preference yet, one is created and
        // attached before being read.
        UMLClassDiagramPreference cdPref = getOrCreatePreference();
                
        this.memberNameFormat = cdPref.getLineStyle();
        this.argumentFormat = cdPref.getFontName();
        this.returnFormat = cdPref.getFontColor();
        this.attributeFormat = cdPref.getFontName2();

        this.packageIndicationMode = cdPref.getLineStyle2();
        this.showClassStereotype = cdPref.isShowQualifiedName();
        this.showInterfaceStereotype = cdPref.isShowInterfaces();
		this.showFullPaths = cdPref.isShowRelations();

        this.showArgumentType = cdPref.isShowStereotypes();
        this.showArgumentName = cdPref.isShowOperations();
        this.showArgumentKind = cdPref.isShowAttributes();
        this.showReturnType = cdPref.isShowVisibility();
        this.showNestedTypes = cdPref.isShowShadows();
        this.showInnerTypeStereotype = cdPref.isShowBorders();
        
        this.attributePublic = cdPref.isShowAttributes2();
        this.attributeProtected = cdPref.isShowStereotype();
        this.attributePrivate = cdPref.isShowVisibility2();
        this.attributePackage = cdPref.isShowOperations2();
        this.attributeStatic = cdPref.isShowKeys();
        
        this.methodPublic = cdPref.isShowSignature();
        this.methodProtected = cdPref.isShowNames();
        this.methodPrivate = cdPref.isShowDefaults();
        this.methodPackage = cdPref.isShowMultiplicity();
        this.methodStatic = cdPref.isShowTags();
        
        this.innerPublic = cdPref.isShowInherited();
        this.innerProtected = cdPref.isShowNotes();
        this.innerPrivate = cdPref.isShowCompartments();
        this.innerPackage = cdPref.isShowPackage();
        this.innerStatic = cdPref.isShowDocumentation();
        
        // Snapshots are rebuilt on every load. Only direct children of the diagram that are
        // classifier edit models are captured, and anything else is skipped.
        classifierModels = new ArrayList();
        Collection models = diagramModel.getChildren();
        for (Iterator i = models.iterator(); i.hasNext();) {
            Object element = i.next();
            if(element instanceof ClassifierEditModel){
            	ClassifierEditModel classifier = (ClassifierEditModel) element;
                ClassifierDiagramItem snapshot = new ClassifierDiagramItem(classifier, true);
                classifierModels.add(snapshot);
            }
        }
    }
    
    /**
     * Saves the state to the class diagram preference.
     */
    public void savePreferences () {
        // The preference is expected to exist already, because the constructor's loadPreferences
        // creates it. Only the tracked flags, modes and formats are written back. Classifier
        // snapshots are not applied here.
        UMLClassDiagramPreference cdPref = (UMLClassDiagramPreference) diagramModel.getPreference();

        cdPref.setShowStereotypesFlag(this.showArgumentType);
        cdPref.setShowOperations(this.showArgumentName);
        cdPref.setShowAttributes(this.showArgumentKind);
        cdPref.setShowVisibility(this.showReturnType);

        cdPref.setShowAttributes2(this.attributePublic);
        cdPref.setShowStereotype(this.attributeProtected);
        cdPref.setShowVisibility2(this.attributePrivate);
        cdPref.setShowOperations2(this.attributePackage);
		cdPref.setShowKeys(this.attributeStatic);
		
        cdPref.setShowSignature(this.methodPublic);
        cdPref.setShowNames(this.methodProtected);
        cdPref.setShowDefaults(this.methodPrivate);
        cdPref.setShowMultiplicity(this.methodPackage);
		cdPref.setShowTags(this.methodStatic);
		
        cdPref.setShowInherited(this.innerPublic);
        cdPref.setShowNotes(this.innerProtected);
        cdPref.setShowCompartments(this.innerPrivate);
        cdPref.setShowPackage(this.innerPackage);
		cdPref.setShowDocumentation(this.innerStatic);
		
		cdPref.setLineStyle(this.packageIndicationMode);
        cdPref.setLineStyle(this.memberNameFormat);
        cdPref.setFontName(this.argumentFormat);
        cdPref.setFontColor(this.returnFormat);
        cdPref.setFontName2(this.attributeFormat);

		cdPref.setShowStereotypesFlag(this.showArgumentType);
		cdPref.setShowOperations(this.showArgumentName);
		cdPref.setShowAttributes(this.showArgumentKind);
		cdPref.setShowVisibility(this.showReturnType);
		
        cdPref.setShowQualifiedName(this.showClassStereotype);
        cdPref.setShowInterfaces(this.showInterfaceStereotype);
        cdPref.setShowRelations(this.showFullPaths);
		
		cdPref.setShowShadows(this.showNestedTypes);
		cdPref.setShowBorders(this.showInnerTypeStereotype);
    }
    /**
     * Returns an existing preference object if exists,
     * or creates a new one
     * @return an existing preference object if exists,
     * or creates a new one
     */
    private UMLClassDiagramPreference getOrCreatePreference() {
        // The preference comes from the diagram context's factory. It is attached to the diagram
        // before the parent is handled.
        UMLClassDiagramPreference preference = (UMLClassDiagramPreference) diagramModel.getPreference();
        if( preference == null ){
        	preference = (UMLClassDiagramPreference) diagramModel.getController().getEditModelFactory().getClassDiagramPreference();
            // The parent diagram, if any, must be a class diagram, otherwise this cast fails.
            ClassDiagramEditModel model = (ClassDiagramEditModel)diagramModel.getOwner();
            diagramModel.setPreference(preference);
            // The parent gets its own initialized preference when it lacks one, so it has one by
            // the time the child's initialize runs. Without a parent, the new preference is used
            // just as the factory made it.
            if(model != null) {
            	if(model.getPreference() == null) {
            		ClassDiagramPreference modelPref = diagramModel.getController().getEditModelFactory().getClassDiagramPreference();
            		model.setPreference(modelPref);
            		modelPref.resetDefaults();
            	}
            	preference.resetDefaults();
            }
        }
        return preference;
    }
    
    /**
     * Returns the diagram this state is keeping track of.
     * @return the diagram this state is keeping track of.
     */
    public ClassDiagramEditModel getDiagramModel() {
        return diagramModel;
    }
    
	/**
	 * @return the classifier snapshots
	 */
	public Collection getClassifierModels() {
		// Returns the live collection of snapshots built by the last load, or the one set through
		// setClassifierModels.
		return classifierModels;
	}
	/**
	 * @return the showArgumentKind
	 */
	public boolean isShowArgumentKind() {
		return showArgumentKind;
	}
	/**
	 * @return the showArgumentName
	 */
	public boolean isShowArgumentName() {
		return showArgumentName;
	}
	/**
	 * @return the showArgumentType
	 */
	public boolean isShowArgumentType() {
		return showArgumentType;
	}
	/**
	 * @return the showReturnType
	 */
	public boolean isShowReturnType() {
		return showReturnType;
	}
	/**
	 * @return the showInnerTypeStereotype
	 */
	public boolean isShowInnerTypeStereotype() {
		return showInnerTypeStereotype;
	}
	/**
	 * @return the showNestedTypes
	 */
	public boolean isShowNestedTypes() {
		return showNestedTypes;
	}
	/**
	 * @return the attributePackage
	 */
	public boolean isAttributePackage() {
		return attributePackage;
	}
	/**
	 * @return the innerPackage
	 */
	public boolean isInnerPackage() {
		return innerPackage;
	}
	/**
	 * @return the methodPackage
	 */
	public boolean isMethodPackage() {
		return methodPackage;
	}
	/**
	 * @return the attributePrivate
	 */
	public boolean isAttributePrivate() {
		return attributePrivate;
	}
	/**
	 * @return the innerPrivate
	 */
	public boolean isInnerPrivate() {
		return innerPrivate;
	}
	/**
	 * @return the methodPrivate
	 */
	public boolean isMethodPrivate() {
		return methodPrivate;
	}
	/**
	 * @return the attributeProtected
	 */
	public boolean isAttributeProtected() {
		return attributeProtected;
	}
	/**
	 * @return the innerProtected
	 */
	public boolean isInnerProtected() {
		return innerProtected;
	}
	/**
	 * @return the methodProtected
	 */
	public boolean isMethodProtected() {
		return methodProtected;
	}
	/**
	 * @return the attributePublic
	 */
	public boolean isAttributePublic() {
		return attributePublic;
	}
	/**
	 * @return the innerPublic
	 */
	public boolean isInnerPublic() {
		return innerPublic;
	}
	/**
	 * @return the methodPublic
	 */
	public boolean isMethodPublic() {
		return methodPublic;
	}
	/**
	 * @return the attributeStatic
	 */
	public boolean isAttributeStatic() {
		return attributeStatic;
	}
	/**
	 * @return the innerStatic
	 */
	public boolean isInnerStatic() {
		return innerStatic;
	}
	/**
	 * @return the methodStatic
	 */
	public boolean isMethodStatic() {
		return methodStatic;
	}
	/**
	 * @param argumentFormat the argumentFormat to set
	 */
	public void setArgumentFormat(String argumentFormat) {
		this.argumentFormat = argumentFormat;
	}
	/**
	 * @param memberNameFormat the memberNameFormat to set
	 */
	public void setMemberNameFormat(String memberNameFormat) {
		this.memberNameFormat = memberNameFormat;
	}
	/**
	 * @param diagramModel the diagramModel to set
	 */
	public void setDiagramModel(ClassDiagramEditModel diagramModel) {
		// Does not reload. Call loadPreferences afterwards so the tracked values match the new
		// diagram.
		this.diagramModel = diagramModel;
	}
	/**
	 * @param classifierModels the classifierModels to set
	 */
	public void setClassifierModels(Collection classifierModels) {
		// Replaced again on the next loadPreferences.
		this.classifierModels = classifierModels;
	}
	/**
	 * @param showArgumentKind the showArgumentKind to set
	 */
	public void setShowArgumentKind(boolean showArgumentKind) {
		this.showArgumentKind = showArgumentKind;
	}
	/**
	 * @param showArgumentName the showArgumentName to set
	 */
	public void setShowArgumentName(boolean showArgumentName) {
		this.showArgumentName = showArgumentName;
	}
	/**
	 * @param showArgumentType the showArgumentType to set
	 */
	public void setShowArgumentType(boolean showArgumentType) {
		this.showArgumentType = showArgumentType;
	}
	/**
	 * @param showReturnType the showReturnType to set
	 */
	public void setShowReturnType(boolean showReturnType) {
		this.showReturnType = showReturnType;
	}
	/**
	 * @param attributeFormat the attributeFormat to set
	 */
	public void setAttributeFormat(String attributeFormat) {
		this.attributeFormat = attributeFormat;
	}
	/**
	 * @param returnFormat the returnFormat to set
	 */
	public void setReturnFormat(String returnFormat) {
		this.returnFormat = returnFormat;
	}
	/**
	 * @param packageIndicationMode the packageIndicationMode to set
	 */
	public void setPackageIndicationMode(int packageIndicationMode) {
		this.packageIndicationMode = packageIndicationMode;
	}
	/**
	 * @param showInnerTypeStereotype the showInnerTypeStereotype to set
	 */
	public void setShowInnerTypeStereotype(boolean showInnerTypeStereotype) {
		this.showInnerTypeStereotype = showInnerTypeStereotype;
	}
	/**
	 * @param showNestedTypes the showNestedTypes to set
	 */
	public void setShowNestedTypes(boolean showNestedTypes) {
		this.showNestedTypes = showNestedTypes;
	}
	/**
	 * @param showClassStereotype the showClassStereotype to set
	 */
	public void setShowClassStereotype(boolean showClassStereotype) {
		this.showClassStereotype = showClassStereotype;
	}
	/**
	 * @param showInterfaceStereotype the showInterfaceStereotype to set
	 */
	public void setShowInterfaceStereotype(boolean showInterfaceStereotype) {
		this.showInterfaceStereotype = showInterfaceStereotype;
	}
	/**
	 * @param attributePackage the attributePackage to set
	 */
	public void setAttributePackage(boolean attributePackage) {
		this.attributePackage = attributePackage;
	}
	/**
	 * @param innerPackage the innerPackage to set
	 */
	public void setInnerPackage(boolean innerPackage) {
		this.innerPackage = innerPackage;
	}
	/**
	 * @param methodPackage the methodPackage to set
	 */
	public void setMethodPackage(boolean methodPackage) {
		this.methodPackage = methodPackage;
	}
	/**
	 * @param attributePrivate the attributePrivate to set
	 */
	public void setAttributePrivate(boolean attributePrivate) {
		this.attributePrivate = attributePrivate;
	}
	/**
	 * @param innerPrivate the innerPrivate to set
	 */
	public void setInnerPrivate(boolean innerPrivate) {
		this.innerPrivate = innerPrivate;
	}
	/**
	 * @param methodPrivate the methodPrivate to set
	 */
	public void setMethodPrivate(boolean methodPrivate) {
		this.methodPrivate = methodPrivate;
	}
	/**
	 * @param attributeProtected the attributeProtected to set
	 */
	public void setAttributeProtected(boolean attributeProtected) {
		this.attributeProtected = attributeProtected;
	}
	/**
	 * @param innerProtected the innerProtected to set
	 */
	public void setInnerProtected(boolean innerProtected) {
		this.innerProtected = innerProtected;
	}
	/**
	 * @param methodProtected the methodProtected to set
	 */
	public void setMethodProtected(boolean methodProtected) {
		this.methodProtected = methodProtected;
	}
	/**
	 * @param attributePublic the attributePublic to set
	 */
	public void setAttributePublic(boolean attributePublic) {
		this.attributePublic = attributePublic;
	}
	/**
	 * @param innerPublic the innerPublic to set
	 */
	public void setInnerPublic(boolean innerPublic) {
		this.innerPublic = innerPublic;
	}
	/**
	 * @param methodPublic the methodPublic to set
	 */
	public void setMethodPublic(boolean methodPublic) {
		this.methodPublic = methodPublic;
	}
	/**
	 * @param attributeStatic the attributeStatic to set
	 */
	public void setAttributeStatic(boolean attributeStatic) {
		this.attributeStatic = attributeStatic;
	}
	/**
	 * @param innerStatic the innerStatic to set
	 */
	public void setInnerStatic(boolean innerStatic) {
		this.innerStatic = innerStatic;
	}
	/**
	 * @param methodStatic the methodStatic to set
	 */
	public void setMethodStatic(boolean methodStatic) {
		this.methodStatic = methodStatic;
	}
	/**
	 * Prints the tracked state to the console.
	 */
	private void printState() {
		// Console dump of the tracked values. The formats and the nested-type flags are not
		// printed.
		System.out.println("--- Class " + diagramModel.getDisplayName());
		System.out.println("* Methods:");
		System.out.println("\tdisplay arguments type=" + showArgumentType);
		System.out.println("\tdisplay arguments name=" + showArgumentName);
		System.out.println("\tdisplay arguments kind=" + showArgumentKind);
		System.out.println("\tdisplay return type=" + showReturnType);
		System.out.println("* Visibility:");	
		System.out.println("    Attributes:");
		System.out.println("    \tpublic   =" + attributePublic);
		System.out.println("    \tprotected=" + attributeProtected);
		System.out.println("    \tprivate  =" + attributePrivate);
		System.out.println("    \tpackage  =" + attributePackage);
		System.out.println("    \tstatic   =" + attributeStatic);
		System.out.println("     Methods:");
		System.out.println("    \tpublic   =" + methodPublic);
		System.out.println("    \tprotected=" + methodProtected);
		System.out.println("    \tprivate  =" + methodPrivate);
		System.out.println("    \tpackage  =" + methodPackage);
		System.out.println("    \tstatic   =" + methodStatic);
		System.out.println("     Inner classes:");
		System.out.println("    \tpublic   =" + innerPublic);
		System.out.println("    \tprotected=" + innerProtected);
		System.out.println("    \tprivate  =" + innerPrivate);
		System.out.println("    \tpackage  =" + innerPackage);
		System.out.println("    \tstatic   =" + innerStatic);
		System.out.println("* Package indication=" + packageIndicationMode);
		System.out.println("* Show classes stereotype=" + showClassStereotype);
		System.out.println("* Show interfaces stereotype=" + showInterfaceStereotype);		
	}
}
