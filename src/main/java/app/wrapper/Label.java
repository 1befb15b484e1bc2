/*
 * Label only forwards text, and optional x and y values, to LabelBase.
 */
package app.wrapper;

public class Label extends LabelBase {
   public Label(String s)
   {
      super(s);
   }
   public Label(String s, int x, int y)
   {
      super(s, x, y);
   }
}
