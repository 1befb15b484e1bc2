/*
 * LabelBase passes text, and optionally x and y, straight to TextWidget's constructors.
 */
package app.wrapper;

import widget.TextWidget;

public class LabelBase extends TextWidget {
   public LabelBase(String s)
   {
      super(s);
   }
   public LabelBase(String s, int x, int y)
   {
      super(s, x, y);
   }
}
