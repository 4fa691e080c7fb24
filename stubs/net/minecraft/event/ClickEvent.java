// Stand-in for Minecraft's ClickEvent: what clicking a piece of chat does.
package net.minecraft.event;

public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + action + ", value='" + value + "'}";
    }

    public enum Action {
        OPEN_URL("open_url"),
        RUN_COMMAND("run_command"),
        SUGGEST_COMMAND("suggest_command"),
        CHANGE_PAGE("change_page");

        private final String canonicalName;

        Action(String canonicalName) {
            this.canonicalName = canonicalName;
        }

        public String getCanonicalName() {
            return canonicalName;
        }

        /**
         * The action with this name (as in chat JSON), or null for an unknown name.
         */
        public static Action getValueByCanonicalName(String name) {
            for (Action action : values()) {
                // Minecraft also has an open_file action (among others), whose name gives null
                // here.
                if (action.canonicalName.equals(name)) return action;
            }
            return null;
        }
    }
}
