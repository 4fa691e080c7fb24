/*
 * Loads addon jars from the addon folder into the custom class loader. Each .jar in the folder is
 * listed with an optional main class name, read from its mainclass.yqlossclient entry. The jar is
 * then added to DratetecClassLoader and the named class is initialized. A failure in one addon is
 * logged and skipped. Only an exception outside the per-addon loop sets Loaded to false.
 */
package ralsatra.yqlossclient.addon

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.jar.JarFile
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import ralsatra.yqlossclient.loader.FileResource
import ralsatra.yqlossclient.loader.DratetecClassLoader

@Suppress("unused")
object AddonLoader {
	private val Logger : Logger = LogManager.getLogger("AddonLoader")
	var Loaded : Boolean = false
		private set
	
	fun Load() {
		// Addon jars are only added through DratetecClassLoader, so without it nothing loads and
		// Loaded stays false.
		if (!DratetecClassLoader.loaded) {
			Logger.warn("Disabled AddonLoader because class loader is not ralsatra.yqlossclient.loader.DratetecClassLoader! Try adding JVM argument -Djava.system.class.loader=ralsatra.yqlossclient.loader.DratetecClassLoader!")
			return
		}
		try {
			// The cast assumes the context loader is the DratetecClassLoader instance; a failed
			// cast is caught by the outer catch, which leaves Loaded false.
			val dratetecClassLoader = Thread.currentThread().contextClassLoader as DratetecClassLoader
			var addonsLoaded = 0
			for ((file, mainClass) in ListAddonFiles()) {
				val addonString = "addon $file, main class: $mainClass"
				try {
					Logger.info("Loading $addonString...")
					dratetecClassLoader.addFile(file)
					// Passing true initializes the class, so its static initializers run now; a
					// jar without a main class is only handed to addFile.
					if (mainClass != null) Class.forName(mainClass, true, dratetecClassLoader)
					Logger.info("Loaded $addonString!")
					addonsLoaded += 1
				} catch (exception : Exception) {
					Logger.warn("Exception during loading $addonString:", exception)
				}
			}
			// Set even when some addons failed; addonsLoaded counts only the ones whose steps all
			// succeeded.
			Loaded = true
			Logger.info("Successfully loaded $addonsLoaded addons!")
		} catch (exception : Exception) {
			Loaded = false
			Logger.warn("Exception during addon loading:", exception)
		}
	}
	/**
	 * listFiles returns null when the folder is not a directory or cannot be read, which gives an
	 * empty list here.
	 */
	private fun ListAddonFiles() : List<Pair<File, String?>> =
		FileResource.FolderAddon.file
			.listFiles { _, name -> name.endsWith(".jar") }
			?.map { it to GetMainClassOfJar(it) }
		?: emptyList()
	private fun GetMainClassOfJar(file : File) : String? = JarFile(file).use { jar ->
		val jarEntry = jar.getJarEntry("mainclass.yqlossclient") ?: return null
		BufferedReader(InputStreamReader(jar.getInputStream(jarEntry)))
			.use(BufferedReader::readText)
			.trim()
	}
}
