/*
 * Writes one object to a stream and reads one back using Java object serialization. Each method
 * wraps the given stream, closes the wrapper (and with it the caller's stream) and logs the result
 * instead of throwing.
 */
package com.jalviro.utils;

import com.jalviro.log.Logger;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializeUtils
{
    /**
     * 序列化对象 完成后 关闭os流
     * @param os
     * @param object
     */
    public static void serialization(OutputStream os, Object object)
    {
        // A failure, such as an object that is not Serializable, is only logged, so the caller
        // cannot tell whether anything was written. If the ObjectOutputStream constructor throws,
        // os stays open.
        ObjectOutputStream oos = null;
        try
        {
            oos = new ObjectOutputStream(os);
            oos.writeObject(object);
            // Closing here flushes the serialized bytes into os before the success log. The second
            // close in finally does nothing on a closed stream.
            oos.close();
            Logger.info("UtilsLibrary", "SerializeUtils serialization(...) succeed|");
        }
        catch (Exception e)
        {
            Logger.debug("UtilsLibrary", "SerializeUtils serialization(...) err|" + e.toString(), e);
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    Logger.debug("UtilsLibrary", "SerializeUtils serialization(...) err|" + e.toString(), e);
                }
            }
        }
    }

    /**
     * 反序列化对象
     * @param is
     */
    public static Object deserialization(InputStream is)
    {
        // Returns null on any failure, which looks the same as a stream that held a serialized
        // null.
        Object ret = null;
        ObjectInputStream ois = null;
        try
        {
            ois = new ObjectInputStream(is);
            ret = ois.readObject();
            ois.close();
            Logger.info("UtilsLibrary", "SerializeUtils deserialization(...) succeed");
        }
        catch (Exception e)
        {
            Logger.debug("UtilsLibrary", "SerializeUtils deserialization(...) err|" + e.toString(), e);
        }
        finally
        {
            if (ois != null)
            {
                try
                {
                    ois.close();
                }
                catch (Exception e)
                {
                    Logger.debug("UtilsLibrary", "SerializeUtils deserialization(...) err|" + e.toString(), e);
                }
            }
        }
        return ret;
    }
}
