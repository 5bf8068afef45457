// Stand-in for Minecraft 1.20.1's NbtIo: not the game. It reads and writes a gzipped NBT compound of byte, int, float
// and string tags.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static class_2487 method_10629(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
        if (in.readByte() != 10) {
            throw new IOException("Root tag must be a compound");
        }
        in.readUTF();
        class_2487 nbt = new class_2487();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            // Only byte, int, float and string tags are read, and any other type throws, while the
            // game's NbtIo reads every tag type, including nested compounds and lists.
            switch (type) {
                case 1 -> nbt.values.put(key, in.readByte());
                case 3 -> nbt.values.put(key, in.readInt());
                case 5 -> nbt.values.put(key, in.readFloat());
                case 8 -> nbt.values.put(key, in.readUTF());
                default -> throw new IOException("Unsupported tag type " + type);
            }
        }
        return nbt;
    }

    public static void method_10634(class_2487 nbt, OutputStream stream) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(stream);
        DataOutputStream out = new DataOutputStream(gzip);
        out.writeByte(10);
        out.writeUTF("");
        for (Map.Entry<String, Object> e : nbt.values.entrySet()) {
            Object v = e.getValue();
            out.writeByte(v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Float ? 5 : 8);
            out.writeUTF(e.getKey());
            if (v instanceof Byte b) {
                out.writeByte(b);
            } else if (v instanceof Integer i) {
                out.writeInt(i);
            } else if (v instanceof Float f) {
                out.writeFloat(f);
            } else {
                out.writeUTF((String) v);
            }
        }
        out.writeByte(0);
        out.flush();
        gzip.finish();
    }
}
