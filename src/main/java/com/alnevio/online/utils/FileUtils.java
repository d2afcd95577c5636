/*
 * Static helpers for local files: detecting a type from the first bytes, creating directories and
 * files, copying, saving a stream, deleting trees, and splitting path strings. Type detection
 * reads bytes through getFileHeader, hex-encodes them with bytesToHex and looks for a signatureMap
 * key that prefixes that hex. writeToFile relies on createFile, which makes missing parent folders
 * through getParentPath and createDirectory. writeToFile, copyFile, getFileHeader and createFile
 * catch their exceptions and return false or an empty string instead.
 */
package com.alnevio.online.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class FileUtils {
    /**
     * 通过文件头判断文件类型
     */

    public static final HashMap signatureMap = new HashMap();
    static {
        // Keys are upper-case hex of a file's leading bytes and values are extensions; the lookup
        // takes the first key, in HashMap iteration order, that prefixes the header.
        signatureMap.put("FFD8FFE1", "jpg");
        signatureMap.put("89504E47", "png");
        signatureMap.put("47494638", "gif");
        signatureMap.put("49492A00", "tif");
        signatureMap.put("424D", "bmp");
        signatureMap.put("41433130", "dwg");
        signatureMap.put("38425053", "psd");
        signatureMap.put("7B5C727466", "rtf");
        signatureMap.put("3C3F786D6C", "xml");
        signatureMap.put("68746D6C3E", "html");
        signatureMap.put("44656C69766572792D646174653A", "eml");
        signatureMap.put("D0CF11E0", "doc");
        signatureMap.put("5374616E64617264204A", "mdb");
        signatureMap.put("252150532D41646F6265", "ps");
        signatureMap.put("255044462D312E", "pdf");
        signatureMap.put("504B0304", "zip");
        signatureMap.put("52617221", "rar");
        signatureMap.put("57415645", "wav");
        signatureMap.put("41564920", "avi");
        signatureMap.put("2E524D46", "rm");
        signatureMap.put("000001BA", "mpg");
        signatureMap.put("000001B3", "mpg");
        signatureMap.put("6D6F6F76", "mov");
        signatureMap.put("3026B2758E66CF11", "asf");
        signatureMap.put("4D546864", "mid");
        signatureMap.put("1F8B08", "gz");
        signatureMap.put("", "");
        signatureMap.put("", "");
    }

    /**
     * Fourteen bytes give 28 hex characters, as long as the longest key here; no match, or a file
     * that cannot be read, gives an empty string.
     */
    public static String getFileExtension(String filepath) {
        String header = getFileHeader(filepath, 14);
        for (Object key : signatureMap.keySet()) {
            String signature = (String) key;
            if (header != null && signature.length() > 0 && header.startsWith(signature)) {
                return (String) signatureMap.get(key);
            }
        }
        return "";
    }


    /**
     * 将文件头转换成16进制字符串
     */
    private static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();

        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte aSrc : src) {
            // Masking maps a signed byte to 0..255 and single-digit results get a leading zero, so
            // -1 becomes FF and 10 becomes 0A; every byte yields exactly two characters.
            int v = aSrc & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * @Description: 关闭流
     * @param closeable
     */
    static void closeQuietly(Closeable closeable) {
        // Null is ignored and close failures are only logged, so a finally block can close several
        // streams in turn without one failure skipping the rest.
        try {
            if (closeable != null) { closeable.close(); }
        } catch (Exception e) { LogUtils.logDebug("FileUtils closeStream(...) err|" + e.toString()); }
    }

    /**
     * 创建目录
     *
     * @param path
     *            创建目录的路径
     * @return 若成功创建则返回true，失败则返回false，否则返回false
     */
    public static boolean createDirectory(String path) {
        // True if the path is already a directory or mkdirs succeeds; an empty path gives false,
        // and so does a path that exists as a regular file, since mkdirs fails there.
        boolean isSuccessCreateDirectory = false;
        if (StringUtils.isEmpty(path)) {
            return isSuccessCreateDirectory;
        }
        File file = new File(path);
        if (file.exists() == false || file.isDirectory() == false) {
            isSuccessCreateDirectory = file.mkdirs();
        } else {
            isSuccessCreateDirectory = true;
        }
        return isSuccessCreateDirectory;
    }


    /**
     * 输入流写入文档中，下载文件时使用
     * @param filePath 需要创建的输出文档路径
     * @param in 下载文件的输入流
     * @return
     */
    public static boolean writeToFile(String filePath, InputStream in) {
        // Bytes go to filePath plus .temp and are renamed to filePath only after the whole stream
        // is copied, so an interrupted copy never sits under the final name. The result is the
        // rename's outcome, false on any exception; both streams, including the caller's in, are
        // closed here.
        OutputStream outputStream = null;
        boolean flag = false;
        try {
            // 获取写入文档的路径，设置临时文档名
            File file = new File(filePath + ".temp");
            //文件路径中的父目录会不存在，需要检测该文件的父目录存不存在
            if(!file.exists()) {
                FileUtils.createFile(file.toString());
            }
            // 绑定输出流
            outputStream = new FileOutputStream(file);
            // 字节数组
            byte[] buffer = new byte[1024];
            int len = -1;
            // 循环读取输入流
            while ((len = in.read(buffer)) != -1) {
                // 从第0位开始写入buffer内容的长度
                outputStream.write(buffer, 0, len);
            }
            // 刷新缓冲区
            outputStream.flush();
            // 修改文件名
            flag = file.renameTo(new File(filePath));
            return flag;
        } catch (Exception e) {
            return flag;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                     e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制单个文件
     * @param sourceFile 原文件完整路径
     * @param targetFile 目标文件完整路径
     * @return 拷贝结果, 成功返回true, 失败返回false
     */
    public static boolean copyFile(String sourceFile, String targetFile) {
        // False if the source is missing or any step throws; otherwise true after copying, with
        // the target created or truncated by FileOutputStream.
        boolean bRet = false;
        InputStream is = null;
        OutputStream os = null;

        try {
            // 如果原文件不存在
            File f = new File(sourceFile);
            if (f.exists() == false) { return false; }
            bRet = true;// 默认复制成功

            int byteRead = 0;
            byte[] buffer = new byte[1444];
            is = new FileInputStream(sourceFile); // 读入原文件
            os = new FileOutputStream(targetFile);
            while ((byteRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, byteRead);
            }
        } catch (Exception e) {
            LogUtils.logDebug("FileUtils copyFile(...) err|" + e.toString());

            bRet = false;// 复制失败
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
        return bRet;
    }

    /**
     * 根据文件路径获取文件头信息
     */
    public static String getFileHeader(String filePath) {
        return getFileHeader(filePath, 4);
    }

    private static String getFileHeader(String filePath, int length) {
        String value = "";
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            byte[] b = new byte[length];
            // One read call may fill fewer bytes than asked; the rest stay zero and are still
            // encoded, so even a short file yields twice length hex characters.
            is.read(b, 0, b.length);
            value = bytesToHex(b);
        } catch (Exception e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return value;
    }

    public static boolean isFile(String sourcePath) {
        boolean isFile = false;
        if(StringUtils.isBlank(sourcePath))return isFile;
        File file = new File(sourcePath);
        if(!file.exists())return isFile;
        if(file.isFile())return true;
        return isFile;
    }

    /**
     * Drops the part up to the last File.separator and, if a dot follows it, the text from that
     * dot on; a dot before the separator is not an extension. With / as separator, a/b.txt gives b
     * and a/b.c/d gives d; null or empty input comes back unchanged.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        String xName=fileName;
        if(!StringUtils.isEmpty(fileName)){
            int dotIndex = fileName.lastIndexOf(".");
            int pathIndex = fileName.lastIndexOf(File.separator);
            if(pathIndex==-1){
                if(dotIndex==-1){
                    xName = fileName;
                }else{
                    //abc.jpb
                    xName = fileName.substring(0,dotIndex);
                }
            }else{

                if(dotIndex == -1){
                    xName = fileName.substring(pathIndex+1);
                }else if(pathIndex < dotIndex){
                    xName =  fileName.substring(pathIndex+1,dotIndex);
                }else{
                    xName = fileName.substring(pathIndex+1);
                }
            }
        }
        return xName;
    }

    public static boolean deleteFileOrDirectory(String sourcePath) {
        boolean deleteResult = true;
        if(StringUtils.isBlank(sourcePath))return deleteResult;

        // 先重命名再删除
        File file = new File(sourcePath);
        // The target is first renamed to its absolute path plus the current milliseconds and all
        // deletion works on that new name; if nothing exists under it afterwards, the result is
        // true.
        File delFile = new File(file.getAbsolutePath()+System.currentTimeMillis());
        file.renameTo(delFile);

        if(!delFile.exists())return true;
        if(delFile.isFile()){
            deleteResult = delFile.delete();
        }else if(delFile.isDirectory()){
            File[] files = delFile.listFiles();
            for(File file2: files){
                if(file2.isFile()){
                    file2.delete();
                }else if(file2.isDirectory()){
                    deleteFileOrDirectory(file2.getAbsolutePath());
                }
            }
            // Children are removed first because delete fails on a non-empty directory; only this
            // final delete sets the result, so a child left behind shows up as false.
            deleteResult = delFile.delete();
        }else{
            return false;
        }
        return deleteResult;
    }

    /**
     * Returns everything before the last File.separator, e.g. a/b/c.txt gives a/b; a path without
     * a separator gives an empty string, and null or empty input is returned as is.
     */
    public static String getParentPath(String filePath) {
        String parentPath = filePath;
        if(!StringUtils.isEmpty(filePath)){
            int pathIndex = filePath.lastIndexOf(File.separator);
            if(pathIndex==-1){
                //无效的path
                parentPath = "";
            }else{
                parentPath = filePath.substring(0,pathIndex);
            }
        }
        return parentPath;
    }

    /**
     * Parent directories are made first and their result is ignored; true only when createNewFile
     * made a new file, so an existing file, a blank path or an exception give false.
     */
    public static boolean createFile(String filePath) {
        boolean createResult = false;
        if(StringUtils.isBlank(filePath))return createResult;
        try {
            createDirectory(FileUtils.getParentPath(filePath));
            File file = new File(filePath);
            createResult = file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createResult;
    }

    /**
     * Hashes the uri, strips every non-word character (anything but letters, digits and
     * underscore) and keeps at most the last 127 characters; a 200-character result keeps indexes
     * 73 to 199.
     */
    public static String toSafeFileName(String uri) {
        String filename = HashUtils.hash(uri)
                .replaceAll("[\\W]", "");
        if (filename.length() >= 127) {
            filename = filename.substring(filename.length() - 127,
                    filename.length());
        }
        return filename;
    }

}
