/*
 * Holds one Tab completion request: handlers may replace the message that goes on to the server
 * and add completions to show, while initMessage keeps the text as it was typed.
 */
package dratetec.yqlossclient.event.minecraft;

import java.util.Collections;
import java.util.List;

import dratetec.yqlossclient.event.Event;
import dratetec.yqlossclient.util.Builder;

/**
 * Tab pressed in the chat screen. Completions added here are shown; canceling keeps the request
 * from the server, which otherwise gets message.
 */
public class ChatCompletionEvent extends Event {
    public final String initMessage;
    public String message;
    /**
     * Starts empty; addCompletions appends in the given order and keeps duplicates.
     */
    public final List<String> completions = Builder.arrayList();

    public ChatCompletionEvent(String message) {
        this.initMessage = message;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void addCompletions(String... completions) {
        Collections.addAll(this.completions, completions);
    }
}
