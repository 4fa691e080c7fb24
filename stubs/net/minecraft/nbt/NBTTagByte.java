// Stand-in for Minecraft's NBTTagByte: a byte tag (type 1).
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase.NBTPrimitive {
    private final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public int getInt() {
        return data;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagByte(data);
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
