/*
 * Lists the six mouse inputs, each with a display name and a fixed index that InputMonitor uses to
 * pick that input's action slot.
 */
package org.drarevex.simpleanimation.input;

public enum Mouse {

    WHEEL_UP("Wheel Up", 0),
    WHEEL_DOWN("Wheel Down", 1),
    BUTTON_1("Button 1", 2),
    BUTTON_2("Button 2", 3),
    BUTTON_3("Button 3", 4),
    MOVE_ANY("Any", 5);
    private final String name;
    private final int idx;

    private Mouse(String name, int index) {
        this.name = name;
        this.idx = index;
    }

    public String getName() {
        return name;
    }

    public int index() {
        return idx;
    }

}
