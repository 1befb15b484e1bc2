/*
 * Checks that Label keeps its text and coordinates, and that the one-argument constructor leaves x
 * at 0.
 */
package app.wrapper;

import static org.junit.Assert.*;

import org.junit.Test;

public class LabelTest {
    @Test
    public void labelIsTextAtItsPosition() {
        Label label = new Label("Score", 12, 34);
        assertEquals("Score", label.getText());
        assertEquals(12, label.getX());
        assertEquals(34, label.getY());
        assertEquals(0, new Label("Top").getX());
    }
}
