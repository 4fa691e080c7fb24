/*
 * Rewrites an item's NBT "id" to the same tool or armor kind in the material of a chosen Texture.
 * ModifyNbt reads the id, passes it through Apply and writes the result back, using neither
 * location nor args. Ids outside the two patterns come back unchanged.
 */
package ralsatra.yqlossclient.module.impl.hypixel.skyblock.customitem.style

import net.minecraft.nbt.NBTTagCompound
import ralsatra.yqlossclient.minecraft.event.render.ItemRenderEvent

class TextureStyleData(val NewTexture: Texture) : StyleData
{
    override fun ModifyNbt(nbt: NBTTagCompound, location: ItemRenderEvent.ItemLocation, args: List<String>)
    {
        with(NewTexture) { nbt.setString("id", Apply(nbt.getString("id"))) }
    }

    // Tools and Armor decide which patterns a texture may rewrite, so LEATHER never touches swords
    // and WOOD never touches armor.
    enum class Texture(val Prefix: String, val Tools: Boolean, val Armor: Boolean)
    {
        WOOD("wooden_", true, false),
        STONE("stone_", true, false),
        GOLD("golden_", true, true),
        IRON("iron_", true, true),
        DIAMOND("diamond_", true, true),
        LEATHER("leather_", false, true),
        CHAINMAIL("chainmail_", false, true);

        // Swaps the material prefix of a vanilla tool or armor id, keeping the item kind after the "_"
        fun Apply(id: String): String
        {
            // Skulls become helmets only for armor textures, e.g. IRON gives
            // "minecraft:iron_helmet". Otherwise split("_")[1] keeps the kind, e.g. GOLD turns
            // "minecraft:diamond_chestplate" into "minecraft:golden_chestplate".
            return if (Armor && id == "minecraft:skull")
                "minecraft:${Prefix}helmet"
            else if (Tools && RegexTools.matches(id) || Armor && RegexArmor.matches(id))
                "minecraft:${Prefix}${id.split("_")[1]}"
            else id
        }
    }
}

/**
 * Both patterns are anchored, so only exact vanilla material_kind ids match.
 */
private val RegexTools = Regex("^minecraft:(wooden|stone|golden|iron|diamond)_(sword|pickaxe|axe|shovel|hoe)$")
private val RegexArmor = Regex("^minecraft:(golden|iron|diamond|leather|chainmail)_(helmet|chestplate|leggings|boots)$")
