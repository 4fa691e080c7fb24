/*
 * Registers as test_command and subscribes onChatSend to ChatSendEvent at priority -20000; the
 * handler body is empty, so receiving the event changes nothing.
 */
package dratetec.yqlossclient.mod.torefactor.testcommand;

import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.event.Subscribe;
import dratetec.yqlossclient.event.minecraft.ChatSendEvent;
import dratetec.yqlossclient.mod.Mod;

public class TestCommand extends Mod {
    public TestCommand(Client client) {
        super(client);
    }

    @Override
    public String getRegistryName() {
        return "test_command";
    }

    @Subscribe(priority = -20000)
    public void onChatSend(ChatSendEvent event) {

    }
}
