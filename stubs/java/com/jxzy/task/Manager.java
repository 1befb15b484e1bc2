package com.jxzy.task;

/**
 * Stand-in for the task SDK's manager (not served): no task SDK runs here, so there is no main
 * instance unless a test sets one.
 */
public final class Manager {
    private static final Manager INSTANCE = new Manager();

    private Object main;

    public static Manager getInstance() {
        return INSTANCE;
    }

    public Object getMain() {
        return main;
    }

    public void setMain(Object main) {
        this.main = main;
    }
}
