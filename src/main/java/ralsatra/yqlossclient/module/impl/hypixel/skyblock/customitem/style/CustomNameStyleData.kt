package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound

import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent.ItemLocation

object CustomNameStyleData : StyleData {
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemLocation, args: List<String>) {
        when (location) {
            is ItemLocation.HotbarTooltip, is ItemLocation.ContainerTooltip -> nbt.apply {
                // The name is written under tag, then display, then Name.
                getOrCreateCompoundTag("tag").apply {
                    getOrCreateCompoundTag("display").apply {
                        setString("Name", Unescape(args[1]))
                    }
                }
            }

            else -> Unit
        }
    }

    // Decodes \\, \| (slash), \_ (space), \. (comma) and \uXXXX escapes; unknown escapes are kept as written
    private fun Unescape(string: String): String {
        val builder = StringBuilder()
        var escapeType = 0
        // Counts the characters still needed to finish the current escape.
        var escapeLeft = 0
        // Holds the raw escape text, so it can be emitted unchanged when the escape is unknown or
        // invalid.
        val escapeBuilder = StringBuilder()
        string.forEach { char ->
            if (escapeType == 0) {
                if (char == '\\') {
                    escapeType = 1
                    escapeLeft = 1
                    escapeBuilder.append(char)
                } else {
                    builder.append(char)
                }
            } else {
                escapeBuilder.append(char)
                if (--escapeLeft == 0) {
                    when (escapeType) {
                        1 -> when (escapeBuilder[1]) {
                            '\\' -> builder.append('\\')
                            '|' -> builder.append('/')
                            '_' -> builder.append(' ')
                            '.' -> builder.append(',')
                            'u' -> {
                                escapeType = 2
                                escapeLeft = 4
                            }

                            else -> builder.append(escapeBuilder)
                        }

                        2 -> try {
                            escapeBuilder.substring(2).toInt(16).let {
                                when (it) {
                                    in 0..65535 -> builder.append(it.toChar())
                                    else -> throw IllegalArgumentException("Invalid Char code: $it")
                                }
                            }
                        } catch (e: Exception) {
                            builder.append(escapeBuilder)
                        }
                    }
                    if (escapeLeft == 0) {
                        escapeType = 0
                        escapeBuilder.clear()
                    }
                }
            }
        }
        builder.append(escapeBuilder)
        return builder.toString()
    }
}
