// Stand-in for Minecraft's IAttributeInstance: one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
    double getBaseValue();

    void setBaseValue(double value);

    double getAttributeValue();
}
