/*
 * Creates the figure for an extends link between diagram elements: a dashed polyline with an open
 * arrowhead at the target end and the base part's connection router.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class ExtendsEditPart extends ConnectionEditPartBase
{

   public PolylineConnection createConnectionFigure()
   {
      PolylineConnection connection = new DashedConnection();
      connection.setTargetDecoration(ArrowDecorationFactory.createOpenArrow());
      connection.setLineStyle(Graphics.LINE_DASH);
      connection.setConnectionRouter(createConnectionRouter());
      return connection;
   }
   public void refreshPanels()
   {
      ((ExtendsEditModel) getModel()).refresh();
   }
}
