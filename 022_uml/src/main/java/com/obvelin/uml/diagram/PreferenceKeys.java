package com.obvelin.uml.diagram;

/**
 * Declares classdiagram-specific preference keys.
 */
public interface PreferenceKeys {

	/**
	 * Class Diagram file format preference key
	 */
	String CLASS_DIAGRAM_SOURCE_FORMAT = "UMLClassDiagramPreference.classDiagram.source.format";

	/**
	 * Source file import preference key
	 */
	String CLASS_DIAGRAM_SOURCE_IMPORT = "UMLClassDiagramPreference.classDiagram.source.import";

	/**
	 * Stored values are looked up by this string, not by the constant name. The trailing 2 in the
	 * name can change freely, but changing the string leaves previously saved values unread.
	 */
	String CLASS_DIAGRAM_PACKAGE2 = "UMLClassDiagramPreference.classDiagram.package";

	/**
	 * This is the same key with edepend inserted after the prefix, so the two package settings are
	 * stored and read independently.
	 */
	String EDEPEND_CLASS_DIAGRAM_PACKAGE2 = "UMLClassDiagramPreference.edepend.classDiagram.package";

	/**
	 * Display Public attributes preference key
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_PUBLIC = "UMLClassDiagramPreference.classDiagram.attribute.public";
	/**
	 * Display Protected attributes preference key
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_PROTECTED = "UMLClassDiagramPreference.classDiagram.attribute.protected";
	/**
	 * Display Private attributes preference key
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_PRIVATE = "UMLClassDiagramPreference.classDiagram.attribute.private";
	/**
	 * Display Package attributes preference key
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_PACKAGE = "UMLClassDiagramPreference.classDiagram.attribute.package";
	/**
	 * Display Static attributes preference key
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_STATIC = "UMLClassDiagramPreference.classDiagram.attribute.static";
	/**
	 * Show Property Strings preference keys
	 */
	String CLASS_DIAGRAM_ATTRIBUTE_PROPERTY = "UMLClassDiagramPreference.classDiagram.attribute.property";

	/**
	 * This key lives under the classDiagram namespace, not linkProperties, so it is stored apart
	 * from the LINK_MEMBER_* keys despite the similar wording.
	 */
	String CLASS_DIAGRAM_ASSOCIATION_MEMBER = "UMLClassDiagramPreference.classDiagram.association.member";

	/**
	 * Display Public methods preference key
	 */
	String CLASS_DIAGRAM_METHOD_PUBLIC = "UMLClassDiagramPreference.classDiagram.method.public";
	/**
	 * Display Protected methods preference key
	 */
	String CLASS_DIAGRAM_METHOD_PROTECTED = "UMLClassDiagramPreference.classDiagram.method.protected";
	/**
	 * Display Private methods preference key
	 */
	String CLASS_DIAGRAM_METHOD_PRIVATE = "UMLClassDiagramPreference.classDiagram.method.private";
	/**
	 * Display Package methods preference key
	 */
	String CLASS_DIAGRAM_METHOD_PACKAGE = "UMLClassDiagramPreference.classDiagram.method.package";
	/**
	 * Display Static methods preference key
	 */
	String CLASS_DIAGRAM_METHOD_STATIC = "UMLClassDiagramPreference.classDiagram.method.static";
	/**
	 * Display Method Arguments preference key
	 */
	String CLASS_DIAGRAM_METHOD_ARGUMENTS = "UMLClassDiagramPreference.classDiagram.method.arguments";
	/**
	 * Display Return Types preference key
	 */
	String CLASS_DIAGRAM_METHOD_RETURN = "UMLClassDiagramPreference.classDiagram.method.return";
	/**
	 * Display Method Argument Names preference key
	 */
	String CLASS_DIAGRAM_METHOD_ARGUMENT_NAME = "UMLClassDiagramPreference.classDiagram.method.arguments.name";
	/**
	 * Display Method Argument Types preference key
	 */
	String CLASS_DIAGRAM_METHOD_ARGUMENT_KIND = "UMLClassDiagramPreference.classDiagram.method.arguments.kind";

