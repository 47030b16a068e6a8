package com.obvelin.uml.license;

/**
 * Visitor interface for model elements.
 */
public interface StatementVisitor
{
    /**
     * Visits the given element, passing values to the given sink.
     * 
     * @param exp
     * @param vs
     */
    public void visit(ModelElement exp, ValueSink vs);    
}
