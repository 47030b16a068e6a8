package com.obvelin.uml.edit;

/**
 * What the property label parser and its token manager share: the images of the token kinds,
 * indexed by kind, null where the text is taken from the input.
 */
public interface PropertyParserApi {

	String[] tokenImages = ModifierTokenManager.tokenImages;
}
