/*
 * Converts Java-serializable objects to Base64 text and back, using object streams over in-memory
 * byte arrays. Text produced by serialize with Base64.DEFAULT is what deserialize expects. Both
 * methods catch failures, log them through AppLogger, close whatever streams were opened in
 * finally, and return null instead of throwing.
 */
package com.zentaria.ehelper.helper;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description: 对象与Base64字符串之间的序列化与还原
 */

public class ObjectSerializer {

    /**
     * 将字符串还原成对象
     *
     * @param str 要转化成对象的字符串
     * @return 还原的对象，失败时为null
     */
    public static Object deserialize(String str) {
        Object obj = null;
        ObjectInputStream ois = null;
        ByteArrayInputStream bais = null;
        // Any failure here, such as malformed Base64, bytes that are not a Java serialization
        // stream, or a class that cannot be found, lands in the catch and leaves obj null.
        try {
            // 读取字符串
            byte[] mByte = Base64.decode(str, Base64.DEFAULT);

            // 封装到流中
            bais = new ByteArrayInputStream(mByte);
            // The ObjectInputStream constructor already reads the stream header, so corrupt input
            // can fail here before readObject runs.
            ois = new ObjectInputStream(bais);
            // 读取对象
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("Object2SharedPreferencesUtil",
                    "Object2SharedPreferencesUtil->resumeObject: 转换失败！");

        } finally {
            try {
                // ois wraps bais, so closing ois first also closes bais; the later close of a byte
                // array stream has no effect.
                if (ois != null) {
                    ois.close();
                }
                if (bais != null) {
                    bais.close();
                }
            } catch (IOException e) {
                AppLogger.log("Object2SharedPreferencesUtil",
                        "Object2SharedPreferencesUtil->resumeObject: 流关闭失败！");
            }
        }
        return obj;
    }

    /**
     * 将一个可序列化的类变成字符串
     *
     * @param object 需要存储的对象
     * @return 转化的字节字符串，失败时为null
     */
    public static String serialize(Object object) {
        String result = null;
        ObjectOutputStream oos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            oos = new ObjectOutputStream(baos);

            // If the object or anything it references is not Serializable, writeObject throws
            // NotSerializableException, an IOException, and result stays null.
            oos.writeObject(object);
            // 将流编码成字符串
            byte[] mByte = baos.toByteArray();
            // Base64.DEFAULT pads with '=' and inserts line breaks, so long results span several
            // lines.
            result = new String(Base64.encode(mByte, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.log("Object2SharedPreferencesUtil",
                    "Object2SharedPreferencesUtil->saveObject: 转换失败！");

        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                AppLogger.log("Object2SharedPreferencesUtil",
                        "Object2SharedPreferencesUtil->saveObject: 流关闭失败！");
            }
        }

        return result;
    }
}
