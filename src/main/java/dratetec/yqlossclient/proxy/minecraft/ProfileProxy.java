/*
 * Wraps a game profile to expose its name. proxyObject is the factory that accepts null: a null
 * profile gives a null wrapper instead of one around null.
 */
package dratetec.yqlossclient.proxy.minecraft;

import com.mojang.authlib.GameProfile;

import dratetec.yqlossclient.proxy.Proxy;

public class ProfileProxy extends Proxy<GameProfile> {

    public ProfileProxy(GameProfile inner) {
        super(inner);
    }

    public static ProfileProxy proxyObject(GameProfile profile) {
        return profile == null ? null : new ProfileProxy(profile);
    }

    public String name() {
        return object.getName();
    }
}
