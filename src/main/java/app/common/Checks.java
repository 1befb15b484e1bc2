package app.common;

/**
 * Argument and null checks that throw with the given message.
 */
public final class Checks {
    private Checks() {
    }

    /** Returns {@code reference}, or throws NullPointerException with {@code message} when it is null. */
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Throws IllegalArgumentException with the formatted template when {@code expression} is false. */
    public static void checkArgument(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }
}