	/**
	 * Display Public inner classes preference key
	 */
	String CLASS_DIAGRAM_INNERCLASS_PUBLIC = "UMLClassDiagramPreference.classDiagram.innerclass.public";
	/**
	 * Display Protected inner classes preference key
	 */
	String CLASS_DIAGRAM_INNERCLASS_PROTECTED = "UMLClassDiagramPreference.classDiagram.innerclass.protected";
	/**
	 * Display Private inner classes preference key
	 */
	String CLASS_DIAGRAM_INNERCLASS_PRIVATE = "UMLClassDiagramPreference.classDiagram.innerclass.private";
	/**
	 * Display Package inner classes preference key
	 */
	String CLASS_DIAGRAM_INNERCLASS_PACKAGE = "UMLClassDiagramPreference.classDiagram.innerclass.package";
	/**
	 * Display Static inner classes preference key
	 */
	String CLASS_DIAGRAM_INNERCLASS_STATIC = "UMLClassDiagramPreference.classDiagram.innerclass.static";

	/**
	 * Links cardinality preference key
	 */
	String LINK_CARDINALITY = "UMLClassDiagramPreference.linkProperties.cardinality";
	/**
	 * Directed property preference key
	 */
	String LINK_DIRECTED = "UMLClassDiagramPreference.linkProperties.directed";
	/**
	 * Type of associations and dependencies preference key
	 */
	String LINK_TYPE = "UMLClassDiagramPreference.linkProperties.type";
	/**
	 * Member-level association link visibility preference key
	 */
	String LINK_MEMBER_VISIBILITY = "UMLClassDiagramPreference.linkProperties.member.visibility";
	/**
	 * Member-level association link static modifier preference key
	 */
	String LINK_MEMBER_STATIC = "UMLClassDiagramPreference.linkProperties.member.static";
	/**
	 * Member-level association link final modifier preference key
	 */
	String LINK_MEMBER_FINAL = "UMLClassDiagramPreference.linkProperties.member.final";
	/**
	 * Member-level association link transient modifier preference key
	 */
	String LINK_MEMBER_TRANSIENT = "UMLClassDiagramPreference.linkProperties.member.transient";
	/**
	 * Member-level association link volatile modifier preference key
	 */
	String LINK_MEMBER_VOLATILE = "UMLClassDiagramPreference.linkProperties.member.volatile";
	/**
	 * Inheritance router preference key
	 */
	String LINK_ROUTER_INHERITANCE = "UMLClassDiagramPreference.linkProperties.router.inheritance";
	/**
	 * Association router preference key
	 */
	String LINK_ROUTER_ASSOCIATION = "UMLClassDiagramPreference.linkProperties.router.association";
	/**
	 * Dependency router preference key
	 */
	String LINK_ROUTER_DEPENDENCY = "UMLClassDiagramPreference.linkProperties.router.dependency";

	/**
	 * Inheritance router preference key
	 */
	String EEMF_LINK_ROUTER_INHERITANCE = "UMLClassDiagramPreference.eemf.linkProperties.router.inheritance";
	/**
	 * Association router preference key
	 */
	String EEMF_LINK_ROUTER_ASSOCIATION = "UMLClassDiagramPreference.eemf.linkProperties.router.association";
	/**
	 * Dependency router preference key
	 */
	String EEMF_LINK_ROUTER_DEPENDENCY = "UMLClassDiagramPreference.eemf.linkProperties.router.dependency";

