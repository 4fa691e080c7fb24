// Stand-in for Minecraft's NBTTagInt: an int tag (type 3).
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase.NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public int getInt() {
        return data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagInt(data);
    }

    @Override
    public String toString() {
        return Integer.toString(data);
    }
}
