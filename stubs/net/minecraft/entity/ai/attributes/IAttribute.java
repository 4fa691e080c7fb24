// Stand-in for Minecraft's IAttribute: a kind of value living entities have, e.g. movement speed.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String getAttributeUnlocalizedName();

    double getDefaultValue();
}
