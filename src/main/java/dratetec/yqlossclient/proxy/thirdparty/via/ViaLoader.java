/*
 * Hooks the ViaMCP protocol-translation library into the client: load starts it once, pipeline
 * appends its translating handler to a new channel, and compress signals that channel's handlers
 * when compression is turned on. The channel hooks act only while Registry.viaEnabled is set; LT,
 * LE, GT and GE compare ProtocolVersion values by numeric id.
 */
package dratetec.yqlossclient.proxy.thirdparty.via;

import com.viaversion.viaversion.api.protocol.version.ProtocolVersion;
import com.viaversion.viaversion.connection.UserConnectionImpl;
import com.viaversion.viaversion.protocol.ProtocolPipelineImpl;

import de.florianmichael.vialoadingbase.ViaLoadingBase;
import de.florianmichael.vialoadingbase.netty.event.CompressionReorderEvent;
import de.florianmichael.viamcp.MCPVLBPipeline;
import de.florianmichael.viamcp.ViaMCP;

import io.netty.channel.Channel;
import io.netty.channel.socket.SocketChannel;

import dratetec.legacyyqlossclient.Registry;

public class ViaLoader
{
	public static void load()
	{
		// Any failure while starting ViaMCP is printed and swallowed, so the client keeps loading
		// without translation.
		try
		{
			ViaMCP.create();
			ViaMCP.INSTANCE.initAsyncSlider();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void pipeline(Channel channel)
	{
		// With a target version id of 47 nothing is added, and the channel keeps only its usual
		// handlers.
		if (Registry.viaEnabled && channel instanceof SocketChannel && ViaLoadingBase.getInstance().getTargetVersion().getVersion() != 47)
		{
			final UserConnectionImpl connection = new UserConnectionImpl(channel, true);
			new ProtocolPipelineImpl(connection);
			channel.pipeline().addLast(new MCPVLBPipeline(connection));
		}
	}

	public static void compress(Channel channel)
	{
		if (Registry.viaEnabled)
			channel.pipeline().fireUserEventTriggered(new CompressionReorderEvent());
	}

	public static boolean LT(ProtocolVersion a, ProtocolVersion b)
	{
		return a.getVersion() < b.getVersion();
	}

	public static boolean LE(ProtocolVersion a, ProtocolVersion b)
	{
		return a.getVersion() <= b.getVersion();
	}

	public static boolean GT(ProtocolVersion a, ProtocolVersion b)
	{
		return a.getVersion() > b.getVersion();
	}

	public static boolean GE(ProtocolVersion a, ProtocolVersion b)
	{
		return a.getVersion() >= b.getVersion();
	}
}
