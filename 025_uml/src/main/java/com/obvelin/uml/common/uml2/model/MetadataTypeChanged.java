/*
 * Unchecked exception adding nothing to RuntimeException; its constructors pass message and cause
 * straight through.
 */
package com.obvelin.uml.common.uml2.model;

public class MetadataTypeChanged extends RuntimeException {

	public MetadataTypeChanged() {
		super();
	}

	public MetadataTypeChanged(String message) {
		super(message);
	}

	public MetadataTypeChanged(String message, Throwable cause) {
		super(message, cause);
	}

	public MetadataTypeChanged(Throwable cause) {
		super(cause);
	}

}
