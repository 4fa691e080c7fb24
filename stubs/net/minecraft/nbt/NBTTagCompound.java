// Stand-in for Minecraft's NBTTagCompound: named tags (type 10). Reading a missing key, or one
// holding another type, gives a default (0, "", or a new empty compound or list not stored here).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keys keep the order they were set in, so getKeySet and toString follow it; Minecraft's
     * compound keeps its tags in a HashMap, whose order is not that.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public Set<String> getKeySet() {
        return tagMap.keySet();
    }

    public void setTag(String key, NBTBase value) {
        tagMap.put(key, value);
    }

    public void setByte(String key, byte value) {
        tagMap.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        tagMap.put(key, new NBTTagShort(value));
    }

    public void setInteger(String key, int value) {
        tagMap.put(key, new NBTTagInt(value));
    }

    public void setString(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    public void setIntArray(String key, int[] value) {
        tagMap.put(key, new NBTTagIntArray(value));
    }

    public NBTBase getTag(String key) {
        return tagMap.get(key);
    }

    public boolean hasKey(String key) {
        return tagMap.containsKey(key);
    }

    public void removeTag(String key) {
        tagMap.remove(key);
    }

    public byte getByte(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).getByte() : 0;
    }

    public short getShort(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).getShort() : 0;
    }

    public int getInteger(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTPrimitive ? ((NBTPrimitive) tag).getInt() : 0;
    }

    public String getString(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
    }

    public NBTTagCompound getCompoundTag(String key) {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /**
     * The list under the key if it holds tags of the type (or none yet), else a new empty list.
     */
    public NBTTagList getTagList(String key, int type) {
        NBTBase tag = tagMap.get(key);
        if (!(tag instanceof NBTTagList)) return new NBTTagList();
        NBTTagList list = (NBTTagList) tag;
        return list.tagCount() > 0 && list.getTagType() != type ? new NBTTagList() : list;
    }

    /**
     * The compound under the key; when there is none, a new empty compound is stored there and
     * returned (the modified game's addition).
     */
    public NBTTagCompound getOrCreateCompoundTag(String key) {
        NBTBase tag = tagMap.get(key);
        if (tag instanceof NBTTagCompound) return (NBTTagCompound) tag;
        NBTTagCompound compound = new NBTTagCompound();
        tagMap.put(key, compound);
        return compound;
    }

    @Override
    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : tagMap.entrySet()) copy.setTag(entry.getKey(), entry.getValue().copy());
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && ((NBTTagCompound) other).tagMap.equals(tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> entry : tagMap.entrySet()) {
            if (builder.length() > 1) builder.append(",");
            builder.append(entry.getKey()).append(":").append(entry.getValue());
        }
        return builder.append("}").toString();
    }
}
