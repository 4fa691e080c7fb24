/*
 * Points a player's cape field at a texture keyed by UUID, and downloads the cape image in the
 * background when no usable texture is cached. reloadCape clears the field and builds the texture
 * key and URL from the compact UUID, or from the session player ID for the local player. It then
 * reuses a finished download, drops the old texture when reload is set, or registers a new
 * ThreadDownloadImageData with the texture manager. The nested buffer holds the player weakly and
 * writes the texture key back into the player's field once the image arrives, so the cape shows
 * only after a successful download.
 */
package dratetec.legacyyqlossclient.util.https.impl;

import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.UUID;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.ImageBufferDownload;
import net.minecraft.client.renderer.ThreadDownloadImageData;
import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.src.Config;
import net.minecraft.util.ResourceLocation;

import dratetec.legacyyqlossclient.Registry;
import dratetec.legacyyqlossclient.util.FormatUtil;

public class DratetecCapeGet
{
	public static String fromUUID(UUID uuid)
	{
		// Removes the hyphens from the 36-character UUID text, leaving 32 hex digits, so the URL
		// and the texture path use the same key form.
		return uuid.toString().replaceAll("-", "");
		}

	public static void reloadCape(AbstractClientPlayer player, boolean reload)
	{
		try
		{
			// Cleared first so the player shows no cape while the lookup or download is pending,
			// or if any later step throws and the exception is swallowed.
			player.locationDratetecCape = null;

			String playerUUID = fromUUID(player.getUniqueID());

			// For the local player, the session's player ID, lowercased, replaces the entity UUID
			// in both the URL and the texture key.
			if (player instanceof EntityPlayerSP)
				playerUUID = Registry.mc.getSession().getPlayerID().toLowerCase();

			String urlCape = FormatUtil.formatURL("httpsget_cape", "uuid", playerUUID);
			ResourceLocation capeResource = new ResourceLocation("yqlossclient/dratetec_cape/" + playerUUID);
			TextureManager manager = Config.getTextureManager();
			ITextureObject texture = manager.getTexture(capeResource);

			// With reload set, the cached GL texture and its registration are dropped and a fresh
			// download follows; otherwise only a finished download with a found image is reused.
			if (texture instanceof SimpleTexture)
			{
				if (reload)
				{
					((SimpleTexture) texture).deleteGlTexture();
					manager.deleteTexture(capeResource);
					}
				else if (texture instanceof ThreadDownloadImageData)
				{
					ThreadDownloadImageData data = (ThreadDownloadImageData) texture;
					// A null or false imageFound falls through, so a new download object replaces
					// the cached entry under the same key.
					if (data.imageFound != null && data.imageFound.booleanValue())
					{
						player.locationDratetecCape = capeResource;
						return;
						}
					}
				}

			DratetecCapeImageBuffer imageBuffer = new DratetecCapeImageBuffer(player, capeResource);
			ThreadDownloadImageData data = new ThreadDownloadImageData(null, urlCape, null, imageBuffer);
			data.pipeline = true;
			manager.loadTexture(capeResource, data);
			}
		catch (Exception ex)
		{
			}
		}

	public static class DratetecCapeImageBuffer extends ImageBufferDownload
	{
		/**
		 * Held weakly so a pending download does not keep a removed player entity reachable.
		 */
		public WeakReference<AbstractClientPlayer> player;

		public ResourceLocation location;

		public DratetecCapeImageBuffer(AbstractClientPlayer player, ResourceLocation location)
		{
			this.player = new WeakReference<>(player);
			this.location = location;
			}

		@Override
		public BufferedImage parseUserSkin(BufferedImage image)
		{
			// Returns the image unchanged, so capes skip the skin processing of the base class.
			return image;
			}

		@Override
		public void skinAvailable()
		{
			if (this.player != null)
			{
				AbstractClientPlayer target = this.player.get();
				if (target != null)
				{
					target.locationDratetecCape = this.location;
					}
				}
			// Nulled after the first callback so a repeated call cannot set the field again.
			this.player = null;
			}
		}
	}