	/**
	 * Merged dependency preference key
	 */
	String LINK_MERGED_DEPENDENCY = "UMLClassDiagramPreference.linkProperties.merged.dependency";
	/**
	 * Merged dependency preference key
	 */
	String LINK_MERGED_DEPENDENCY_USER = "UMLClassDiagramPreference.linkProperties.merged.dependency.user";
	/**
	 * Dependency style preference key
	 */
	String LINK_ROUTER_DEPENDENCY_DEFAULT = "UMLClassDiagramPreference.linkProperties.router.dependency";
	/**
	 * Interface provider style preference key
	 */
	String LINK_ROUTER_INTERFACE_PROVIDER = "UMLClassDiagramPreference.linkProperties.router.interface.provider";
	/**
	 * Interface connection style preference key
	 */
	String LINK_ROUTER_INTERFACE_CONNECTION = "UMLClassDiagramPreference.linkProperties.router.interface.connection";
	/**
	 * Required interface style preference key
	 */
	String LINK_ROUTER_REQUIRED_INTERFACE = "UMLClassDiagramPreference.linkProperties.router.required.interface";

	/**
	 * Drawing corresponding link preference presets preference key
	 */
	String REVERSE_WIRESHOW_ASSOCIATION = "UMLClassDiagramPreference.reverseProperties.wireshow.association";
	/**
	 * Drawing inheritance link preference presets preference key
	 */
	String REVERSE_WIRESHOW_INHERITANCE = "UMLClassDiagramPreference.reverseProperties.wireshow.inheritance";
	/**
	 * Drawing dependency link preference presets preference key
	 */
	String REVERSE_WIRESHOW_DEPENDENCY = "UMLClassDiagramPreference.reverseProperties.wireshow.dependency";
	/**
	 * Retrieve instance type preference key
	 */
	String REVERSE_SHOW_CLASSIFIER_IMPORTER = "UMLClassDiagramPreference.reverseProperties.showClassifierImporter";
	/**
	 * Reverse engineering scope modifiers property
	 */
	String REVERSE_CLASS_LEVEL = "UMLClassDiagramPreference.reverseProperties.class.level";
	/**
	 * Reverse engineering scope modifiers property
	 */
	String REVERSE_CLASS_SCOPE = "UMLClassDiagramPreference.reverseProperties.class.scope";
	/**
	 * Reverse engineering package scope modifiers property
	 */
	String REVERSE_PACKAGE_LEVEL = "UMLClassDiagramPreference.reverseProperties.package.level";
	/**
	 * Reverse engineering package scope modifiers property
	 */
	String REVERSE_PACKAGE_SCOPE = "UMLClassDiagramPreference.reverseProperties.package.scope";
	/**
	 * Variable interactive naviagtion property preference key
	 */
	String REVERSE_INTERACTIVE_NAVIGATION = "UMLDiagramPreference.reverseProperties.interactiveNavigation";

	/**
	 * Detect property from field name preference key
	 */
	String DEPENDENCY_PROPERTY_DETECTION = "UMLClassDiagramPreference.dependencyProperties.property.detection";
	/**
	 * Show stereotype property for classes preference key
	 */
	String STEREOTYPE_CLASS_SHOW = "UMLClassDiagramPreference.stereotypeProperties.class.show";
	/**
	 * Show stereotype property for interfaces preference key
	 */
	String STEREOTYPE_INTERFACE_SHOW = "UMLClassDiagramPreference.stereotypeProperties.interface.show";
	/**
	 * Show stereotype property for enumerations preference key
	 */
	String STEREOTYPE_ENUMERATION_SHOW = "UMLClassDiagramPreference.stereotypeProperties.enumeration.show";
	/**
	 * Show stereotype property for classes preference key
	 */
	String STEREOTYPE_EDEPEND_CLASS_SHOW = "UMLClassDiagramPreference.stereotypeProperties.edepend.class.show";
	/**
	 * Show stereotype property for interfaces preference key
	 */
	String STEREOTYPE_EDEPEND_INTERFACE_SHOW = "UMLClassDiagramPreference.stereotypeProperties.edepend.interface.show";
	/**
	 * Show stereotype property for enumerations preference key
	 */
	String STEREOTYPE_EDEPEND_ENUMERATION_SHOW = "UMLClassDiagramPreference.stereotypeProperties.edepend.enumeration.show";

