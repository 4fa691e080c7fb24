/*
 * Feeds a text HUD element with the Z coordinate of the render view entity. Each getString call
 * passes that entity's previous and current Z to ModF3HUD.partial and stores the result under the
 * ".z" placeholder. It then lets the parent expand the format, whose default prints the value with
 * no decimals inside brackets.
 */
package dratetec.legacyyqlossclient.mod.impl.hud;

import net.minecraft.entity.Entity;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.mod.Mod;
import dratetec.legacyyqlossclient.mod.impl.ModF3HUD;
import dratetec.legacyyqlossclient.type.ScreenPos;
import dratetec.yqlossclient.Client;

public class HudZ extends HudModText {
    public HudZ(Mod parent) {
        super(parent, "posz");
    }

    @Override
    public ScreenPos getDefaultPos() {
        return new ScreenPos(4, 4, 0.0, 0.0);
    }

    @Override
    public String getDefaultFormat() {
        return "[ Z: ${.z%.0f} ]";
    }

    @Override
    public String getString() {
        Entity renderViewEntity = Registry.mc.getRenderViewEntity();
        Client.CLIENT.placeholderManager.set(".z", ModF3HUD.partial(renderViewEntity.prevPosZ, renderViewEntity.posZ));
        return super.getString();
    }
}
