// Stand-in for Minecraft's HoverEvent: what hovering over a piece of chat shows.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {
    private final Action action;
    private final IChatComponent value;

    public HoverEvent(Action action, IChatComponent value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public IChatComponent getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "HoverEvent{action=" + action + ", value='" + value + "'}";
    }

    public enum Action {
        /**
         * Minecraft also has show_achievement, show_item and show_entity, whose names give null
         * here.
         */
        SHOW_TEXT("show_text");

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
                if (action.canonicalName.equals(name)) return action;
            }
            return null;
        }
    }
}
