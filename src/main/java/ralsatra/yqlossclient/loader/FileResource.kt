package ralsatra.yqlossclient.loader

import java.io.File

/**
 * Files and folders of the Kotlin side, relative to the game's folder. Nothing is created here:
 * a folder that does not exist is read as empty.
 */
enum class FileResource(val file: File)
{
    // Addon jars, loaded at start by AddonLoader.
    FolderAddon(File("yqlossclient/addons")),
}
