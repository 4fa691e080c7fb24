package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.client.entity.EntityPlayerSP;

public class UserProxy extends PlayerProxy<EntityPlayerSP> {

    public UserProxy(EntityPlayerSP inner) {
        super(inner);
    }
}
