/*
 * Provides file system helpers for writing streams and text, reading whole files, splitting paths,
 * and creating folders and files. Both write methods call createFile first, and createFile calls
 * createDirectory on getParentPath, so the parent folders always exist before a write. Failures
 * are logged through Logger and reported as a false or null return rather than thrown. The class
 * also exposes a static map of hex-string keys to file extension names, filled once when the class
 * loads.
 */
package com.jalviro.utils;

import com.jalviro.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FileUtils
{
    /**
     * The map is built as a raw HashMap, so callers get untyped Object keys and values.
     */
    public static final HashMap fileSignatures = new HashMap<String, String>();
    static
    {
        //图片
        fileSignatures.put("FFD8FFE1", "jpg");
        fileSignatures.put("89504E47", "png");
        fileSignatures.put("47494638", "gif");
        fileSignatures.put("49492A00", "tif");
        fileSignatures.put("424D", "bmp");
        fileSignatures.put("41433130", "dwg"); //CAD
        fileSignatures.put("38425053", "psd");

        //文件
        fileSignatures.put("7B5C727466", "rtf");

        //文件
        fileSignatures.put("3C3F786D6C", "xml");
        fileSignatures.put("68746D6C3E", "html");

        //邮箱
        fileSignatures.put("44656C69766572792D646174653A", "eml");

        fileSignatures.put("D0CF11E0", "doc");
        fileSignatures.put("5374616E64617264204A", "mdb");
        fileSignatures.put("252150532D41646F6265", "ps");
        fileSignatures.put("255044462D312E", "pdf");

        //压缩文件
        fileSignatures.put("504B0304", "zip");
        fileSignatures.put("52617221", "rar");

        //音频视频
        fileSignatures.put("57415645", "wav");
        fileSignatures.put("41564920", "avi");
        fileSignatures.put("2E524D46", "rm");
        fileSignatures.put("000001BA", "mpg");
        fileSignatures.put("000001B3", "mpg");
        fileSignatures.put("6D6F6F76", "mov");
        fileSignatures.put("3026B2758E66CF11", "asf");
        fileSignatures.put("4D546864", "mid");

        //tgz
        fileSignatures.put("1F8B08", "gz");

        fileSignatures.put("", "");

    }

    /**
     * Closes the given stream in every case, so the caller gives up ownership of it. Returns true
     * only if copying finished and the rename to the final path succeeded.
     */
    public static boolean writeStream(String path, InputStream stream)
    {
        boolean ret = false;
        File file = null;
        OutputStream os = null;
        try
        {
            // Data is written to path plus ".temp" and renamed into place at the end. A reader of
            // the final path therefore never sees a partly written file from this method.
            file = new File(path + ".temp");
            if(!file.exists())
            {
                // createFile also makes the parent folders needed by the FileOutputStream below.
                createFile(file.toString());
            }

            os = new FileOutputStream(file);
            int bytesRead=0;
            byte[] buffer=new byte[1024];

            while((bytesRead = stream.read(buffer))!=-1)
            {
                os.write(buffer, 0, bytesRead);
            }

            os.flush();
            // The output is flushed before the rename so that every byte is in the file when it
            // moves.
            ret = file.renameTo(new File(path));
        }
        catch (Exception e)
        {
            Logger.debug("UtilsLibrary", "FileUtils writeFile(...) err|" + e.toString(), e);
        }
        finally
        {
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (Exception e)
                {
                    Logger.debug("UtilsLibrary", "FileUtils writeFile(...) err|" + e.toString(), e);
                }
            }

            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (Exception e)
                {
                    Logger.debug("UtilsLibrary", "FileUtils writeFile(...) err|" + e.toString(), e);
                }
            }
        }
        return ret;
    }

    public static boolean writeText(String path, String text, boolean append)
    {
        boolean ret = false;
        FileWriter fw = null;
        try
        {
            // The return value of createFile is ignored, because an existing file returns false
            // but is still valid to write.
            createFile(path);
            // When append is true the text goes at the end of the file; when false the file is
            // overwritten.
            fw = new FileWriter(path, append);
            fw.write(text);
            fw.close();

            ret = true;
        }
        catch (Exception e)
        {
            Logger.debug("UtilsLibrary", "FileUtils writeFile(...) err|" + e.toString(), e);
        }
        finally
        {
            if (fw != null)
            {
                try
                {
                    fw.close();
                }
                catch (Exception e)
                {
                    Logger.debug("UtilsLibrary", "FileUtils writeFile(...) err|" + e.toString(), e);
                }
            }
        }
        return ret;
    }

    /**
     * Returns null on any failure, such as a missing or unreadable file, and the whole content
     * otherwise. An existing empty file gives an empty array, not null.
     */
    public static byte[] readFileBytes(String path)
    {
        byte[] bytes = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1)
            {
                baos.write(buffer, 0, len);
            }

            bytes = baos.toByteArray();
        }
        catch (Exception e)
        {
            Logger.debug("UtilsLibrary", "FileUtils readFileByteArray(...) err|" + e.toString(), e);
        }
        finally
        {
            try
            {
                baos.close();
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (Exception e)
            {
                Logger.debug("UtilsLibrary", "FileUtils readFileByteArray(...) err|" + e.toString(), e);
            }
        }
        return bytes;
    }

    /**
     * Takes the text after the last separator, so "/a/b.png" gives "b.png" and a path ending in a
     * separator gives "". A path with no separator, or one StringUtils.isEmpty reports as empty,
     * is returned unchanged.
     */
    public static String getFileName(String path)
    {
        String fileName = path;
        if (!StringUtils.isEmpty(path))
        {
            int index = path.lastIndexOf(File.separator);
            if(index != -1)
            {
                fileName = path.substring(index + 1);
            }
        }
        return fileName;
    }

    /**
     * "/a/b.png" gives "/a", "b.png" gives "" and "/b" gives "" (index 0). An empty parent makes
     * createDirectory return false without creating anything.
     */
    public static String getParentPath(String path)
    {
        String parentPath = path;
        if (!StringUtils.isEmpty(path))
        {
            int index = path.lastIndexOf(File.separator);
            if(index == -1)
            {
                parentPath = "";
            }
            else
            {
                parentPath = path.substring(0, index);
            }
        }
        return parentPath;
    }

    public static boolean createDirectory(String folderPath)
    {
        boolean ret = false;
        if(!StringUtils.isEmpty(folderPath))
        {
            File file = new File(folderPath);
            // If the path exists as a regular file, mkdirs is still called and returns false. An
            // existing directory returns true without any change.
            if (!file.exists() || !file.isDirectory())
            {
                ret = file.mkdirs();
            } else {
                ret = true;
            }
        }
        return ret;
    }

    public static boolean isFile(String filePath)
    {
        boolean ret = false;
        if(!StringUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            ret = (file.exists() && file.isFile());
        }
        return ret;
    }

    public static boolean isDirectory(String folderPath)
    {
        boolean ret = false;
        if(!StringUtils.isEmpty(folderPath))
        {
            File file = new File(folderPath);
            ret = (file.exists() && file.isDirectory());
        }
        return ret;
    }

    /**
     * Returns true only when a new file was created. It returns false when the file already
     * exists, when the path is empty, or on an exception, which is logged.
     */
    public static boolean createFile(String filePath)
    {
        boolean ret = false;
        if(!StringUtils.isEmpty(filePath))
        {
            try
            {
                // The result of creating the folders is ignored; if they are missing,
                // createNewFile throws and the catch below returns false.
                createDirectory(getParentPath(filePath));
                File file = new File(filePath);
                ret =file.createNewFile();
            }
            catch (Exception e)
            {
                Logger.debug("UtilsLibrary", "FileUtils makeFile(...) err|" + e.toString(), e);
            }
        }
        return ret;
    }
}
