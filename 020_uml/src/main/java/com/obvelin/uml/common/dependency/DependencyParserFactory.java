package com.obvelin.uml.common.dependency;

import com.obvelin.uml.reverse.JavaDependencyParser;

/**
 *  Dependency parser factory
 */
public class DependencyParserFactory {
    
    public DependencyParserFactory () {
    }
    
    /**
     * Create a dependency parser instance
     * @return A dependency parser.
     */
    public static IDependencyParser createDependencyParser() {
        // Every call returns a new JavaDependencyParser; no instance is cached or shared between
        // callers.
        return new JavaDependencyParser();
    }
}
