/*
 * Holds the list of style strings stored for one custom item.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem

data class ItemData(
    val Styles: List<String> = emptyList(),
)
