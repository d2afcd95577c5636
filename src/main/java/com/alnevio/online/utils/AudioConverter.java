/*
 * Converts a raw PCM recording to an AMR file in two steps. PcmToWavConverter first writes a WAV
 * copy at the destination path, then the WAV bytes are read through AmrInputStream and written
 * after an AMR header. Each step reports failure by returning an empty string instead of throwing,
 * and convertPcmToAmr stops at the first empty result.
 */
package com.alnevio.online.utils;

import android.media.AmrInputStream;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AudioConverter {

    private static String convertWavToAmr(String wavePath) {
        String amrPath = "";
        FileInputStream inputStream = null;
        AmrInputStream amrIs = null;
        FileOutputStream os = null;
        try {
            inputStream = new FileInputStream(wavePath);
            amrIs = new AmrInputStream(inputStream);
            // The AMR path is the WAV path with every ".wav" removed, so "/a/12.wav" becomes
            // "/a/12"; any older file at that path is deleted first.
            amrPath = wavePath.replace(".wav", "");
            File amr = new File(amrPath);
            if (amr.exists())
                amr.delete();

            amr.createNewFile();
            os = new FileOutputStream(amr);
            byte[] buf = new byte[1024];

            // AMR file header "#!AMR\n"
            os.write(0x23);
            os.write(0x21);
            os.write(0x41);
            os.write(0x4D);
            os.write(0x52);
            os.write(0x0A);
            int len = -1;
            while ((len = amrIs.read(buf)) > 0) {
                os.write(buf, 0, len);
            }
            os.close();
            amrIs.close();
        } catch (Exception e) {
            // On any failure the empty string is returned, which callers treat as a failed
            // conversion.
            amrPath = "";

            Log.e("SocialSdk-Online", "wav failed to convert into amr File:" + e.toString());
        } finally {
            FileUtils.closeQuietly(os);
            FileUtils.closeQuietly(amrIs);
            FileUtils.closeQuietly(inputStream);
        }
        return amrPath;
    }

    public static String convertPcmToAmr(String sourcePath, String destPath) {
        if (StringUtils.isEmpty(sourcePath) || StringUtils.isEmpty(destPath))
            return "";
        String wavePath = pcmToWav(sourcePath, destPath);
        if (StringUtils.isEmpty(wavePath))
            return "";
        return convertWavToAmr(wavePath);
    }

    private static String pcmToWav(String sourcePath, String destPath) {
        PcmToWavConverter converter = new PcmToWavConverter();
        try {
            converter.convert(sourcePath, destPath);
        } catch (Exception e) {
            // The exception is swallowed, and the empty path signals failure to convertPcmToAmr.
            destPath = "";

            Log.e("SocialSdk-Online", "pcm failed to convert into wav File:" + e.toString());
        }
        return destPath;
    }

}
