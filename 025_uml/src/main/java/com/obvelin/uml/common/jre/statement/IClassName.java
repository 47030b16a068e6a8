package com.obvelin.uml.common.jre.statement;

/** the .Class calls. */
public interface IClassName extends IConstantValue{
}