	/**
	 * Show stereotype property for dependendies preference key
	 */
	String DEPENDENCY_STEREOTYPE_SHOW = "UMLClassDiagramPreference.dependencyProperties.stereotype.show";
	/**
	 * Show stereotype property for dependendies preference key
	 */
	String DEPENDENCY_EDEPEND_STEREOTYPE_SHOW = "UMLClassDiagramPreference.dependencyProperties.edepend.stereotype.show";
	/**
	 * Dependency stereotype dialog class priorities preference key
	 */
	String DEPENDENCY_STEREOTYPE_CLASS_PRIORITIES = "UMLClassDiagramPreference.dependencyProperties.stereotype.classPriorities";

	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_CLASS_REFERENCE = "UMLClassDiagramPreference.dependencyProperties.definition.classReference";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_ATTRIBUTE = "UMLClassDiagramPreference.dependencyProperties.definition.attribute";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_METHOD = "UMLClassDiagramPreference.dependencyProperties.definition.method";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_INHERITANCE = "UMLClassDiagramPreference.dependencyProperties.definition.inheritance";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_CLASS = "UMLClassDiagramPreference.dependencyProperties.definition.class";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_PACKAGE = "UMLClassDiagramPreference.dependencyProperties.definition.package";
	/**
	 * Dependency definition/reference preference presets preference keys
	 */
	String DEFINITION_COMPLETE_PACKAGE = "UMLClassDiagramPreference.dependencyProperties.definition.completePackage";
	/**
	 * Package name format preference key
	 */
	String PACKAGE_NAME_FORMAT = "UMLClassDiagramPreference.packageProperties.nameFormat";
	/**
	 * Package name format preference key
	 */
	String PACKAGE_EDEPEND_NAME_FORMAT = "UMLClassDiagramPreference.packageProperties.edepend.nameFormat";
	/**
	 * Package stereotype name condition preference key
	 */
	String PACKAGE_STEREOTYPE_SHOW = "UMLClassDiagramPreference.packageProperties.stereotype.show";
	/**
	 * Package stereotype name condition preference key
	 */
	String PACKAGE_EDEPEND_STEREOTYPE_SHOW = "UMLClassDiagramPreference.packageProperties.edepend.stereotype.show";

	/**
	 * From here on the strings are values, not preference keys. These eight lowercase words, from
	 * import to send, are exactly the entries of KEYWORD_VALUES and appear there in this order.
	 */
	String KEYWORD_IMPORT = "import";
	String KEYWORD_ACCESS = "access";
	String KEYWORD_DERIVE = "derive";
	String KEYWORD_CALL = "call";
	String KEYWORD_CREATE = "create";
	String KEYWORD_INSTANTIATE = "instantiate";
	String KEYWORD_IMPLEMENTS = "implements";
	String KEYWORD_SEND = "send";

	/**
	 * These option values are kept outside KEYWORD_VALUES. shortName and longName are camel case,
	 * so a comparison against stored text has to match that case exactly.
	 */
	String KEYWORD_NONE = "none";
	String KEYWORD_JAVA = "java";
	String KEYWORD_PREFIXED = "prefixed";
	String KEYWORD_SUBTITLE = "subtitle";
	String KEYWORD_SHORT_NAME = "shortName";
	String KEYWORD_LONG_NAME = "longName";

	/**
	 * The array is built from the constants above, so changing one of them changes the matching
	 * entry here. Code that picks entries by position depends on this order.
	 */
	String[] KEYWORD_VALUES = { KEYWORD_IMPORT, KEYWORD_ACCESS, KEYWORD_DERIVE,
			KEYWORD_CALL, KEYWORD_CREATE, KEYWORD_INSTANTIATE,
			KEYWORD_IMPLEMENTS, KEYWORD_SEND };

	/**
	 * The Java statement terminator, as a one-character String rather than a char.
	 */
	String STATEMENT_TERMINATOR = ";";

	/**
	 * This is an identifier, not a preference key. It uses the com.obvelin.uml prefix rather than
	 * UMLClassDiagramPreference.
	 */
	String CODE_GENERATION_ACTIVATION_ID = "com.obvelin.uml.CodeGenerationActivation";
}
