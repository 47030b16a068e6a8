package com.obvelin.uml.diagram;

/**
 * Base of the diagram policy factories. An editor reaches its factory as EditorServices and asks
 * it for each policy by the getter of the policy's type.
 */
public abstract class EditPolicyFactory implements EditorServices {
}
