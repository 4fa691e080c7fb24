// Stand-in for Minecraft's SharedMonsterAttributes: the attributes every living entity has.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    /**
     * This default is exactly 0.7; Minecraft's is 0.7F widened, 0.699999988.
     */
    public static final IAttribute movementSpeed = attribute("generic.movementSpeed", 0.7D);

    private static IAttribute attribute(String name, double defaultValue) {
        return new IAttribute() {
            @Override
            public String getAttributeUnlocalizedName() {
                return name;
            }

            @Override
            public double getDefaultValue() {
                return defaultValue;
            }
        };
    }
}
