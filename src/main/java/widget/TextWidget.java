/*
 * Immutable text with x and y coordinates; the one-argument constructor places the text at 0, 0.
 */
package widget;

/**
 * A piece of text at a position.
 */
public class TextWidget {
    private final String text;
    private final int x;
    private final int y;

    public TextWidget(String text) {
        this(text, 0, 0);
    }

    public TextWidget(String text, int x, int y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
