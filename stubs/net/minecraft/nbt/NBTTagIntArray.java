// Stand-in for Minecraft's NBTTagIntArray: an int array tag (type 11).
package net.minecraft.nbt;

import java.util.Arrays;

public class NBTTagIntArray extends NBTBase {
    private final int[] data;

    public NBTTagIntArray(int[] data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 11;
    }

    public int[] getIntArray() {
        return data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagIntArray(data.clone());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagIntArray && Arrays.equals(((NBTTagIntArray) other).data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    /**
     * Commas go only between values, unlike Minecraft, which writes "[1,2,]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) builder.append(i == 0 ? "" : ",").append(data[i]);
        return builder.append("]").toString();
    }
}
