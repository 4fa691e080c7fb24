/*
 * Update helpers: needUpdate compares the version an update server reports with this client's, and
 * launchUpdater starts an external updater program named in the settings; the two share no state.
 */
package dratetec.legacyyqlossclient.util.https.impl;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import dratetec.legacyyqlossclient.mod.ModManager;
import dratetec.legacyyqlossclient.util.FormatUtil;
import dratetec.yqlossclient.Client;
import dratetec.yqlossclient.util.DataUtil;
import dratetec.yqlossclient.util.JsonUtil;

public class ClientVersionGet
{
	/**
	 * Asks the update server for the current version. The address is the "httpsget_api_update"
	 * setting, in which ${version} and ${internal} stand for this client's version. The answer is
	 * JSON such as {"internal": 2, "string": "1.0.1"}: the client is out of date when internal is
	 * above Client.VERSION.internal. An answer without internal is compared by string with
	 * Client.VERSION.string instead. Blocks until the server answers, so callers run it off the
	 * render thread; an unreachable server or an answer with neither field throws.
	 */
	public static boolean needUpdate() throws IOException
	{
		String url = FormatUtil.formatURL("httpsget_api_update",
				"version", Client.VERSION.string, "internal", Integer.toString(Client.VERSION.internal));
		String answer = new String(DataUtil.readBinaryURL(url, new String[0]), StandardCharsets.UTF_8);
		// Parsed into Maps, Strings and Doubles, the shapes JsonUtil reads.
		Object json = new Gson().fromJson(answer, Object.class);

		Object internal = JsonUtil.at(json, "internal");
		// Numbers are truncated, so an internal of 5 against a local 4 gives true, and 4.9 against
		// 4 gives false.
		if (internal instanceof Number)
			return ((Number) internal).intValue() > Client.VERSION.internal;

		Object string = JsonUtil.at(json, "string");
		// Any difference counts, so a server string older than the client's also reports an
		// update.
		if (string instanceof String)
			return !Client.VERSION.string.equals(string);

		throw new IOException("no version in the answer from " + url);
		}

	/**
	 * Starts the updater named by the "update_launcher" setting: its words, split at spaces, are
	 * the program and its arguments. An empty setting starts nothing. The updater's output goes
	 * where the game's goes, and it is not waited for, since the game closes right after.
	 */
	public static void launchUpdater()
	{
		// Surrounding spaces are trimmed so they do not yield an empty first word.
		String command = ((String) ModManager.modtog.getSetting("update_launcher")).trim();

		if (command.isEmpty())
			return;

		try
		{
			// Split on runs of whitespace with no quoting, so an argument that itself contains a
			// space becomes two words.
			new ProcessBuilder(command.split("\\s+"))
					.redirectOutput(ProcessBuilder.Redirect.INHERIT)
					.redirectError(ProcessBuilder.Redirect.INHERIT)
					.start();
			}
		catch (IOException e)
		{
			// A program that cannot be started is reported through Client.error; nothing is thrown
			// to the caller.
			Client.error(e);
			}
		}
	}
