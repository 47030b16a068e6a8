/*
 * Defines stereotype keywords as string constants and groups them into arrays by the kind of model
 * element they belong to, from dependencies and flows through classes, interfaces, packages,
 * association ends and nodes. Each constant holds the exact keyword text, spaces and capitals
 * included, for example "web service", "XML dtd" and "HTTP". The arrays reference the constants,
 * so a value changed in one constant carries into every array that lists it. Some arrays are
 * empty, and one is an alias of another.
 */
package com.obvelin.uml.common.utils;

/**
 * Group all the keywords for stereotypes.
 *
 */
public interface StereotypeKeywords {
    public static final String MOMENT   		= "moment";
    public static final String INTERVAL 		= "interval";
    public static final String DESCRIPTION 		= "description";
    public static final String ROLE 			= "role";
    public static final String PARTY 			= "party";
    public static final String PLACE 			= "place";
    public static final String THING 			= "thing";
    public static final String IMPLEMENT 		= "implement";
    public static final String INSTANTIATE 		= "instantiate";
    public static final String REFINE 			= "refine";
    public static final String SPECIFICATION 	= "specification";
    public static final String REALIZATION 		= "realization";
    public static final String ENUMERATION 		= "enumeration";
    public static final String DATATYPE 		= "datatype";
    public static final String INTERFACE 		= "interface";
    public static final String TYPE 			= "type";
    public static final String METACLASS 		= "metaclass";
    public static final String POWERTYPE 		= "powertype";
    public static final String PROCESS 			= "process";
    public static final String THREAD 			= "thread";
    public static final String UTILITY 			= "utility";
    public static final String ACTOR 			= "actor";
    public static final String CONTAINER 		= "container";
    public static final String EXCEPTION 		= "exception";
    public static final String FACTORY 			= "factory";
    public static final String STRUCT 			= "struct";
    public static final String VISITOR 			= "visitor";
    public static final String FACADE 			= "facade";
    public static final String FRAMEWORK 		= "framework";
    public static final String MODEL_LIBRARY 	= "modelLibrary";
    public static final String PROFILE 			= "profile";
    public static final String STUB 			= "stub";
    public static final String TOP_LEVEL 		= "topLevel";
    public static final String APPLIED_PROFILE 	= "appliedProfile";
    public static final String METAMODEL 		= "metamodel";
    public static final String SYSTEM_MODEL 	= "systemModel";
    public static final String COPY 			= "copy";
    /**
     * BECOME differs from BECOMES below by one letter and belongs to a different group: BECOME is
     * in FLOW_STEREOTYPES, BECOMES in DEPENDENCY_STEREOTYPES.
     */
    public static final String BECOME 			= "become";
    public static final String APPLICATION 		= "application";
    public static final String DATABASE 		= "database";
    public static final String INFRASTRUCTURE 	= "infrastructure";
    /**
     * WEB_SERVICE, in ARTIFACT_STEREOTYPES, is singular; the plural WEB_SERVICES belongs to
     * NODE_ASSOCIATION_STEREOTYPES.
     */
    public static final String WEB_SERVICE 		= "web service";
    public static final String XML_DTD 			= "XML dtd";
    public static final String DOCUMENT 		= "document";
    public static final String EXECUTABLE 		= "executable";
    public static final String FILE 			= "file";
    public static final String LIBRARY 			= "library";
    public static final String SOURCE 			= "source code";
    public static final String TABLE 			= "table";
    public static final String ASSOCIATION 		= "association";
    public static final String GLOBAL 			= "global";
    public static final String LOCAL 			= "local";
    public static final String PARAMETER 		= "parameter";
    public static final String SELF 			= "self";
    public static final String ACCESS 			= "access";
    public static final String BECOMES 			= "becomes";
    public static final String BIND 			= "bind";
    public static final String CALL 			= "call";
    public static final String COMPILATION 		= "compilation";
    public static final String DERIVE 			= "derive";
    public static final String IMPORT 			= "import";
    public static final String INCLUDE 			= "include";
	public static final String INCLUDES 		= "includes";
	public static final String EXTEND 			= "extend";
    public static final String SEND 			= "send";
    public static final String SUPPORTS 		= "supports";
    public static final String TRACE 			= "trace";
    public static final String USE 				= "use";
    public static final String ASYNCHRONOUS 	= "asynchronous";
    public static final String HTTP 			= "HTTP";
    public static final String JDBC 			= "JDBC";
    public static final String ODBC 			= "ODBC";
    public static final String RMI 				= "RMI";
    public static final String RPC 				= "RPC";
    public static final String SYNCHRONOUS 		= "synchronous";
    public static final String WEB_SERVICES 	= "web services";
    public static final String CREATE 			= "create";
    public static final String DESTROY 			= "destroy";
    public static final String QUERY 			= "query";
    public static final String UPDATE 			= "update";
    /**
     * Thirteen dependency keywords, in alphabetical order of their values, INSTANTIATE among them.
     */
    public static final String[] DEPENDENCY_STEREOTYPES = new String[] {
        ACCESS,
        BECOMES,
        BIND,
        CALL,
        COMPILATION,
        DERIVE,
        IMPORT,
        INCLUDE,
        INSTANTIATE,
        SEND,
        SUPPORTS,
        TRACE,
        USE,
    };
    public static final String[] FLOW_STEREOTYPES = new String[] {
        BECOME,
        COPY,
    };
    /**
     * Twelve artifact keywords, sorted by constant name; FRAMEWORK also appears in
     * PACKAGE_STEREOTYPES.
     */
    public static final String[] ARTIFACT_STEREOTYPES = new String[] {
        APPLICATION,
        DATABASE,
        DOCUMENT,
        EXECUTABLE,
        FILE,
        FRAMEWORK,
        INFRASTRUCTURE,
        LIBRARY,
        SOURCE,
        TABLE,
        WEB_SERVICE,
        XML_DTD,
    };
    /**
     * Refers to the same array object as ARTIFACT_STEREOTYPES, not a copy. final fixes only the
     * reference, so an element assigned through either name is seen through the other.
     */
    public static final String[] COMPONENT_STEREOTYPES = ARTIFACT_STEREOTYPES;
    /**
     * Twenty class keywords; INTERFACE_STEREOTYPES repeats all of them except IMPLEMENT, with TYPE
     * in a different position.
     */
    public static final String[] CLASS_STEREOTYPES = new String[] {
        MOMENT,
        INTERVAL,
        DESCRIPTION,
        ROLE,
        PARTY,
        PLACE,
        THING,
        IMPLEMENT,
        TYPE,
        METACLASS,
        POWERTYPE,
        PROCESS,
        THREAD,
        UTILITY,
        ACTOR,
        CONTAINER,
        EXCEPTION,
        FACTORY,
        STRUCT,
        VISITOR,
    };
    /**
     * Zero-length arrays such as this one, ENUMERATION_LITERAL_STEREOTYPES,
     * CONSTRUCTOR_STEREOTYPES, NODE_STEREOTYPES and NULL_STEREOTYPES are each separate objects.
     * Looping over them does nothing, and index 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] ATTRIBUTE_STEREOTYPES = new String[] { };
    public static final String[] ENUMERATION_LITERAL_STEREOTYPES = new String[] { };
    /**
     * Four method keywords, in the order create, destroy, query, update.
     */
    public static final String[] METHOD_STEREOTYPES = new String[] {
        CREATE,
        DESTROY,
        QUERY,
        UPDATE,
    };
    public static final String[] CONSTRUCTOR_STEREOTYPES = new String[] { };
    /**
     * Nineteen entries, kept separately from CLASS_STEREOTYPES, so a keyword added to one list is
     * not added to the other.
     */
    public static final String[] INTERFACE_STEREOTYPES = new String[] {
        MOMENT,
        INTERVAL,
        DESCRIPTION,
        ROLE,
        PARTY,
        PLACE,
        THING,
        METACLASS,
        POWERTYPE,
        PROCESS,
        THREAD,
        UTILITY,
        TYPE,
        ACTOR,
        CONTAINER,
        EXCEPTION,
        FACTORY,
        STRUCT,
        VISITOR,
    };
    /**
     * Nine package keywords sorted by constant name, mixing camel-case values such as
     * "appliedProfile" with plain ones.
     */
    public static final String[] PACKAGE_STEREOTYPES = new String[] {
        APPLIED_PROFILE,
        FACADE,
        FRAMEWORK,
        METAMODEL,
        MODEL_LIBRARY,
        PROFILE,
        STUB,
        SYSTEM_MODEL,
        TOP_LEVEL,
    };
    /**
     * Five keywords for association ends, all lower case.
     */
    public static final String[] ASSOCIATION_END_STEREOTYPES = new String[] {
        ASSOCIATION,
        GLOBAL,
        LOCAL,
        PARAMETER,
        SELF,
    };
    public static final String[] NODE_STEREOTYPES = new String[] { };
    /**
     * Eight node-association keywords; HTTP, JDBC, ODBC, RMI and RPC are upper case, the rest are
     * lower case, and "web services" contains a space.
     */
    public static final String[] NODE_ASSOCIATION_STEREOTYPES = new String[] {
        ASYNCHRONOUS,
        HTTP,
        JDBC,
        ODBC,
        RMI,
        RPC,
        SYNCHRONOUS,
        WEB_SERVICES,
    };
    public static final String[] NULL_STEREOTYPES = new String[] { };
}
