package com.obvelin.uml.dialogs;

/**
 * Class-diagram contributor that adds the BaseActionProvider type to EditPartActionContributor and
 * nothing more.
 */
public class ClassDiagramActionContributor extends EditPartActionContributor
		implements BaseActionProvider {

}
