package dratetec.yqlossclient.proxy.minecraft;

import net.minecraft.util.Session;

import dratetec.yqlossclient.proxy.Proxy;

public class SessionProxy extends Proxy<Session> {
    private final ProfileProxy profileValue;
    private final String tokenValue;

    public SessionProxy(Session session) {
        super(session);
        profileValue = ProfileProxy.proxyObject(session.getProfile());
        tokenValue = session.getToken();
    }

    public ProfileProxy profile() {
        return profileValue;
    }

    public String token() {
        return tokenValue;
    }
}
