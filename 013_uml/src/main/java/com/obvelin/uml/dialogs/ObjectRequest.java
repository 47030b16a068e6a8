package com.obvelin.uml.dialogs;

import org.eclipse.gef.Request;

/**
 * A base class for requests involving an Object.
 */
public abstract class ObjectRequest extends Request {

    /**
     * The type identifies the request and may be any object.
     */
    public ObjectRequest(Object type) {
        super(type);
    }
}
