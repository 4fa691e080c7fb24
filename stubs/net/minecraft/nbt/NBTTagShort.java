// Stand-in for Minecraft's NBTTagShort: a short tag (type 2).
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase.NBTPrimitive {
    private final short data;

    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public int getInt() {
        return data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagShort(data);
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
